/*
 * Exercises the MIMETEC window through its menus, step buttons, search dialogs, lagna and shadow
 * windows and file items. It also checks the calendar arithmetic (ahargana, avoman, masaken,
 * bodetey) against YearList.txt and against itself. main runs once, and the window it opens is
 * found among all open windows. Before each test the era, year, day and Western style go back to
 * era 0, year 1100, day 0. Clicks run through invokeAndWait so their handlers have finished before
 * any assertion reads a field. Dialogs are opened, read and closed with the testutil.Dialogs
 * helpers.
 */
package mimetec;

import static org.junit.jupiter.api.Assertions.*;
import static testutil.Dialogs.*;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** MIMETEC keeps its search state and some labels in static fields, so one window serves all tests. */
class MIMETECTest {
    static MIMETEC m;

    @BeforeAll
    static void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> MIMETEC.main(new String[0]));
        // main hands back no reference, so the frame is picked out by its type.
        for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof MIMETEC) m = (MIMETEC) w;
        assertNotNull(m);
    }

    @BeforeEach
    void reset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // styl is static and is reached through the class. disableSearch clears any target a
            // cyclic search left behind, and dumpData redraws for the reset date, so it runs after
            // the fields are set.
            m.era = 0; m.year = 1100; m.sutin = 0; MIMETEC.styl = 2;
            m.disableSearch();
            m.dumpData(m.year, m.sutin, m.era);
        });
    }

    static void click(javax.swing.AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static String text(int i) { return m.calendarStuff[i].getText(); }

    static void goTo(int era, int year, int sutin) throws Exception {
        SwingUtilities.invokeAndWait(() -> { m.era = era; m.year = year; m.sutin = sutin; m.dumpData(year, sutin, era); });
    }

    /**
     * The event is built by hand so the listener receives these modifiers, which a plain doClick
     * does not pass. With them the year step is 12 and the day step 15, as
     * yearAndDayStepsWithShift shows.
     */
    static ActionEvent shift(Object source) {
        return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "", 17);
    }

    @Test
    void eraMenuConvertsTheYearAndWesternStyle() throws Exception {
        // Era item 2 turns CS 1100 into 2281, 1181 more. Item 6 then brings it back to 1100 and
        // greys the cyclic-day item.
        click(m.eraItem[2]);
        assertEquals(2, m.era);
        assertEquals(2281, m.year);
        assertEquals("Buddhasakarat", text(0));
        click(m.eraItem[6]);
        assertEquals(6, m.era);
        assertEquals(1100, m.year);
        assertFalse(m.cyclicItem[0].isEnabled());
        // Items 9, 8 and 7 do not change the era. They set styl to 0, 1 and 2, and the Western
        // date text changes between 0 and 1.
        click(m.eraItem[9]);
        assertEquals(0, MIMETEC.styl);
        String greg = MIMETEC.dateStuff[2].getText();
        click(m.eraItem[8]);
        assertEquals(1, MIMETEC.styl);
        assertNotEquals(greg, MIMETEC.dateStuff[2].getText());
        click(m.eraItem[7]);
        assertEquals(2, MIMETEC.styl);
        // a year the era can't reach is refused
        m.era = 0;
        m.year = 1000;
        assertEquals("The Thandeikta yara is < 1100", dismissAfter(m.eraItem[6]::doClick));
        assertEquals(0, m.era);
    }

    @Test
    void yearMenuNewYearAndAsianInput() throws Exception {
        m.sutin = 40;
        click(m.yearMenuItem[0]);
        assertEquals(0, m.sutin);
        JDialog d = window(m.yearMenuItem[1]::doClick, JDialog.class);
        assertEquals("Asian Input", d.getTitle());
        JTextField txt = all(d.getContentPane(), JTextField.class).get(0);
        txt.setText("1950");
        click(button(d.getContentPane(), "ms"));
        // After the refusal the dialog stays open, so the year can be corrected and OK pressed
        // again.
        assertEquals("The year is to large > 2000 CE", dismissAfter(button(d.getContentPane(), "OK")::doClick));
        assertTrue(d.isVisible());
        txt.setText("1900");
        // OK is posted with invokeLater, and two settle calls let it and whatever it queues
        // finish, so the test thread does not block inside the click.
        SwingUtilities.invokeLater(button(d.getContentPane(), "OK")::doClick);
        settle(); settle();
        assertFalse(d.isVisible());
        assertEquals(1, m.era);
        assertEquals(1900, m.year);
    }

    @Test
    void westernInputTakesAWesternYear() throws Exception {
        JDialog d = window(m.yearMenuItem[2]::doClick, JDialog.class);
        JTextField txt = all(d.getContentPane(), JTextField.class).get(0);
        txt.setText("2100");
        // 2100 CE is refused, but 1800 CE becomes CS 1162, an offset of 638. The same offset takes
        // 1744 CE to Thandeikta 1106.
        assertEquals("The Western year has no equivalent\n in the current era", dismissAfter(button(d.getContentPane(), "OK")::doClick));
        txt.setText("1800");
        SwingUtilities.invokeAndWait(button(d.getContentPane(), "OK")::doClick);
        assertEquals(1162, m.year);
        // Thandeikta: 1744 CE is 1106
        m.era = 6;
        d = window(m.yearMenuItem[2]::doClick, JDialog.class);
        all(d.getContentPane(), JTextField.class).get(0).setText("1744");
        // Null here means no dialog came up, so 1744 is taken without a message.
        assertNull(dismissAfter(button(d.getContentPane(), "OK")::doClick));
        assertEquals(1106, m.year);
        // 1700 CE lies below the floor
        d = window(m.yearMenuItem[2]::doClick, JDialog.class);
        all(d.getContentPane(), JTextField.class).get(0).setText("1700");
        // 1700 - 638 = 1062 lies below the floor, so the year is clamped to 1100 and a message
        // says so.
        assertEquals("Year is set to Thandeikta\n lower limit 1100 BE", dismissAfter(button(d.getContentPane(), "OK")::doClick));
        assertEquals(1100, m.year);
    }

    @Test
    void monthAndDayMenus() throws Exception {
        click(m.monthMenuItem[4]);
        // Menu index 4 selects month 5, because the items count from 0 and months from 1.
        assertEquals(5, m.currentMonth);
        assertTrue(text(1).contains(m.monthMenuItem[4].getText()), text(1));
        click(m.dayItem[9]);
        assertEquals(5, m.currentMonth);
        assertEquals(10, m.currentDay);
        assertTrue(text(1).endsWith("10"), text(1));
        // intercalary years: the menus read the row the date is shown from, and an extra-day year keeps the normal names
        goTo(0, 1104, 0);
        assertEquals("1104 Caitra  8", text(1));
        click(m.monthMenuItem[11]);
        assertEquals("1104 Phalguna  8", text(1));
        click(m.monthMenuItem[4]);
        assertEquals("1104 Sravana  8", text(1));
        click(m.monthMenuItem[2]);
        assertTrue(m.dayItem[29].isEnabled(), "Jyestha has 30 days in an extra-day year");
        click(m.dayItem[29]);
        assertEquals("1104 Jyestha 30", text(1));
        // In year 900 at day 322 the same menu index gives the name Toutyashada.
        goTo(0, 900, 322);
        assertEquals(" 900 Magha 27", text(1));
        click(m.monthMenuItem[4]);
        assertEquals(" 900 Toutyashada 27", text(1));
        goTo(6, 1104, 0);
        assertEquals("1104 Kason 10", text(1));
        click(m.monthMenuItem[5]);
        assertEquals("1104 Wagaung 10", text(1));
    }

    @Test
    void yearAndDayStepsWithShift() throws Exception {
        click(m.yearUpButton);
        assertEquals(1101, m.year);
        // A shifted up-step adds 12 (1101 to 1113). The shifted down-step and a plain down-step
        // then return to 1100. A shifted day step adds 15 (1 to 16).
        SwingUtilities.invokeAndWait(() -> m.buttonListener.actionPerformed(shift(m.yearUpButton)));
        assertEquals(1113, m.year);
        SwingUtilities.invokeAndWait(() -> m.buttonListener.actionPerformed(shift(m.yearDownButton)));
        click(m.yearDownButton);
        assertEquals(1100, m.year);
        click(m.dayUpButton);
        assertEquals(1, m.sutin);
        SwingUtilities.invokeAndWait(() -> m.buttonListener.actionPerformed(shift(m.dayUpButton)));
        assertEquals(16, m.sutin);
        click(m.dayDownButton);
        assertEquals(15, m.sutin);
        // back over the new year into the last day of the year before
        m.sutin = 0;
        m.dumpData(m.year, m.sutin, m.era);
        int jd = m.julday;
        click(m.dayDownButton);
        assertEquals(1099, m.year);
        assertEquals(jd - 1, m.julday);
    }

    @Test
    void cyclicDaySearchFindsTheChosenWeekday() throws Exception {
        CyclicDay c = window(m.cyclicItem[0]::doClick, CyclicDay.class);
        // Picking 14 and We sets the target that nextButton and prevButton then search for.
        click(button(c.getContentPane(), "14"));
        click(button(c.getContentPane(), "We"));
        click(button(c.getContentPane(), "OK"));
        assertEquals("Target Day: moeng pao We", MIMETEC.dateStuff[4].getText());
        click(MIMETEC.nextButton);
        assertTrue(MIMETEC.dateStuff[2].getText().trim().endsWith("We"), MIMETEC.dateStuff[2].getText());
        assertTrue(text(3).startsWith("moeng pao"), text(3));
        int jd = m.julday;
        click(MIMETEC.nextButton);
        // The same target recurs 420 days later, and prevButton goes back to the first match.
        assertEquals(jd + 420, m.julday);
        click(MIMETEC.prevButton);
        assertEquals(jd, m.julday);
        // across two year ends, each left with its own length
        goTo(0, 1103, 356);
        assertTrue(text(3).startsWith("moeng sai"), text(3));
        jd = m.julday;
        c = window(m.cyclicItem[0]::doClick, CyclicDay.class);
        click(button(c.getContentPane(), "54"));
        click(button(c.getContentPane(), "Mo"));
        click(button(c.getContentPane(), "OK"));
        click(MIMETEC.nextButton);
        assertEquals(1105, m.year);
        assertEquals(jd + 420, m.julday);
        assertTrue(text(3).startsWith("moeng sai"), text(3));
        // a 420-day step refused at the second year end keeps the start year
        goTo(0, 1361, 350);
        c = window(m.cyclicItem[0]::doClick, CyclicDay.class);
        click(button(c.getContentPane(), "25"));
        click(button(c.getContentPane(), "Fr"));
        click(button(c.getContentPane(), "OK"));
        assertTrue(dismissAfter(MIMETEC.nextButton::doClick).startsWith("The year is to large"));
        click(m.dayUpButton);
        assertEquals(1361, m.year);
        assertEquals(351, m.sutin);
        // Going back from year 1 day 10 leaves the era, so the step is refused and the date stays
        // where it was.
        goTo(0, 1, 10);
        c = window(m.cyclicItem[0]::doClick, CyclicDay.class);
        click(button(c.getContentPane(), "33"));
        click(button(c.getContentPane(), "Th"));
        click(button(c.getContentPane(), "OK"));
        assertEquals("Year is not in era", dismissAfter(MIMETEC.prevButton::doClick));
        assertEquals(1, m.year);
        assertEquals(10, m.sutin);
    }

    @Test
    void cyclicYearSearch() throws Exception {
        CyclicYear c = window(m.cyclicItem[1]::doClick, CyclicYear.class);
        click(button(c.getContentPane(), "27"));
        // invokeAndWait runs OK on the event thread and returns once the dialog has set the
        // target.
        SwingUtilities.invokeAndWait(button(c.getContentPane(), "OK")::doClick);
        assertEquals("Target Year: kot yi", MIMETEC.dateStuff[4].getText());
        click(MIMETEC.nextButton);
        assertTrue(text(2).contains("kot yi"), text(2));
        int y = m.year;
        click(MIMETEC.prevButton);
        // A cyclic year repeats every 60 years, so the match before the one found is 60 years
        // earlier.
        assertEquals(y - 60, m.year);
        // the Burmese eras take the month cycle
        m.era = 5;
        CyclicYearBurma b = window(m.cyclicItem[1]::doClick, CyclicYearBurma.class);
        click(button(b.getContentPane(), "Asvina"));
        click(button(b.getContentPane(), "OK"));
        assertEquals("Target Year: Asvina", MIMETEC.dateStuff[4].getText());
    }

    @Test
    void lagnaWindowComputesBothWays() throws Exception {
        click(m.lagnaItem[1]);
        assertTrue(m.lw.isVisible());
        JButton compute = (JButton) button(m.lw.getContentPane(), "Compute");
        // 24:00 gives the first lagna. Moving to day 90 shifts the Sun, so the same time gives a
        // different lagna.
        m.timeH.setText("24"); m.timeM.setText("0");
        click(compute);
        String lagna0 = m.lagnaR.getText() + m.lagnaA.getText();
        m.sutin = 90;
        SwingUtilities.invokeAndWait(() -> m.dumpData(m.year, m.sutin, m.era));
        click(compute);
        assertNotEquals(lagna0, m.lagnaR.getText() + m.lagnaA.getText(), "the lagna follows the Sun");
        m.timeH.setText("6");
        click(compute);
        // An hour of 99 is out of range and is written back as 24.
        m.timeH.setText("99");
        click(compute);
        assertEquals("24", m.timeH.getText());
        click(m.ns);
        assertEquals(-1, m.noso);
        click(m.ns);
        // lagna to time: a rasi button gives its middle, 15 degrees
        java.util.Arrays.fill(m.oblTab, 0);
        java.util.Arrays.fill(m.tinPraman, 0);
        click((JToggleButton) button(m.lw.getContentPane(), "<<<<"));
        click(button(m.lw.getContentPane(), "Can Korakada (3)"));
        assertEquals(" 3", m.lagnaR.getText());
        click(compute);
        double t = m.computeLagna(m.time, MIMETEC.sunLong, false);
        assertEquals(3 * 30 + 15, t, 1.0);
        assertNotEquals("12", m.timeH.getText());
        click(button(m.lw.getContentPane(), "Done"));
        assertFalse(m.lw.isVisible());
        click(m.lagnaItem[0]);
        assertTrue(m.simple);
        click(m.lagnaItem[2]);
        assertTrue(m.shadow.isVisible());
    }

    @Test
    void lagnaAtSunriseAndShadowOutsideDaylight() throws Exception {
        // CS 1107 sutin 363: the Sun at 0 0 0; at 6:00 the lagna is the Sun's own longitude
        for (int i = 1; i >= 0; i--) {
            goTo(0, 1107, 363);
            assertEquals(0.0, MIMETEC.sunLong);
            click(m.lagnaItem[i]);
            javax.swing.AbstractButton back = button(m.lw.getContentPane(), ">>>>");
            if (back != null) click(back);
            m.timeH.setText("6"); m.timeM.setText("0");
            click(button(m.lw.getContentPane(), "Compute"));
            assertEquals(" 0", m.lagnaR.getText(), "simple " + m.simple);
            assertEquals(" 0", m.lagnaA.getText());
        }
        // at 15 45 N a lagna rounded up to 360 is sign 0, and sign 11 with 30 degrees is where sign 0 begins
        goTo(0, 1100, 0);
        m.latG.setText("15"); m.latM.setText("45");
        m.timeH.setText("5"); m.timeM.setText("48");
        click(button(m.lw.getContentPane(), "Compute"));
        assertEquals(" 0", m.lagnaR.getText());
        click((JToggleButton) button(m.lw.getContentPane(), "<<<<"));
        m.lagnaR.setText("11"); m.lagnaA.setText("30");
        click(button(m.lw.getContentPane(), "Compute"));
        assertEquals(" 5:51", m.timeH.getText() + ":" + m.timeM.getText());
        click((JToggleButton) button(m.lw.getContentPane(), ">>>>"));
        // latitude 22, gnomon 7: about 7/tan(altitude) by day, "----" before sunrise
        goTo(0, 1107, 363);
        click(m.lagnaItem[2]);
        // shadowAt returns the text of the shadow field, such as " 11:18", or "----" when the time
        // is outside daylight.
        assertEquals(" 11:18", shadowAt(8, 0));
        assertEquals("----", shadowAt(5, 0));
        goTo(0, 1107, 273);
        assertEquals(" 23:31", shadowAt(8, 0));
        assertEquals("----", shadowAt(6, 22));
        // latitude 40 in July: the evening runs past the table's last column, which then serves
        goTo(0, 1100, 88);
        // Latitude 40 is set only for this reading and is put back to 22 afterwards, because the
        // window is shared by later tests.
        m.shadow.latField[0].setText("40");
        assertEquals(" 73:43", shadowAt(19, 0));
        m.shadow.latField[0].setText("22");
    }

    static String shadowAt(int h, int min) throws Exception {
        m.shadow.timeField[0].setText("" + h);
        m.shadow.timeField[1].setText("" + min);
        click(m.shadow.compute);
        return m.shadow.shadow.getText();
    }

    @Test
    void miscWindows() throws Exception {
        click(m.miscItem[0]);
        assertTrue(m.equivalence.isVisible());
        click(m.miscItem[1]);
        assertTrue(m.animal.isVisible());
        click(m.miscItem[2]);
        assertTrue(m.naks.isVisible());
        assertTrue(dismissAfter(m.miscItem[3]::doClick).startsWith("Sun"));
        // Each click on khmerBox flips alert.
        click(m.khmerBox);
        assertTrue(m.alert);
        click(m.khmerBox);
        assertFalse(m.alert);
    }

    @Test
    void aboutAndPrint() throws Exception {
        assertNotNull(window(m.aboutItem::doClick, AboutBox.class));
        // this machine has no printer: the print job says so
        assertEquals("No print service found.", dismissAfter(m.printItem::doClick));
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        assertEquals(java.awt.print.Printable.PAGE_EXISTS, m.print(img.createGraphics(), new java.awt.print.PageFormat(), 0));
        assertEquals(java.awt.print.Printable.NO_SUCH_PAGE, m.print(img.createGraphics(), new java.awt.print.PageFormat(), 1));
    }

    @Test
    void thandeiktaYearsComeFromYearList() throws Exception {
        m.era = 6; m.year = 1104;
        m.dumpData(m.year, m.sutin, m.era);
        // Era 6 year 1104 reads its calendar kind, new-year month and langsak from its
        // YearList.txt line.
        assertEquals(2, m.currentY.getCalendar());
        assertEquals("Kason", m.currentY.getNYMonth());
        assertEquals(10, m.currentY.getLangsak());
        assertTrue(m.readYearList(1200, 1).startsWith("1200 "));
        // Asking for year 0 gives the line for 1374, not one for year 0.
        assertTrue(m.readYearList(0, 0).startsWith("1374 "));
        // the Moon follows the lunar date: Tagu 16 of 1300 falls in the 15th tithi
        goTo(6, 1300, 0);
        assertEquals("1300 Tagu 16", text(1));
        assertTrue(text(4).startsWith("Tithi: 15"), text(4));
    }

    /** Each line of YearList.txt follows the code's own rules for the year after it. */
    @Test
    void yearListFollowsTheCodesRules() throws Exception {
        // Each line holds five integers. The first is the year. The second is 1 when the next
        // Thandeikta new year comes 366 days later. The third and fourth add up to yearKind. The
        // fifth is a day number that steps from the line before.
        java.util.List<String> lines = Files.readAllLines(new File("src/main/resources/mimetec/resources/YearList.txt").toPath());
        assertEquals(275, lines.size());
        int[] prev = null;
        for (String line : lines) {
            int[] v = java.util.Arrays.stream(line.split(" ")).mapToInt(Integer::parseInt).toArray();
            int y = v[0];
            assertEquals(m.ahargana(y + 1, 0, 6) - m.ahargana(y, 0, 6) == 366 ? 1 : 0, v[1], line);
            assertEquals(m.yearKind(y), v[2] + v[3], line);
            if (prev != null) {
                int kind = prev[2] + prev[3];
                // The fifth value steps by +11 after a kind-0 year, -19 after kind 1 and -20 after
                // kind 2, plus the previous year's 366-day flag. For example, 44 after a kind-1
                // year with its flag set becomes 44 - 19 + 1 = 26.
                int step = kind == 0 ? 11 : kind == 1 ? -19 : -20;
                assertEquals(prev[4] + step + prev[1], v[4], line);
            } else assertEquals(m.burmeseYear(1100, 5).getBodethey(), v[4]);
            assertTrue(v[4] >= 1 && v[4] < 60, line);
            prev = v;
        }
    }

    @Test
    void intercalaryMonthTablesStepByTwentyNineOrThirty() throws Exception {
        // Every entry in each row of the day table is 29 or 30 greater than the one before it.
        for (int[][] group : m.day)
            for (int[] row : group)
                for (int i = 1; i < row.length; i++) assertTrue(row[i] - row[i - 1] == 29 || row[i] - row[i - 1] == 30);
        m.year = 1101; m.sutin = 280;
        m.dumpData(m.year, m.sutin, m.era);
        // The greedy pattern removes everything up to the last space, leaving only the day number.
        String day = text(1).replaceAll(".* ", "");
        assertTrue(Integer.parseInt(day) <= 30, text(1));
    }

    /** The intercalation rules that read next year's bodetey fire in the years they name. */
    @Test
    void nextYearsBodeteyDecidesTheBorderYears() {
        int fired = 0;
        for (int y = 1; y < 1362; y++) {
            int b = m.bodetey(y, 0, 0), a = m.avoman(y, 0, 0);
            // An avoman of 0 or 632 lowers this year's bodetey by one before the border cases are
            // tested.
            if (a == 0 || a == 632) b--;
            int b1 = m.bodetey(y + 1, 0, 0);
            int cal = m.setUpYear(y, 0).getCalendar();
            if (b == 25 && b1 == 5) { assertTrue(cal == 0 || cal == 1, "year " + y); fired++; }
            if (b == 24 && b1 == 6) { assertTrue(cal == 2 || cal == 4, "year " + y); fired++; }
        }
        // The count shows that at least one year between 1 and 1361 actually reached the border
        // cases.
        assertTrue(fired > 0);
    }

    @Test
    void thandeiktaMasakenAgreesWithItsAvoman() {
        for (int y : new int[] {1100, 1350})
            for (int s : new int[] {0, 300}) {
                int h = m.ahargana(y, s, 6);
                // masaken for era 6 is recomputed here from ahargana and avoman with integer
                // division and must match.
                int q = (h * 11 - (y - 1100) / 25 + 176 - m.avoman(y, s, 6)) / 692;
                assertEquals((q + h) / 30, m.masaken(y, s, 6), y + " " + s);
            }
    }

    @Test
    void fileSaveAndOpen() throws Exception {
        File dir = Files.createTempDirectory("seac").toFile();
        FileDialog save = window(m.saveItem::doClick, FileDialog.class);
        assertEquals(FileDialog.SAVE, save.getMode());
        // The directory, the name and hiding the dialog stand in for the user's choice. The saved
        // file gets a .seac suffix.
        SwingUtilities.invokeAndWait(() -> { save.setDirectory(dir.getPath() + "/"); save.setFile("day"); save.setVisible(false); });
        settle();
        // Era, year and day are written right-aligned in widths 2, 6 and 5.
        assertEquals(" 0  1100    0", Files.readString(new File(dir, "day.seac").toPath()));
        m.era = 1; m.year = 1200; m.sutin = 5;
        FileDialog open = window(m.openItem::doClick, FileDialog.class);
        assertEquals(FileDialog.LOAD, open.getMode());
        SwingUtilities.invokeAndWait(() -> { open.setDirectory(dir.getPath() + "/"); open.setFile("day.seac"); open.setVisible(false); });
        settle();
        assertEquals(0, m.era);
        assertEquals(1100, m.year);
        assertEquals(0, m.sutin);
    }
}
