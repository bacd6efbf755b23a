/*
 * Builds a Stats and a WordList, partly through setters and partly by writing builder internals by
 * hand, then parses each back, one from a stream and one from a byte array. The checks cover the
 * raw presence bits as well as the values.
 */
package app.game.data;

import static org.junit.Assert.assertEquals;

import j.d.e.m_2;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages keep their fields and presence bits through a write and a parse. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Test
    public void statsAndWordListSurviveWriteAndParse() throws Exception {
        Stats.StatsBuilder s = Stats.newBuilder().setGamesPlayed(0); // present though 0
        s.m();
        // Bit 4 and score_ are written directly, with no setter, so hand-set presence must survive
        // the round trip too.
        s.g.bitField |= 4;
        s.g.score_ = 300;
        Stats stats = Stats.DEFAULT_INSTANCE.r().parseFrom(new ByteArrayInputStream(s.buildPartial().toByteArray()));
        // 5 is 1 | 4: the bit that setGamesPlayed set despite its value of 0, plus the hand-set
        // bit 4.
        assertEquals(5, stats.bitField);
        assertEquals(300, stats.score_);

        WordList.WordListBuilder w = WordList.newBuilder();
        w.setWord("DUEL");
        w.setTheme(0);
        w.m();
        w.g.guesses = m_2.y(w.g.guesses);
        w.g.guesses.add("D");
        w.g.guesses.add("X");
        WordList built = w.buildPartial();
        w.setWord("LATER"); // a built message is never changed afterwards
        WordList list = m_2.parseFrom(WordList.DEFAULT_INSTANCE, built.toByteArray());
        // Two setters ran, theme with 0, and the parsed presence field holds exactly bits 1 and 8.
        assertEquals(9, list.bitField);
        assertEquals("DUEL", list.getWord());
        assertEquals(Arrays.asList("D", "X"), list.getGuessesList());
    }
}
