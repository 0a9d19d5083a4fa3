/*
 * Shows the active card's fields in an editable form and writes them back through Face.entMan. The
 * card is looked up once, when the dialog is built, by Face.currPict and Face.currPin. Saving
 * commits the edits in a new transaction, makes the saved pict and pin the active ones, and
 * refreshes the card's row in Face.hscardList. With no card found, the dialog shows only a notice
 * and an OK button.
 */
package glt;

import java.util.List;

/**
 * Edits the active card: the one whose pict and pin are Face.currPict and Face.currPin.
 */
public class EditCard extends javax.swing.JDialog {

    public EditCard() {
        initComponents();
    }

    /**
     * The lookup runs before any component exists, because the branch at the end of this method
     * depends on whether card is null.
     */
    private void initComponents() {
        if (Face.usePictAndPin) {
            List<Hscard> found = Face.entMan.createQuery("SELECT h FROM Hscard h WHERE h.pict = :pict AND h.pin = :pin")
                    .setParameter("pict", Face.currPict).setParameter("pin", Face.currPin).getResultList();
            // When several cards share the pict and pin, the first result is edited; with no
            // match, or with Face.usePictAndPin false, card stays null.
            card = found.isEmpty() ? null : found.get(0);
        }
        pictFld = new javax.swing.JTextField();
        pinFld = new javax.swing.JTextField();
        pinGFld = new javax.swing.JTextField();
        pinNFld = new javax.swing.JTextField();
        meaningFld = new javax.swing.JTextField();
        graphFld = new javax.swing.JTextField();
        markFld = new javax.swing.JTextField();
        glNumFld = new javax.swing.JTextField();
        hsklFld = new javax.swing.JTextField();
        saveBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();
        // Zero rows lets the grid grow as needed with two columns. Each addField call fills one
        // row with a label and a field, and the last row holds save and cancel.
        javax.swing.JPanel fieldPanel = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 6, 4));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("edit card");

        saveBtn.setText("save");
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });
        cancelBtn.setText("cancel");
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        // The notice and OK take a single grid row, and save is never added, so
        // saveBtnActionPerformed cannot run without a card.
        if (card == null) {
            fieldPanel.add(new javax.swing.JLabel(" No card is active: click a word or find one first. "));
            cancelBtn.setText("OK");
        } else {
            addField(fieldPanel, "pict", pictFld, card.getPict());
            addField(fieldPanel, "pin", pinFld, card.getPin());
            addField(fieldPanel, "pinG", pinGFld, card.getPinG());
            addField(fieldPanel, "pinN", pinNFld, card.getPinN());
            addField(fieldPanel, "meaning", meaningFld, card.getMeaning());
            addField(fieldPanel, "graph", graphFld, card.getGraph());
            addField(fieldPanel, "mark", markFld, card.getMark());
            // A null number shows as an empty field rather than the text "null".
            addField(fieldPanel, "glNum", glNumFld, java.util.Objects.toString(card.getGlNum(), ""));
            addField(fieldPanel, "level", hsklFld, java.util.Objects.toString(card.getHskl(), ""));
            fieldPanel.add(saveBtn);
        }
        fieldPanel.add(cancelBtn);
        fieldPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(fieldPanel);

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The label goes in first so that it lands in the left grid column and the field in the right
     * one.
     */
    private static void addField(javax.swing.JPanel fieldPanel, String name, javax.swing.JTextField field, String value) {
        field.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        field.setColumns(20);
        field.setText(value);
        fieldPanel.add(new javax.swing.JLabel(name));
        fieldPanel.add(field);
    }

    /**
     * card is a managed entity returned by the query, so its setters inside the transaction are
     * written to the database by the commit.
     */
    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Both numbers are parsed before the transaction begins, so text that is not an integer
        // throws here, leaving the card unchanged and the dialog open.
        Integer glNum = Integer.valueOf(glNumFld.getText().trim());
        Integer hskl = Integer.valueOf(hsklFld.getText().trim());
        // JPA's begin throws if a transaction is already active, so any open one is committed
        // first.
        if (Face.entMan.getTransaction().isActive()) {
            Face.entMan.getTransaction().commit();
        }
        Face.entMan.getTransaction().begin();
        card.setPict(pictFld.getText());
        card.setPin(pinFld.getText());
        card.setPinG(pinGFld.getText());
        card.setPinN(pinNFld.getText());
        card.setMeaning(meaningFld.getText());
        card.setGraph(graphFld.getText());
        card.setMark(markFld.getText());
        card.setGlNum(glNum);
        card.setHskl(hskl);
        Face.entMan.getTransaction().commit();
        // Updating these keeps the edited card the active one after its pict or pin is changed.
        Face.currPict = card.getPict();
        Face.currPin = card.getPin();
        // Put back into the word table and looked up again, the card shows its new values in the
        // table and on the card tab.
        int idx = Face.hscardList.indexOf(card);
        if (idx != -1) {
            Face.hscardList.remove(idx);
            Face.hscardList.add(idx, card);
            Face.findGlyph(card.getPict());
        }
        dispose();
    }

    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Each call builds a new dialog, so it reads Face's current pict and pin at that moment.
     */
    public static void main() {
        new EditCard().setVisible(true);
    }

    /**
     * Null when no card matched; every field below is then left unused.
     */
    private Hscard card;
    private javax.swing.JButton cancelBtn;
    private javax.swing.JTextField glNumFld;
    private javax.swing.JTextField graphFld;
    private javax.swing.JTextField hsklFld;
    private javax.swing.JTextField markFld;
    private javax.swing.JTextField meaningFld;
    private javax.swing.JTextField pictFld;
    private javax.swing.JTextField pinFld;
    private javax.swing.JTextField pinGFld;
    private javax.swing.JTextField pinNFld;
    private javax.swing.JButton saveBtn;
}
