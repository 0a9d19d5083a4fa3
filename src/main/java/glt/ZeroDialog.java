/*
 * Reads lesson ids out of Face.lessIdStr, asks whether to reset, and on yes zeroes those lessons'
 * counts with a single bulk update. The loaded cards are then refreshed, so the entity manager
 * shows the new values. With no ids found, the dialog offers only OK and changes nothing.
 */
package glt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets the count of correct answers (R_ANSW) to 0 for every card of the lessons whose ids
 * Face.lessIdStr lists, as "('3','7')", so that a test started with GO! offers them again.
 */
public class ZeroDialog extends javax.swing.JDialog {

    public ZeroDialog() {
        initComponents();
    }

    private void initComponents() {
        // Any run of digits counts as an id, whatever the quotes and commas around it: "('3','7')"
        // gives [3, 7], and an empty string gives an empty list.
        Matcher idMatcher = Pattern.compile("\\d+").matcher(Face.lessIdStr);
        while (idMatcher.find()) {
            lessIds.add(Integer.valueOf(idMatcher.group()));
        }
        questionLbl = new javax.swing.JLabel();
        yesBtn = new javax.swing.JButton();
        noBtn = new javax.swing.JButton();
        javax.swing.JPanel buttonPanel = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("/0");

        yesBtn.setText("yes");
        yesBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yesBtnActionPerformed(evt);
            }
        });
        noBtn.setText("no");
        noBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noBtnActionPerformed(evt);
            }
        });
        // The yes button is added only when there are ids, so yesBtnActionPerformed never runs
        // with an empty IN list.
        if (lessIds.isEmpty()) {
            questionLbl.setText(" No lesson is selected. ");
            noBtn.setText("OK");
        } else {
            questionLbl.setText(" Set the correct answers of the cards of lessons " + lessIds + " to 0? ");
            buttonPanel.add(yesBtn);
        }
        buttonPanel.add(noBtn);
        getContentPane().add(questionLbl, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The update and the refreshes share one transaction that begins after any active one is
     * committed, because JPA's begin throws while a transaction is active.
     */
    private void yesBtnActionPerformed(java.awt.event.ActionEvent evt) {
        if (Face.entMan.getTransaction().isActive()) {
            Face.entMan.getTransaction().commit();
        }
        Face.entMan.getTransaction().begin();
        // The subquery picks every card linked to any chosen lesson through LESS_LINK, so a card
        // in two chosen lessons is updated only once.
        Face.entMan.createQuery("UPDATE Hscard h SET h.rAnsw = 0 WHERE h.id IN (SELECT ll.cardId FROM LessLink ll WHERE ll.lessId IN :ids)")
                .setParameter("ids", lessIds).executeUpdate();
        // The bulk update bypasses the loaded cards, so they are read again.
        List<Hscard> cards = Face.entMan.createQuery("SELECT h FROM Hscard h, LessLink ll WHERE ll.lessId IN :ids AND h.id = ll.cardId")
                .setParameter("ids", lessIds).getResultList();
        // refresh reloads each card from the database, replacing the stale count held in memory
        // with 0.
        for (Hscard card : cards) {
            Face.entMan.refresh(card);
        }
        Face.entMan.getTransaction().commit();
        dispose();
    }

    private void noBtnActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    public static void main() {
        new ZeroDialog().setVisible(true);
    }

    /**
     * Filled once, in initComponents; both button handlers and the label read it afterwards.
     */
    private final List<Integer> lessIds = new ArrayList<>();
    private javax.swing.JButton noBtn;
    private javax.swing.JLabel questionLbl;
    private javax.swing.JButton yesBtn;
}
