/*
 * Drives the program's dialogs through FaceHarness the way a user would, then checks what the
 * dialogs show and what the database and Face's components hold afterwards.
 */
package glt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.Test;

public class DialogsTest extends FaceHarness {

    @Test
    public void logBeforeAnyRoundShowsNoNull() throws Exception {
        click("logBtn");
        MistLog log = window(MistLog.class);
        assertNotNull(log);
        // Before any test round, the log shows empty sections for mistakes and hints rather than
        // the text "null".
        assertFalse(text(log).contains("null"));
        edt(log::dispose);
        assertTrue("closing the log leaves the program open", face.isDisplayable());
    }

    @Test
    public void findOfAWordNotInTheVocabularyOpensNoVocWord() throws Exception {
        task(1);
        JTextField search = get("searchFld");
        edt(() -> search.setText("猫"));
        click("findBtn");
        NoVocWord dialog = window(NoVocWord.class);
        assertNotNull(dialog);
        // The notice must name the word that was searched for.
        assertTrue(text(dialog).contains("猫"));
    }

    @Test
    public void zeroSetsTheSelectedLessonsCardsToZero() throws Exception {
        // Every card starts at 5, so a count of cards at 0 shows exactly which cards the reset
        // reached.
        update("update HSCARD set R_ANSW = 5");
        task(1);
        // With no lesson selected it says so and changes nothing.
        click("zeroBtn");
        ZeroDialog none = window(ZeroDialog.class);
        assertTrue(text(none).contains("No lesson"));
        press(none, "OK");
        // Closing the notice with OK must leave every card at 5.
        assertEquals(0, value("select count(*) from HSCARD where R_ANSW <> 5"));

        selectLessons("Урок 3");
        click("zeroBtn");
        press(window(ZeroDialog.class), "yes");
        // Six cards end at 0 and all others remain at 5; the next assertion checks that those six
        // are the cards of that lesson.
        assertEquals(6, value("select count(*) from HSCARD where R_ANSW = 0"));
        assertEquals(0, value("select count(*) from HSCARD h, LESS_LINK ll, LESS l where h.ID = ll.CARD_ID"
                + " and ll.LESS_ID = l.ID and l.NAME = 'Урок 3' and h.R_ANSW <> 0"));
        // GO! on that lesson offers its cards again.
        task(0);
        selectTestLessons("Урок 3");
        click("beginTestBtn");
        // A total of 6 questions means the test offers every card of the lesson again.
        assertEquals("6", ((JLabel) get("totalQLbl")).getText());
    }

    @Test
    public void editAndSaveChangeTheActiveCard() throws Exception {
        task(1);
        click("editBtn");
        EditCard noCard = window(EditCard.class);
        // On a fresh start no card is active, so the dialog offers only the notice and OK.
        assertTrue(text(noCard).contains("No card is active"));
        press(noCard, "OK");

        JTable words = get("wordTbl");
        int row = onEdt(() -> {
            for (int r = 0; r < words.getRowCount(); r++) {
                if ("明".equals(words.getValueAt(r, 0))) {
                    return r;
                }
            }
            return -1;
        });
        clickRow(words, row);
        click("editBtn");
        EditCard edit = window(EditCard.class);
        assertTrue(text(edit).contains("míng"));
        // meaningFld is private, so it is read by reflection on the event thread.
        JTextField meaning = (JTextField) onEdt(() -> {
            java.lang.reflect.Field f = EditCard.class.getDeclaredField("meaningFld");
            f.setAccessible(true);
            return f.get(edit);
        });
        edt(() -> meaning.setText("ясный, светлый"));
        press(edit, "save");
        assertEquals("ясный, светлый", value("select MEANING from HSCARD where PICT = '明'"));
        // Saving must change the database, the same row of the word table and the card tab's
        // meaning area.
        assertEquals("ясный, светлый", onEdt(() -> words.getValueAt(row, 2)));
        assertEquals("ясный, светлый", ((JTextArea) get("meanArea")).getText());
    }
}
