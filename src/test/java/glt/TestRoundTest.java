/*
 * Runs test rounds in picture mode over lesson 3 and checks the round's end, the mistake log and
 * the per-card answer counts stored in HSCARD. Each question is read from qwestFld and answered
 * through dictate. A wrong answer is another card with the same glyph count. The counted test runs
 * two rounds of six questions, varying the answer by round and position, then checks R_ANSW and
 * PRESENT for every card asked. The practice test checks that a round stores nothing.
 */
package glt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.Test;

public class TestRoundTest extends FaceHarness {

    /** The question of the round in picture mode: the word itself. */
    private String question() throws Exception {
        JTextArea q = get("qwestFld");
        return onEdt(q::getText);
    }

    /**
     * Takes the lowest-ID card whose GL_NUM equals the word's length but whose PICT differs, so
     * the answer has the right length yet is wrong.
     */
    private String otherWordOfLength(String word) throws Exception {
        return (String) value("select PICT from HSCARD where GL_NUM = ? and PICT <> ? order by ID", word.length(), word);
    }

    private List<Object> counts(String word) throws Exception {
        // Returns R_ANSW then PRESENT for the word's first matching row.
        return rows("select R_ANSW, PRESENT from HSCARD where PICT = ?", word).get(0);
    }

    @Test
    public void roundsStepToTheirEndAndStoreEachCardsAnswers() throws Exception {
        selectTestLessons("Урок 3");
        click("pictModeBtn");
        JLabel rest = get("restQLbl");
        JButton next = get("nextItm");
        String missed = null;
        String hinted = null;
        String skipped = null;
        List<String> asked = new ArrayList<>();
        for (int round = 1; round <= 2; round++) {
            click("beginTestBtn");
            for (int i = 0; i < 6; i++) {
                // The rest label counts down from 6 to 1 as the questions go by.
                assertEquals(Integer.toString(6 - i), rest.getText());
                String word = question();
                if (round == 1 && i == 0) {
                    // A wrong answer, then "next ->", then right answers.
                    missed = word;
                    dictate(otherWordOfLength(word));
                } else if (round == 1 && i == 1) {
                    // One press of "hint", then the right answer.
                    hinted = word;
                    click("hintBtn");
                    dictate(word);
                } else if (round == 2 && i == 0) {
                    // "next ->" with no answer.
                    skipped = word;
                } else {
                    dictate(word);
                }
                if (round == 1) {
                    asked.add(word);
                }
                // next is pressed after every question, so the missed and the skipped cards move
                // on without a right answer.
                click("nextItm");
            }
            // After the sixth next, the mistake log window is open.
            MistLog log = window(MistLog.class);
            assertNotNull("the log opens at the end of the round", log);
            String logText = text(log);
            assertTrue(logText.contains("Game over"));
            if (round == 1) {
                // The missed word is logged with its PIN from HSCARD.
                assertTrue(logText, logText.contains(missed + " - " + value("select PIN from HSCARD where PICT = ?", missed)));
                assertTrue(logText, logText.contains("hints: 1"));
                // indexOf equal to lastIndexOf means the hinted word appears at most once in the
                // log.
                assertEquals(logText, logText.indexOf(hinted + " - "), logText.lastIndexOf(hinted + " - "));
            }
            assertFalse("the end of the round disables next", next.isEnabled());
            edt(log::dispose);
        }
        assertEquals(6, asked.size());
        for (String word : asked) {
            // Round 1 counts all but the missed and the hinted card; round 2 counts and shows all
            // but the skipped one, which keeps what round 1 stored.
            int first = word.equals(missed) || word.equals(hinted) ? 0 : 1;
            int second = word.equals(skipped) ? 0 : 1;
            assertEquals(word, first + second, counts(word).get(0));
            assertEquals(word, 1 + second, counts(word).get(1));
        }
    }

    @Test
    public void candidateChosenBeforeAnyRoundGoesIntoTheAnswer() throws Exception {
        // With no round started, choosing 明 in the compositor writes it into answFld.
        clickItem(get("graphLst"), "日");
        clickItem(get("glyphsLst"), "明");
        assertEquals("明", ((JTextField) get("answFld")).getText());
    }

    @Test
    public void practiceRoundOfRandom25ReachesItsEndAndStoresNothing() throws Exception {
        selectTestLessons("Урок 3");
        click("pictModeBtn");
        click("practiceMode");
        click("randBtn");
        JButton next = get("nextItm");
        for (int i = 0; i < 6; i++) {
            dictate(question());
            click("nextItm");
        }
        assertNotNull(window(MistLog.class));
        assertFalse(next.isEnabled());
        // No card has a nonzero R_ANSW or PRESENT, so the practice round stored no counts.
        assertEquals(0, value("select count(*) from HSCARD where R_ANSW <> 0 or PRESENT <> 0"));
    }
}
