/*
 * Shows a single notice naming Face.currPict, with an OK button that closes it. The dialog has no
 * other effect.
 */
package glt;

/**
 * Tells that the word looked up, Face.currPict, is not in the vocabulary.
 */
public class NoVocWord extends javax.swing.JDialog {

    public NoVocWord() {
        initComponents();
    }

    private void initComponents() {
        wordLbl = new javax.swing.JLabel();
        okBtn = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("not found");

        wordLbl.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        // The word is read once, when the dialog is built, so a later change to Face.currPict does
        // not update an open dialog.
        wordLbl.setText(" " + Face.currPict + " is not in the vocabulary ");
        getContentPane().add(wordLbl, java.awt.BorderLayout.CENTER);

        okBtn.setText("OK");
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });
        getContentPane().add(okBtn, java.awt.BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Closing only disposes the dialog; because of DISPOSE_ON_CLOSE, the window's close box does
     * the same.
     */
    private void okBtnActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    public static void main() {
        new NoVocWord().setVisible(true);
    }

    private javax.swing.JButton okBtn;
    private javax.swing.JLabel wordLbl;
}
