/*
 * Checks the window as first opened: the key list, the test lesson list, and the word table with
 * its count label. It also checks that a lesson deletion, once saved, still holds after restart().
 */
package glt;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import org.junit.Test;

public class StartTest extends FaceHarness {

    @Test
    public void startShowsKeyboardLessonsAndWords() throws Exception {
        JList<?> keys = get("graphLst");
        JList<?> lessons = get("lessonsTestLst");
        JTable words = get("wordTbl");
        JLabel count = get("countLbl");
        // The first key set shows 100 keys, with 一 first.
        assertEquals(100, keys.getModel().getSize());
        assertEquals("一", keys.getModel().getElementAt(0));
        assertEquals(3, lessons.getModel().getSize());
        assertEquals("Урок 1", lessons.getModel().getElementAt(0));
        // At start the table shows every card, with no level or lesson filter.
        int cards = ((Number) value("select count(*) from HSCARD")).intValue();
        assertEquals(cards, words.getRowCount());
        assertEquals(Integer.toString(cards), count.getText());
    }

    @Test
    public void restartKeepsWhatTheUserChanged() throws Exception {
        // The user deletes lesson 3 and saves; the next start neither reloads the data nor
        // brings the lesson back.
        selectLessons("Урок 3");
        click("delLessBtn");
        click("saveLessBtn");
        restart();
        JList<?> lessons = get("lessonsTestLst");
        assertEquals(2, lessons.getModel().getSize());
        assertEquals(0, ((Number) value("select count(*) from LESS where NAME = 'Урок 3'")).intValue());
        // GRAPH still has 200 rows, which shows the restart did not load the data again.
        assertEquals(200, ((Number) value("select count(*) from GRAPH")).intValue());
    }
}
