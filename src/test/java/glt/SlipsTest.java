/*
 * Checks three cases in the main window: filtering with no lesson selected, clicking a row after
 * sorting the word table, and an Alt-typed letter following a pending one in the dictation field.
 * Each case compares the outcome with SQL results or a fixed word.
 */
package glt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import org.junit.Test;

public class SlipsTest extends FaceHarness {

    @Test
    public void filterWithNoLessonSelectedReloadsTheTable() throws Exception {
        // The meaning of 明 is changed before task(1). Finding ясный in the table after the filter
        // shows that the rows were read again, not kept.
        update("update HSCARD set MEANING = 'ясный' where PICT = '明'");
        task(1);
        click("filterBtn");
        JTable words = get("wordTbl");
        assertEquals(Integer.toString(words.getRowCount()), ((JLabel) get("countLbl")).getText());
        // With no lesson chosen, the table holds every card up to level 6.
        assertEquals(value("select count(*) from HSCARD where HSKL <= 6"), words.getRowCount());
        List<Object> meanings = new ArrayList<>();
        for (int r = 0; r < words.getRowCount(); r++) {
            meanings.add(words.getValueAt(r, 2));
        }
        assertEquals(true, meanings.contains("ясный"));
    }

    @Test
    public void clickOnASortedTableActivatesTheClickedCard() throws Exception {
        task(1);
        JTable words = get("wordTbl");
        JTableHeader header = words.getTableHeader();
        // A click on the header of column 1 sorts the table by that column.
        clickAt(header, onEdt(() -> header.getHeaderRect(1)), 0);
        clickRow(words, 0);
        String pict = (String) words.getValueAt(0, 0);
        // The view's top card must differ from the model's top card, so the checks below prove the
        // click maps the view row to the model.
        assertNotEquals("the sort moved another card to the top", words.getModel().getValueAt(0, 0), pict);
        assertEquals(pict, Face.currPict);
        assertEquals(pict, ((JTextField) get("pictFld")).getText());
        assertEquals(value("select ID from HSCARD where PICT = ?", pict), Face.selectedCardId);
        JList<?> lessons = get("lessonsLst");
        assertEquals(value("select l.NAME from LESS l, LESS_LINK ll, HSCARD h where l.ID = ll.LESS_ID"
                + " and ll.CARD_ID = h.ID and h.PICT = ?", pict), lessons.getModel().getElementAt(0));
    }

    @Test
    public void altUAfterAPendingUSearchesTheTypedText() throws Exception {
        task(1);
        JTextField input = get("inputField");
        // Alt+у types у and its "о": with the у of "чжунг" pending, the text is "чжунгуо".
        type(input, "чжунг");
        altType(input, 'у');
        type(input, " ");
        // The whole text чжунгуо is searched as one transcription, giving 中国.
        assertEquals("中国", Face.currPict);
    }
}
