package glt;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the program as Face.main does, on a fresh database in a temporary derby.system.home, and
 * reaches its handlers as a user does: buttons clicked, keys typed, entries chosen.
 */
public abstract class FaceHarness {

    private static File home;
    private static final Map<Field, Object> FIRST_STATICS = new HashMap<>();
    protected Face face;

    @Before
    public void startFresh() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("glt").toFile();
            System.setProperty("derby.system.home", home.getPath());
            // Face's static state as a new JVM has it, before the first window is built.
            for (Field f : Class.forName("glt.Face").getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    FIRST_STATICS.put(f, f.get(null));
                }
            }
        }
        start();
    }

    @After
    public void stopAndDrop() throws Exception {
        stop();
        deleteTree(new File(home, "glt"));
    }

    /** Closes the program and starts it again on the same database. */
    protected void restart() throws Exception {
        stop();
        start();
    }

    private void start() throws Exception {
        for (Map.Entry<Field, Object> e : FIRST_STATICS.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        Face.main(new String[0]);
        face = onEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Face && f.isDisplayable()) {
                    return (Face) f;
                }
            }
            throw new AssertionError("no window");
        });
    }

    private void stop() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
        if (Face.entMan != null) {
            Face.entMan.getEntityManagerFactory().close();
        }
        try {
            DriverManager.getConnection("jdbc:derby:glt;shutdown=true");
        } catch (SQLException expected) {
            // Derby reports a clean shutdown as an exception.
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** Runs on the event thread and returns what the call returns; its exceptions fail the test. */
    protected static <T> T onEdt(Callable<T> call) throws Exception {
        if (EventQueue.isDispatchThread()) {
            return call.call();
        }
        FutureTask<T> task = new FutureTask<>(call);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    protected static void edt(Runnable run) throws Exception {
        onEdt(() -> {
            run.run();
            return null;
        });
    }

    /** A component or value of Face, by its field name. */
    @SuppressWarnings("unchecked")
    protected <T> T get(String name) throws Exception {
        Field f = Face.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(face);
    }

    protected void click(String name) throws Exception {
        javax.swing.AbstractButton b = get(name);
        edt(b::doClick);
    }

    /** A mouse press, release and click in the middle of the cell, as a real click gives. */
    protected static void clickAt(JComponent c, Rectangle cell, int modifiers) throws Exception {
        edt(() -> {
            int x = (int) cell.getCenterX();
            int y = (int) cell.getCenterY();
            long now = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    protected static void clickRow(JTable table, int row) throws Exception {
        clickAt(table, onEdt(() -> table.getCellRect(row, 0, true)), 0);
    }

    protected static void clickItem(JList<?> list, Object item) throws Exception {
        int idx = onEdt(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (item.equals(list.getModel().getElementAt(i))) {
                    return i;
                }
            }
            throw new AssertionError(item + " is not in the list");
        });
        clickAt(list, onEdt(() -> list.getCellBounds(idx, idx)), 0);
    }

    /**
     * Hands a key event to the component's key listeners. Dispatched, it would go to the focus
     * owner, which a window under a bare X server need not have.
     */
    protected static void key(Component c, int id, int code, char ch, int modifiers) throws Exception {
        edt(() -> {
            KeyEvent e = new KeyEvent(c, id, System.currentTimeMillis(), modifiers, code, ch);
            for (java.awt.event.KeyListener l : c.getKeyListeners()) {
                if (id == KeyEvent.KEY_TYPED) {
                    l.keyTyped(e);
                } else if (id == KeyEvent.KEY_PRESSED) {
                    l.keyPressed(e);
                } else {
                    l.keyReleased(e);
                }
            }
        });
    }

    /** Types the text into the field, one key at a time. */
    protected static void type(JTextField field, String text) throws Exception {
        for (char ch : text.toCharArray()) {
            key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch, 0);
        }
    }

    protected static void altType(JTextField field, char ch) throws Exception {
        key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ch, InputEvent.ALT_MASK);
    }

    /** Selects a tab of the left pane: 0 test, 1 words. */
    protected void task(int tab) throws Exception {
        javax.swing.JTabbedPane pane = get("taskPane");
        edt(() -> pane.setSelectedIndex(tab));
    }

    /** Selects the lesson rows with these names in the words tab's lesson table. */
    protected void selectLessons(String... names) throws Exception {
        JTable t = get("lessonsTbl");
        edt(() -> {
            t.clearSelection();
            for (String n : names) {
                for (int r = 0; r < t.getRowCount(); r++) {
                    if (n.equals(t.getValueAt(r, 1))) {
                        t.addRowSelectionInterval(r, r);
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <T extends Window> T window(Class<T> type) throws Exception {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isVisible()) {
                    return (T) w;
                }
            }
            return null;
        });
    }

    /** All the text that the labels and text components of a window show, in order. */
    protected static String text(java.awt.Container c) throws Exception {
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (Component child : c.getComponents()) {
                if (child instanceof javax.swing.JLabel) {
                    sb.append(((javax.swing.JLabel) child).getText()).append('\n');
                } else if (child instanceof javax.swing.text.JTextComponent) {
                    sb.append(((javax.swing.text.JTextComponent) child).getText()).append('\n');
                } else if (child instanceof java.awt.Container) {
                    sb.append(text((java.awt.Container) child));
                }
            }
            return sb.toString();
        });
    }

    /** Clicks the button of the window that shows this text. */
    protected static void press(java.awt.Container c, String label) throws Exception {
        javax.swing.AbstractButton b = onEdt(() -> findButton(c, label));
        if (b == null) {
            throw new AssertionError("no button " + label);
        }
        edt(b::doClick);
    }

    private static javax.swing.AbstractButton findButton(java.awt.Container c, String label) {
        for (Component child : c.getComponents()) {
            if (child instanceof javax.swing.AbstractButton && label.equals(((javax.swing.AbstractButton) child).getText())) {
                return (javax.swing.AbstractButton) child;
            }
            if (child instanceof java.awt.Container) {
                javax.swing.AbstractButton b = findButton((java.awt.Container) child, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Enters the word with the dictator: its transcription with tones and a space, then a click on
     * the word where several words match.
     */
    protected void dictate(String word) throws Exception {
        type(get("inputField"), value("select PIN_N from HSCARD where PICT = ?", word) + " ");
        JTable matches = get("dictatWords");
        int row = onEdt(() -> {
            for (int r = 0; r < matches.getRowCount(); r++) {
                if (word.equals(matches.getValueAt(r, 1))) {
                    return r;
                }
            }
            return -1;
        });
        if (row != -1) {
            clickRow(matches, row);
        }
    }

    /** Selects lessons by name in the test tab's list. */
    protected void selectTestLessons(String... names) throws Exception {
        JList<?> list = get("lessonsTestLst");
        edt(() -> {
            list.clearSelection();
            for (String n : names) {
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    if (n.equals(list.getModel().getElementAt(i))) {
                        list.addSelectionInterval(i, i);
                    }
                }
            }
        });
    }

    /** The rows of a query on the program's database, read through a connection of its own. */
    protected static List<List<Object>> rows(String sql, Object... params) throws SQLException {
        try (Connection con = DriverManager.getConnection("jdbc:derby:glt");
                PreparedStatement st = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            List<List<Object>> rows = new ArrayList<>();
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    List<Object> row = new ArrayList<>();
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                        row.add(rs.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    protected static Object value(String sql, Object... params) throws SQLException {
        List<List<Object>> rows = rows(sql, params);
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    protected static void update(String sql, Object... params) throws SQLException {
        try (Connection con = DriverManager.getConnection("jdbc:derby:glt");
                PreparedStatement st = con.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            st.executeUpdate();
        }
    }
}
