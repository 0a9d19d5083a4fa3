package glt;

/**
 * The log of a test round: Face.resultStr, then the mistakes and the hints of the round.
 */
public class MistLog extends javax.swing.JDialog {

    public MistLog() {
        initComponents();
    }

    private void initComponents() {
        logPane = new javax.swing.JScrollPane();
        logArea = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("log");

        logArea.setEditable(false);
        logArea.setColumns(30);
        logArea.setRows(15);
        logArea.setFont(new java.awt.Font("Palladium", 0, 18)); // NOI18N
        // Before the first round mistLog and hintLog are still null.
        logArea.setText(Face.resultStr + "\n\nmistakes:\n" + java.util.Objects.toString(Face.mistLog, "")
                + "\nhints:\n" + java.util.Objects.toString(Face.hintLog, ""));
        logArea.setCaretPosition(0);
        logPane.setViewportView(logArea);
        getContentPane().add(logPane);

        pack();
        setLocationRelativeTo(null);
    }

    public static void main() {
        new MistLog().setVisible(true);
    }

    private javax.swing.JTextArea logArea;
    private javax.swing.JScrollPane logPane;
}
