/*
 * Drives a Jalsalor window through its three text fields and its button. The tests check the day
 * digits and moon icon it draws, that rejected input puts the last good date back into the fields,
 * and that each step-table row matches its board row and adds up to the block one stage above.
 * Each test builds its own window and disposes of it.
 */
package jalsalor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import testutil.Dialogs;

class JalsalorTest {

    /**
     * Fills in year, month and day and clicks inside Dialogs.dismissAfter, returning what that
     * helper reports so a caller can compare it with the error text.
     */
    private static String go(Jalsalor j, String y, String m, String d) throws Exception {
        return Dialogs.dismissAfter(() -> {
            j.input[0].setText(y);
            j.input[1].setText(m);
            j.input[2].setText(d);
            j.button.doClick();
        });
    }

    @Test
    void goDrawsTheDayAndItsMoon() throws Exception {
        Jalsalor j = new Jalsalor();
        j.input[0].setText("2000"); j.input[1].setText("1"); j.input[2].setText("6");
        j.button.doClick();
        assertTrue(j.digitLabel.getText().endsWith("15"), j.digitLabel.getText());
        assertSame(j.moon[6], j.moonLabel.getIcon()); // new moon, end of the waning half
        j.input[2].setText("21");
        j.button.doClick();
        assertSame(j.moon[3], j.moonLabel.getIcon()); // full moon
        j.dispose();
    }

    @Test
    void badInputRestoresTheLastDate() throws Exception {
        Jalsalor j = new Jalsalor();
        j.compute(2000, 1, 6);
        // The stored fields are set by hand so the restore has a known last good date, 2000-1-6,
        // to return to.
        j.year = 2000; j.month = 1; j.day = 6;
        assertEquals("Illegal Input", go(j, "abc", "1", "6"));
        assertEquals("Illegal Input", go(j, "2000", "", "6"));
        Dialogs.settle();
        assertEquals("2000", j.input[0].getText());
        // The month comes back padded to two characters.
        assertEquals(" 1", j.input[1].getText());
        assertEquals(2000, j.year);
        j.dispose();
    }

    /** Each step-table row must name the same block types as the board row that it highlights. */
    @Test
    void stepTableFollowsTheBoard() {
        Jalsalor j = new Jalsalor();
        // Each pair holds the two board rows of a stage. Index 1 - mc makes mc = 1 (M) read the
        // first row and mc = 0 (C) the second.
        int[][] rows = { {3, 4}, {6, 7}, {9, 10}, {12, 13} };
        for (int stage = 1; stage <= 4; stage++)
            for (int mc = 0; mc <= 1; mc++) {
                String row = j.pattern[rows[stage - 1][1 - mc]].trim();
                StringBuilder t = new StringBuilder();
                // Negative entries are not blocks and are skipped; 1 marks an M block and any
                // other value a C.
                for (int v : j.table[stage][mc]) if (v >= 0) t.append(v == 1 ? 'M' : 'C').append(' ');
                assertEquals(row, t.toString().trim(), "stage " + stage + " mc " + mc);
            }
        // days in a C and an M block at each stage: every block is the sum of the blocks its row names
        int[] c = {14721, 1447, 192, 59, 14};
        int[] m = {16168, 1698, 251, 74, 15};
        for (int stage = 1; stage <= 4; stage++)
            for (int mc = 0; mc <= 1; mc++) {
                int sum = 0;
                // Worked case for stage 1, mc = 1: the only mix of stage-1 blocks that reaches
                // 16168 is one M and ten C, since 1698 + 10 * 1447 = 16168.
                for (int v : j.table[stage][mc]) if (v >= 0) sum += v == 1 ? m[stage] : c[stage];
                assertEquals(mc == 1 ? m[stage - 1] : c[stage - 1], sum, "stage " + stage + " mc " + mc);
            }
        j.dispose();
    }

}
