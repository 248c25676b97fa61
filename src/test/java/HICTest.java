/*
 * Tests the HIC window end to end through Swing. Each test starts a fresh window with no HIC.prefs
 * file, drives it by clicks, key and mouse events or typed years, and checks fields that get reads
 * by name. Year entries go through enter, which yields the text of any message the entry raised,
 * or null when it was accepted, as the assertions expect. Actions that open or change windows run
 * on the event thread through invokeAndWait, while some listeners are called directly from the
 * test thread.
 */
import static org.junit.jupiter.api.Assertions.*;
import static testutil.Dialogs.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HICTest {
    /**
     * The main window that start finds; every helper reads it.
     */
    HIC hic;

    @BeforeEach
    void start() throws Exception {
        // Deleting the preferences file gives each test the same starting state, which several
        // tests expect to be Kaliyuga year 4600.
        new File("HIC.prefs").delete();
        SwingUtilities.invokeAndWait(() -> HIC.main(new String[0]));
        // Picks the showing HIC among all windows; stop disposes every window after each test.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof HIC && w.isShowing()) hic = (HIC) w;
        assertNotNull(hic);
    }

    @AfterEach
    void stop() {
        // Disposes every window, including dialogs and any second HIC window a test opened.
        for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
        new File("HIC.prefs").delete();
    }

    JTextField year(int i) throws Exception { return ((JTextField[]) get(hic, "year"))[i]; }
    long kaliyuga() throws Exception { return (Long) get(hic, "kaliyuga"); }
    JMenuItem item(String name) throws Exception { return (JMenuItem) get(hic, name); }

    /** Opens the day window on the given day of the open month by a click on the month window. */
    void clickDay(int day) throws Exception {
        // Slot of the day in the month grid. With startSlot 3, day 15 gives slot 17, column 3 and
        // row 2, so the release lands at (175, 155).
        int slot = (int) (long) (Long) get(hic, "startSlot") + day - 1;
        SwingUtilities.invokeAndWait(() -> hic.glass.dispatchEvent(new MouseEvent(hic.glass,
                MouseEvent.MOUSE_RELEASED, 0, 0, (slot % 7) * 50 + 25, (slot / 7) * 50 + 55, 1, false)));
    }

    static void click(javax.swing.AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /**
     * Field 0 takes Kaliyuga, 1 Vikrama and 2 Saka years; the text is set and the field's action
     * fired inside dismissAfter.
     */
    String enter(int field, String text) throws Exception {
        JTextField f = year(field);
        return dismissAfter(() -> { f.setText(text); f.postActionEvent(); });
    }

    @Test
    void yearFieldsTakeKaliyugaVikramaAndSaka() throws Exception {
        // 4650 gives Vikrama 1606 and Saka 1471, offsets of 3044 and 3179 that the next entries
        // reverse: Vikrama 1600 is 4644 and Saka 1400 is 4579.
        assertNull(enter(0, "4650"));
        assertEquals("1606", year(1).getText().trim());
        assertEquals("1471", year(2).getText().trim());
        assertNull(enter(1, "1600"));
        assertEquals(4644, kaliyuga());
        assertEquals("4644", year(0).getText().trim());
        assertNull(enter(2, "1400"));
        assertEquals(4579, kaliyuga());
        assertTrue(year(3).getText().startsWith("AD"));
        // up and down arrows step the year
        KeyListener kl = hic.kl;
        // keyPressed is called straight on the listener, off the event thread; up adds one year
        // and down takes it back.
        kl.keyPressed(new KeyEvent(year(0), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals(4580, kaliyuga());
        kl.keyPressed(new KeyEvent(year(0), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        assertEquals(4579, kaliyuga());
        // leaving a field with the mouse takes its year
        year(1).setText("1700");
        // Only the listener runs, with a null event; Vikrama 1700 plus 3044 gives 4744.
        hic.mouse1.mouseExited(null);
        assertEquals(4744, kaliyuga());
        // the true new moon that closes the year's months is the one the next year computes
        JTextField ky = year(0);
        SwingUtilities.invokeAndWait(() -> { ky.setText("4718"); ky.postActionEvent(); });
        // Keeps entry 13 of both arrays for 4718. The loop below finds the 4719 entry whose mean
        // value matches within 0.01 and requires the same true value there.
        double mean = ((double[]) get(hic, "mmMonth"))[13], closing = ((double[]) get(hic, "mtMonth"))[13];
        SwingUtilities.invokeAndWait(() -> { ky.setText("4719"); ky.postActionEvent(); });
        double[] mm = (double[]) get(hic, "mmMonth"), mt = (double[]) get(hic, "mtMonth");
        int j = 0;
        while (Math.abs(mm[j] - mean) > 0.01) j++;
        assertEquals(mt[j], closing, 0.01);
    }

    @Test
    void badYearInputIsRefusedAndRestored() throws Exception {
        assertEquals("Kalijuga not in range (0-6000)", enter(0, "7000"));
        assertEquals("Non-numerical input", enter(0, "abc"));
        assertEquals("Empty input", enter(0, ""));
        assertEquals("Vikrama not in range", enter(1, "3000"));
        assertEquals("Saka not in range", enter(2, "-1"));
        // settle lets queued events run; after the refusals the start year 4600 is still in place.
        settle();
        assertEquals(4600, kaliyuga());
        assertEquals("4600", year(0).getText().trim());
        year(2).setText("x");
        // Leaving the Saka field with bad text raises the same message, and the field then shows
        // 1421, the Saka of 4600, again.
        assertEquals("Non-numerical input", dismissAfter(() -> hic.mouse2.mouseExited(null)));
        settle();
        assertEquals("1421", year(2).getText().trim());
    }

    @Test
    void modesRedrawTheYear() throws Exception {
        JLabel[] sDate = (JLabel[]) get(hic, "sMonthDate");
        JLabel[] mTime = (JLabel[]) get(hic, "mMonthTime");
        // Each mode radio is clicked and then its partner, so the text must change and then come
        // back exactly.
        String julian = sDate[0].getText();
        click((JRadioButton) get(hic, "greg"));
        assertNotEquals(julian, sDate[0].getText());
        click((JRadioButton) get(hic, "jul"));
        assertEquals(julian, sDate[0].getText());
        String sexa = mTime[0].getText();
        click((JRadioButton) get(hic, "deca"));
        assertNotEquals(sexa, mTime[0].getText());
        click((JRadioButton) get(hic, "sexa"));
        assertEquals(sexa, mTime[0].getText());
        JLabel[] mDate = (JLabel[]) get(hic, "mMonthDate");
        // The fourth month's date and time are joined, so a change in either counts after the
        // switch to mean mode.
        String tru = mDate[3].getText() + mTime[3].getText();
        click((JRadioButton) get(hic, "mea"));
        assertNotEquals(tru, mDate[3].getText() + mTime[3].getText());
    }

    @Test
    void monthButtonAndDayClickOpenTheirWindows() throws Exception {
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        JFrame mWindow = (JFrame) get(hic, "mWindow");
        assertTrue(mWindow.isVisible());
        assertEquals("Vaisakha", mWindow.getTitle());
        clickDay(15);
        assertTrue(hic.dWindow.isVisible());
        assertTrue(((JLabel) get(hic, "dDateH")).getText().contains("Vaisakha #15"));
        assertTrue(((JLabel) get(hic, "dDateW")).getText().startsWith("AD 1499"));
        JLabel[] karana = (JLabel[]) get(hic, "dExtra0");
        assertFalse(karana[0].getText().isEmpty());
        JLabel[] wuku = (JLabel[]) get(hic, "dExtra1");
        assertFalse(wuku[1].getText().isEmpty());
        // the eclipse picture follows the day: none here, Eclipse1 on 1999 Aug 11 (solar), Eclipse2 on 2000 Jan 21 (lunar)
        JLabel western = (JLabel) get(hic, "dDateW");
        assertSame(hic.ic0, western.getIcon());
        click((JRadioButton) get(hic, "greg"));
        assertNull(enter(0, "5100"));
        // Pairs of month button index and day. At Kaliyuga 5100 with Gregorian dates they reach
        // the three western dates below, each checked against its icon.
        int[][] monthDay = {{3, 29}, {6, 15}, {9, 15}};
        String[] date = {"AD 1999 Aug 11", "AD 1999 Oct 24", "AD 2000 Jan 21"};
        javax.swing.ImageIcon[] icon = {hic.ic1, hic.ic0, hic.ic2};
        for (int i = 0; i < 3; i++) {
            click(((JButton[]) get(hic, "lunarMonth"))[monthDay[i][0]]);
            clickDay(monthDay[i][1]);
            assertTrue(western.getText().startsWith(date[i]), western.getText());
            assertSame(icon[i], western.getIcon(), date[i]);
        }
    }

    @Test
    void fullMoonIsNamedPurnima() throws Exception {
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        long[] tith = (long[]) get(hic, "tith");
        // Opens the first day whose tithi number is 15; if none has it, no day opens and the
        // message check fails.
        for (int d = 1; d <= 30; d++) if (tith[d] == 15) { clickDay(d); break; }
        assertEquals("15: purnima", get(get(hic, "drawTithi"), "msg"));
    }

    @Test
    void dayWindowTakesYogaAndNakshatraZero() throws Exception {
        // The canon is chosen before the year is entered, so year 1309 and month button 6 are
        // computed in that canon.
        click(((JMenuItem[]) get(hic, "calendarItem"))[0]);
        assertNull(enter(0, "1309"));
        click(((JButton[]) get(hic, "lunarMonth"))[6]);
        long end = (Long) get(hic, "endSlot"), startSlot = (Long) get(hic, "startSlot");
        // Opens every day of the month, as many as the slots from startSlot to endSlot, before yg
        // is read.
        for (int d = 1; d <= end - startSlot + 1; d++) clickDay(d);
        long[] yg = (long[]) get(hic, "yg");
        boolean zero = false;
        for (int d = 1; d <= end - startSlot + 1; d++) zero |= yg[d] == 0;
        assertTrue(zero, "the month holds a day whose yoga counts from 0");
    }

    @Test
    void wukuSearchStepsAndCrossesTheYear() throws Exception {
        click(hic.sW);
        assertTrue(hic.srch.isVisible());
        // The search window's buttons are found by their text.
        JButton next = (JButton) button(hic.srch.getContentPane(), "Next");
        JButton prev = (JButton) button(hic.srch.getContentPane(), "Previous");
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        clickDay(1);
        long jd = (Long) get(hic, "currentJD");
        click(next);
        long jd1 = (Long) get(hic, "currentJD");
        assertTrue(jd1 > jd);
        click(prev);
        assertTrue((Long) get(hic, "currentJD") < jd1);
        // Next after Previous must return to the same Julian day, so the two steps agree.
        click(next);
        assertEquals(jd1, (long) (Long) get(hic, "currentJD"));
        // weekday alone: from the year's last lunar month Next finds the next such day, and the year field follows a step over the year
        java.util.List<JComboBox> target = all(hic.srch.getContentPane(), JComboBox.class);
        target.get(0).setSelectedIndex(6);
        target.get(1).setSelectedIndex(5);
        String[] out = (String[]) get(hic, "outName");
        int last = 0;
        while (!out[last + 1].equals("")) last++;
        click(((JButton[]) get(hic, "lunarMonth"))[last]);
        clickDay(1);
        long before = (Long) get(hic, "currentJD");
        String day1 = ((JLabel) get(hic, "dDateH")).getText();
        click(next);
        // A weekday recurs every seven days, so the hit lies at most seven days ahead.
        assertTrue((Long) get(hic, "currentJD") - before <= 7);
        assertEquals(last, (int) (Integer) get(hic, "currentMonth"));
        String hit = ((JLabel) get(hic, "dDateH")).getText();
        assertTrue(hit.contains(out[last]), hit);
        assertNotEquals(day1, hit);
        // Up to six more steps, stopping once the year becomes 4601; leaving field 0 afterwards
        // must keep that year.
        for (int i = 0; i < 6 && kaliyuga() == 4600; i++) click(next);
        assertEquals(4601, kaliyuga());
        assertEquals("4601", year(0).getText().trim());
        hic.mouse0.mouseExited(null);
        assertEquals(4601, kaliyuga());
        // Previous from the first day of a 12-month year lands in the 13th month of the year before
        assertNull(enter(0, "4651"));
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        clickDay(1);
        click(prev);
        assertEquals(4650, kaliyuga());
        assertEquals(12, (int) (Integer) get(hic, "currentMonth"));
        assertTrue(((JLabel) get(hic, "dDateH")).getText().contains("Caitra #26"));
        assertTrue(((JLabel) get(hic, "dDateW")).getText().startsWith("AD 1550 Apr 13"));
    }

    @Test
    void planetsAndTimeWindows() throws Exception {
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        clickDay(3);
        // plan shows the planets window, and each click on tool toggles the time window.
        click(hic.plan);
        assertTrue(hic.planets.isVisible());
        click(hic.tool);
        assertTrue(hic.slider.isVisible());
        click(hic.tool);
        assertFalse(hic.slider.isVisible());
        // a minimised window brings back, on restore, the windows that are ticked, with sunrise at 1440 minutes a day
        JFrame mWindow = (JFrame) get(hic, "mWindow");
        click(hic.tool);
        WindowListener wl = null;
        // Finds the HICWindowListener on the month window and calls it directly with null events.
        for (WindowListener l : mWindow.getWindowListeners()) if (l instanceof HICWindowListener) wl = l;
        wl.windowIconified(null);
        assertFalse(hic.planets.isVisible());
        // sunrise is static and set before the restore, so the reopened time window shows the
        // sunrise checked below.
        HIC.sunrise = -0.1;
        wl.windowDeiconified(null);
        assertTrue(hic.planets.isVisible());
        assertTrue(hic.slider.isVisible());
        assertEquals("Sunrise at  8:24", hic.slider.sunriseLabel.getText());
        // Closing the month window also hides the day window.
        wl.windowClosing(null);
        assertFalse(hic.dWindow.isVisible());
    }

    @Test
    void timeWindowShowsTheSunriseOfTheDay() throws Exception {
        // The latitude is set before the month is opened, so its days use latitude 50.
        hic.gLat = 50;
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        clickDay(6);
        click(hic.tool);
        assertEquals("Sunrise at  4:56", hic.slider.sunriseLabel.getText());
        clickDay(7);
        assertEquals("Sunrise at  4:54", hic.slider.sunriseLabel.getText());
        // Moving the slider must leave the shown sunrise unchanged.
        SwingUtilities.invokeAndWait(() -> Slider.slider.setValue(10));
        assertEquals("Sunrise at  4:54", hic.slider.sunriseLabel.getText());
        // a window started now begins at that sunrise
        SwingUtilities.invokeAndWait(() -> HIC.main(new String[0]));
        HIC second = null;
        // The second window is the showing HIC that is not the first.
        for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof HIC && w != hic && w.isShowing()) second = (HIC) w;
        assertEquals("Sunrise at  4:54", second.slider.sunriseLabel.getText());
    }

    @Test
    void timeWindowTakesTheBijaFromTheBreakpointYear() throws Exception {
        // canon 0 at KY 4500, the default breakpoint, at latitude 0: both windows show the Moon with its bija
        click(((JMenuItem[]) get(hic, "calendarItem"))[0]);
        assertNull(enter(0, "4500"));
        hic.gLat = 0;
        click(((JButton[]) get(hic, "lunarMonth"))[0]);
        clickDay(5);
        click(hic.plan);
        assertEquals(" 2:07:18", Planets.longLabel[1].getText());
        click(hic.tool);
        // Moves the slider away and back to 0 so its labels are redrawn at position 0.
        SwingUtilities.invokeAndWait(() -> { Slider.slider.setValue(1); Slider.slider.setValue(0); });
        assertEquals("Moon:  2:07:18", Slider.label[1].getText());
        // a redraw of the year keeps it
        click((JRadioButton) get(hic, "deca"));
        SwingUtilities.invokeAndWait(() -> { Slider.slider.setValue(1); Slider.slider.setValue(0); });
        assertEquals("Moon:  2:07:18", Slider.label[1].getText());
    }

    @Test
    void meanModeShowsTheNorthernJupiterYear() throws Exception {
        JTextField jup1 = (JTextField) get(hic, "jupYear1");
        JTextField jup2 = (JTextField) get(hic, "jupYear2");
        assertTrue(jup1.getText().startsWith("Northern Jupiter Year:"));
        enter(0, "4650");
        // Keeps the true-mode texts at 4650, then moves to 4600, switches to mean mode and
        // re-enters 4650; the northern line must match except for any /ksaya mark, and the second
        // line must stay the same.
        String tru = jup1.getText(), tru2 = jup2.getText();
        enter(0, "4600");
        click((JRadioButton) get(hic, "mea"));
        enter(0, "4650");
        assertEquals(tru.replace("/ksaya", ""), jup1.getText());
        assertEquals(tru2, jup2.getText());
    }

    @Test
    void locationDialogChecksAndSets() throws Exception {
        JMenuItem open = item("optionItem");
        // Runs the click and returns the window of the given class that it opened.
        JDialog loc = window(open::doClick, JDialog.class);
        assertEquals("Set Location", loc.getTitle());
        java.util.List<JTextField> f = all(loc.getContentPane(), JTextField.class);
        JTextField lat = f.get(0), lon = f.get(1);
        JButton ok = (JButton) button(loc.getContentPane(), "OK");
        lat.setText("70");
        assertEquals("Latitude not in range", dismissAfter(ok::doClick));
        lat.setText("abc");
        assertEquals("Non-numerical input", dismissAfter(ok::doClick));
        lat.setText("30");
        lon.setText("");
        assertEquals("Empty input", dismissAfter(ok::doClick));
        lon.setText("200");
        assertEquals("Longitude not in range", dismissAfter(ok::doClick));
        assertTrue(loc.isVisible());
        // The S and W buttons (their labels end in a space) flip the hemispheres, so 30 and 100
        // are stored as -30 and -100.
        click(button(loc.getContentPane(), "S "));
        click(button(loc.getContentPane(), "W "));
        lat.setText("30");
        lon.setText("100");
        SwingUtilities.invokeAndWait(ok::doClick);
        assertFalse(loc.isVisible());
        assertEquals(-30, hic.gLat, 1e-9);
        assertEquals(-100, hic.gLong, 1e-9);
    }

    @Test
    void preferencesSetCancelAndRestore() throws Exception {
        JMenuItem open = item("prefItem");
        Prefs p = window(open::doClick, Prefs.class);
        p.bijaText.setText("100");
        assertEquals("Breakpoint not in range", dismissAfter(p.ok::doClick));
        p.bijaText.setText("4000");
        p.calButt[2].setSelected(true);
        // The OK click is queued with invokeLater, not awaited; the two settle calls let it and
        // the events it queues run before the checks.
        SwingUtilities.invokeLater(p.ok::doClick);
        settle(); settle();
        assertEquals("Aryasiddhanta", hic.getTitle());
        assertEquals(4000, get(hic, "bijaBreakpoint"));
        p = window(open::doClick, Prefs.class);
        SwingUtilities.invokeLater(p.cancel::doClick);
        settle(); settle();
        assertFalse(p.isVisible());
        p = window(open::doClick, Prefs.class);
        SwingUtilities.invokeLater(p.restore::doClick);
        settle(); settle();
        // Restore must write exactly this line as the first line of HIC.prefs.
        assertEquals("1 1 2 4500 1 1 232 1 758", java.nio.file.Files.readAllLines(new File("HIC.prefs").toPath()).get(0));
    }

    @Test
    void aboutCanonsAndTables() throws Exception {
        JMenuItem about = item("aboutItem");
        assertNotNull(window(about::doClick, AboutBox.class));
        JMenuItem[] canon = (JMenuItem[]) get(hic, "calendarItem");
        String[] titles = {"Suryasiddhanta", "Suryasiddhanta (Old)", "Aryasiddhanta"};
        for (int i = 0; i < 3; i++) {
            click(canon[i]);
            assertEquals(titles[i], hic.getTitle());
        }
        JMenuItem[] table = (JMenuItem[]) get(hic, "tableItem");
        // Each table item must open a frame; its text names the item in a failure.
        for (JMenuItem t : table) assertNotNull(window(t::doClick, JFrame.class), t.getText());
    }

    @Test
    void converterTurnsGhatikaIntoHoursAndBack() throws Exception {
        JMenuItem open = item("convertItem");
        Converter c = window(open::doClick, Converter.class);
        JTextField gh = (JTextField) get(c, "ghNum"), pala = (JTextField) get(c, "palaNum");
        JTextField h = (JTextField) get(c, "hNum"), m = (JTextField) get(c, "mNum");
        // exact values come out exact: 1 ghatika is 24 min, 1 pala 24 s
        gh.setText("3"); pala.setText("30");
        click((JButton) get(c, "down"));
        // Results are padded to two characters, hence the leading space.
        assertEquals(" 1", h.getText());
        assertEquals("24", m.getText());
        h.setText("1"); m.setText("12");
        click((JButton) get(c, "up"));
        assertEquals(" 3", gh.getText());
        assertEquals(" 0", pala.getText());
        gh.setText("61");
        // 61 ghatika is refused by the down conversion.
        assertEquals("Value not in range", dismissAfter(((JButton) get(c, "down"))::doClick));
    }
}
