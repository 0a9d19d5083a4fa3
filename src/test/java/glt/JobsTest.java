/*
 * Drives the main window to check the glyph compositor, the dictation field, card lookup, the
 * word-table filters and lesson editing. Each test starts with task(1) and then works through
 * components fetched by name with get. It reads list and table contents on the event thread
 * through items and column. Expected values are either fixed words, readings, meanings and lesson
 * names, or the results of SQL run through rows and value. The table checks therefore compare the
 * window with what the database holds at that moment.
 */
package glt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import org.junit.Test;

public class JobsTest extends FaceHarness {

    /**
     * Copies the list's model into a new list inside onEdt, so the test gets a snapshot that later
     * clicks cannot change; an empty model yields an empty list.
     */
    private static List<Object> items(JList<?> list) throws Exception {
        return onEdt(() -> {
            List<Object> items = new ArrayList<>();
            ListModel<?> m = list.getModel();
            for (int i = 0; i < m.getSize(); i++) {
                items.add(m.getElementAt(i));
            }
            return items;
        });
    }

    /**
     * Gathers one column from the top row down; JTable.getValueAt takes view indices, so after
     * sorting the values come in displayed order, not model order.
     */
    private static List<Object> column(JTable table, int col) throws Exception {
        return onEdt(() -> {
            List<Object> values = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                values.add(table.getValueAt(r, col));
            }
            return values;
        });
    }

    /**
     * Takes the first selected column of each row the query returns, in the query's order; params
     * fill its placeholders in turn.
     */
    private static List<Object> column(String sql, Object... params) throws Exception {
        List<Object> values = new ArrayList<>();
        for (List<Object> row : rows(sql, params)) {
            values.add(row.get(0));
        }
        return values;
    }

    /**
     * The text is set on the event thread before findBtn is clicked, so the search uses the new
     * word.
     */
    private void find(String word) throws Exception {
        JTextField search = get("searchFld");
        edt(() -> search.setText(word));
        click("findBtn");
    }

    @Test
    public void compositorGivesCandidatesInEachModeAndLooksTheChosenOneUp() throws Exception {
        task(1);
        JList<?> keys = get("graphLst");
        JList<?> candidates = get("glyphsLst");
        clickItem(keys, "日");
        assertEquals(Arrays.asList("日", "明"), items(candidates));
        click("clearGrButt");
        assertEquals("", ((JTextField) get("graphField")).getText());
        assertEquals(0, items(candidates).size());

        // After rightButt a single 木 gives a wider candidate set, so only these four are checked
        // as contained in it.
        click("rightButt");
        clickItem(keys, "木");
        assertTrue(items(candidates).containsAll(Arrays.asList("木", "林", "本", "相")));
        // In free mode, two clicks on 木 narrow the candidates to 林 alone.
        click("freeButt");
        clickItem(keys, "木");
        clickItem(keys, "木");
        assertEquals(Arrays.asList("林"), items(candidates));
        // In serial mode the keys are taken in the order clicked: 日 then 月 gives 明.
        click("serialBtn");
        clickItem(keys, "日");
        clickItem(keys, "月");
        assertEquals(Arrays.asList("明"), items(candidates));

        // Shift shows the second key set for one click.
        click("clearGrButt");
        click("shiftBtn");
        assertEquals("用", keys.getModel().getElementAt(0));
        clickItem(keys, "門");
        // 門 comes from the shifted set, and its candidates include 门.
        assertTrue(items(candidates).contains("门"));
        assertEquals("一", keys.getModel().getElementAt(0));

        click("incFont");
        assertEquals(28, keys.getFont().getSize());
        // From 28, two decreases reach 20, so each step here is 4.
        click("decFont");
        click("decFont");
        assertEquals(20, keys.getFont().getSize());

        // A candidate clicked, or the first one taken with Space, is looked up on the words tab.
        click("markButt");
        clickItem(keys, "日");
        clickItem(candidates, "明");
        // Face.currPict is the word the window last looked up; clicking candidate 明 sets it
        // directly.
        assertEquals("明", Face.currPict);
        clickItem(keys, "日");
        // Space is sent as a press and release pair on the key list; with 日 keyed, the first
        // candidate, 日, is taken.
        key(keys, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE, ' ', 0);
        key(keys, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE, ' ', 0);
        assertEquals("日", Face.currPict);
        assertEquals("日", ((JTextField) get("pictFld")).getText());
    }

    @Test
    public void dictatorFindsTheWordByItsTranscription() throws Exception {
        task(1);
        JTextField input = get("inputField");
        JTable matches = get("dictatWords");
        // A transcription ending in a space triggers the lookup: сяо finds 小 and selects the third
        // tab (index 2) of metodPane.
        type(input, "сяо ");
        assertEquals("小", Face.currPict);
        assertEquals(2, ((javax.swing.JTabbedPane) get("metodPane")).getSelectedIndex());

        type(input, "цзы ");
        // цзы has two matches, shown in the table's second column; the digit 2 takes the second of
        // them.
        assertEquals(Arrays.asList("子", "字"), column(matches, 1));
        key(matches, KeyEvent.KEY_PRESSED, KeyEvent.VK_2, '2', 0);
        assertEquals("字", Face.currPict);

        type(input, "тянь ");
        assertEquals(Arrays.asList("天", "田"), column(matches, 1));
        // Row 1 is selected by code so that Enter takes it, giving 田 rather than the first match
        // 天.
        edt(() -> matches.setRowSelectionInterval(1, 1));
        key(matches, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n', 0);
        assertEquals("田", Face.currPict);

        // A tone digit switches the search to the transcription with tones.
        type(input, "тянь1 ");
        // With tone 1, тянь resolves to 天.
        assertEquals("天", Face.currPict);

        // A digit picked on the words tab, dispatched as the window does: its typed event follows
        // to the card's word field, which has the focus by then, and must leave the word as it is.
        javax.swing.JTabbedPane metodPane = get("metodPane");
        JTextField pict = get("pictFld");
        edt(() -> metodPane.setSelectedIndex(1));
        type(input, "тянь ");
        // Both events go in one event-thread task with the same timestamp: the press on the table,
        // then the typed event on pictFld, as the window would deliver them after the focus moves.
        edt(() -> {
            long now = System.currentTimeMillis();
            matches.dispatchEvent(new KeyEvent(matches, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_2, '2'));
            pict.dispatchEvent(new KeyEvent(pict, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, '2'));
        });
        // The field must hold 田, the second match, with no 2 typed into it.
        assertEquals("田", pict.getText());
    }

    @Test
    public void findShowsTheCardAndItsLists() throws Exception {
        task(1);
        find("日");
        assertEquals("日", ((JTextField) get("pictFld")).getText());
        assertEquals("rì", ((JTextField) get("pinFld")).getText());
        assertEquals("солнце, день", ((JTextArea) get("meanArea")).getText());
        assertEquals("3", ((JLabel) get("jLabel2")).getText());
        assertEquals(Arrays.asList("Урок 1"), items(get("lessonsLst")));
        assertEquals(Arrays.asList("明"), items(get("childLst")));
        JComboBox<?> positions = get("glyphPositionBox");
        // 日 has two positions in the box; position 1 lists 日本 and position 2 lists 生日.
        assertEquals(2, positions.getItemCount());
        assertEquals(Arrays.asList("日本"), items(get("incWordsLst")));
        edt(() -> positions.setSelectedItem("2"));
        assertEquals(Arrays.asList("生日"), items(get("incWordsLst")));

        // Clicking a child makes it the active card: 明 shows its units 日月 and the words that
        // contain it.
        clickItem(get("childLst"), "明");
        assertEquals("明", Face.currPict);
        assertEquals("日月", ((JTextField) get("unitsFld")).getText());
        assertEquals(Arrays.asList("明天", "明白"), items(get("incWordsLst")));
        clickItem(get("incWordsLst"), "明白");
        assertEquals("明白", Face.currPict);

        // An empty search leaves the active word 明白 unchanged.
        find("");
        assertEquals("明白", Face.currPict);
    }

    @Test
    public void levelAndFilterNarrowTheWordTable() throws Exception {
        task(1);
        JTable words = get("wordTbl");
        JComboBox<?> level = get("levelBox");
        edt(() -> level.setSelectedItem("level 1"));
        List<Object> levelOne = column("select PICT from HSCARD where HSKL <= 1");
        // The comparison uses sets because the table's row order is not the query's order.
        assertEquals(new HashSet<>(levelOne), new HashSet<>(column(words, 0)));
        assertEquals(Integer.toString(levelOne.size()), ((JLabel) get("countLbl")).getText());

        selectLessons("Урок 3");
        // The lesson filter applies on top of level 1, so only cards in lesson 3 with HSKL at most
        // 1 remain, six here.
        click("filterBtn");
        assertEquals(new HashSet<>(column("select h.PICT from HSCARD h, LESS_LINK ll where ll.CARD_ID = h.ID"
                + " and ll.LESS_ID = 3 and h.HSKL <= 1")), new HashSet<>(column(words, 0)));
        assertEquals("6", ((JLabel) get("countLbl")).getText());

        // A word outside the level and lesson filter is still found and shown.
        find("日");
        assertEquals("日", Face.currPict);
        assertEquals("日", ((JTextField) get("pictFld")).getText());
        // The word table's selected row holds 日, so the found card is shown in the table as well.
        assertEquals("日", onEdt(() -> words.getValueAt(words.getSelectedRow(), 0)));
    }

    @Test
    public void lessonsAreMadeNamedSavedAndDeleted() throws Exception {
        task(1);
        JTable lessons = get("lessonsTbl");
        click("newLessBtn");
        // With lessons 1 to 3 present, the new lesson is offered id 4.
        assertEquals("4", ((JTextField) get("idFld")).getText());
        JTextField name = get("nameFld");
        edt(() -> name.setText("Урок 4"));
        click("saveLessBtn");
        assertEquals(Arrays.asList(Arrays.asList(4, "Урок 4")), rows("select ID, NAME from LESS where ID = 4"));
        // The lessons table lists names in the same order as the query sorted by NAME.
        assertEquals(column("select NAME from LESS order by NAME"), column(lessons, 1));

        selectLessons("Урок 4");
        click("delLessBtn");
        // Delete followed by save removes lesson 4 from LESS and from the table.
        click("saveLessBtn");
        assertEquals(0, value("select count(*) from LESS where ID = 4"));
        assertEquals(column("select NAME from LESS order by NAME"), column(lessons, 1));

        // With every lesson deleted, the next new lesson takes id 1.
        selectLessons("Урок 1", "Урок 2", "Урок 3");
        click("delLessBtn");
        click("saveLessBtn");
        click("newLessBtn");
        assertEquals("1", ((JTextField) get("idFld")).getText());
        edt(() -> name.setText("Урок 1"));
        click("saveLessBtn");
        // After the save only the new lesson is left in LESS.
        assertEquals(Arrays.asList(Arrays.asList(1, "Урок 1")), rows("select ID, NAME from LESS"));
    }

    @Test
    public void plusAndMinusLinkTheActiveCardToALesson() throws Exception {
        task(1);
        find("人");
        JList<?> cardLessons = get("lessonsLst");
        // 人 is card 1 and starts linked to lessons 1 and 3.
        assertEquals(Arrays.asList("Урок 1", "Урок 3"), items(cardLessons));
        JTable lessons = get("lessonsTbl");
        // The row of Урок 2 is located by its name, because the table is ordered by name, not by
        // id.
        clickRow(lessons, column(lessons, 1).indexOf("Урок 2"));
        click("addLessonBtn");
        String links = "select count(*) from LESS_LINK where CARD_ID = 1 and LESS_ID = 2";
        // The plus button adds exactly one LESS_LINK row for card 1 and lesson 2; minus takes it
        // back to 0.
        assertEquals(1, value(links));
        assertTrue(items(cardLessons).contains("Урок 2"));

        clickItem(cardLessons, "Урок 2");
        // Minus removes the lesson selected in the card's own lesson list, leaving lessons 1 and
        // 3.
        click("delLessonBtn");
        assertEquals(0, value(links));
        assertEquals(Arrays.asList("Урок 1", "Урок 3"), items(cardLessons));
    }
}
