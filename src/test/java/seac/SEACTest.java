/*
 * Exercises the SEAC window through its era, year, month and day menus, step buttons, cyclic
 * searches, lagna window, misc windows and file, print and about items. main runs once, and its
 * window is shared. Most fields are read and written by name through the Dialogs get and set
 * helpers, and the step buttons and search buttons are reached the same way or through static
 * fields. Before each test the date goes back to era 0, year 1100, day 0, style 2, the cyclic-day
 * item is enabled and any search is cleared. All of this runs on the event thread.
 */
package seac;

import static org.junit.jupiter.api.Assertions.*;
import static testutil.Dialogs.*;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** SEAC keeps year, day and search state in static fields, so one window serves all tests. */
class SEACTest {
    static SEAC s;

    @BeforeAll
    static void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> SEAC.main(new String[0]));
        for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof SEAC) s = (SEAC) w;
        assertNotNull(s);
    }

    @BeforeEach
    void reset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // invokeAndWait takes a Runnable, so the checked exceptions from the reflective
            // helpers are wrapped.
            try {
                goTo(0, 1100, 0);
                set(s, "styl", 2);
                item("cyclicItem", 0).setEnabled(true); // as the era menu leaves it for a Thai era
                s.DisableSearch();
            } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    /**
     * era is set as an Integer, and year and soutine as Long, to match the field types that the
     * readers below cast to. DumpData takes year and day only and reads the era from its field.
     */
    static void goTo(int era, long year, long soutine) throws Exception {
        set(s, "era", era);
        set(s, "year", year);
        set(s, "soutine", soutine);
        s.DumpData(year, soutine);
    }

    static void click(AbstractButton b) throws Exception { SwingUtilities.invokeAndWait(b::doClick); }
    static JMenuItem item(String name) throws Exception { return (JMenuItem) get(s, name); }
    static JMenuItem item(String name, int i) throws Exception { return ((JMenuItem[]) get(s, name))[i]; }
    static int era() throws Exception { return (Integer) get(s, "era"); }
    static long year() throws Exception { return (Long) get(s, "year"); }
    static long soutine() throws Exception { return (Long) get(s, "soutine"); }
    static long jd() throws Exception { return (Long) get(s, "jd"); }
    static int styl() throws Exception { return (Integer) get(s, "styl"); }
    static String date() throws Exception { return ((JTextField[]) get(s, "p6L"))[0].getText(); }
    static String western() throws Exception { return ((JTextField) get(s, "wDate")).getText(); }
    /**
     * The event is built by hand so actionPerformed receives these modifiers. With them yUp moves
     * 12 years and dUp 15 days.
     */
    static void shift(String button) throws Exception {
        Object b = get(s, button);
        SwingUtilities.invokeAndWait(() -> s.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "", 17)));
    }

    @Test
    void eraMenuConvertsYearsAndSetsTheWesternStyle() throws Exception {
        // Era item 2 turns 1100 into 2281. burmAlt 1 then chooses era 5 and burmAlt 0 era 4, each
        // bringing the year back to 1100.
        click(item("eraItem", 2));
        assertEquals(2, era());
        assertEquals(2281, year());
        assertEquals("Buddhasakarat:", ((JTextField) get(s, "calendar")).getText());
        click(item("burmAlt", 1));
        assertEquals(5, era());
        assertEquals(1100, year());
        // picking the Burmese era it is already in keeps the year
        click((JButton) get(s, "yUp"));
        click(item("burmAlt", 1));
        assertEquals(1101, year());
        click(item("burmAlt", 0));
        assertEquals(4, era());
        click((JButton) get(s, "yUp"));
        click(item("burmAlt", 0));
        assertEquals(1102, year());
        // Julian, Gregorian and Automatic set the style and leave the era alone
        click(item("eraItem", 5));
        assertEquals(0, styl());
        assertTrue(((JTextField) get(s, "gj")).getText().startsWith("Gregorian"));
        click(item("eraItem", 4));
        assertEquals(1, styl());
        assertEquals(4, era());
        assertEquals("Makaranta:", ((JTextField) get(s, "calendar")).getText());
        click(item("eraItem", 6));
        assertEquals(2, styl());
        // eras that the year can't reach are greyed
        goTo(0, 1000, 0);
        assertFalse(item("burmAlt", 1).isEnabled());
        goTo(3, 0, 0);
        assertFalse(item("eraItem", 0).isEnabled());
        assertTrue(item("eraItem", 3).isEnabled());
    }

    @Test
    void yearMenu() throws Exception {
        goTo(0, 1100, 40);
        click(item("yearItem", 0));
        assertEquals(0, soutine());
        JDialog d = window(item("yearItem", 1)::doClick, JDialog.class);
        assertEquals("Asian Input", d.getTitle());
        JTextField txt = all(d.getContentPane(), JTextField.class).get(0);
        txt.setText("1000");
        // Year 1000 with the "than" button is refused. 1200 is accepted and moves the window to
        // era 5.
        click(button(d.getContentPane(), "than"));
        assertEquals("Year outside limits", dismissAfter(button(d.getContentPane(), "OK")::doClick));
        txt.setText("1200");
        // OK is posted with invokeLater and given two settle passes, so the test does not block
        // inside the click.
        SwingUtilities.invokeLater(button(d.getContentPane(), "OK")::doClick);
        settle(); settle();
        assertEquals(5, era());
        assertEquals(1200, year());
        assertEquals("Thandeikhta:", ((JTextField) get(s, "calendar")).getText());
    }

    @Test
    void westernInputKeepsBcYears() throws Exception {
        // Era 2 year 0 shows as 544 BC, and the Western dialog opens with 544 and BC already
        // filled in.
        goTo(2, 0, 0);
        assertTrue(western().startsWith("BC   544"), western());
        JDialog d = window(item("yearItem", 2)::doClick, JDialog.class);
        assertEquals("544", all(d.getContentPane(), JTextField.class).get(0).getText().trim());
        assertTrue(((JRadioButton) button(d.getContentPane(), "BC")).isSelected());
        all(d.getContentPane(), JTextField.class).get(0).setText("3000");
        assertEquals("The Western year has no equivalent\n in the current era", dismissAfter(button(d.getContentPane(), "OK")::doClick));
        all(d.getContentPane(), JTextField.class).get(0).setText("500");
        // 500 BC becomes year 44 (544 - 500). Then 1900 AD in era 0 becomes 1262, an offset of
        // 638.
        SwingUtilities.invokeAndWait(button(d.getContentPane(), "OK")::doClick);
        assertEquals(44, year());
        d.dispose();
        goTo(0, 1100, 0);
        d = window(item("yearItem", 2)::doClick, JDialog.class);
        all(d.getContentPane(), JTextField.class).get(0).setText("1900");
        click(button(d.getContentPane(), "AD"));
        SwingUtilities.invokeAndWait(button(d.getContentPane(), "OK")::doClick);
        assertEquals(1262, year());
    }

    @Test
    void monthAndDayMenusCrossTheNewYear() throws Exception {
        click(item("monthItem", 3));
        assertTrue(date().contains("Ashadha"), date());
        assertEquals(1100, year());
        click(item("dayItem", 9));
        assertTrue(date().endsWith("Ashadha 10"), date());
        // Caitra 1 lies before the new year of 1100 (Caitra 23)
        goTo(0, 1100, 0);
        long jd = jd();
        click(item("dayItem", 0));
        assertEquals(1099, year());
        assertTrue(date().trim().matches("1099 Caitra2? +1"), date());
        assertEquals(jd - 22, jd());
        // the month menu lands on the same day
        goTo(0, 1100, 0);
        click(item("monthItem", 0));
        assertEquals(1099, year());
        assertEquals(jd - 22, jd());
        // the next year's Kason carries over by this year's own length, common (1102) or bissextile (1118)
        for (int y : new int[] { 1102, 1118 }) {
            goTo(4, y, 0);
            click(item("monthItem", 13));
            assertEquals(y + 1, year());
            assertTrue(date().endsWith("Kason  1"), date());
        }
        // 2nd Tagu in a Normal Makaranta year is the month after Tagu2 of that year
        goTo(4, 1100, 0);
        click(item("monthItem", 13));
        assertEquals(1100, year());
        assertEquals(360, soutine());
        // Vaisakha2 starts on its first day in an extra-day year (1108) and a Normal year (1100)
        for (int y : new int[] { 1108, 1100 }) {
            goTo(0, y, 0);
            click(item("monthItem", 13));
            assertEquals(y, year());
            assertTrue(date().endsWith("Vaisakha2  1"), date());
        }
        // From Vaisakha2 1 of 1100, the day menu moves to Vaisakha 10 of 1101.
        click(item("dayItem", 9));
        assertEquals("1101 Vaisakha 10", date().trim());
    }

    @Test
    void yearAndDaySteps() throws Exception {
        click((JButton) get(s, "yUp"));
        assertEquals(1101, year());
        shift("yUp");
        assertEquals(1113, year());
        shift("yDown");
        click((JButton) get(s, "yDown"));
        assertEquals(1100, year());
        // jd is taken at day 0 of 1100. It is compared again after the two up-steps (+16) and
        // again after returning to 1100 and stepping down one day (-1).
        long jd = jd();
        click((JButton) get(s, "dUp"));
        shift("dUp");
        assertEquals(16, soutine());
        assertEquals(jd + 16, jd());
        goTo(0, 1100, 0);
        click((JButton) get(s, "dDown"));
        assertEquals(1099, year());
        assertEquals(jd - 1, jd());
        // the Burmese eras size the year before from that year itself
        for (int y = 1101; y < 1110; y++) {
            goTo(5, y, 0);
            long start = jd();
            click((JButton) get(s, "dDown"));
            assertEquals(start - 1, jd(), "Thandeikhta " + y);
        }
    }

    @Test
    void cyclicDaySearchFindsTheChosenWeekday() throws Exception {
        CyclicDay c = window(item("cyclicItem", 0)::doClick, CyclicDay.class);
        click(button(c.getContentPane(), "14"));
        click(button(c.getContentPane(), "We"));
        click(button(c.getContentPane(), "OK"));
        assertEquals("Target Day: moeng pao We", SEAC.cyclic.getText());
        click(SEAC.next);
        assertTrue(western().trim().endsWith("We"), western());
        long jd = jd();
        click(SEAC.next);
        assertEquals(jd + 420, jd());
        click(SEAC.prev);
        assertEquals(jd, jd());
        // a 420-day step refused at the second year end keeps the start year and its data
        Object[][] ends = {{3999L, 350L, "38", "Mo", SEAC.next}, {1L, 10L, "33", "Th", SEAC.prev}};
        for (Object[] g : ends) {
            goTo(0, (Long) g[0], (Long) g[1]);
            c = window(item("cyclicItem", 0)::doClick, CyclicDay.class);
            click(button(c.getContentPane(), (String) g[2]));
            click(button(c.getContentPane(), (String) g[3]));
            click(button(c.getContentPane(), "OK"));
            click((AbstractButton) g[4]);
            // The day step shows the start year and day were kept, because it adds exactly one day
            // to them.
            click((JButton) get(s, "dUp"));
            assertEquals(g[0], year());
            assertEquals((Long) g[1] + 1, soutine());
        }
    }

    @Test
    void cyclicYearSearch() throws Exception {
        CyclicYear c = window(item("cyclicItem", 1)::doClick, CyclicYear.class);
        click(button(c.getContentPane(), "27"));
        SwingUtilities.invokeAndWait(button(c.getContentPane(), "OK")::doClick);
        assertEquals("Target Year: kot yi", SEAC.cyclic.getText());
        click(SEAC.next);
        // Two successive next matches are 60 years apart, and prev goes back by the same 60.
        long y = year();
        click(SEAC.next);
        assertEquals(y + 60, year());
        click(SEAC.prev);
        assertEquals(y, year());
        // Thandeikhta: the month cycle, stopping at the last year of YearList.txt
        goTo(5, 1370, 0);
        CyclicYearBurma b = window(item("cyclicItem", 1)::doClick, CyclicYearBurma.class);
        click(button(b.getContentPane(), "Asvina"));
        click(button(b.getContentPane(), "OK"));
        assertEquals("Target Year: Asvina", SEAC.cyclic.getText());
        click(SEAC.next);
        assertEquals(1370, year());
        click(SEAC.prev);
        assertTrue(year() < 1370);
    }

    @Test
    void lagnaWindowComputesBothWays() throws Exception {
        click(item("lagnaItem"));
        JFrame lw = (JFrame) get(s, "lw");
        assertTrue(lw.isVisible());
        JTextField timeH = (JTextField) get(s, "timeH"), timeM = (JTextField) get(s, "timeM"), lagnaR = (JTextField) get(s, "lagnaR");
        timeH.setText("10");
        click(button(lw.getContentPane(), "Compute"));
        // get is nested to read angle from the duang object. Entry 8 is compared with zero to tell
        // whether the L was drawn.
        double[] angle = (double[]) get(get(s, "duang"), "angle");
        assertTrue(angle[8] >= 0, "the L is drawn");
        // a lagna rounded up to 360 is sign 0, and the Sun at 0 0 0 rises at 6:00 in sign 0
        long[][] rising = {{1100, 0, 5, 48}, {1107, 363, 6, 0}};
        for (long[] r : rising) {
            goTo(0, r[0], r[1]);
            timeH.setText("" + r[2]);
            timeM.setText("" + r[3]);
            click(button(lw.getContentPane(), "Compute"));
            assertEquals(" 0", lagnaR.getText(), "CS " + r[0]);
        }
        click(button(lw.getContentPane(), "N"));
        assertEquals(-1, get(s, "noso"));
        click(button(lw.getContentPane(), "S"));
        assertEquals(1, get(s, "noso"));
        // <<<< switches to lagna-to-time mode, and the rasi button fills in sign 3. Compute then
        // writes a time in place of 10.
        click(button(lw.getContentPane(), "<<<<"));
        click(button(lw.getContentPane(), "Can Korakada (3)"));
        assertEquals(" 3", lagnaR.getText());
        click(button(lw.getContentPane(), "Compute"));
        assertNotEquals("10", timeH.getText().trim());
        // sign 11 and 30 degrees is where sign 0 begins
        goTo(0, 1100, 0);
        lagnaR.setText("11");
        ((JTextField) get(s, "lagnaA")).setText("30");
        click(button(lw.getContentPane(), "Compute"));
        // Sign 11 with 30 degrees is the start of sign 0, which gives 5:49 at year 1100 day 0.
        assertEquals(" 5:49", timeH.getText() + ":" + timeM.getText());
        click(button(lw.getContentPane(), "Done"));
        assertFalse(lw.isVisible());
    }

    @Test
    void miscWindows() throws Exception {
        click(item("miscItem", 0));
        assertTrue(((JFrame) get(s, "equivalence")).isVisible());
        click(item("miscItem", 1));
        assertTrue(((JFrame) get(s, "animal")).isVisible());
        click(item("miscItem", 2));
        assertTrue(((JFrame) get(s, "naks")).isVisible());
        assertTrue(dismissAfter(item("miscItem", 3)::doClick).startsWith("Sun"));
        click(item("miscItem", 4));
        assertTrue(((JFrame) get(s, "trans")).isVisible());
    }

    @Test
    void fileSaveOpenPrintAndAbout() throws Exception {
        File dir = Files.createTempDirectory("seac").toFile();
        // The file is saved at era 5, year 1200, day 40. The date then moves elsewhere, and
        // opening the file must restore the fields, the date text and the calendar label.
        goTo(5, 1200, 40);
        String saved = date();
        FileDialog save = window(item("saveItem")::doClick, FileDialog.class);
        SwingUtilities.invokeAndWait(() -> { save.setDirectory(dir.getPath() + "/"); save.setFile("day"); save.setVisible(false); });
        settle();
        // Era, year and day are written right-aligned in widths 2, 6 and 5.
        assertEquals(" 5  1200   40", Files.readString(new File(dir, "day.seac").toPath()));
        goTo(1, 1100, 5);
        FileDialog open = window(item("openItem")::doClick, FileDialog.class);
        SwingUtilities.invokeAndWait(() -> { open.setDirectory(dir.getPath() + "/"); open.setFile("day.seac"); open.setVisible(false); });
        settle();
        assertEquals(5, era());
        assertEquals(1200, year());
        assertEquals(40, soutine());
        assertEquals(saved, date());
        assertEquals("Thandeikhta:", ((JTextField) get(s, "calendar")).getText());
        assertFalse(item("cyclicItem", 0).isEnabled(), "no Day Settings in a Burmese era");
        // this machine has no printer: the print job says so
        assertEquals("No print service found.", dismissAfter(item("printItem")::doClick));
        // window returns the AboutBox the item opens, found by its type.
        assertNotNull(window(item("aboutItem")::doClick, AboutBox.class));
    }

    @Test
    void thandeikhtaYearsComeFromYearList() throws Exception {
        // 1373 is listed as "1373 1 1 0 44": an extra-month year whose new year falls on the 44th day
        goTo(5, 1373, 0);
        // Entry 7 shows the year type and entry 6 the new-year date.
        JTextField[] p5bL = (JTextField[]) get(s, "p5bL");
        assertTrue(p5bL[7].getText().startsWith("Wa-nge-tat"), p5bL[7].getText());
        assertEquals("Kason 15", p5bL[6].getText());
        goTo(5, 1374, 0);
        assertEquals("Normal", p5bL[7].getText());
        // This matches the fifth-column step that MIMETECTest checks on its YearList.txt: 44 after
        // a kind-1 year with its flag set gives 44 - 19 + 1 = 26.
        assertEquals("Tagu 26", p5bL[6].getText());
        // the last year steps no further
        goTo(5, 1374, 0);
        click((JButton) get(s, "yUp"));
        assertEquals(1374, year());
    }
}
