/*
 * Builds the main Swing window of a Southeast Asian calendar calculator and computes everything it
 * shows from three pieces of shared state: the era, the year, and soutine, the day counted from
 * New Year. Menus, buttons and dialogs change that state and then call DumpData. DumpData rebuilds
 * the year-level values in saurlang through AdjustSaurlang (SetUpSaurlang for the four Thai eras,
 * BurmeseYear for Makaranta and Thandeikhta), then fills in the month name, Julian day, Western
 * date, day counts, planetary positions, tithi, nakshatra, yoga and cyclic names, and redraws the
 * horoscope. FindMonth, ThaiMonth and FixLunarMenu read saurlang[2], so AdjustSaurlang must run
 * before them. The Sun's Sampot step must run before the Moon and the planets, because they read
 * mathSun and sampotSun. The lagna window feeds tDay and lagna into the next DumpData, and the
 * cyclic search keeps its targets in static fields that the Previous and Next buttons step
 * through.
 */
package seac;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
* This class creates the window screen and contains almost all the functions of
* the program. All the menu, window and button action is
* performed here or calls routines here.
*
* The key data as year, day and era are encoded as variables.
*
*/

public class SEAC extends JFrame implements ActionListener, Printable {
	/**
	 * Created on the first About click and reused afterwards.
	 */
	protected AboutBox aboutBox;

	private JMenuBar mb = new JMenuBar();
	private JMenu fileMenu = new JMenu("File");
	private JMenuItem openItem = new JMenuItem("Open");
	private JMenuItem saveItem = new JMenuItem("Save");
	private JMenuItem printItem = new JMenuItem("Print");
	private JMenuItem aboutItem = new JMenuItem("About SEAC...");
	private JMenuItem quitItem = new JMenuItem("Quit");
	private JMenu editMenu = new JMenu("Edit");
	private JMenuItem undoItem = new JMenuItem("Undo"); // empty so far
	private JMenuItem cutItem = new JMenuItem("Cut");
	private JMenuItem copyItem = new JMenuItem("Copy");
	private JMenuItem pasteItem = new JMenuItem("Paste");
	/**
	 * The order fixes the indices into menu used by the constructor: 0 Era, 1 Year, 2 Month, 3
	 * Day, 4 Cyclic, 5 Lagna, 6 Misc.
	 */
	private String[] menuText = { "Era", "Year", "Month", "Day", "Cyclic",
			"Lagna", "Misc" };
	private JMenu[] menu = new JMenu[menuText.length];
	// Various buttons
	private JButton yUp = new JButton("Year+"), yDown = new JButton("Year-"),
			dUp = new JButton("Day+"), dDown = new JButton("Day-");
	/**
	 * Static so that the static EnableDaySearch and EnableYearSearch can switch them on. They stay
	 * disabled until a cyclic search target is set, and DisableSearch turns them off again.
	 */
	static JButton prev = new JButton("Previous"), next = new JButton("Next");
	// the typein for day
	private JTextField sutin = new JTextField();
	// Menus
	// Era menu
	private String[] eraText = { "Chulasakarat", "Mahasakarat",
			"Buddhasakarat", "Anchansakarat", "Julian", "Gregorian",
			"Automatic J/G" };
	// Burmese era is special as it is reached by selecting submenu
	private JMenu burmEra = new JMenu("Burmese Era");
	/**
	 * The index order matches the cases of yearListener: 0 resets to New Year, 1 opens AsianInput,
	 * 2 opens WesternInput.
	 */
	private String[] yearText = { "New Year", "Asian Input", "Western Input" };
	/**
	 * These are only the starting labels of the fourteen month items. FixLunarMenu rewrites the
	 * texts from currMonth on every DumpData to suit the year type and era.
	 */
	private String[] monthText = { "Caitra", "Vaisakha", "Jyestha", "Ashadha",
			"Sravana", "Bhadrapada", "Asvina", "Karttika", "Margasirsha",
			"Pausha", "Magha", "Phalguna", "Caitra2", "Vaisakha2" };
	private String[] monthText1 = { "Caitra", "Vaisakha", "Jyestha",
			"Pratomashada", "Toutyashada", "Sravana", "Bhadrapada", "Asvina",
			"Karttika", "Margasirsha", "Pausha", "Magha", "Phalguna",
			"Caitra2" };
	/**
	 * Sixteen slots whose positions are the month numbers used by FindMonth (0-based) and returned
	 * by ThaiMonth (1-based). Slots 0..11 are the regular months, 12 and 13 the two Ashadha months
	 * of an intercalary year, and 14 and 15 the months after Phalguna that still fall inside the
	 * solar year.
	 */
	private String[] thaiMonth = { "Caitra", "Vaisakha", "Jyestha", "Ashadha",
			"Sravana", "Bhadrapada", "Asvina", "Karttika", "Margasirsha",
			"Pausha", "Magha", "Phalguna", "Pratomashada", "Toutyashada",
			"Caitra2", "Vaisakha2" };
	/**
	 * Used only by the Makaranta branch of FindMonth, where a month's position in this list
	 * (0..14) selects its day offset. It has 2nd Tagu after Tagu for intercalary years.
	 */
	private String[] bMonthText3 = { "Tagu", "2nd Tagu", "Kason", "Nayon",
			"Wazo", "Wagaung", "Tawthalin", "Thadingyut", "Tazaungmon",
			"Nadaw", "Pyatho", "Tabodwe", "Tabaung", "Tagu2", "Kason2" };
	/**
	 * Laid out slot for slot like thaiMonth, so DumpData can swap currMonth between the two and
	 * the month numbers from ThaiMonth still index the right name.
	 */
	private String[] burmeseMonth = { "Tagu", "Kason", "Nayon", "Wazo",
			"Wagaung", "Tawthalin", "Thadingyut", "Tazaungmon", "Nadaw",
			"Pyatho", "Tabodwe", "Tabaung", "1st Wazo", "2nd Wazo", "Tagu2",
			"Kason2" };
	private String[] westernMonth = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };
	/**
	 * Indexed by jd % 7. Julian day 0 is a Monday, so remainder 0 maps to "Mo". Example: jd
	 * 2457181 leaves 6, which is "Su".
	 */
	private String[] weekday = { "Mo", "Tu", "We", "Th", "Fr", "Sa", "Su" };
	/**
	 * DumpData replaces this reference with thaiMonth or burmeseMonth, so afterwards it shares
	 * that array rather than holding its own copy.
	 */
	private String[] currMonth = new String[16];
	// an empty string array to be set to whatever month suits the
	// year
	// as in the menus
	private JMenuItem[] eraItem = new JMenuItem[eraText.length];
	private String[] burmAltTxt = { "Makaranta", "Thandeikhta" };
	private JMenuItem[] burmAlt = new JMenuItem[burmAltTxt.length];
	private JMenuItem[] yearItem = new JMenuItem[yearText.length];
	private JMenuItem[] monthItem = new JMenuItem[monthText.length];
	private JMenuItem[] monthItem1 = new JMenuItem[monthText1.length];
	/**
	 * Item 29 (day 30) is switched on and off by DumpData and FindMonth, depending on whether the
	 * current month has 30 days.
	 */
	private JMenuItem[] dayItem = new JMenuItem[30];
	/**
	 * Item 0 (Day Settings) is disabled whenever the era is Makaranta or Thandeikhta. For those
	 * two eras, item 1 opens a separate year dialog.
	 */
	private JMenuItem[] cyclicItem = new JMenuItem[2];
	private JMenuItem lagnaItem = new JMenuItem("Lagna");
	private JMenuItem[] miscItem = new JMenuItem[5];

	// Panels and panel items
	// big pictures
	private JFrame lw = new JFrame(); // the lagna window
	private JPanel p1 = new JPanel(new GridLayout(1, 3)) // top half
	, p2 = new JPanel(new GridLayout(1, 3)); // bottom half
	private JPanel p4 = new JPanel(new GridLayout(1, 2)) // middle of p1
	, p4a = new JPanel(new GridLayout(9, 1)) // planet names
			, p4b = new JPanel(new GridLayout(9, 1));
	// planet values
	private JPanel p5 = new JPanel(new GridLayout(1, 2)) // right of p1
	, p5a = new JPanel(new GridLayout(8, 1)) // Ahargana names
			, p5b = new JPanel(new GridLayout(8, 1));

	/**
	 * Holds the calendar label and the six fields of p6L: 0 year, month and day; 1 cyclic year; 2
	 * cyclic day or place in the 19-year cycle; 3 tithi; 4 nakshatra; 5 yoga.
	 */
	private JPanel p6 = new JPanel(new GridLayout(7, 1));

	// classloader and image for khmer
	ClassLoader cldr = this.getClass().getClassLoader();
	private ImageIcon ic = new ImageIcon(cldr
			.getResource("seac/resources/khmer.gif"));
	private JLabel p7 = new JLabel(ic);

	private JPanel p8 = new JPanel(new GridLayout(6, 1)) // right of p2
	, p9 = new JPanel(new GridLayout(1, 3)) // top of p8
			, p10 = new JPanel(new GridLayout(2, 1)) // left of p9
			, p11 = new JPanel(new GridLayout(2, 1)); // right of p9

	// fillP holds the Prev/Next buttons
	private JPanel fillP = new JPanel(new GridLayout(1, 2));

	/**
	 * Receives the angle array from DumpData: one sign number per planet, plus the lagna sign in
	 * slot 8.
	 */
	private Duang duang = new Duang(); // the horoscope picture

	/**
	 * julday shows jd, gj says whether the Western date is Julian or Gregorian, and wDate shows
	 * that date. The first DumpData in the constructor overwrites the initial texts.
	 */
	private JTextField julday = new JTextField(20), gj = new JTextField(
			"Gregorian Date"), wDate = new JTextField(
			"AD 2015 June 7 Sunday");
	// all current date info
	static JTextField cyclic = new JTextField();

	// Text fields and labels
	// top left set
	private JLabel p4aL[] = new JLabel[9];
	/**
	 * Rows 0..8 line up with p4bL and with angle. The Ketu row is filled from planet 8 on the
	 * Sampot path and from Rahu plus six signs on the Thandeikhta path.
	 */
	private String[] planet = { "1. Sun:", "2. Moon:", "3. Mars:",
			"4. Mercury:", "5. Jupiter:", "6. Venus:", "7. Saturn:", "8. Rahu:",
			"Ketu" };
	private JTextField p4bL[] = new JTextField[9];
	// top right set
	private JLabel p5aL[] = new JLabel[8];
	/**
	 * Row labels for p5bL. DumpData writes rows 0..5 with the day's counts, row 6 with the New
	 * Year lunar date and row 7 with the year type.
	 */
	private String[] aharg = { "Ahargana:", "Kammacabala:", "Uccabala:",
			"Avoman:", "Masaken:", "KY Ahargana:", "New Year:", "Calendar:" };
	private JTextField p5bL[] = new JTextField[8];
	// start of bottom left set
	private JTextField calendar = new JTextField("Chulasakarat");
	private JTextField p6L[] = new JTextField[6];
	private String[] cal = { "", "", "", "", "", "" };

	// static values for the various hek daily tables
	private long[] era0 = { 638, 78, -543, -690, 638, 638 };
	/**
	 * Per-era additive constants, indexed like era0, for the horakhun, uccabala, avoman and
	 * masaken. SetUpSaurlang uses them for New Year; DumpData and the Sampot code use them for
	 * single days.
	 */
	private long[] addHa = { 373, 453, 706, 676, 373, 373 };
	private long[] addHa2 = { 1, 3, 369, 0, 1, 1 };
	private long[] addUcca = { 2611, 1680, 728, 2348, 2611, 2611 };
	private long[] addAv = { 650, 325, 25, 277, 650, 650 };
	private long[] addMe = { 0, 12, 29, 7, 0, 0 };
	// for the various eras
	private final int cs = 0; // these also are the values for era type
	private final int ms = 1;
	private final int bs = 2;
	private final int as = 3;
	private final int beA = 4;
	private final int beT = 5;
	private final int beT1 = 5;
	private final int beT2 = 6;
	private int era = cs; // set the era, starting with Chulasakarat

	/**
	 * Slot 2 is the current year, and slots 0..4 are years -2..+2. AdjustSaurlang fills all five
	 * for the Thai eras; for Makaranta and Thandeikhta it refreshes only slot 2.
	 */
	private Saurlang[] saurlang = new Saurlang[5]; // to hold -2, ..., +2 years of information

	/**
	 * Day 0 is New Year's day. The last day is 364, or 365 in a bissextile year.
	 */
	private static long soutine = 0; // day of the year counted from new year
	private static long year = 1100; // starting Chulasakarat year
	/**
	 * Set by DumpData and read by the cyclic steps through wd = (jd + 1) % 7.
	 */
	private long jd; // main julian day for the day
	/**
	 * Scratch day count shared by DumpData, the month and day listeners and ThaiMonth, which
	 * overwrites it with the day within the month.
	 */
	private long days; // langsak plus soutine
	private long newYear = 1100; // default value for the current year

	// for Western year
	private int wYear;
	private int wMonth;
	private int wDay;
	private int gDayAdd; // number of days to be added for gregorian date added to soutine
	private int gDaySub; // same for subtracting
	/**
	 * Read by Julday2Date and by DumpData for the gj label. With value 2, days before JD 2299161
	 * are shown as Julian and days from it as Gregorian.
	 */
	private int styl = 2; // 0 Gregorian, 1 Julian, 2 switch at 2299161
	// Lagna quantities
	static double tDay = 0;
	// for GetCyclic
	private String cycDStr;
	private String cycDShort;

	private String cycYStr;
	private String cycYShort;

	private long placeYear;
	private long placeDay;

	/**
	 * Targets of the cyclic search: cycY is a 1..60 place in the year cycle, cycD a 0-based
	 * day-cycle place, and cycW a weekday, or 7 for any weekday.
	 */
	static long cycY = 1, cycD = 0, cycW = 0; // year, ten, week, of cyclic date
	static int cycDayNum = 0;

	/**
	 * Set by EnableDaySearch or EnableYearSearch and cleared by DisableSearch. The Thai and
	 * Burmese era items, the Year, Month, Day and Lagna items and the four step buttons call
	 * DisableSearch before changing anything.
	 */
	static boolean daySearch = false, yearSearch = false; // is a cyclic search active?

	// Variables for Sampot
	private Mathiouma mathSun = new Mathiouma(), sampotSun = new Mathiouma(),
			mathMoon = new Mathiouma(), sampotMoon = new Mathiouma(),
			sampotPlanet = new Mathiouma();

	// unused dialog fields
	private JDialog d = new JDialog();
	private JLabel l = new JLabel();
	private JTextField txt = new JTextField(5);
	private JRadioButton[] rb = new JRadioButton[5];
	private String[] rbText = { "cs", "ms", "bs", "as", "beT", "beA" };

	/**
	 * Slots 0..7 hold the sign numbers of the planets; slot 8 holds the lagna sign, or -1 when
	 * none was computed.
	 */
	private double[] angle = new double[10]; // angles for the drawing of Lagna
	// lagna must be -1 for no lagna calc, OK if 0<= lagna < 360
	private double lagna = -1;
	/**
	 * The Sun's longitude in degrees, set at the end of DumpData and read by the lagna window.
	 * Example: 3 signs 10 degrees 30 minutes gives 90 + 10 + 0.5 = 100.5.
	 */
	static double sampot;
	// Lagna computation variables
	private double[]
			oblTab = new double[13], // table of oblique asc.
			tinPraman = new double[13]; // table of day lengths
	private boolean lagnaComputation = false;
	/**
	 * Keep the lagna window's inputs between openings and between Compute presses. A field that
	 * fails to parse is reset to these values.
	 */
	private int saveRasi = 0, saveHour = 24, saveMin = 0, saveLatG = 15,
			saveLatM = 45, saveLagR = 0, saveLagA = 0; // latitude, minutes
	private double time, fi0 = 15.75;
	/**
	 * lr is -1 when the lagna is computed from the time and 1 when the time is computed from the
	 * lagna. noso is +1 for north and -1 for south latitude.
	 */
	private int lr = -1, noso = +1; // hemisphere

	private boolean firstTime = true;

	private JTextField lagnaR = new JTextField(2), lagnaA = new JTextField(2),
			timeH = new JTextField(2), timeM = new JTextField(2),
			latG = new JTextField(2), latM = new JTextField(2);

	// Miscellaneous window variables
	private Animal animal = new Animal();
	private Equivalence equivalence = new Equivalence();
	private Naks naks = new Naks();
	/**
	 * Upper limit for Thandeikhta years; every clamp and range check on that era uses it.
	 */
	private int maxBEYear = 1374; // replaced by the value read from YearList.txt in the constructor
	private JFrame trans = new JFrame();
	private ImageIcon transIc = new ImageIcon(cldr
			.getResource("seac/resources/Translate.jpg"));
	private JLabel transLabel = new JLabel(transIc);
	// Global variables for Thandeikhta calendar
	private Mathiouma[] meanLong=new Mathiouma[8];
	private long[] planetPhol=new long[8];
	/**
	 * Secular corrections per Thandeikhta planet. Thandeikhta fills them before calling
	 * truePlanet, which reads them through meanPlanet.
	 */
	int[] planetCorrection=new int[6];
	
	// the list of Burmese years
	URL yearListURL=cldr.getResource("seac/resources/YearList.txt");
 	
	// Era menu Listener code
	private ActionListener eraListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Only the four Thai eras go through this loop. Makaranta and Thandeikhta have their
			// own branches below, because their year limits and cyclic settings differ.
			for (int i = 0; i <= 3; i++) { // makaranta handled separately to avoid problems with BE and cyclic
				if (e.getSource() == eraItem[i]) {
					calendar.setText(eraText[i] + ":");
					DisableSearch();
					if (era != i) {
						// Converts the year through era0 so the same day stays on screen. Example:
						// Mahasakarat 1300 becomes Chulasakarat 1300 + 78 - 638 = 740. A
						// conversion below 0 leaves year and era as they were.
						newYear = year + era0[era] - era0[i];
						if (newYear >= 0) {
							year = newYear;
							era = i;
							if (era == beT && year > maxBEYear) {
								year = maxBEYear;
							}
						}
						if (era == beT || era == beA) {
							cyclicItem[0].setEnabled(false);
						}
						else {
							cyclicItem[0].setEnabled(true);
						}
					}

					DumpData(year, soutine);
				}
			}
			// Julian and Gregorian only set styl, which changes how the Western date is shown, not
			// the era or the year.
			if (e.getSource() == eraItem[4]) { // handle the Julian case
				if (styl != 1) {
					styl = 1;
					if (era == beT && year > maxBEYear) {
						year = maxBEYear;
					}
					DumpData(year, soutine);
				}
			}
			if (e.getSource() == eraItem[5]) { // handle the Gregorian case
				if (styl != 0) {
					styl = 0;
					if (era == beT && year > maxBEYear) {
						year = maxBEYear;
					}
					DumpData(year, soutine);
				}
			}
			if (e.getSource() == eraItem[6] && styl != 2) { // Automatic J/G
				styl = 2;
				DumpData(year, soutine);
			}
			if (e.getSource() == burmAlt[0]) { // handle makaranta
				DisableSearch();
				calendar.setText("Makaranta:");
				if (era != beA) {
					// Makaranta shares Chulasakarat's era0 value of 638, so switching between the
					// two keeps the year number.
					newYear = year + era0[era] - era0[beA];
				} else {
					newYear = year; // already Makaranta: keep the current year
				}
				if (newYear >= 0) {
					year = newYear;
					era = beA;
					if (year < 0) {
						year = 0;
					}
				}
				cyclicItem[0].setEnabled(false);
				DumpData(year, soutine);
			}
			if (e.getSource() == burmAlt[1]) { // handle Thandeikhta
				DisableSearch();
				calendar.setText("Thandeikhta:");
				if (era != beT) {
					// Example: from Buddhasakarat 2281, 2281 - 543 - 638 = 1100, the lowest
					// Thandeikhta year. Results outside 1100..maxBEYear are clamped below.
					newYear = year + era0[era] - era0[beT];
				} else {
					newYear = year; // already Thandeikhta: keep the current year
				}
				if (newYear >= 0) {
					year = newYear;
					era = beT;
					if (year > maxBEYear) {
						year = maxBEYear;
					}
					if (year < 1100) {
						year = 1100;
					}
				}
				cyclicItem[0].setEnabled(false);
				DumpData(year, soutine);
			}
		}
	};
	// Year menu Listener code
	private ActionListener yearListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i <= 2; i++) {
				if (e.getSource() == yearItem[i]) {
					DisableSearch();
					switch (i) {
					case 0:
						// New Year is soutine 0 of the current year; the year itself does not
						// change.
						soutine = 0;
						DumpData(year, soutine);
						break;
					case 1:
						AsianInput();
						break;
					case 2:
						WesternInput();
						break;

					}
				}
			}
		}
	};// end of yearListener

	// Month Listener code
	private ActionListener monthListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i <= 13; i++) {
				if (e.getSource() == monthItem[i]) {
					DisableSearch();
					// days0 is the lunar day of New Year (langsak), counted from the start of
					// Caitra. In the Thai eras, a langsak below 6 (7 with a one digit) lies in
					// Vaisakha, so 29 is added for Caitra's days.
					long days0 = saurlang[2].getLangsak();
					long onedig = 0;
					if (saurlang[2].getOne()) {
						onedig = 1;
					}
					if ((days0 < 6 + onedig) && era != beT && era != beA) {
						days0 = days0 + 29;
					}
					String name = monthItem[i].getText();
					// FindMonth gives the offset of the month's first day from the start of
					// Caitra, so offset - days0 + 1 is that day counted from New Year. Example:
					// langsak 20 and Vaisakha at offset 29 give soutine 10; DumpData then finds
					// days = 20 + 10 = 30, which is Vaisakha 1.
					days = FindMonth(saurlang[2].getCal(), name);
					long soutineSave = soutine, yearSave = year;
					// turn the months into days
					soutine = days - days0 + 1;
					// Months before new year belong to the previous year. The day count carries
					// back by that year's 365 or 366 days.
					if (soutine < 0 && year > 0) { // move into the previous year
						yearSave = year;
						year = year - 1;
						// Allowed ranges per era: Thandeikhta 1100..maxBEYear; Makaranta and the
						// Thai eras 0..3999. A move out of range restores the saved year and
						// soutine.
						boolean a1 = (era == beT && year <= maxBEYear
								&& era == beT && year >= 1100);
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							// Refreshes saurlang for the earlier year before its length is read,
							// so the day count carries back by 366 or 365 days as that year
							// requires.
							AdjustSaurlang(year);
							if (saurlang[2].getBissext()) {
								soutine = soutine + 366;
							} else {
								soutine = soutine + 365;
							}

						} else {
							year = yearSave;
							soutine = soutineSave;
						}
					}
					// A month start past the last day of the year moves into the next year. The
					// last soutine is 365 in a bissextile year and 364 in a common one.
					if (soutine > 365 && saurlang[2].getBissext()) {
						yearSave = year;
						boolean a1 = (era == beT && year <= maxBEYear
								&& era == beT && year >= 1100);
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							year = year + 1;
							soutine = soutine - 366;
						} else {
							year = yearSave;
							soutine = soutineSave;
						}
					}
					if (soutine > 364 && !saurlang[2].getBissext()) {
						yearSave = year;
						boolean a1 = (era == beT && year <= maxBEYear
								&& era == beT && year >= 1100); // boolean can be separately adjusted for various eras
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							year = year + 1;
							soutine = soutine - 365;
						} else {
							year = yearSave;
							soutine = soutineSave;
						}
					}
					DumpData(year, soutine);
				}
			}
		}
	};
	// lagna listener code
	private ActionListener lagnaListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == lagnaItem) {
				DisableSearch();
				// firstTime makes LagnaWindow build its components once; later calls only show the
				// window.
				LagnaWindow(firstTime);
				firstTime = false;
			}
		}
	};
	// Miscellaneous feature listener code
	private ActionListener miscListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == miscItem[1]) {
				animal.setVisible(true);
			}
			if (e.getSource() == miscItem[0]) {
				equivalence.setVisible(true);
			}
			if (e.getSource() == miscItem[2]) {
				naks.setVisible(true);
			}										
			if (e.getSource() == miscItem[3]) { 
				// print the mean longitudes
				String strOut = "";
				String[] labels={ "Sun       : ", "Moon   : ", "Mars     : ",
					"Mercury: ", "Jupiter  : ", "Venus   : ", "Saturn  : ",
					"Rahu      :"};
				// Indices 0..7 are Sun, Moon, Mars, Mercury, Jupiter, Venus, Saturn and Rahu. The
				// cycle position planetPhol is shown from Mars on.
				for(int i=0;i<8;i++){
					strOut=strOut+labels[i]+
							String.format("%2d:%2d:%2d",meanLong[i].getMatR(),
							meanLong[i].getMatA(),meanLong[i].getMatL());
					if(i>1) strOut=strOut+String.format(" (%6d)",planetPhol[i])+"\n";
					else strOut=strOut+"\n";
				}
				strOut=strOut+"\nNote that for Mercury and Venus\nthe quantity shown is the mean\nanomaly. By modern conventions\n"
				+ "their mean longitudes would be the\nsame as the mean longitude of the Sun.";
				JOptionPane.showMessageDialog(null, strOut, "Mean Longitudes",
						JOptionPane.PLAIN_MESSAGE);
								
			}
			if (e.getSource() == miscItem[4]) // for Burma
				trans.setVisible(true);
		}
	}; // end of miscListener

	// cyclic listener code
	private ActionListener cyclicListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == cyclicItem[0]) { // set day
				new CyclicDay();
			}
			if (e.getSource() == cyclicItem[1]) { // burmese calendars handled differently
				// The day dialog is not reachable in the Burmese eras, because cyclicItem[0] is
				// disabled there, and their year settings use a separate dialog.
				if (era != beT && era != beA) {
					new CyclicYear();
				}
				else {
					new CyclicYearBurma();
				}
			}
		}
	};

	// Day Listener code
	private ActionListener dayListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			for (int i = 0; i <= 29; i++) { // search through days in list
				if (e.getSource() == dayItem[i]) {
					DisableSearch();
					// deal with short list
					long days0 = saurlang[2].getLangsak();
					long onedig = 0;
					if (saurlang[2].getOne())
						onedig = 1;
					if ((days0 < 6 + onedig) &&
							!(era == beT || era == beA))
						days0 = days0 + 29;
					days = days0 + soutine; // current day

					// ThaiMonth returns the 1-based month number of the current day. It also
					// overwrites days, which is reassigned just below.
					int index = (int) ThaiMonth(saurlang[2].getCal());
					String name = currMonth[index - 1];
					// In intercalary Makaranta years the month names differ from burmeseMonth at
					// the same position. The name found at the ThaiMonth index is swapped for the
					// one FindMonth looks up.
					if (era == beA && (saurlang[2].getCal() > 0)) {
						if (name.equals("Kason"))
							name = "2nd Tagu";
						if (name.equals("Nayon"))
							name = "Kason";
						if (name.equals("1st Wazo"))
							name = "Nayon";
						if (name.equals("2nd Wazo"))
							name = "Wazo";
					}
					days = FindMonth(saurlang[2].getCal(), name);
					// find beginning of the month
					long soutineSave = soutine, yearSave = year;
					// Example: langsak 20 and current soutine 50 give days 70, which is month 3
					// (Jyestha) at offset 59. Choosing day 5 (i = 4) sets soutine = 59 - 20 + 4 +
					// 1 = 44, and 20 + 44 = 64 is Jyestha 5.
					soutine = days - days0 + i + 1;
					if (soutine < 0 && year > 0) { // move into the previous year
						// Thandeikhta requires a year above 1100 here, because the move goes one
						// year back and must stay at 1100 or later.
						boolean a1 = (era == beT && year <= maxBEYear
								&& era == beT && year > 1100);
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							year = year - 1;
							AdjustSaurlang(year);
							if (saurlang[2].getBissext()) {
								soutine = soutine + 366;
							} else {
								soutine = soutine + 365;
							}
						} else {
							soutine = soutineSave;
							year = yearSave;
						}
					}
					if (soutine > 365 && saurlang[2].getBissext()) {
						boolean a1 = (era == beT && year < maxBEYear
								&& era == beT && year >= 1100);
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							year = year + 1;
							soutine = soutine - 366;
						} else {
							soutine = soutineSave;
							year = yearSave;
						}
					}
					if (soutine > 364 && !saurlang[2].getBissext()) {
						boolean a1 = (era == beT && year < maxBEYear
								&& era == beT && year >= 1100);
						boolean a2 = (era != beT && era != beA && year < 4000
								&& era != beT && year >= 0);
						boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
						if (a1 || a2 || a3) {
							year = year + 1;
							soutine = soutine - 365;
						} else {
							soutine = soutineSave;
							year = yearSave;
						}
					}
					DumpData(year, soutine);
				}
			}
		}
	}; // end of dayListener

	// ****** Main constructor ************
	public SEAC() {
		// Builds the menus and panels, reads maxBEYear from the year list and calls DumpData
		// before showing the window, so every field is filled when the window first appears.
		setTitle("SEAsian Calendars");
		setJMenuBar(mb);// invoke menubar

		// Write the menu texts to mb and assign
		// Listeners
		fileMenu.add(openItem);
		fileMenu.add(saveItem);
		fileMenu.add(printItem);
		fileMenu.add(aboutItem);
		fileMenu.add(quitItem);
		mb.add(fileMenu);
		mb.add(editMenu);
		// editMenu is not used
		editMenu.add(undoItem);
		editMenu.add(cutItem);
		editMenu.add(copyItem);
		editMenu.add(pasteItem);
		// a separator for the next set
		editMenu.insertSeparator(1);
		// so much for editMenu
		editMenu.setEnabled(false); // not used

		for (int i = 0; i < menu.length; i++) {
			menu[i] = new JMenu(menuText[i]);
			mb.add(menu[i]);
		}
		for (int i = 0; i < 4; i++) { // first 4 don't need submenu
			eraItem[i] = new JMenuItem(eraText[i]);
			menu[0].add(eraItem[i]);
			eraItem[i].addActionListener(eraListener);
		}
		// deal with Burmese special menu
		for (int i = 0; i < burmAltTxt.length; i++) {
			// Makaranta and Thandeikhta go into the Era menu after the four Thai eras and before
			// Julian, Gregorian and Automatic, with a separator inserted at position 6.
			burmAlt[i] = new JMenuItem(burmAltTxt[i]);
			burmEra.add(burmAlt[i]);
			menu[0].add(burmAlt[i]);
			burmAlt[i].addActionListener(eraListener);
		}
		// continue Gregorian etc to bypass submenu
		for (int i = 4; i < eraItem.length; i++) {
			eraItem[i] = new JMenuItem(eraText[i]);
			menu[0].add(eraItem[i]);
			eraItem[i].addActionListener(eraListener);
		}
		// a separator for the next set
		menu[0].insertSeparator(6);
		// the rest are simple menu items
		for (int i = 0; i < yearItem.length; i++) {
			yearItem[i] = new JMenuItem(yearText[i]);
			menu[1].add(yearItem[i]);
			yearItem[i].addActionListener(yearListener);
		}
		// a separator for the next set
		menu[1].insertSeparator(1);

		for (int i = 0; i < monthItem.length; i++) {
			monthItem[i] = new JMenuItem(monthText[i]);
			menu[2].add(monthItem[i]);
			monthItem[i].addActionListener(monthListener);
		}
		for (int i = 0; i < 30; i++) { // add days
			// do need the leading blank at the start
			String s = String.format("%2d", i + 1);
			dayItem[i] = new JMenuItem(s);
			menu[3].add(dayItem[i]);
			dayItem[i].addActionListener(dayListener);
		}
		cyclicItem[0] = new JMenuItem("Day Settings");
		cyclicItem[1] = new JMenuItem("Year Settings");
		menu[4].add(cyclicItem[0]);
		menu[4].add(cyclicItem[1]);
		menu[5].add(lagnaItem);
		miscItem[0] = new JMenuItem("Month Equivalences");
		miscItem[1] = new JMenuItem("Animal Years");
		miscItem[2] = new JMenuItem("Nakshatras etc.");
		miscItem[3] = new JMenuItem("Mean Longitudes");
		miscItem[4] = new JMenuItem("Makaranta for Burma");
		menu[6].add(miscItem[0]);
		menu[6].add(miscItem[1]);
		menu[6].add(miscItem[2]);
		menu[6].add(miscItem[3]);
		menu[6].add(miscItem[4]);
		// Ctrl + a letter is the shortcut
		int extraKey = KeyEvent.CTRL_MASK;
		// Accelerators are Ctrl plus a letter: O, S, N, A, W, D, Y, L, M and P.
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, extraKey));
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, extraKey));

		yearItem[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				extraKey));
		yearItem[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				extraKey));
		yearItem[2].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W,
				extraKey));
		cyclicItem[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				extraKey));
		cyclicItem[1].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				extraKey));
		lagnaItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, extraKey));
		miscItem[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				extraKey));
		printItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, extraKey));

		// Starts greyed out; FixLunarMenu enables it when next year's New Year falls early enough
		// in the lunar month.
		monthItem[13].setEnabled(false); // grey out 2nd
		// Vaisakha for present
		sutin.setText(String.format("%3d", soutine));
		sutin.setHorizontalAlignment(JTextField.RIGHT);

		// Upper row: horoscope, planet positions and day counts. Lower row: calendar text, image
		// and the controls.
		setLayout(new GridLayout(2, 1));
		add(p1);
		add(p2);
		p1.add(duang);
		p1.add(p4);
		p1.add(p5);
		p4.setBackground(Color.lightGray);
		p5.setBackground(Color.lightGray);
		// separate p4 into two
		p4.add(p4a);
		p4.add(p4b);

		p4a.setBackground(Color.lightGray);
		// now the same for p5
		p5.add(p5a);
		p5.add(p5b);

		p5a.setBackground(Color.lightGray);

		Color pale = new Color(100, 200, 100);
		duang.setBackground(pale);
		// end of p1 set up
		p2.add(p6);
		// middle of p2 is a panel with the khmer image
		p2.add(p7);
		p2.add(p8);

		// set up all the bottom buttons and fields
		// the bottom bar of buttons
		p8.add(p9);
		prev.setFont(new Font("SansSerif", Font.PLAIN, 9));
		// shrink button size a bit
		next.setFont(new Font("SansSerif", Font.PLAIN, 9));
		next.setEnabled(false);
		prev.setEnabled(false);
		// listen to all buttons
		yUp.addActionListener(this);
		yDown.addActionListener(this);
		dUp.addActionListener(this);
		dDown.addActionListener(this);
		prev.addActionListener(this);
		next.addActionListener(this);
		// to the whole menu
		openItem.addActionListener(this);
		saveItem.addActionListener(this);
		printItem.addActionListener(this);
		aboutItem.addActionListener(this);
		quitItem.addActionListener(this);
		lagnaItem.addActionListener(lagnaListener);
		miscItem[0].addActionListener(miscListener);
		miscItem[1].addActionListener(miscListener);
		miscItem[2].addActionListener(miscListener);
		miscItem[3].addActionListener(miscListener);
		miscItem[4].addActionListener(miscListener);
		cyclicItem[0].addActionListener(cyclicListener);
		cyclicItem[1].addActionListener(cyclicListener);
		// shrink fonts
		yUp.setFont(new Font("SansSerif", Font.PLAIN, 9));
		yDown.setFont(new Font("SansSerif", Font.PLAIN, 9));
		dUp.setFont(new Font("SansSerif", Font.PLAIN, 9));
		dDown.setFont(new Font("SansSerif", Font.PLAIN, 9));
		// set up sutin in the middle
		p9.add(p10);
		p9.add(sutin);
		p9.add(p11);
		sutin.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// buttons to left and right of sutin
		p10.add(yUp);
		p10.add(yDown);
		p11.add(dUp);
		p11.add(dDown);
		p8.add(julday);
		p8.add(gj);
		p8.add(wDate);
		p8.add(cyclic);
		p8.add(fillP);
		// the "next" and "previous" buttons
		fillP.add(prev);
		fillP.add(next);
		julday.setBorder(new BevelBorder(BevelBorder.LOWERED));
		gj.setBorder(new BevelBorder(BevelBorder.LOWERED));
		wDate.setBorder(new BevelBorder(BevelBorder.LOWERED));
		cyclic.setBorder(new BevelBorder(BevelBorder.LOWERED));
		fillP.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// initialize all the labels and text fields

		for (int i = 0; i < 9; i++) {
			p4aL[i] = new JLabel(planet[i], JLabel.LEFT);
			p4a.add(p4aL[i]);
		}
		// Nine empty initial texts; the day-count column uses only the first eight.
		String ss[] = { "", "", "", "", "", "", "", "", " " };
		for (int i = 0; i < 9; i++) {
			p4bL[i] = new JTextField(ss[i], 4);
			p4b.add(p4bL[i]);
			p4bL[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
		}

		for (int i = 0; i < 8; i++) {
			p5aL[i] = new JLabel(aharg[i], JLabel.LEFT);
			p5a.add(p5aL[i]);
		}
		for (int i = 0; i < 8; i++) {
			p5bL[i] = new JTextField(ss[i], 4);
			p5b.add(p5bL[i]);
			p5bL[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
		}
		// bottom left panel labels
		p6.add(calendar);
		calendar.setBorder(new BevelBorder(BevelBorder.LOWERED));
		for (int i = 0; i < 6; i++) {
			p6L[i] = new JTextField(cal[i], 2);
			p6.add(p6L[i]);
			if (i > 0)
				p6L[i].setFont(new Font("SansSerif", Font.PLAIN, 10));
			p6L[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
		}
		// finish off panels with borders
		duang.setBorder(new BevelBorder(BevelBorder.RAISED));
		p4.setBorder(new BevelBorder(BevelBorder.RAISED));
		p5.setBorder(new BevelBorder(BevelBorder.RAISED));
		p6.setBorder(new BevelBorder(BevelBorder.RAISED));
		p7.setBorder(new BevelBorder(BevelBorder.RAISED));
		p8.setBorder(new BevelBorder(BevelBorder.RAISED));
		// set calendar type to Chulasakarat
		calendar.setText(eraText[era] + ":");
		// the maximum BE year comes from the last line of the year list
		String line = ReadYearList(0, 0);
		// The last line of the year list holds the last Thandeikhta year as its first number. It
		// must be read before DumpData, which clamps to it.
		Scanner sc = new Scanner(line);
		maxBEYear = sc.nextInt();
		trans.add(transLabel);
		trans.pack();
		trans.setLocation(665, 20);
		DumpData(year, soutine); // set up everything
		setSize(660, 470);
		lw.setVisible(false);
		setVisible(true);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	// prints the window scaled onto a single page
	public int print(Graphics g, PageFormat pf, int prefPage)
			throws PrinterException {
		// Only page index 0 exists. The window is drawn onto it from the imageable origin at 70
		// percent size.
		if (prefPage < 1) {
			((Graphics2D) g).translate(pf.getImageableX(), pf.getImageableY());
			((Graphics2D) g).scale(.7, .7);
			paint(g);
			return Printable.PAGE_EXISTS;
		} // page doesn't exist if try for another page.
		return Printable.NO_SUCH_PAGE;
	} // print

	// grays or activates eras not valid for this year
	public void AdjustMenu() {
		// Disables each Thai era whose converted year would fall below 0. Example: Buddhasakarat
		// 100 gives Chulasakarat 100 - 543 - 638 = -1081, so Chulasakarat is greyed out.
		for (int k = 0; k < 4; k++) {
			if (year + era0[era] - era0[k] < 0) {
				eraItem[k].setEnabled(false);
			} else {
				eraItem[k].setEnabled(true);
			}
		}
		// Thandeikhta is enabled only when the converted year lies in 1100..maxBEYear, and
		// Makaranta only when it is at least 0.
		burmAlt[1].setEnabled(true);
		if (year + era0[era] - era0[beT] > maxBEYear) {
			burmAlt[1].setEnabled(false);
		}
		if (year + era0[era] - era0[beT] < 1100) {
			burmAlt[1].setEnabled(false);
		}
		burmAlt[0].setEnabled(true);
		if (year + era0[era] - era0[beA] < 0) {
			burmAlt[0].setEnabled(false);
		}
	}

	/**
	 * Changes only the field; nothing is recomputed until the next DumpData.
	 */
	public void SetEra(int x) {
		era = x;
	}

	// takes era set by radio button and year
	public void AsianInput() {
		// d is the dialogue
		JDialog d = new JDialog(this);
		d.setTitle("Asian Input");
		JLabel l = new JLabel();
		// Filled with the current year padded to five places; Scanner skips the leading spaces
		// when OK reads it.
		JTextField txt = new JTextField(String.format("%5d", year)); // for Asian input
		// Button i stands for era i (cs = 0 .. beT = 5), so the selected index becomes the new era
		// directly.
		JRadioButton[] rb = new JRadioButton[6];
		String[] rbText = { "cs", "ms", "bs", "as", "mak", "than" };
		JPanel d1 = new JPanel();
		JPanel d2 = new JPanel();
		JPanel d3 = new JPanel();
		JButton cancel = new JButton("Cancel");
		JButton OK = new JButton("OK");

		d.setLayout(new GridLayout(3, 1));
		d.add(d1);
		d.add(d2);
		d.add(d3);
		d1.add(l);
		d1.add(txt);
		txt.selectAll();
		l.setText("Asian Input");

		ButtonGroup eras = new ButtonGroup();

		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object b = e.getSource();
				if (b == cancel) {
					d.setVisible(false);
				} else if (b == OK) {
					// sort out which era is chosen
					int era0 = era; // keep the current era if none is selected
					for (int i = 0; i < 6; i++) {
						if (rb[i].isSelected()) {
							era0 = i; // new era
						}
					}
					// figure out if the year is acceptable for
					// the new era
					Scanner sc = new Scanner(txt.getText());
					// The typed year is taken as a year of the chosen era and checked against the
					// same ranges as the step buttons. soutine is kept.
					long yearIn = sc.nextInt();
					boolean a1 = (era0 == beT && yearIn <= maxBEYear
							&& era0 == beT && yearIn >= 1100);
					boolean a2 = (era0 != beT && era0 != beA && yearIn < 4000
							&& era0 != beT && yearIn >= 0);
					boolean a3 = (era0 == beA && yearIn < 4000 && era0 == beA && yearIn >= 0);
					if (a1 || a2 || a3) {
						year = yearIn;
						d.setVisible(false);
						era = era0;
						if (era == beA) {
							calendar.setText("Makaranta:");
						} else if (era == beT) {
							calendar.setText("Thandeikhta:");
						} else {
							calendar.setText(eraText[era] + ":");
						}
						if (era == beT || era == beA) {
							cyclicItem[0].setEnabled(false);
						}
						else {
							cyclicItem[0].setEnabled(true);
						}
						DumpData(year, soutine);
					} else
						JOptionPane.showMessageDialog(d, "Year outside limits");
				}
			}
		};
		// The ButtonGroup makes the choices exclusive, and the current era's button starts
		// selected.
		for (int i = 0; i < 6; i++) { // set radio button
			boolean eraSet = false;
			if (i == era) {
				eraSet = true;
			}
			rb[i] = new JRadioButton(rbText[i], eraSet);
			d2.add(rb[i]);
			eras.add(rb[i]);
			rb[i].addActionListener(al);
		}
		OK.setBorderPainted(true);
		d3.add(cancel);
		d3.add(OK);
		cancel.addActionListener(al);
		OK.addActionListener(al);
		d.pack();
		d.setResizable(false);
		d.setModal(true);
		d.setVisible(true);
		d.setDefaultCloseOperation(HIDE_ON_CLOSE);
	}// end of AsianInput()

	// WesternInput() converts a Western year to the current era
	public void WesternInput() {
		// d is the dialogue
		JDialog d = new JDialog(this);
		d.setTitle("Western Input");
		JLabel l = new JLabel();
		// wYear is astronomical, so a year of 0 or below is shown as the BC number 1 - wYear; for
		// example, 0 shows as 1.
		JTextField txt = new JTextField(String.format("%5d", wYear > 0 ? wYear : 1 - wYear));
		JPanel d1 = new JPanel();
		JPanel d2 = new JPanel();
		JPanel d3 = new JPanel();
		JButton cancel = new JButton("Cancel");
		JButton OK = new JButton("OK");
		JRadioButton r1 = new JRadioButton("BC", false), r2 = new JRadioButton(
				"AD", false);

		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == cancel) {
					d.setVisible(false);
				}
				if (e.getSource() == OK) {
					Scanner sc = new Scanner(txt.getText());
					int yearIn = sc.nextInt();
					// BC years become astronomical: BC 1 gives 0 and BC 2 gives -1.
					if (r1.isSelected())
						yearIn = -yearIn + 1;
					boolean yearOK = true;
					// The era year is yearIn - era0[era], so it must not be negative. Example: AD
					// 2015 gives Chulasakarat 1377 and Buddhasakarat 2558, and a Chulasakarat
					// result needs AD 638 or later.
					if ((yearIn - era0[era]) < 0) {
						yearOK = false;
						// too long ago for certain eras
					}
					if (yearIn > 2628) { // upper limit
						yearOK = false;
					}
					if (yearOK) {
						year = yearIn - era0[era];
						// Thandeikhta results are clamped into 1100..maxBEYear and Makaranta
						// results to 0 or more, each with a message.
						if ((era == beT) && (year > maxBEYear)) {
							year = maxBEYear;
							JOptionPane.showMessageDialog(d, "The Western year is set to\n the present BE maximum");
						}
						if ((era == beT) && (year < 1100)) {
							year = 1100;
							JOptionPane.showMessageDialog(d, "Year is set to Thandeikhta\n lower limit BE 1100");
						}
						if ((era == beA) && (year < 0)) {
							year = 0;
							JOptionPane.showMessageDialog(d, "Year is set to Makaranta\n lower limit BE 0");
						}
						DumpData(year, soutine);
						d.setVisible(false);
					} else {
						JOptionPane
								.showMessageDialog(d,
										"The Western year has no equivalent\n in the current era");
					}
				}
			}
		};
		d.setLayout(new GridLayout(3, 1));
		d.add(d1);
		d.add(d2);
		d.add(d3);
		d1.add(l);
		d1.add(txt);
		txt.selectAll();
		l.setText("Western Input");
		if (wYear > 0)
			r2.setSelected(true);
		else
			r1.setSelected(true);
		ButtonGroup eras = new ButtonGroup();
		d2.add(r1);
		d2.add(r2);
		eras.add(r1);
		eras.add(r2);
		d3.add(cancel);
		d3.add(OK);
		cancel.addActionListener(al);
		OK.addActionListener(al);
		r1.addActionListener(al);
		r2.addActionListener(al);
		d.pack();
		d.setResizable(false);
		d.setModal(true);
		d.setVisible(true);
		d.setDefaultCloseOperation(HIDE_ON_CLOSE);
	}// end of Western Input()

	// LagnaWindow()
	public void LagnaWindow(boolean initiate) {
		// Components, listeners and layout are created only on the first call; later calls show
		// the same lw frame.
		if (initiate) {

			JPanel[] halves = new JPanel[2];
			JPanel[][] cells = new JPanel[4][4];
			JLabel lagnaL = new JLabel("Lagna", SwingConstants.CENTER), timeL = new JLabel(
					"Time", SwingConstants.CENTER);
			JToggleButton dir = new JToggleButton("<<<<"), ns=new JToggleButton("N");
			JLabel latL = new JLabel("Latitude", SwingConstants.CENTER);
			JButton compute = new JButton("Compute"), done = new JButton(
					"Done");
			JButton[] rasi = new JButton[12];
			String[] rasiStr = { "Ari Mesa (0)", "Tau Vrsabha (1)",
					"Gem Mithuna (2)", "Can Korakada (3)", "Leo Singha (4)",
					"Vir Kanya (5)", "Lib Tula (6)", "Sco Vrscika (7)",
					"Sag Dhanus (8)", "Cap Mangkara (9)", "Aqu Kumba (10)",
					"Pis Mina (11)" };
				String[] lrStr ={"<<<<",">>>>"};
				String[] nsStr = {"N", "S"};

			ActionListener button = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object b = e.getSource();
					if (b == done) {// just exit
						lw.setVisible(false);
					}
					// Sign buttons act only when the time is to be computed (lr == 1). They move
					// the highlight and set the lagna to 15 degrees into that sign.
					for (int i = 0; i < 12; i++)
						if ((b == rasi[i]) && (lr == 1)) {
							// reset rasi
							rasi[saveRasi].setSelected(false);
							rasi[i].setSelected(true);
							saveRasi = i;
							// reset lagna to 15 degrees into the new rasi
							lagnaR.setText(String.format("%2d", i));
							lagnaA.setText(String.format("%2d", 15));
							saveLagR = saveRasi;
							saveLagA = 15;
						}
					// do the computation
					if (b == compute) {
						// Each enabled field is parsed and clamped to its range: sign 0..11,
						// degree and minute 0..59, hour 0..24, latitude 0..60. Text that is not a
						// number puts the last good value back.
						if (lagnaR.isEnabled()) {
							Scanner sc = new Scanner(lagnaR.getText());
							try {
								saveLagR = sc.nextInt();
								if (saveLagR < 0) {
									saveLagR = 0;
									lagnaR.setText("0");
								}
								if (saveLagR > 11) {
									saveLagR = 11;
									lagnaR.setText("11");
								}
								rasi[saveRasi].setSelected(false);
								rasi[saveLagR].setSelected(true);
								saveRasi = saveLagR;
							} catch (InputMismatchException e1) {
								lagnaR.setText(String.format("%2d", saveLagR));
							} catch (NoSuchElementException e2) {
								lagnaR.setText(String.format("%2d", saveLagR));
							}
						}
						if (lagnaA.isEnabled()) {
							Scanner sc = new Scanner(lagnaA.getText());
							try {
								saveLagA = sc.nextInt();
								if (saveLagA < 0) {
									saveLagA = 0;
									lagnaA.setText("0");
								}
								if (saveLagA > 59) {
									saveLagA = 59;
									lagnaA.setText("59");
								}
							} catch (InputMismatchException e1) {
								lagnaA.setText(String.format("%2d", saveLagA));
							} catch (NoSuchElementException e2) {
								lagnaA.setText(String.format("%2d", saveLagA));
							}
						}
						if (timeH.isEnabled()) {
							Scanner sc = new Scanner(timeH.getText());
							try {
								saveHour = sc.nextInt();
								if (saveHour < 0) {
									saveHour = 0;
									timeH.setText("0");
								}
								if (saveHour > 24) {
									saveHour = 24;
									timeH.setText("24");
								}
							} catch (InputMismatchException e1) {
								timeH.setText(String.format("%2d", saveHour));
							} catch (NoSuchElementException e2) {
								timeH.setText(String.format("%2d", saveHour));
							}
						}
						if (timeM.isEnabled()) {
							Scanner sc = new Scanner(timeM.getText());
							try {
								saveMin = sc.nextInt();
								if (saveMin < 0) {
									saveMin = 0;
									timeM.setText("0");
								}
								if (saveMin > 59) {
									saveMin = 59;
									timeM.setText("59");
								}
							} catch (InputMismatchException e1) {
								timeM.setText(String.format("%2d", saveMin));
							} catch (NoSuchElementException e2) {
								timeM.setText(String.format("%2d", saveMin));
							}
						}
						if (latG.isEnabled()) {
							Scanner sc = new Scanner(latG.getText());
							try {
								saveLatG = sc.nextInt();
								if (saveLatG < 0) {
									saveLatG = 0;
									latG.setText("0");
								}
								if (saveLatG > 60) {
									saveLatG = 60;
									latG.setText("60");
								}
							} catch (InputMismatchException e1) {
								latG.setText(String.format("%2d", saveLatG));
							} catch (NoSuchElementException e2) {
								latG.setText(String.format("%2d", saveLatG));
							}
						}
						if (latM.isEnabled()) {
							Scanner sc = new Scanner(latM.getText());
							try {
								saveLatM = sc.nextInt();
								if (saveLatM < 0) {
									saveLatM = 0;
									latM.setText("0");
								}
								if (saveLatM > 59) {
									saveLatM = 59;
									latM.setText("59");
								}
							} catch (InputMismatchException e1) {
								latM.setText(String.format("%2d", saveLatM));
							} catch (NoSuchElementException e2) {
								latM.setText(String.format("%2d", saveLatM));
							}
						}
						// Latitude in degrees, negative in the south. Example: 15 degrees 45
						// minutes north gives 15.75.
						fi0 = (saveLatG + saveLatM / 60.0) * noso;
						SetUpTables(fi0);
						if (lr == -1) {
							time = saveHour + saveMin / 60.0;
							lagna = ComputeLagna(time, sampot);
							// Splits the lagna into sign and degree. Example: 100.7 gives sign 3
							// and degree 10.
							saveLagR = (int) (lagna / 30.0);
							saveLagA = (int) (lagna - (30 * saveLagR));
							lagnaR.setText(String.format("%2d", saveLagR));
							lagnaA.setText(String.format("%2d", saveLagA));
							rasi[saveRasi].setSelected(false);
							rasi[saveLagR].setSelected(true);
							saveRasi = saveLagR;
						} else {
							// The sign and degree become a longitude, wrapped below 360. Example:
							// sign 3, degree 10 gives 100.
							lagna = (saveLagR * 30.0 + saveLagA) % 360.0;
							time = ComputeTime(lagna, sampot);
							saveHour = (int) (time);
							saveMin = (int) ((time - saveHour) * 60.0);
							timeH.setText(String.format("%2d", saveHour));
							timeM.setText(String.format("%2d", saveMin));
						}
						// tDay is the part of the day left after the time: 24 hours gives 0, and
						// 18 hours gives 0.25. lagnaComputation makes the next DumpData draw the
						// lagna sign and leave sampot unchanged.
						tDay = 1 - time / 24;
						lagnaComputation = true;
                        DumpData(year, soutine);
					}// end of compute
					if (b == dir) {
						// which direction to compute . . .
						if (dir.isSelected()) { // time required
							// In time-from-lagna mode the lagna fields become editable and the
							// time fields read-only; the else branch swaps them back.
							lr = 1;
							dir.setText(lrStr[1]);
							lagnaR.setEnabled(true);
							lagnaA.setEnabled(true);
							timeH.setEnabled(false);
							timeM.setEnabled(false);
						} else { // lagna required
							lr = -1;
							dir.setText(lrStr[0]);
							lagnaR.setEnabled(false);
							lagnaA.setEnabled(false);
							timeH.setEnabled(true);
							timeM.setEnabled(true);
						}
					}
					if (b == ns) {
						// which hemisphere . . .
						if (ns.isSelected()) { // southern
							noso = -1;
							ns.setText(nsStr[1]);
						} else { // northern
							noso = 1;
							ns.setText(nsStr[0]);
						}
					}
				}
			};

			lw.setBackground(Color.lightGray);
			lw.setLayout(new GridLayout(2, 1));
			for (int i = 0; i < 2; i++) {
				halves[i] = new JPanel();
				lw.add(halves[i]);
			}
			halves[0].setLayout(new GridLayout(4, 4));
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++) {
					cells[i][j] = new JPanel();
					halves[0].add(cells[i][j]);
				}
			// Six rows of two. Because of the order of the adds below, the left column holds signs
			// 0..5 and the right column signs 6..11.
			halves[1].setLayout(new GridLayout(6, 2));
			cells[0][0].add(lagnaL);
			cells[0][2].add(timeL);
			cells[1][0].add(lagnaR);
			cells[1][0].add(lagnaA);
			cells[1][1].add(dir);
			dir.addActionListener(button);
			cells[1][2].add(timeH);
			cells[1][2].add(timeM);

			cells[2][0].add(latL);

			cells[2][1].add(ns);
			ns.addActionListener(button);

			cells[2][3].add(compute);
			cells[3][3].add(done);
			compute.addActionListener(button);
			done.addActionListener(button);
			cells[3][0].add(latG);
			cells[3][0].add(latM);
			// color and format the button array for the rasis
			Color pale = new Color(255, 255, 100);
			for (int i = 0; i < 12; i++) {
				rasi[i] = new JButton(rasiStr[i]);
				if (i == saveRasi) {
					rasi[i].setSelected(true);
				} else {
					rasi[i].setSelected(false);
				}
				rasi[i].addActionListener(button);
				rasi[i].setBackground(pale);
			}
			// assign rasi to proper places on the Lagna window
			halves[1].add(rasi[0]);
			halves[1].add(rasi[6]);
			halves[1].add(rasi[1]);
			halves[1].add(rasi[7]);
			halves[1].add(rasi[2]);
			halves[1].add(rasi[8]);
			halves[1].add(rasi[3]);
			halves[1].add(rasi[9]);
			halves[1].add(rasi[4]);
			halves[1].add(rasi[10]);
			halves[1].add(rasi[5]);
			halves[1].add(rasi[11]);
		}
		// this resets the initial values
		if (initiate) {
			// These initial values are set only on the first opening; later openings show what was
			// last entered or computed.
			lagnaR.setText(String.format("0"));
			lagnaA.setText(String.format("15"));
			latG.setText(String.format("%2d", saveLatG));
			latM.setText(String.format("%2d", saveLatM));
			timeH.setText("24");
			timeM.setText("0");
			lagnaR.setEnabled(false);
			lagnaA.setEnabled(false);
			lw.setTitle("Lagna");
			lw.setSize(350, 300);
			lw.setResizable(false);
	
		}
		lw.setVisible(true);
	}
	
	
	// Sets up the tables of day length and oblique ascension
	// for the 13 rasi boundaries at the given latitude
	// The latitude is converted to radians at the outset
	public void SetUpTables(double fi0) {
		// For each sign boundary λ = 30i, the declination is δ = asin(sin ε sin λ) and the
		// ascensional difference is asin(tan φ tan δ), each written as atan(x / sqrt(1 - x²)).
		// Clamping the latitude to 60 keeps tan φ tan δ below 1 (about 1.73 × 0.45). Day length is
		// π + 2·ascDiff radians, stored as asus with 3600 per day. At the equator ascDiff is 0 and
		// the day is 1800 asus.
		double deg2rad=0.01745329251994330;
		double fi = fi0 * deg2rad;  // latitude, converted to radians
		double eps = 24.0 * deg2rad;  // obliquity of the ecliptic
		double lam,  // longitude of the Sun
			decl,  //  declination
			ascDiff,  // ascensional difference
			preR,  // right ascension
			obl,  // oblique ascension
			day;  // length of day
		for (int i = 0; i < 13; i++) {
			lam  = i * 30.0;
			decl = Math.sin(eps) * Math.sin(lam * deg2rad);
			decl = Math.atan(decl / Math.sqrt( 1 - decl * decl));
			ascDiff = Math.tan(fi) * Math.tan(decl);
			ascDiff = Math.atan(ascDiff /Math.sqrt(1 - ascDiff * ascDiff));
			day = Math.PI + 2.0 * ascDiff;
			tinPraman[i] = day / (2.0 * Math.PI) * 3600 ;  // day in asus
			// Right ascension from its sine, with the quadrant restored below: used as is up to 90
			// degrees, mirrored from π up to 270, and shifted by 2π beyond that. At 360 degrees
			// this gives 2π, so the last entry closes the table at 3600 asus.
			preR = Math.sin(lam * deg2rad) * Math.cos(eps) / Math.cos(decl);
			preR = Math.atan(preR / Math.sqrt(1 - preR * preR));
			if(lam <= 90.0);
			else if(lam <=270.0) preR = Math.PI - preR;
			else preR += 2.0 * Math.PI;
			// Oblique ascension is right ascension minus the ascensional difference, stored in
			// asus at 10 per degree.
			obl = preR - ascDiff;
			// i.e. 1 degree = 10 asus
			oblTab[i] = obl / deg2rad * 10;
		}
	}
	
	// ComputeLagna, here i is the rasi number of the Sun
	public double ComputeLagna(double time, double lam) {
		// lam must be below 360 so that i + 1 stays inside the 13-entry tables. Day length and the
		// Sun's oblique ascension are interpolated linearly within its sign.
		int i = (int)(lam / 30.0);  // 
		double tinP = tinPraman[i] + (tinPraman[i + 1] - tinPraman[i]) *
			(lam - 30 * i) / 30.0;	// day length
		double obl = oblTab[i] + (oblTab[i + 1] - oblTab[i]) * 
			(lam - 30 * i) / 30.0;	// oblique ascension of the Sun
		// Hours become asus at 150 per hour (3600 per 24 hours), and sunrise lies half a day
		// length before 1800. Adding the asus elapsed since sunrise to the Sun's oblique ascension
		// gives the ascendant's. Example at the equator: sunrise is at 900 asus, so at hour 6 the
		// lagna is close to the Sun's longitude.
		time  *= 150.0;	// asus
		double sunrise = 1800.0 - tinP / 2.0;
		time  -= sunrise;  // lagna position takes sunrise into account
		obl += time;
		if (obl >= 3600.0) obl  -= 3600.0;
		if (obl <  0) obl  += 3600.0;
		// Finds the first table boundary from the second on at or past the oblique ascension,
		// then steps back one to the rasi containing it, the first rasi at the least.
		for (i = 1; (obl > oblTab[i]) && (i < 12); i++);
		i--;
		// lag is in signs with a fraction, interpolated between the table boundaries on either
		// side of obl.
		double lag = i + (obl - oblTab[i]) / (oblTab[i + 1] - oblTab[i]);
		// The 0.5 rounds the degree when callers truncate to whole degrees; 360 wraps to 0.
		return (lag * 30.0 + 0.5) % 360.0;		
	}
	// inverts ComputeLagna
	public double ComputeTime(double lag, double lam) {
		// Reverses ComputeLagna: the time in asus is the lagna's oblique ascension minus the
		// Sun's, plus sunrise, wrapped into one day. The 0.5 rounds to the nearest asu before
		// dividing by 150 to get hours.
		int i = (int)(lam / 30.0);
		double obl = oblTab[i] + (oblTab[i + 1] - oblTab[i]) * 
				(lam - 30 * i) / 30.0;
		double tinP = tinPraman[i] + (tinPraman[i + 1] - tinPraman[i]) * 
				(lam - 30 * i) / 30.0;
		i = (int)(lag / 30.0);
		double oblLag = oblTab[i] + (oblTab[i + 1] - oblTab[i]) * 
		(lag - 30 * i) / 30.0;
		double time = oblLag - obl;
		double sunrise = 1800.0 - tinP / 2.0;
		time += sunrise;
		if (time >= 3600.0) time  -= 3600.0;
		if (time < 0.0) time  += 3600.0;		
		return (time + 0.5) / 150.0;		
	}
	
	// actionPerformed
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == yUp) {
			DisableSearch();
			long incr;
			// The modifier value 17 is the shift bit (1) plus the first mouse button bit (16); any
			// other combination steps by one.
			if (e.getModifiers() == 17) { // shift-click
				incr = 12;
			} else
				incr = 1;
			// The year is moved first and moved back if it leaves the era's range (the same ranges
			// as the month menu).
			year += incr;
			// have to check if valid year for BE
			boolean a1 = (era == beT && year <= maxBEYear && era == beT && year >= 1100); 
																						
			// can be adjusted separately for 
			// other eras
			boolean a2 = (era != beT && era != beA && year < 4000 && era != beT && year >= 0);
			boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
			// likewise
			if (!(a1 || a2 || a3)) {
				year  -= incr; // restore prior year
			}

			DumpData(year, soutine);
		}

		else if (e.getSource() == yDown) {
			DisableSearch();
			long incr;
			if (e.getModifiers() == 17) { // shift-click
				incr = 12;
			} else
				incr = 1;
			year -= incr;
			boolean a1 = (era == beT && year < maxBEYear && era == beT && year >= 1100); // likewise
			boolean a2 = (era != beT && era != beA && year < 4000 && era != beT && year >= 0);
			boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
			// likewise
			if (!(a1 || a2 || a3)) {
				year += incr; // restore prior year
			}
			// Keeps the year from going below 0.
			if (year < 0) {
				year = 0;
			}
			DumpData(year, soutine);
		}
		// deal with the complexity of changing the days
		// and when we need to change the year
		else if (e.getSource() == dUp) {
			DisableSearch();
			// The day is read from the text field, so a value typed there becomes the starting
			// point.
			Scanner sc = new Scanner(sutin.getText());
			long incr;
			if (e.getModifiers() == 17) { // shift-click
				incr = 15;
			} else
				incr = 1;
			long souMax;
			if (saurlang[2].getBissext()) {
				souMax = 365;
			} else {
				souMax = 364;
			}
			// Example: in a common year, soutine 364 plus 1 gives 365, which is past souMax 364,
			// so the year advances and soutine becomes 365 - 364 - 1 = 0. A shift-click from 360
			// gives 375 and then 10. If the year cannot advance, the increment is undone.
			soutine = sc.nextInt() + incr;
			boolean a1 = (era == beT && year < maxBEYear && era == beT && year >= 1100); // likewise
			boolean a2 = (era != beT && era != beA && year < 4000 && era != beT && year >= 0);
			boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
			// likewise
			if (soutine > souMax) {
				if (a1 || a2 || a3) {
					year = year + 1;
					soutine = soutine - souMax - 1;
				} else {
					soutine = soutine - incr;
				}
			}
			DumpData(year, soutine);
		}

		else if (e.getSource() == dDown) {
			DisableSearch();
			Scanner sc = new Scanner(sutin.getText());
			long incr;
			if (e.getModifiers() == 17) { // shift-click
				incr = 15;
			} else
				incr = 1;
			boolean a1 = (era == beT && year <= maxBEYear && era == beT && year > 1100); // likewise
			boolean a2 = (era != beT && era != beA && year < 4000 && era != beT && year >= 0);
			boolean a3 = (era == beA && year < 4000 && era == beA && year >= 0);
			// likewise
			soutine = sc.nextInt() - incr;
			// Example: soutine 3 with a shift-click gives -12; in a previous year of 365 days that
			// becomes 353. If the year cannot go back, the day stops at 0.
			if (soutine < 0) {
				if (a1 || a2 || a3) {
					year = year - 1;
					// Sizes the year being entered from its own saurlang.
					AdjustSaurlang(year);
					if (saurlang[2].getBissext()) {
						soutine = 366 + soutine;
					} else {
						soutine = 365 + soutine;
					}
				} else {
					soutine = 0;
				}
			}
			DumpData(year, soutine);
		}
		// handle the cyclic prev/next
		else if (e.getSource() == prev) {
			// A day search moves to the previous or next day matching the target; a year search
			// moves in steps of 12 years.
			if (daySearch)
				StepDayBwd();
			if (yearSearch)
				StepYearBwd();
		}

		else if (e.getSource() == next) {
			if (daySearch)
				StepDayFwd();
			if (yearSearch)
				StepYearFwd();
		}

		// file menu
		else if (e.getSource() == openItem) {
			FileHandler(this, FileDialog.LOAD);
		}

		else if (e.getSource() == saveItem)
			FileHandler(this, FileDialog.SAVE);

		else if (e.getSource() == printItem) {
			// The print dialog chooses the printer. Cancelling it prints nothing, and a print
			// failure is reported in a dialog.
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintable(this);
			if (job.printDialog())
				try {
					job.print();
				} catch (PrinterException x) {
					JOptionPane.showMessageDialog(this, x.getMessage(), "Print Error", JOptionPane.ERROR_MESSAGE);
				}
		}

		else if (e.getSource() == aboutItem) {
			if (aboutBox == null) {
				aboutBox = new AboutBox();
			}
			aboutBox.setVisible(true);
		} else if (e.getSource() == quitItem) {
			System.exit(0);
		}
	} // end of actionPerformed

	// FileHandler handles the save and retrieve
	// operations
	public void FileHandler(Frame owner, int saveLoad) {
		FileDialog dialog = new FileDialog(owner);
		dialog.setMode(saveLoad);
		if (saveLoad == FileDialog.SAVE)
			dialog.setFile("Name");
		dialog.setVisible(true);
		String fileName = dialog.getFile();
		String dirName = dialog.getDirectory();
		// Saves era, year and soutine on one line, with ".seac" appended to the chosen name.
		// Example: era 0, year 1377, soutine 45 gives " 0  1377   45". Write errors are dropped
		// without a message.
		if ((saveLoad == FileDialog.SAVE) && (fileName != null)) { // save current era, year and soutine
			try {
				FileWriter writer = new FileWriter(dirName + fileName
						+ ".seac");
				BufferedWriter bWriter = new BufferedWriter(writer);
				String saveText = String.format("%2d %5d %4d", era, year,
						soutine);
				bWriter.write(saveText);
				bWriter.flush();
				bWriter.close();
			} catch (Exception e) {
				return; // no message if unable to write file
			}
		} else {
			// needs to contain .seac in name
			if ((saveLoad != FileDialog.LOAD) || (fileName == null)
					|| !fileName.contains(".seac"))
				return;
			// find and load data from a .seac
			// file
			try {
				// Only names containing ".seac" get here. The first line is read back into era,
				// year and soutine, and any exception ends the load without a message.
				FileReader reader = new FileReader(dirName
						+ fileName);
				BufferedReader bReader = new BufferedReader(
						reader);
				String line = bReader.readLine();
				Scanner sc = new Scanner(line);
				era = sc.nextInt();
				year = sc.nextLong();
				soutine = sc.nextLong();
				// put back the era, labelled and with Day Settings as Asian Input leaves them
				calendar.setText(era == beA ? "Makaranta:" : era == beT ? "Thandeikhta:" : eraText[era] + ":");
				cyclicItem[0].setEnabled(era != beT && era != beA);
				DumpData(year, soutine);
			} catch (Exception e) {
				return; // just fail to work, no message
			}
		}
	}// end of fileHandler

	// FindMonth finds the times within the years for labelled months
	public long FindMonth(int cal, String name) {
		// Returns the offset in days from the start of Caitra (or Tagu) to the first day of the
		// named month, for year type cal. The Makaranta branch has its own tables; the other eras
		// look the name up in currMonth.
		int nn = 0; // set to Caitra
		int add = 0;
		long days = 0;
		if (era == beA) {
			if (name.equals("Kason"))
				dayItem[29].setEnabled(true);
			// Finds the name's position in bMonthText3. Tagu is forced to 0, and in a normal year
			// 2nd Tagu is forced to 14.
			while (!name.equals(bMonthText3[nn]) && (nn < 15))
				nn++;
			if (name.equals("Tagu")) {
				nn = 0;
			}
			if (name.equals("2nd Tagu") && (cal == 0)) {
				nn = 14; // in a Normal year it is the month after Tagu2, in Kason2's slot
			}
			// A normal year has no 2nd Tagu, so positions drop by one before the lookup. Example:
			// Kason at 2 becomes 1, offset 29. Tagu at 0 becomes -1, which matches no case, so its
			// offset stays 0.
			if ((cal == 0)) {
				nn--;
				switch (nn) {
				case 0:
					days = 0;
					break;
				case 1:
					days = 29;
					break;
				case 2:
					days = 59;
					break;
				case 3:
					days = 88;
					break;
				case 4:
					days = 118 + add;
					break;
				case 5:
					days = 147 + add;
					break;
				case 6:
					days = 177 + add;
					break;
				case 7:
					days = 206 + add;
					break;
				case 8:
					days = 236 + add;
					break;
				case 9:
					days = 265 + add;
					break;
				case 10:
					days = 295 + add;
					break;
				case 11:
					days = 324 + add;
					break;
				case 12:
					days = 354 + add;
					break;
				case 13:
					days = 383 + add;
					break;
				case 14:
					days = 413 + add;
					break;
				}
			}
			// Intercalary Makaranta years (kinds 2 and 3) use the second table, in which Kason
			// follows 2nd Tagu; kind 3 adds one day from Wazo on. In this branch, day 30 is
			// offered only for Nayon in kind 3.
			if (cal > 1) {
				if (cal == 3)
					add = 1;
				if (name.equals("Nayon") && (cal == 3)) {
					dayItem[29].setEnabled(true);
				} else {
					dayItem[29].setEnabled(false);
				}

				switch (nn) {
				case 0:
					days = 0;
					break;
				case 1:
					days = 29;
					break;
				case 2:
					days = 59;
					break;
				case 3:
					days = 89;
					break;
				case 4:
					days = 118 + add;
					break;
				case 5:
					days = 148 + add;
					break;
				case 6:
					days = 177 + add;
					break;
				case 7:
					days = 207 + add;
					break;
				case 8:
					days = 236 + add;
					break;
				case 9:
					days = 266 + add;
					break;
				case 10:
					days = 295 + add;
					break;
				case 11:
					days = 325 + add;
					break;
				case 12:
					days = 354 + add;
					break;
				case 13:
					days = 384 + add;
					break;
				case 14:
					days = 413 + add;
					break;
				}
			}
			return days;
		}// end of special Burmese code
		
		// Stops at 16 when the name is not found, which falls through to the default offset 0.
		while ((nn < 16) && !name.equals(currMonth[nn]))
			nn++;
		// nn=0 for Caitra, nn=1 for Vaisakha etc.
		// converts name of month to global day in the year
		switch (nn) {
		// Base offsets of a normal year, with months of 29 and 30 days alternating: Caitra 0,
		// Vaisakha 29, Jyestha 59, and so on up to Phalguna 324. The two Ashadha slots (12, 13)
		// reuse Ashadha's and Sravana's offsets and are moved by the adjustments below.
		case 0:
			days = 0;
			break;
		case 1:
			days = 29;
			break;
		case 2:
			days = 59;
			break;
		case 3:
			days = 88;
			break;
		case 4:
			days = 118;
			break;
		case 5:
			days = 147;
			break;
		case 6:
			days = 177;
			break;
		case 7:
			days = 206;
			break;
		case 8:
			days = 236;
			break;
		case 9:
			days = 265;
			break;
		case 10:
			days = 295;
			break;
		case 11:
			days = 324;
			break;
		case 12:
			days = 88;
			break;
		case 13:
			days = 118;
			break;
		case 14:
			days = 353;
			break;
		case 15:
			days = 383;
			break;
		default:
			days = 0;
			break;
		}
		// Operator precedence groups this test as ((cal == 1 && 2 < nn < 12) || nn > 13). Months
		// 14 and 15 get the extra day whatever the year type; a Normal year takes month 15's back
		// below.
		if ((cal == 1) && (nn > 2) && (nn < 12) || (nn > 13)) {
			// Checks against ThaiMonth: normal Caitra2 gives 353 + 1 = 354, the start of
			// ThaiMonth's month 15; normal Vaisakha2 gives 383 + 1 - 1 = 383, the start of month
			// 16; adhikawan Caitra2 gives 353 + 1 + 1 = 355.
			days = days + 1;
		}
		// An adhikamas year inserts a 30-day month after Jyestha, so from Sravana on, and for
		// months 14 and 15, the offset grows by 30. Example: Sravana in kind 2 is 118 + 30 = 148,
		// where ThaiMonth kind 2 starts month 5.
		if ((cal == 2) || (cal == 3)) {
			if (((nn > 3) && (nn < 12)) || (nn > 13)) {
				days = days + 30;
			}
		}
		// Kind 3 also lengthens Jyestha, so every month from Ashadha on starts a day later.
		if ((cal == 3) && (nn > 2) && (nn < 16)) {
			days = days + 1;
		}
		if (cal == 0) {
			if (nn == 15) {
				days = days - 1; // Vaisakha2, Kason2
			}
		}
		if (cal == 1) {
			if (era != beT && era != beA && nn == 14) {
				days = days + 1;
			}
		}
		return days;
	}// end of FindMonth

	
	
	// burmeseBissext() returns whether a Burmese year is bissextile.
	public boolean burmeseBissext (int year, int era) {
		// A year is bissextile when the day counts at its New Year and at the next one differ by
		// 366.
		int temp1 = burmeseAhargana(year, 0, era);
		int temp2 = burmeseAhargana(year + 1, 0, era);
		if (temp2 - temp1 == 366) return true;
		return false;
	}
	
	// burmeseAhargana returns the day count for a given year and day
	
	public int burmeseAhargana (int year, int sutin, int era) {
		// From year 1100, Thandeikhta restarts the count with its own constants; other years and
		// eras count from year 0. Each year adds 292207/800 = 365.25875 days on average. Example:
		// year 0 gives 373/800 + 1 = 1, and Thandeikhta 1100 gives 17742/800 + 1 = 23, each plus
		// sutin.
		if (era == beT && year >= 1100) {
			year = year - 1100;
			return (year * 292207 + 17742 + year / 193) / 800 + 1 + sutin;
		}
		return (year * 292207 + 373) / 800 + 1 + sutin;
	}
	
	public int burmeseAvoman (int year, int sutin, int era) {
		if (era == beT && year >= 1100) {
			year = year - 1100;
			int ahargana0 = (year * 292207 + 17742 + year / 193) / 800 + 1;
			// The avoman is the remainder mod 692 of eleven times the day count plus an offset.
			// burmeseKaya returns the quotient of the same division, so both come from one number.
			int temp = ((ahargana0 + sutin) * 11 - year / 25 + 176) % 692;
			return temp;
		}
		int ahargana0 = (year * 292207 + 373) / 800 + 1;
		int temp = ((ahargana0 + sutin) * 11 + 650) % 692;
		return temp;
	}
	
	// This is the Posgya value
	public int burmeseKaya (int year, int sutin, int era) {
		if (era == beT && year >= 1100) {
			year = year - 1100;
			int ahargana0 = (year * 292207 + 17742 + year / 193) / 800 + 1;
			return ((ahargana0 + sutin) * 11 - year / 25 + 176)  / 692;
		}
		int ahargana0 = (year * 292207 + 373) / 800 + 1;
		return ((ahargana0 + sutin) * 11 + 650)  / 692;
	}
	
	public int burmeseKamma (int year, int sutin, int era) {
		if (era == beT && year >= 1100) {
			year = year - 1100;
			// 800 minus the fractional part of the New Year count (in 800ths of a day), plus 800
			// per elapsed day. Example: year 0 outside Thandeikhta gives 800 - 373 = 427.
			return 800 - (year * 292207 + 17742 + year / 193) % 800 + 800 * sutin;
		}
		else return 800 - (year * 292207 + 373) % 800 + 800 * sutin;
	}

	public int burmeseUcca (int year, int sutin, int era) {
		// A 3232-day cycle, with an era-specific offset added to the day count.
		if (era == beT && year >= 1100) 
			return (burmeseAhargana(year, sutin, era) + 316) % 3232;
		return (burmeseAhargana(year, sutin, era) + 2611) % 3232;
	}
	
	public int burmeseMeak (int year, int sutin, int era) {
		// Thandeikhta divides ahargana plus kaya by 30; otherwise eleven times the count plus 650
		// is divided by 30.
		if (era == beT && year >= 1100) 
			return (burmeseAhargana(year, sutin, era) + burmeseKaya(year, sutin, era)) / 30;
		return (burmeseAhargana(year, sutin, era) * 11 + 650) / 30;
	}
	
	// yearKind() finds whether any year (before year 1100) is 
	// regular, small adhika or large adhika
	public int yearKind(int year) {
		// Position of intercalary years in the 19 year cycle
		int[] adhikaYear = {2, 5, 7, 10, 13, 15, 18};
		// a special case
		if(year == 0) return 0;
		if(year == 2) return 2;
		// The offset here matches that in awaman2WFM()
		int cyc = (year - 1) % 19 + 1, k = -1;
		// Returns 0 for a common year and 2 or 3 for an intercalary one; years 0 and 2 are fixed
		// above. The cycle position runs 1..19: year 19 gives 19 and year 20 gives 1.
		for (int i = 0; i < 7; i++) {
			if (cyc == adhikaYear[i])
				k = i;
		}
		if (k == -1)
			return 0;
		// Finds the intercalary year before this one in the cycle. For position 2, the first in
		// the cycle, the previous one is position 18 of the previous cycle, three years back.
		// Example: year 21 compares with year 18. A rise in awaman2WFM since then means kind 3.
		int kPrev = (k + 6) % 7, cycPrev = adhikaYear[kPrev];
		int diff = cyc - cycPrev;
		if (diff < 0)
			diff = 3;
		long aPrev = awaman2WFM(year - diff);
		long a = awaman2WFM(year);
		if (a > aPrev)
			return 3;
		else
			return 2;
	}
	
	/**
	 * Counts whole lunar months up to the year: 12 per year plus a correction of 4 or 3, plus 7
	 * intercalary months per 228 months. It turns that into days at 30 per month plus 14 and
	 * returns eleven times that plus 650, modulo 703.
	 */
	public long awaman2WFM(int year) {
		// WFM means whole months in the year
		long temp = year * 12;
		// this part applies a correction to set the intercalary year
		if (adhika(year))
			temp += 4;
		else
			temp += 3;
		long temp1=temp * 7; 
		long temp2=temp1/ 228;
		temp+=temp2;
		temp = temp* 30 + 14;
		return (11 * temp + 650) % 703;		
	}
	

	// adhika() decides whether the year has a adhika
	public boolean adhika(int year) {
		// Position of intercalary years in the 19 year cycle
		int[] adhikaYear = {2, 5, 7, 10, 13, 15, 18};
		for (int i = 0; i < 7; i++) {
			// Position 1..19 in the cycle. Java's remainder makes year 0 give position 0, which is
			// not intercalary.
			int cyc = (year - 1) % 19 + 1;
			if (cyc == adhikaYear[i])
				return true;
		}
		return false;
		}
	


    public String getFileName() {
		String name = null;
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.startsWith("mac os x")) {
			name = "SEAC.app/YearList.txt";
		}
		else {name = "YearList.txt";
		}
		 if (name==null) name = "YearList.txt";
		return name;
	}
    
	// reads the year list: kind 0 returns the last line, otherwise
	// the line for the given year (or the last line if there is none)
   public String ReadYearList(int year, int kind) { 
	    // Kind 0 reads to the end and returns the last line. Any other kind stops at the first
	    // line whose first number equals year, or returns the last line if none does. On an
	    // IOException the error is shown and the last line read, possibly empty, is returned.
	    String result=null;
	    String line = "";	
	    try {
	    	BufferedReader in = new BufferedReader
	    	(new InputStreamReader(yearListURL.openStream()));
	    	Scanner sc=new Scanner(in);
	    	Scanner sc1;
	    	// The hasNext test returns at the end of input, which is how kind 0 finishes.
	    	do {
	    		if (!sc.hasNext()) {
	    			in.close();
	    			return line;
	    		}
	    		line=sc.nextLine();
	    		sc1=new Scanner(line);
	    	}
	    	while((kind==0)||(year!=sc1.nextInt()));
	    	in.close();
	    	}
	    	catch (IOException e1) { //if the file is not found
	    	JOptionPane.showMessageDialog(null, "The file YearList.txt is missing",
	    			 "IOError", JOptionPane.ERROR_MESSAGE);
	    	return line;
	        }
	    result=line;
	    return result;
	    }

    // BurmeseYear() computes the lunisolar calendar quantities
	// for a Burmese year
	public Saurlang BurmeseYear(int yearIn) {
		Saurlang sL = new Saurlang();
		int date = 2, add = 0, yKind=0;
		boolean bissext=false;
		// Makaranta years and Thandeikhta years below 1100 are computed by stepping from year 1;
		// later Thandeikhta years are read from the year list.
		if ((era == beA)||((era==beT)&&(yearIn<1100))) {
			for (int i = 1; i <= yearIn; i++) {
				// Each step moves the New Year lunar date using the length and kind of year i - 1.
				// After a common year it moves 11 days later, or 12 if that year had 366 days;
				// after an intercalary year it moves back 18 to 20 days. Year kinds are recomputed
				// on every pass, so the cost grows with the year.
				int solarLeap = burmeseAhargana(i, 0, beA) - 
						burmeseAhargana(i - 1, 0, beA) - 365 ;
				int solarLeap1 = burmeseAhargana(i + 1, 0, beA) - 
						burmeseAhargana(i , 0, beA) - 365 ;
				if (solarLeap1 == 1) { bissext = true; }
				else {bissext = false;}
				// now we should know what kind of year
				yKind = yearKind(i);
				if (solarLeap == 1) {
					if (yearKind(i - 1) == 0)
						add = 12;
					else if (yearKind(i - 1) == 2)
						add = -18; 
					else add = -19;
				} else
					if (yearKind(i - 1) == 0)
						add = 11;					
					else if (yearKind(i - 1) == 2)
						add = -19; 
					else add = -20;
				date = date + add;
			}
		}
		else {
			// After the year, the list line gives a bissextile flag, a flag that is 0 for a common
			// year and otherwise means kind 2, a number added to the kind (so 2 + 1 gives 3), and
			// the New Year lunar date.
			String s=ReadYearList(yearIn, 1);
			Scanner sc=new Scanner(s);
			sc.nextInt();
			int bis=sc.nextInt();
			if (bis==1) {bissext=true;}
			else bissext=false;
			int a1=sc.nextInt();
			if(a1==0) yKind=0;
			else yKind=2;
			int a2=sc.nextInt();
			yKind+=a2;
			date=sc.nextInt();
		}
		// On both paths the stored bissextile flag comes from burmeseBissext, not from the local
		// bissext.
		sL.setBissext(burmeseBissext(yearIn, era));
		sL.setCal(yKind);
		sL.setBodethey(date);

		sL.setLangsak(date);
		sL.setCaitra(sL.getLangsak());
		sL.setHarak(burmeseAhargana(yearIn, 0, era));

		sL.setOich(burmeseUcca(yearIn, 0, era));  
		sL.setAvom(burmeseAvoman(yearIn, 0, era));
		sL.setMeak(burmeseMeak(yearIn, 0, era));

		sL.setDay(sL.getHarak() / 7);
		sL.setCaitra(sL.getDay() - sL.getCaitra() + 1);
	
		sL.setCaitra((sL.getCaitra() + 35) % 7); 
		sL.setOne(false); 
		return sL;		
	}//end of burmeseYear method
	
	
	// SetUpSaurlang sets up the quantities for the Thai year. 
	public Saurlang SetUpSaurlang (long year) {
		boolean bissext = false, one = false;
		long nextCaitra = 0;
		Saurlang sL = new Saurlang(); 
        
		// This is for Thai year
		if ((era != beA) && (era != beT)) {
			// Horakhun is the number of days from the era epoch to New Year: (year*292207 +
			// addHa)/800 plus addHa2. The remainder gives krom = 800 - remainder, the New Year's
			// fraction in 800ths of a day.
			long harak = (year * 292207 + addHa[era]) / 800,
					remain = (year * 292207 + addHa[era]) % 800;
			// krom is the remainder day
			harak += addHa2[era];
			long krom = 800 - remain, quotient = (addUcca[era] + harak) / 3232,
					oich = (addUcca[era] + harak) % 3232;
			// Eleven times harak plus addAv, divided by 692, gives the avoman as remainder and a
			// quotient. Adding that quotient to harak gives a sum whose remainder mod 30 is
			// bodethey and whose quotient by 30 is the masaken.
			quotient = (harak * 11 + addAv[era]) / 692;
			long avom = (harak * 11 + addAv[era]) % 692, meak = (quotient + harak
					+ addMe[era]) / 30, bodethey = (quotient + harak + addMe[era]) % 30;

			quotient = harak / 7;
			// weekday of the new year
			long remain1 = harak % 7;

			// next year's values
			long harak1 = ((year + 1) * 292207 + addHa[era]) / 800;

			harak1 += addHa2[era];
			// Next year's bodethey is needed only for the exception that keeps a year with
			// bodethey 25 followed by 5 a normal year.
			quotient = (harak1 * 11 + addAv[era]) / 692;
			long bodethey1 = (quotient + harak1 + addMe[era]) % 30;

			// harak mod 7 is the weekday of New Year.
			long day = remain1;
			// An avoman of 0 is taken as 632, and an avoman of 632 lowers bodethey by one.
			if (avom == 0) {  // avoman
				avom = 632;
			} 
			if (avom == 632) { // avoman
				bodethey -= 1;  // bodethey
			}
			// langsak, the lunar day of New Year, equals bodethey but is never 0.
			long langsak = bodethey;
			if (bodethey == 0) {  // bodethey
				langsak = 1;
			} 
			long caitra = langsak;  // langsak
			if (caitra < 6) { // langsak
				caitra += 29;   //langsak
			}
			// Weekday of Caitra 1, found by counting back langsak - 1 days (29 more when New Year
			// falls in Vaisakha); adding 35 keeps the remainder positive. Example: weekday 3 and
			// langsak 20 give 3 - 20 + 1 = -16, and (-16 + 35) % 7 = 5.
			caitra = day - caitra+ 1;  
			caitra = (caitra + 35) % 7;  

			// The year is bissextile when krom is between 1 and 207.
			if ((krom > 0) && (krom <= 207)) {  // krom
				bissext = true;
			}
			int cal = 0;
			// Year kind: 2 (adhikamas) when bodethey is over 24 or under 6, except 25 followed by
			// 5; 1 (adhikawan) when the avoman is small. When both apply, the provisional kind 4
			// is set, and AdjustSaurlang resolves it.
			if (bodethey > 24 || bodethey < 6)
				cal = 2;
			if (bodethey == 25 && bodethey1 == 5)
				cal = 0;
			if ((((bissext) && (avom <= 126)) || (!(bissext) && (avom <= 137)))) {
				if (cal != 2)
					cal = 1; // and not adhikawan
				else
					cal = 4; // temporary value until next day
			}
			// Next year's Caitra weekday moves by the year's length mod 7: 354 days gives 4, 355
			// gives 5 and 384 gives 6.
			switch (cal) {
			case 0:
				nextCaitra = (caitra + 4) % 7;
				break;
			case 1:
				nextCaitra = (caitra + 5) % 7;
				break;
			case 2:
				nextCaitra = (caitra + 6) % 7;
				break;
			case 4:
				nextCaitra = (caitra + 6) % 7;
				break;
			}
			sL.setHarak(harak);
			sL.setKrom(krom);
			sL.setOich(oich);
			sL.setAvom(avom);
			sL.setMeak(meak);
			sL.setBodethey(bodethey);
			sL.setDay(day);
			sL.setCaitra(caitra);
			sL.setNextCaitra(nextCaitra);
			sL.setLangsak(langsak);
			sL.setBissext(bissext);
			sL.setOne(one);
			sL.setCal(cal);
			return sL;
		} else {
			// Makaranta and Thandeikhta go through BurmeseYear; their year ranges fit in an int.
			return BurmeseYear((int)(year));
		}
	}// end of SetUpSaurlang

	
	
	// Sets up saurlang for the year and, for Thai eras, its neighbours
	public void AdjustSaurlang(long year) {
		int lowLim =- 2;
		if ((era == beT) && (year < 3)) {
			lowLim = -(int) year;
		} else {
			lowLim = -2;
		}
		// For the Thai eras the five years around the target are computed and then corrected
		// together, because a year's type and its one digit depend on its neighbours.
		if ((era != beT) && (era != beA)) {
			for (int i = lowLim; i <= 2; i++)
				saurlang[i + 2] = SetUpSaurlang(year + i);
			// sort out Adhikawan/Adhikamas
			if ((era != beT) && (era != beA)) {
				// a year with bodethey 24 followed by a year with
				// bodethey 6 becomes an adhikamas year
				for (int i = -2; i <= 1; i++) {
					if ((saurlang[i + 2].getBodethey() == 24)
							&& (saurlang[i + 3].getBodethey() == 6)) {
						saurlang[i + 2].setCal(2);
						saurlang[i + 2].setNextCaitra((saurlang[i + 2].
								getNextCaitra() + 2) % 7);
					}
				}
				// an adhikawan clash makes the previous or the next
				// year adhikawan
				for (int i = -1; i <= 1; i++) {
					// A provisional kind 4 year keeps its adhikamas and passes the extra day to a
					// neighbour. That is the previous year when this year's Caitra weekday does
					// not follow on from it, otherwise the next year; the neighbour's next weekday
					// moves by one.
					if (saurlang[i + 2].getCal() == 4) { // calendar type
						if (saurlang[i + 2].getCaitra() != saurlang[i + 1].
								getNextCaitra()) {
							saurlang[i + 1].setCal(1);
							long temp = (saurlang[i + 1].getNextCaitra() + 1) % 7;
							saurlang[i + 1].setNextCaitra(temp);
						} else {
							saurlang[i + 3].setCal(1);
							long temp = (saurlang[i + 3].getNextCaitra() + 1) % 7;
							saurlang[i + 3].setNextCaitra(temp);
						}
					}
				}
				// special treatment of year 0
				if (year == 0) {
					// Year 0 has no earlier year to compare with, so fixed values are set for
					// Chulasakarat and Mahasakarat.
					switch (era) {
					case cs:
						saurlang[1].setNextCaitra(6); 
						break;
					case ms:
						saurlang[2].setCal(0); 
						break;
					}
				}
				// sort out One digits
				// Because an adhikawan year temporarily has a
				// wrong value for nextCaitra a double condition has to be
				// checked
				for (int i = -1; i <= 1; i++) {
					// A year gets a one digit when its Caitra weekday does not follow on from the
					// previous year and its next weekday does not match the following year. Its
					// langsak then rises by one, and both weekdays move back one day (+6 mod 7).
					if ((saurlang[i+1].getNextCaitra() != saurlang[i+2].getCaitra())
					        && (saurlang[i + 2].getNextCaitra() != saurlang[i + 3].getCaitra())) {
						saurlang[i + 2].setOne(true);
						saurlang[i + 2].setLangsak(saurlang[i + 2].getLangsak() + 1);
						saurlang[i + 2].setCaitra((saurlang[i + 2].getCaitra() + 6) % 7);
						saurlang[i + 2].setNextCaitra((saurlang[i + 2].getNextCaitra() + 6) % 7);
					}
				}
				// turn all 4's to 2's
				for (int i = -2; i <= 2; i++) {
					// Kind 4 was provisional; after the checks above it is stored as adhikamas.
					if (saurlang[i + 2].getCal() == 4) { // calendar type
						saurlang[i + 2].setCal(2);
						}
				}// turning 4's into 2's
				// Mahasakarat year 0 has no one digit
				if ((year == 0) && (era == ms)) {
					saurlang[2].setOne (false);   // one
					saurlang[2].setLangsak(saurlang[2].getLangsak() - 1);  //Langsak
					saurlang[2].setCaitra((saurlang[2].getCaitra() + 1) % 7);  // Caitra
					saurlang[2].setNextCaitra((saurlang[2].getNextCaitra() + 1) % 7);
				}
				// end of Thai adjustments
			}
		} else {
			// The Burmese eras fill only the current slot.
			saurlang[2] = SetUpSaurlang(year);
		}
	}
	// ThaiMonth() returns the 1-based index into currMonth of the month
	// containing days and leaves the day of that month in days
	public long ThaiMonth(int cal) {
		// Maps days (1-based, counted from Caitra 1) to the 1-based month number in currMonth by
		// testing month starts from the latest down, and leaves the day of the month in days.
		// Example: kind 0 and days 70 pass the 59 test, returning 3 with days 11. A cal outside
		// 0..5 returns -1 and leaves days unchanged.
		switch (cal) {
		case 0: { // normal year
			if (days > 383) {
				days = days - 383;
				return 16;
			}
			if (days > 354) {
				days = days - 354;
				return 15;
			}
			if (days > 324) {
				days = days - 324;
				return 12;
			}
			if (days > 295) {
				days = days - 295;
				return 11;
			}
			if (days > 265) {
				days = days - 265;
				return 10;
			}
			if (days > 236) {
				days = days - 236;
				return 9;
			}
			if (days > 206) {
				days = days - 206;
				return 8;
			}
			if (days > 177) {
				days = days - 177;
				return 7;
			}
			if (days > 147) {
				days = days - 147;
				return 6;
			}
			if (days > 118) {
				days = days - 118;
				return 5;
			}
			if (days > 88) {
				days = days - 88;
				return 4;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		// In an adhikawan year Jyestha has 30 days, so every month from Ashadha on starts one day
		// later.
		case 1: { // Adhikawan year
			if (days > 384) {
				days = days - 384;
				return 16;
			}
			if (days > 355) {
				days = days - 355;
				return 15;
			}
			if (days > 325) {
				days = days - 325;
				return 12;
			}
			if (days > 296) {
				days = days - 296;
				return 11;
			}
			if (days > 266) {
				days = days - 266;
				return 10;
			}
			if (days > 237) {
				days = days - 237;
				return 9;
			}
			if (days > 207) {
				days = days - 207;
				return 8;
			}
			if (days > 178) {
				days = days - 178;
				return 7;
			}
			if (days > 148) {
				days = days - 148;
				return 6;
			}
			if (days > 119) {
				days = days - 119;
				return 5;
			}
			if (days > 89) {
				days = days - 89;
				return 4;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		
		// In an adhikamas year, the Ashadha slots 13 and 14 come after Jyestha, followed by
		// Sravana (5), so the returned numbers do not rise with the date; Caitra2 (15) follows
		// Phalguna.
		case 2: { // Adhikamas year
			if (days > 384) {
				days = days - 384;
				return 15;
			}
			if (days > 354) {
				days = days - 354;
				return 12;
			}
			if (days > 325) {
				days = days - 325;
				return 11;
			}
			if (days > 295) {
				days = days - 295;
				return 10;
			}
			if (days > 266) {
				days = days - 266;
				return 9;
			}
			if (days > 236) {
				days = days - 236;
				return 8;
			}
			if (days > 207) {
				days = days - 207;
				return 7;
			}
			if (days > 177) {
				days = days - 177;
				return 6;
			}
			if (days > 148) {
				days = days - 148;
				return 5;
			}
			if (days > 118) {
				days = days - 118;
				return 14;
			}
			if (days > 88) {
				days = days - 88;
				return 13;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		// Kind 3 combines the inserted month with a 30-day Jyestha, so from Jyestha on each month
		// starts one day later than in kind 2.
		case 3: {
			if (days > 385) {
				days = days - 385;
				return 15;
			}
			if (days > 355) {
				days = days - 355;
				return 12;
			}
			if (days > 326) {
				days = days - 326;
				return 11;
			}
			if (days > 296) {
				days = days - 296;
				return 10;
			}
			if (days > 267) {
				days = days - 267;
				return 9;
			}
			if (days > 237) {
				days = days - 237;
				return 8;
			}
			if (days > 208) {
				days = days - 208;
				return 7;
			}
			if (days > 178) {
				days = days - 178;
				return 6;
			}
			if (days > 149) {
				days = days - 149;
				return 5;
			}
			if (days > 119) { 
				days = days - 119;
				return 14;
			}
			if (days > 89) {
				days = days - 89;
				return 13;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		// Cases 4 and 5 are reached from DumpData for intercalary Makaranta years, which pass the
		// kind plus 2. Case 4 differs from case 2 by one day at the start of slot 13, and case 5
		// matches case 3.
		case 4: {
			if (days > 384) {
				days = days - 384;
				return 15;
			}
			if (days > 354) {
				days = days - 354;
				return 12;
			}
			if (days > 325) {
				days = days - 325;
				return 11;
			}
			if (days > 295) {
				days = days - 295;
				return 10;
			}
			if (days > 266) {
				days = days - 266;
				return 9;
			}
			if (days > 236) {
				days = days - 236;
				return 8;
			}
			if (days > 207) {
				days = days - 207;
				return 7;
			}
			if (days > 177) {
				days = days - 177;
				return 6;
			}
			if (days > 148) {
				days = days - 148;
				return 5;
			}
			if (days > 118) { 
				days = days - 118;
				return 14;
			}
			if (days > 89) {
				days = days - 89;
				return 13;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		case 5: {
			if (days > 385) {
				days = days - 385;
				return 15;
			}
			if (days > 355) {
				days = days - 355;
				return 12;
			}
			if (days > 326) {
				days = days - 326;
				return 11;
			}
			if (days > 296) {
				days = days - 296;
				return 10;
			}
			if (days > 267) {
				days = days - 267;
				return 9;
			}
			if (days > 237) {
				days = days - 237;
				return 8;
			}
			if (days > 208) {
				days = days - 208;
				return 7;
			}
			if (days > 178) {
				days = days - 178;
				return 6;
			}
			if (days > 149) {
				days = days - 149;
				return 5;
			}
			if (days > 119) { 
				days = days - 119;
				return 14;
			}
			if (days > 89) {
				days = days - 89;
				return 13;
			}
			if (days > 59) {
				days = days - 59;
				return 3;
			}
			if (days > 29) {
				days = days - 29;
				return 2;
			}
			return 1;
		}
		}// end of switch
		return -1;
	}// end of ThaiMonth()
	

	/**
	 * Relabels the 14 month items for the year type, in calendar order. Common and adhikawan years
	 * list the twelve regular months followed by slots 14 and 15.
	 */
	public void FixLunarMenu(int cal){
		switch (cal) {
		case 0:
		case 1: {
			for (int i = 0; i < 12; i++) {
				monthItem[i].setText(currMonth[i]);
			}
			monthItem[12].setText(currMonth[14]);
			monthItem[13].setText(currMonth[15]);
			if ((era == beA) && yearKind((int) year + 1) != 0) {
				monthItem[13].setText("2nd Tagu");
			}
			int temp = 0;
			if (saurlang[3].getOne()) {
				temp = 1;
			}
			// For Thai eras, the last item is disabled when next year's langsak is above 5 (6 with
			// a one digit) and below 30. For the Burmese eras it is disabled whenever that langsak
			// is below 30.
			if (((saurlang[3].getLangsak() > (5 + temp)) || (era == beT) || (era == beA)) && (saurlang[3].getLangsak() < 30)) {
				monthItem[13].setEnabled(false);
			} else {
				monthItem[13].setEnabled(true);
			}
			temp = 0;
			if (saurlang[2].getOne()) {
				temp = 1;
			}
			// Caitra is offered when langsak lies in 6 (7 with a one digit)..29; in the Burmese
			// eras, when it is at most 29.
			if (((saurlang[2].getLangsak() >= (6 + temp)) || (era == beT) || (era == beA)) && (saurlang[2].getLangsak() <= 29)) {
				monthItem[0].setEnabled(true);
			} else {
				monthItem[0].setEnabled(false);
			}
		}
			break;
		case 2:
		case 3: {
			// Intercalary years put the two Ashadha slots (12, 13) after Jyestha and shift the
			// later months one item down, ending with slot 14. Example, Thai kind 2: Caitra,
			// Vaisakha, Jyestha, Pratomashada, Toutyashada, Sravana, ..., Phalguna, Caitra2.
			if (era != beA) {
				for (int i = 0; i < 3; i++) {
					monthItem[i].setText(currMonth[i]);
				}
				monthItem[3].setText(currMonth[12]);
				monthItem[4].setText(currMonth[13]);
				for (int i = 4; i < 12; i++) {
					monthItem[i + 1].setText(currMonth[i]);
				}
				monthItem[13].setText(currMonth[14]);
			} else {
					monthItem[0].setText("Tagu");
					monthItem[1].setText("2nd Tagu");
					monthItem[2].setText("Kason");
					monthItem[3].setText("Nayon");
					monthItem[4].setText("Wazo");
					monthItem[5].setText("Wagaung");
					monthItem[6].setText("Tawthalin");	
					monthItem[7].setText("Thadingyut");	
					monthItem[8].setText("Tazaungmon");	
					monthItem[9].setText("Nadaw");	
					monthItem[10].setText("Pyatho");	
					monthItem[11].setText("Tabodwe");	
					monthItem[12].setText("Tabaung");	
					monthItem[13].setText("Tagu2");	
			}
			int temp = 0;
			if (saurlang[2].getOne()) {
				temp = 1;
			}
			if (((saurlang[2].getLangsak() >= (6 + temp)) || (era == beT) || (era == beA)) && (saurlang[2].getLangsak() <= 29)) {
				monthItem[0].setEnabled(true);
			} else {
				monthItem[0].setEnabled(false);
			}
			monthItem[13].setEnabled(true);
			break;
		}
		}
	}
	// Julday2Date() converts a Julian day to a Gregorian
	// or Julian calendar date
	public void Julday2Date(long jd, int styl) {
		// Converts a Julian day number to day, month and year in wDay, wMonth and wYear. Style 2
		// means Julian before JD 2299161 and Gregorian from it on. Example: JD 2457181 in
		// Gregorian gives alpha 16, a 2457194, b 2458718, c 6731, d 2458497 and e 7, so the day is
		// 221 - 214 = 7, the month 6 and the year 2015.
		long z = jd;
		// Set ambiguous style
		if (z < 2299161 && styl == 2)
			styl = 1;
		if (z >= 2299161 && styl == 2)
			styl = 0;
		long a, b, c, d, e;
		long alpha;
		// Gregorian dates adjust z by alpha - alpha/4; Julian dates use z directly.
		if (styl == 0) {
			alpha = (long) ((z - 1867216.25) / 36524.25);
			a = z + 1 + alpha - (int) (alpha / 4);
		} else
			a = z;
		b = (int) (a + 1524);
		c = (int) ((b - 122.1) / 365.25);
		d = (int) (365.25 * c);
		e = (int) ((b - d) / 30.6001);
		wDay = (int) (b - d - (int) (30.6001 * e));

		// e runs from 4 for March to 15 for February, and the year count changes at January, so
		// January and February take c - 4715.
		if (e < 13.5)
			wMonth = (int) (e - 1);
		else
			wMonth = (int) (e - 13);

		if (wMonth > 2.5)
			wYear = (int) (c - 4716);
		else
			wYear = (int) (c - 4715);
	}// end of Julday2Date()

	// *****BEGINNING OF SAMPOT CODE****
	public Mathiouma FigKene (Mathiouma slask) {
		// This calculates the kene of a Mathiouma and converts it to Mathiouma
		long kene=slask.getMatR();
		// Reduces an angle in signs, degrees and minutes to its distance (0..90 degrees) from 0 or
		// 180 degrees. That distance is split into 15-degree steps (khane) and minutes within the
		// step (pouchalip), and the original sign number is kept as kene so callers can choose the
		// sign of the correction. Example: 1 sign 20 degrees 30 minutes gives khane 3 and
		// pouchalip 330.
		Mathiouma slask1= new Mathiouma();
		slask1.setMat(6,0,0);
		// Signs 3..5 are mirrored from 6 signs, signs 6..8 are reduced by 6, and signs 9..11 are
		// mirrored from 12.
		if(kene>=3){
			if(kene<6) slask=Mathiouma.subMat(slask1,slask);
			else if(kene<9) slask=Mathiouma.subMat(slask,slask1);
			else {
				slask1.setMat(12,0,0);
				slask=Mathiouma.subMat(slask1,slask);
			}
		}
		long khane=2*slask.getMatR();
		if (slask.getMatA()>15) {
			slask.setMatA(slask.getMatA()-15);
			khane+=1;
		}
		long pouchalip=slask.getMatA()*60L+slask.getMatL();
		// Exactly 90 degrees gives khane 6, which is past the end of the tables, so it becomes the
		// end of step 5 instead.
		if (khane==6) {
			khane-=1;
			pouchalip+=900;
		}
		slask1.setMat(kene,khane,pouchalip);
		return slask1;
	}

	public Mathiouma ComputeSampotSun(long soutine, long krom) {
		Mathiouma slask0=new Mathiouma(), slask1, slask=new Mathiouma(), phol = new Mathiouma();
		long[] chaya={0,35,67,94,116,129};
		long[] chayaDiff={35,32,27,22,13,5};
		
		slask0.setMat(2,20,0);
		long r,a,l;
		// Mean Sun from the day count in 800ths of a day: 24350 units per sign, 811 per degree and
		// 14 per minute.
		r=(soutine*800L+krom)/24350L;
		long remain=(soutine*800L+krom)%24350L;
		a=remain/811;
		remain=remain%811;
		l=remain/14;
		slask.setMat(r,a,l);
		mathSun.setMat(r,a,l);
		// correction for fraction of day passed
		slask1 = new Mathiouma();
		// Moves the Sun back by 59 minutes times tDay for the hour chosen in the lagna window,
		// then by a fixed 3 minutes. The value after the second step is the mean longitude that
		// the Mean Longitudes item shows.
		slask1.setMat(0,0,(long) (59.0 * tDay)); // also corrected in ComputeSampotMoon by 731
		mathSun=Mathiouma.subMat(mathSun, slask1);
	    slask1.setMat(0,0,3);
		meanLong[0]=Mathiouma.subMat(mathSun, slask1);
		mathSun=Mathiouma.subMat(mathSun, slask1);
		// Anomaly measured from 2 signs 20 degrees.
		slask=Mathiouma.subMat(slask,slask0);
		slask1 = FigKene(slask); // find khane
		long kene=slask1.getMatR(),	khane=slask1.getMatA(), pouchalip=slask1.getMatL();
		// Interpolates the correction in minutes within 15-degree steps. Example: khane 3 and
		// pouchalip 330 give 330 * 22 / 900 = 8, plus 94, which is 102 minutes or 1 degree 42
		// minutes. It is subtracted when kene is in the first six signs and added otherwise.
		long quotient = pouchalip * chayaDiff[(int)(khane)] / 900;
		quotient = quotient + chaya[(int)(khane)];
		// convert quotient to an angle
		long a1,l1;
		a1=quotient/60;
		l1=quotient%60;
		phol.setMat(0,a1,l1);
		if(kene<6)
		slask=Mathiouma.subMat(mathSun, phol);
		else slask=Mathiouma.addMat(mathSun, phol);
		return slask;	
	}
	public Mathiouma ComputeSampotMoon(long soutine, long harak, long oich) {
		long[] chaya={0,77,148,209,256,286};
		long[] chayaDiff={77,71,61,47,30,10};
		long r,a,l,a1,l1, remain, quotient, bodethey, av, sub;
		long kene,khane,pouchalip;
		Mathiouma slask=new Mathiouma(), slask1=new Mathiouma(),
				kenePrea = new Mathiouma(), phol = new Mathiouma();
		// The day's avoman and tithi come from harak + soutine, using the same constants as
		// DumpData.
		quotient=((harak+soutine)*11+addAv[era])/692;
		av=((harak+soutine)*11+addAv[era])%692;
		bodethey=(harak+soutine+quotient)%30;
		quotient=(harak+soutine+quotient)/30;
		
		// av is increased by av/25 and then read as minutes.
		quotient=av/25;	
		av=av+quotient;
		a=av/60;
		l=av%60;
		slask.setMat(0,a,l);
		// era offsets of the tithi
		switch (era){
		case ms: { bodethey=(bodethey + 12) % 30; break;}
		case bs: { bodethey=(bodethey - 1 + 30) % 30; break;}
		case as: { bodethey=(bodethey + 7) % 30; break;} 
		}
		// convert tithi to angle on 0 - 12 scale
		r=bodethey*12/30;
		// Each tithi is 12 degrees. Example: tithi 17 gives 204 degrees, which is 6 signs 24
		// degrees.
		a=bodethey*12%30;
		l=0;
		slask1.setMat(r,a,l);
		// The mean Moon is the Sun plus the elongation, so mathSun from ComputeSampotSun must
		// already be current.
		mathMoon=Mathiouma.addMat(slask1,slask); 
		mathMoon=Mathiouma.addMat(mathMoon,mathSun); 
		
		// correct for proportion of day passed
		sub = (long) (731.0 * tDay);
		// The hour correction for the Moon is 731 minutes per full day. tDay is cleared here, so
		// the planets and the next DumpData are not shifted by it.
		tDay = 0.0;
		slask1.setMat(0,sub/60,sub%60);
		mathMoon=Mathiouma.subMat(mathMoon, slask1);
	    slask1.setMat(0,0,40);
        meanLong[1]=Mathiouma.subMat(mathMoon, slask1);
		mathMoon=Mathiouma.subMat(mathMoon, slask1);
		// The Moon's apogee (kien phra) comes from the uccabala at 3 signs per 808 days, with
		// degrees and minutes from the remainder, plus 2 minutes.
		r=(soutine+oich)*3/808;
		remain=(soutine+oich)*3%808;
		a=remain*30/808;
		remain=remain*30%808;
		l=remain*60/808;
		slask1.setMat(r,a,l);
		slask.setMat(0,0,2);
		slask1=Mathiouma.addMat(slask1,slask);  //this is kien phra
		kenePrea=Mathiouma.subMat(mathMoon,slask1);
		slask=FigKene(kenePrea);
		kene=slask.getMatR();  khane=slask.getMatA();
		pouchalip=slask.getMatL();
		// The same interpolation as for the Sun, using the Moon's table. The correction is
		// subtracted when the anomaly lies in the first six signs.
		quotient = pouchalip * chayaDiff[(int)(khane)] / 900;
		quotient=quotient+chaya[(int)(khane)];
		a1=quotient/60;
		l1=quotient%60;
		phol.setMat(0,a1,l1);
		if(kene<6)
			slask=Mathiouma.subMat(mathMoon, phol);
			else slask=Mathiouma.addMat(mathMoon, phol);
		return slask;	
	}
	
	/**
	 * Returns the true position of planet 2..8 (Mars, Mercury, Jupiter, Venus, Saturn, Rahu, Ketu)
	 * for the day. phol is the day's place in the planet's cycle of chha steps, shifted by the era
	 * constant in harvar.
	 */
	public Mathiouma ComputeSampotPlanet(int planet, long soutine, long harak ) {
		long chha=0,r=0,a=0,l=0, phol=0;
		Mathiouma math=new Mathiouma(), slask=new Mathiouma(), slask1=new Mathiouma(),
				sampotEk = new Mathiouma(),	sampotTo = new Mathiouma(), sampotTrey = new Mathiouma();
		long[] harvar=new long[6];
		long[] mangkara=new long[6];
		long[] mangkaraDiff=new long[6];
		long[] korakada=new long[6];
		long[] korakadaDiff=new long[6];
		long[] manda=new long[6];
		long[] mandaDiff=new long[6];
		long table, tableDiff = 0;
		switch (planet) {
		case 2: 
		{chha=687; harvar=new long[] {633,125,330,592,633,633};
		phol=(harak+soutine+harvar[era])%chha;
		mangkara=new long[] {0,354,704,1049,1383,1697};
		mangkaraDiff=new long[] {354,351,345,334,314,285};
		korakada=new long[] {0,1461,2199,2422,2390,2223};
		korakadaDiff=new long[] {1461,738,223,-32,-167,-241};
		manda=new long[] {0,173,334,473,582,649};
		mandaDiff=new long[] {173,161,139,109,67,23};
		break;}
		case 3: 
		{chha=8797; harvar=new long[] {5577,3902,7355,5934,5577,5577};
		phol=(100*(harak+soutine)+harvar[era])%chha;
		mangkara=new long[] {0,240,475,698,902,1076};
		mangkaraDiff=new long[] {240,235,223,204,174,132};
				korakada = new long[] {0,502,903,1159,1276,1283};
				korakadaDiff = new long[] {502,401,256,117,7,-74};
				manda = new long[] {0,69,134,189,232,259};
				mandaDiff = new long[] {69,65,55,43,27,8}; break;}
		case 4: 
		{chha=12997; harvar=new long[] {3056,274,7539,3531,3056,3056};
		phol=(3*(harak+soutine)+harvar[era])%chha;
		mangkara=new long[] {0,149,292,423,536,624};
		mangkaraDiff=new long[] {149,143,131,114,88,54};
		korakada=new long[] {0,220,413,560,653,690};
		korakadaDiff=new long[] {220,193,147,93,37,-12};
		manda=new long[] {0,79,153,216,265,295};
		mandaDiff=new long[] {79,74,63,49,30,12}; break;}
		case 5: 
		{chha=2247; harvar=new long[] {2109,1409,1206,505,2109,2109};
		phol=(10*(harak+soutine)+harvar[era])%chha;
		mangkara=new long[] {0,377,752,1121,1481,1827};
		mangkaraDiff=new long[] {377,375,369,360,347,324};
		korakada=new long[] {0,1909,2642,2777,2666,2440};
		korakadaDiff=new long[] {1909,733,135,-111,-226,-288};
		manda=new long[] {0,35,67,94,116,129};
		mandaDiff=new long[] {35,32,27,22,13,5}; break;}
		case 6: 
		{chha=10766; harvar=new long[] {9177,9184,8078,8584,9177,9177};
		phol=(harak+soutine+harvar[era])%chha;
		mangkara=new long[] {0,89,174,250,312,357};
		mangkaraDiff=new long[] {89,85,76,62,45,23};
		korakada=new long[] {0,111,211,292,349,378};
		korakadaDiff=new long[] {111,100,81,57,29,2};
		manda=new long[] {0,148,286,406,498,556};
		mandaDiff=new long[] {148,138,120,92,58,20};break;}
		case 7: 
		{chha=6795; harvar=new long[] {3355,2658,6496,737,3355,3355};
		phol=(harak+soutine+harvar[era])%chha;break;}
		case 8: 
		{chha=679; harvar=new long[] {335,167,440,78,335,335};
		phol=(harak+soutine+harvar[era])%chha;break;}
		}
		if (planet<8) planetPhol[planet]=phol;
		// The cycle place becomes signs, degrees and minutes. Example: Mars with phol 300 of 687
		// gives 3600 / 687 = 5 signs with remainder 165, then 4950 / 687 = 7 degrees with
		// remainder 141, then 8460 / 687 = 12 minutes.
		r=phol*12/chha;
		long remain=phol*12%chha;
		a=remain*30/chha;
		remain=remain*30%chha;
		l=remain*60/chha;
		math.setMat(r,a,l);
		
		// Rahu and Ketu are the mean value subtracted from 12 signs and get no further correction.
		if (planet>6){
			slask.setMat(12,0,0);
			// the mean longitude is kept for Rahu
			if (planet==7) meanLong[7]=Mathiouma.subMat(slask,math);
			slask=Mathiouma.subMat(slask,math);
			return slask;
		}
	    switch (planet) {
	    case 2:  {slask1.setMat(0,0,7); break;}
	    case 3: { slask1.setMat(11,29,59); break;}
	    case 4: {  slask1.setMat(11,29,59); break;}
	    case 5: {  slask1.setMat(11,29,58); break;}
	    }
	    // Planets 2 to 5 get a fixed offset added; the result is the mean longitude that is shown.
	    meanLong[planet]=Mathiouma.addMat(math,slask1);
	    math=Mathiouma.addMat(math,slask1);
		// Mercury and Venus are measured against the Sun
		if (planet==3 || planet==5) slask=Mathiouma.subMat(math,sampotSun);
		else slask=Mathiouma.subMat(mathSun,math);
		// The argument is the mean value minus the true Sun for Mercury and Venus, and the mean
		// Sun minus the mean value for the others.
		slask1 = FigKene(slask); // find kene and kala
		long kene=slask1.getMatR(),	khane=slask1.getMatA(), 
				pouichalip=slask1.getMatL();
		// Arguments in signs 3..8 use the korakada table and the others the mangkara table. The
		// first and second steps take half the table value.
		if (kene>=3 && kene<=8) {table=korakada[(int)(khane)];
		tableDiff=korakadaDiff[(int)(khane)];
		}
		else {table=mangkara[(int)(khane)];
		tableDiff=mangkaraDiff[(int)(khane)];
		}
		long quotient = pouichalip * tableDiff / 900;
		quotient = (quotient + table) / 2;
		a=quotient/60;
		l=quotient%60;
		slask.setMat(0,a,l);
		switch (planet) {
		case 2:  { slask1.setMat(3,20,0); break;}
		case 3: { slask1.setMat(7,10,0); break;}
		case 4: { slask1.setMat(5,10,0); break;}
		case 5: { slask1.setMat(2,20,0); break;}
		case 6: { slask1.setMat(8,0,0); break;}
		}
		// sampotEk is the planet's fixed apogee point, moved by the half correction.
		if(kene<6)
			sampotEk=Mathiouma.subMat(slask1, slask);
			else sampotEk=Mathiouma.addMat(slask1, slask);	
		
		if (planet==3 ||planet==5) slask=Mathiouma.subMat(sampotSun,sampotEk);
		else slask=Mathiouma.subMat(math,sampotEk);
		slask1 = FigKene(slask); // find kene and kala
		kene=slask1.getMatR();	khane=slask1.getMatA(); 
		pouichalip=slask1.getMatL();
		// The second step applies half the manda correction, added when kene is in the first six
		// signs.
		tableDiff=mandaDiff[(int)(khane)];
		table=manda[(int)(khane)];
		 quotient = pouichalip * tableDiff / 900;
		quotient = (quotient + table) / 2;
		a=quotient/60;
		l=quotient%60;
		slask.setMat(0,a,l);
		if(kene<6)
			sampotTo=Mathiouma.addMat(sampotEk, slask);
			else sampotTo=Mathiouma.subMat(sampotEk, slask);

		// The third step applies the full manda correction to the base position: the true Sun for
		// Mercury and Venus, the mean value for the others.
		if (planet==3 ||planet==5) slask=Mathiouma.subMat(sampotSun,sampotTo);
		else slask=Mathiouma.subMat(math,sampotTo);
		slask1 = FigKene(slask); // find kene and kala
		kene=slask1.getMatR();	khane=slask1.getMatA(); 
		pouichalip=slask1.getMatL();
		tableDiff=mandaDiff[(int)(khane)];
		table=manda[(int)(khane)];
		quotient = pouichalip * tableDiff / 900;
		a=(quotient+table)/60;
		l=(quotient+table)%60;
		slask.setMat(0,a,l);
		if(kene<6)
			if (planet==3 || planet==5) sampotTrey=Mathiouma.subMat(sampotSun, slask);
			else sampotTrey=Mathiouma.subMat(math, slask);
			else 
			if (planet==3 || planet==5) sampotTrey=Mathiouma.addMat(sampotSun, slask);
			else sampotTrey=Mathiouma.addMat(math, slask);
		// The final step applies the full korakada or mangkara correction, using the argument
		// taken from the third result.
		if (planet==3 || planet==5) slask=Mathiouma.subMat(math,sampotTrey);
		else slask=Mathiouma.subMat(mathSun,sampotTrey);
		slask1 = FigKene(slask);
		kene=slask1.getMatR();	khane=slask1.getMatA(); 
		pouichalip=slask1.getMatL();
		if (kene>=3 && kene<=8) {table=korakada[(int)(khane)];
		tableDiff=korakadaDiff[(int)(khane)];
		}
		else {table=mangkara[(int)(khane)];
		tableDiff=mangkaraDiff[(int)(khane)];
		}
		quotient=pouichalip*tableDiff/900;
		a=(quotient+table)/60;
		l=(quotient+table)%60;
		slask.setMat(0,a,l);
		if(kene<6)
		slask=Mathiouma.addMat(sampotTrey,slask);
		else slask=Mathiouma.subMat(sampotTrey,slask);
		slask=Mathiouma.normMat(slask);
		return slask;
	}
	
	public String ComputeTithi (Mathiouma sampotMoon, Mathiouma sampotSun) {
		Mathiouma pia=new Mathiouma();
		pia=Mathiouma.subMat(sampotMoon, sampotSun);
		long r=pia.getMatR();
		long a=pia.getMatA();
		long l=pia.getMatL();
		// convert to minutes of arc, 720 per tithi
		long temp=(r*30L+a)*60L+l;
		// The Moon-minus-Sun difference in minutes, divided at 720 minutes (12 degrees) per tithi;
		// the remainder is expressed in 60ths of a tithi. Example: 100 degrees is 6000 minutes,
		// giving tithi 8 and 240 / 12 = 20, shown as "8:20".
		a=temp/720;
		temp=temp%720;
		l=temp/12;
		String outStr="Tithi: " + String.format("%2d:%2d",a,l);
		return outStr;
	}
	public String ComputeYoga (Mathiouma sampotMoon, Mathiouma sampotSun) {
		Mathiouma pia=new Mathiouma();
		String[] yog={"Vishkambha", "Priti", "Ayushmat", "Saubhagya", "Sobhana",
				"Atiganda","Sukarman","Dhritu", "Sula",
				"Ganda","Vriddhi","Dhruva","Vyaghata", 
				"Harshana","Vajra","Siddhi",
				"Vyatipata","Variyas","Parigha","Siva","Siddha", 
				"Sadhya","Subha", "Sukla","Brahman","Indra","Vaidhriti"};
		pia=Mathiouma.addMat(sampotMoon, sampotSun);
		long r=pia.getMatR();
		long a=pia.getMatA();
		long l=pia.getMatL();
		// convert to minutes of arc, 800 per yoga
		long temp=(r*30+a)*60L+l;
		// The sum in minutes divided by 800 (13 degrees 20 minutes) per yoga; the remainder times
		// 6/80 gives 60ths. Example: 7000 minutes gives index 8, printed as 9 with yog[8], and 600
		// * 6 / 80 = 45.
		a=temp/800L;
		// find the units digit
		l=(temp-a*800)*6/80;
		String outStr="Yoga: " + String.format("%2d:",a+1) + 
				yog[(int)a] + String.format(" %2d:%2d ",a,l);
		return outStr;
	}
	public String ComputeReuk (Mathiouma x) {
		String[] nak={"Asvini",
			"Bharani",
			"Krttika",
			"Rohini",
			"Mrgasiras",
			"Ardhra",
			"Punarvasu",
			"Pushya",
			"Aslesha",
			"Magha",
			"P.Phalguni",
			"U.Phalguni",
			"Hasta",
			"Citra",
			"Svati",
			"Visakha",
			"Anuradha",
			"Jyeshtha",
			"Mula",
			"P.Ashadha",
			"U.Ashadha",
			"Sravana",
			"Danishta",
			"Satabishaj",
			"P. Bhadrapada",
			"U.Bhadrapada",
			"Revati"};
		long r=x.getMatR();
		long a=x.getMatA();
		long l=x.getMatL();
		// The same division by 800 minutes, for the 27 nakshatras; the index also selects the
		// name.
		long temp=(r*30L+a)*60L+l;
		a=temp/800L;
		l=(temp-a*800)*6/80;
		String ourStr="Nakshatra: " + 
			String.format("%2d:", a+1) + nak[(int)a] + 
			String.format(" %2d:%2d ",a,l);
		return ourStr;
	}
	
	// CyclicYear0 sets the cyclic year strings for a year
	public void CyclicYear0(long year) {
		String[] d10 = { "ka", "kap", "dap", "raway", "moeng",
				"poek", "kat", "kot", "ruang", "tao" };
		String[] d12 = { "kai", "cai", "pao", "yi", "mao", "si",
				"sai", "sanga", "met", "san", "rao", "set" };
		String[] y12 = { "Kun", "Chuat", "Chalu", "Khan", "Tho",
				"Marong", "Maseng", "Mamia", "Mamae", "Wok",
				"Rakaa", "Cho" };
				String[] j12 = { "Phalguna yr", "Caitra yr", "Vaisakha yr", "Jyestha yr",
						"Ashadha yr", "Sravana yr", "Bhadrapada yr", "Asvina yr",
						"Karttika yr", "Margasirsha yr", "Pausha yr", "Magha yr"};
		// The ten-cycle and twelve-cycle indices of the year, shifted per era. Example:
		// Chulasakarat 1377 gives c10 = 1382 % 10 = 2 (dap) and c12 = 1388 % 12 = 8 (met, Mamae).
		long c10 = (year + 5) % 10;
		long c12 = (year + 11) % 12;
		switch (era) { // reinterpret for other eras
		case ms: {
			c12 = (c12 + 4) % 12;
			break;
		}
		case bs: {
			c10 = (year + 4) % 10; // cycle elements
			c12 = (c12 + 7) % 12;
			break;
		}
		case as: {
			c10 = (year + 7) % 10; // cycle elements
			c12 = (c12 + 4) % 12;
			break;
		}
		}
		cycYShort = d10[(int)(c10)] + " " + d12[(int)(c12)] + " ";
		if (era == cs)
			cycYStr = y12[(int)(c12)]+ " "+ cycYShort;
		else
			cycYStr = cycYShort;
		// Zero becomes 10 or 12 so the place formula can work on 1-based values. placeYear is the
		// number 1..60 congruent to c10 mod 10 and to c12 mod 12. Example: c10 2 and c12 8 give (8
		// - 2 + 12) % 12 = 6, 6 / 2 = 3 and 6 - 3 = 3, so 2 + 30 = 32.
		if (c10 == 0)
			c10 = 10;
		if (c12 == 0)
			c12 = 12;
		// place in the sixty year cycle
		placeYear = c10 + 10 * ((6 - ((c12 - c10 + 12) % 12) / 2) % 6);
		if ((era != beT)&&(era != beA))
			cycYStr += String.format(" %2d/%2d (%2d)", c10, c12, placeYear);
		else { // Jupiter year for the Burmese eras
			// For the Burmese eras the text is a twelve-year name and placeYear is its 1..12
			// number.
			long by=(year+10)%12;
			cycYStr=j12[(int)(by)]; 
			if (by==0) by=12;
			placeYear=by; 
		}
	}

	// CyclicDay returns the cycle elements for a day given
	// by its Julian day
	public void CyclicDay(long jd) {
		String[] d10 = { "ka", "kap", "dap", "raway", "moeng",
				"poek", "kat", "kot", "ruang", "tao" };
		String[] d12 = { "kai", "cai", "pao", "yi", "mao", "si",
				"sai", "sanga", "met", "san", "rao", "set" };
		long c10, c12;
		// Day cycles are counted from jd - 10. Example: jd 2457181 gives c10 1 (kap) and c12 3
		// (yi), place 1 + 10 * 5 = 51, which is 1 mod 10 and 3 mod 12.
		jd = jd - 10;
		c10 = jd % 10;
		c12 = jd % 12;
		cycDShort = d10[(int)(c10)] + " " + d12[(int)(c12)] + " ";
		if (c10 == 0)
			c10 = 10;
		if (c12 == 0)
			c12 = 12;
		// place in the sixty day cycle
		placeDay = c10 + 10 * ((6 - ((c12 - c10 + 12) % 12) / 2) % 6);
		cycDStr = cycDShort + String.format("%2d/%2d (%2d)", c10, c12, placeDay);
	}

	// DumpData() dumps the various calendar values onto the
	// screen
	// and writes hek values according to the era's value.
	public void DumpData(long year, long soutine) {
		// AdjustMenu runs first so the era items match the year being shown.
		AdjustMenu();
		sutin.setText(String.format("%3d", soutine));
		sutin.setHorizontalAlignment(JTextField.RIGHT);

		// Distinguish cases of Burmese and Thai calendars
		if ((era != beT) && (era != beA))
			currMonth = thaiMonth;
		else
			currMonth = burmeseMonth;
		// when year is present, we need to compute three years of
		// saurlang data
		AdjustSaurlang(year);
		// Hence we can build up string
		String calStr = "";
		// Year type names are 0, 1 and 2 for the Thai eras and 0, 2 and 3 for the Burmese eras; a
		// star marks a bissextile year.
		if ((era != beT) && (era != beA))
			switch (saurlang[2].getCal()) {
			case 0:
				calStr = "Normal";
				break;
			case 1:
				calStr = "Adhikawan";
				break;
			case 2:
				calStr = "Adhikamas";
				break;
			}
		else switch (saurlang[2].getCal()) {
		case 0:
			calStr = "Normal";
			break;
		case 2:
			calStr = "Wa-nge-tat";
			break;
		case 3:
			calStr = "Wa-gyi-tat";
			break;
		}
		if (saurlang[2].getBissext())
			calStr = calStr + "*";
		// Relabels the month menu before jd and the month are worked out.
		FixLunarMenu(saurlang[2].getCal());
		// jd is the year's day count plus soutine plus an era-specific constant.
		switch (era) {
		case cs:
			jd = saurlang[2].getHarak() + soutine + 1954167;
			break;
		case ms:
			jd = saurlang[2].getHarak() + soutine + 1749620;
			break;
		case bs:
			jd = saurlang[2].getHarak() + soutine + 1522428;
			break;
		case as:
			jd = saurlang[2].getHarak() + soutine + 1469104;
			break;
		case beA:
			jd = saurlang[2].getHarak() + soutine + 1954167;
			break;
		case beT:
			jd = saurlang[2].getHarak() + soutine + 1954167;
			// burmeseAhargana restarts at Thandeikhta 1100, so later years add a further fixed
			// offset to stay on the same Julian day scale.
			if (year >= 1100) {
			jd = jd + 401397 + 366;
		    }
			break;
		}
		julday.setText(String.format("Julian Day: %8d", jd));
		// put the name of the month into cyclic etc
		days = saurlang[2].getLangsak();
		// days becomes the lunar day counted from Caitra (or Tagu) 1, as in the month menu:
		// langsak, plus 29 when New Year falls in the second month of a Thai year, plus soutine.
		int onedig = 0;
		if (saurlang[2].getOne())
			onedig = 1;
		if ((era != beA) && (era != beT)) {
			if (days < (6 + onedig)) { // the short month, zero digit
				days = days + 29;
			}
		}
		days = days + soutine;
		long tMonth;
		// Intercalary Makaranta years use ThaiMonth's cases 4 and 5, which is the kind plus 2.
		if (era == beA && saurlang[2].getCal() != 0) {
			// find number of the Thai month that corresponds to this date
			tMonth = ThaiMonth(saurlang[2].getCal()+2);
		} else
			 tMonth = ThaiMonth(saurlang[2].getCal());
    
		// Odd-numbered slots and slot 15 count as 29-day months, so day 30 is hidden. The
		// adhikawan check below gives Jyestha 30 days.
		if ((tMonth == 1) || (tMonth == 3) || (tMonth == 5) || (tMonth ==  7) || (tMonth ==  9) || 
				(tMonth == 11) || (tMonth== 15)) {
			dayItem[29].setEnabled(false);
			gDayAdd = 29;
		} else {
			dayItem[29].setEnabled(true);
			gDayAdd = 30; // number of days following
			// should be added to soutine to get
			// start of next
		}
		if ((tMonth == 1) || (tMonth == 3) || (tMonth == 5)|| (tMonth == 7) || (tMonth == 9) || 
		        (tMonth == 11)|| (tMonth == 14) || (tMonth ==  15)) {
			gDaySub = 29;
		}
		else gDaySub = 30;
		// adhikawan
		if (((saurlang[2].getCal() == 1) || (saurlang[2].getCal() == 3)) && (tMonth == 3)) {
			dayItem[29].setEnabled(true);
			gDayAdd = 30;
		}
		if (((saurlang[2].getCal() == 1) & (tMonth == 4))) {
			gDaySub = 30;
		}
		if (((saurlang[2].getCal() == 3) & (tMonth == 13))) {
			gDaySub = 30;
		}
		// Day-level versions of the year values: harak and krom advance by soutine, and the
		// uccabala, avoman, masaken and tithi are recomputed from them. An avoman of 0 is shown as
		// 692.
		long dHarak = saurlang[2].getHarak() + soutine, dKamma = saurlang[2].getKrom() + 800
				* soutine, q, dUccab, dAvoman;
		q = (dHarak + addUcca[era]) / 3232;
		dUccab = (dHarak + addUcca[era]) % 3232;
		
		q = (dHarak * 11 + addAv[era]) / 692;
		dAvoman = (dHarak * 11 + addAv[era]) % 692;
		if(dAvoman == 0)
			dAvoman = 692;
		long dMasak = (q + addMe[era] + dHarak) / 30, dTithi = 
				(q + addMe[era] + dHarak) % 30;
		// overrides for the Burmese eras
		if ((era == beT)||(era == beA)) {
			// The Burmese eras replace all five counts with their own formulas.
			dHarak = burmeseAhargana((int)year, (int)soutine, era);
			dKamma = burmeseKamma((int)year, (int)soutine, era);
			if (era == beT)
			dUccab = (burmeseAhargana((int)year, (int)soutine, era) + 316)%3232;
			else dUccab = (burmeseAhargana((int)year, (int)soutine, era) + 2611)%3232;
			dAvoman = burmeseAvoman((int)year, (int)soutine, era);
			  if (dAvoman == 0) dAvoman = 692;
			dMasak = (burmeseAhargana((int)year, (int)soutine, era) +
					burmeseKaya((int)year, (int)soutine, era))/30;
			dTithi = (burmeseAhargana((int)year, (int)soutine, era) +
					burmeseKaya((int)year, (int)soutine, era)) % 30;
			}
		p5bL[0].setText(String.format("%8d", dHarak));
		p5bL[1].setText(String.format("%8d", dKamma));
		p5bL[2].setText(String.format("%8d", dUccab));
		p5bL[3].setText(String.format("%8d", dAvoman));
		p5bL[4].setText(String.format("%8d", dMasak)); 
		// The offset to the count shown as KY Ahargana.
		p5bL[5].setText(String.format("%8d", jd - 588465));
		p5bL[7].setText(calStr);
		
		int tempInt=0;
		if (saurlang[2].getOne())
         tempInt= 1;
		String langsakStr;
		// A Thai langsak below 6 (7 with a one digit) is shown as that day of the second month. A
		// langsak above 29 is shown in the second month as langsak minus 29; for example, 32 shows
		// as day 3.
		if (((saurlang[2].getLangsak() < (6 + tempInt))) && (era != beT) && (era != beA)
				|| (saurlang[2].getLangsak() > 29)) {
			langsakStr=currMonth[1];
		} else
			langsakStr=currMonth[0];
		long lsk;	
		if (saurlang[2].getLangsak() <= 29) lsk=saurlang[2].getLangsak();
		else lsk=saurlang[2].getLangsak()-29;
		langsakStr+=String.format("%3d",lsk);
        if((era == beA) && (saurlang[2].getCal() > 0) && (saurlang[2].getLangsak() > 29)) {
        	langsakStr="2nd Tagu";
        	p5bL[6].setText(langsakStr + String.format("%3d",lsk));
        }
        else p5bL[6].setText(langsakStr);
		
		// Makaranta month names in intercalary years
		
		String ss = currMonth[(int)(tMonth) - 1];
		// Intercalary Makaranta years rename each month slot by position; slot 12 gets extra
		// handling of days 1 and 30 in kind 2.
		if ((era == beA) && (saurlang[2].getCal() != 0))
			switch ((int)(tMonth) - 1) {
			case 0:
				ss = "Tagu";
				break;
			case 1:
				ss = "2nd Tagu";
				break;
			case 2:
				ss = "Kason";
				break;
			case 4:
				ss = "Wagaung";		
				break;
			case 5:
				ss = "Tawthalin";
				break;
			case 6:
				ss = "Thadingyut";
				break;
			case 7:
				ss = "Tazaungmon";
				break;
			case 8:
				ss = "Nadaw";
				break;
			case 9:
				ss = "Pyatho";
				break;
			case 10:
				ss = "Tabodwe";
				break;
			case 11:
				ss = "Tabaung";
				break;
			case 12:
				ss = "Nayon";
				if ((saurlang[2].getCal() == 2) && days == 1)
					{ss = "Kason"; days=30; }
				if((saurlang[2].getCal() == 2) && days > 1)
					{ss = "Nayon";
				     if (days == 30) days = 1; }
				break;
			case 13:
				ss = "Wazo";
				break;
			case 14:
				ss = "Tagu2";
				break;
			}
		 if (ss.equals("Kason")) dayItem[29].setEnabled(true);
		 if ((ss.equals("Nayon") && ((saurlang[2].getCal() == 3)))) {
			 dayItem[29].setEnabled(true);
		 }
         else if((ss.equals("Nayon")) && ((saurlang[2].getCal() < 3))) {
	 		dayItem[29].setEnabled(false);
	 	} 
		if((era == beA) || (era == beT))
			monthItem[13].setEnabled(true);
		// Year, month name and day of the month.
		ss = String.format("%5d ", year) + ss + String.format("%3d", days);
		p6L[0].setText(ss); // write year, month and day
		Julday2Date(jd, styl); // figure out what new Gregorian date is
		if (wYear <= 0) {
			// Julday2Date yields astronomical years, where 0 is 1 BC. For example, wYear 0 shows
			// as BC 1 and -1 as BC 2; wYear itself stays astronomical.
			ss = "BC ";
		} else
			ss = "AD ";
		ss = ss + String.format("%5d ", wYear > 0 ? wYear : 1 - wYear) + westernMonth[wMonth - 1]
				+ String.format(" %2d ", wDay) + weekday[(int)((jd) % 7)];
		wDate.setText(ss); // display Gregorian date
		switch (styl) {
		case 0:
			gj.setText("Gregorian Date:");
			break;
		case 1:
			gj.setText("Julian Date:");
			break;
		case 2:
			if (jd < 2299161)
				gj.setText("Julian Date:");
			else
				gj.setText("Gregorian Date:");
			break;
		}

		/*** planetary positions */
		Mathiouma sampSun = new Mathiouma();
		// This test holds only for Thandeikhta years from 1100 on; all other eras and years take
		// the Sampot path below.
		if ((era == beT) && (era!=beT || year>=1100) && (era != beA)) {
			Mathiouma[] sampPlanet = new Mathiouma[8];
			sampPlanet = Thandeikhta((int)year, (int)soutine);
			sampSun  = sampPlanet[0];
			for (int i = 0; i < 8; i++) {
				angle[i] =  sampPlanet[i].getMatR();
				String outStr=String.format("%2d %2d %2d", sampPlanet[i].getMatR(),
						sampPlanet[i].getMatA(), sampPlanet[i].getMatL());
				p4bL[i].setText(outStr);
				// Ketu is Rahu plus six signs.
				if(i==7) {
					outStr=String.format("%2d %2d %2d", (sampPlanet[i].getMatR()+6)%12,
							sampPlanet[i].getMatA(), sampPlanet[i].getMatL());
					p4bL[8].setText(outStr);
				}
			}
			// Compute Thandeikhta Tithi, Nakshatra and Yoga
			p6L[3].setText(ComputeTithi( sampPlanet[1], sampPlanet[0] ));
			p6L[4].setText(ComputeReuk( sampPlanet[1] ));
			p6L[5].setText(ComputeYoga( sampPlanet[1], sampPlanet[0] ));
		}
		else {
			long krom=saurlang[2].getKrom();
			// Burmese years take krom from burmeseKamma with the Makaranta constants.
			if(era==beT || era==beA) krom=burmeseKamma((int)year, 0, beA);
			// The Sun comes first, because the Moon and the planets read mathSun and sampotSun.
			sampotSun = ComputeSampotSun(soutine, krom);
			angle[0] =  sampotSun.getMatR();
			String outStr=String.format("%2d %2d %2d", sampotSun.getMatR(),
					sampotSun.getMatA(), sampotSun.getMatL());
			p4bL[0].setText(outStr);
			long harak=saurlang[2].getHarak();
			long oich=saurlang[2].getOich();
			sampotMoon = ComputeSampotMoon(soutine, harak, oich);
			angle[1] = sampotMoon.getMatR();
			 outStr=String.format("%2d %2d %2d", 
						sampotMoon.getMatR(),
						sampotMoon.getMatA(), sampotMoon.getMatL());
			p4bL[1].setText(outStr);
			int planet=2;
			// Planets 2..7 fill both the table and the drawing angles; Ketu (8) gets only a text
			// row.
			while (planet<8) {
				sampotPlanet=ComputeSampotPlanet(planet, soutine, harak);
				angle[planet]=sampotPlanet.getMatR();
				 outStr=String.format("%2d %2d %2d", 
						sampotPlanet.getMatR(),
						sampotPlanet.getMatA(), 
						sampotPlanet.getMatL());
				p4bL[planet].setText(outStr);
				planet++;
			}
			// compute Ketu separately
			planet=8;
			sampotPlanet=ComputeSampotPlanet(planet, soutine, harak);
			outStr=String.format("%2d %2d %2d",sampotPlanet.getMatR(),
					sampotPlanet.getMatA(),sampotPlanet.getMatL());
			p4bL[8].setText(outStr);
			p6L[3].setText(ComputeTithi(sampotMoon, sampotSun));
			p6L[4].setText(ComputeReuk(sampotMoon));
			p6L[5].setText(ComputeYoga(sampotMoon, sampotSun));
			}	
		// the lagna rasi is drawn only after a lagna computation
		if (lagnaComputation)
			angle[8] = (int)(lagna / 30.0); 
		else
			angle[8] = -1;
		// angle[8] holds the lagna sign only right after a lagna computation, and -1 otherwise.
		duang.setDuang(angle); // set angle value for the panel on the top left
		duang.repaint();
		// eliminate lagna value, is set again if Lagna Window invoked
		lagna = -1;

		CyclicYear0(year);
		p6L[1].setText(cycYStr);
		// The Burmese eras show the place in the 19-year cycle: year 19 gives 19 and year 20 gives
		// 1.
		if((era==beT)||(era==beA)){ 
			p6L[2].setText(String.format("Cyclic Year %2d", (year-1)%19+1));
		}
		else {CyclicDay(jd);
		p6L[2].setText(cycDStr);
		}
		// sampot follows the day's true Sun, except right after a lagna computation, so repeated
		// Compute presses work from the same Sun.
		if (!lagnaComputation) {
			if ((era == beT) && (era!=beT || year >=1100))
			{sampot=sampSun.getMatR()*30+sampSun.getMatA()+sampSun.getMatL()/60.0;
			} 
			 else
			sampot=sampotSun.getMatR()*30+sampotSun.getMatA()+sampotSun.getMatL()/60.0;
		}
		lagnaComputation = false; // reset value
	}// end of DumpData
	
	/**
	 * Angles are in minutes, 21600 per circle. Example: 12000 (200 degrees) gives 1200 (20
	 * degrees).
	 */
	static int complement(int angle) {
		// reduces an angle on a 21600 basis to the first quadrant
		if((angle>16200)) return 21600-angle;
		if(angle>10800) return angle-10800;
		if(angle>5400) return 10800-angle;
		return angle;
		}
	static int interpolateChaya(int[] chaya, int anomaly) {
		int angle=complement(anomaly);
		// Tables have 25 entries every 225 minutes (3 degrees 45 minutes) from 0 to 90 degrees. At
		// exactly 90 degrees, index 24 has no next entry, so no slope is added. Example: 500
		// minutes in chayaSun gives 17 + 9 * 50 / 225 = 19.
		int index=angle/225;
		int remain=angle%225;
		int diff=0;
		if(index<24)
		diff = chaya[index + 1] - chaya[index];
		return  (int)(chaya[index] + (diff * remain) / 225.0);		
	}
	
	   /**
	    * Folds angles from -21600 upwards into 0..21599.
	    */
	   static int MOD360(int angle) { return (angle+21600)%21600; }
	/**
	 * A correction in minutes that grows with the years after 1100: ((year - 1100) mod a) * c / b.
	 * Example: index 0 and year 1200 give 100 * 1 / 24 = 4.
	 */
	static int secularCorrection(int year, int planet) {
		// secular correction of the planets on a 21600 basis
		year=year-1100;
		int[] a={751, 809, 935, 429, 130, 1}; 
		int[] b={24, 33, 188, 45, 65, 100};
		int[] c={1, 10, 1, 10, 1, 0};
		return(((year%a[planet])*c[planet]/b[planet])); 
		}
	// **********THANDEIKHTA COMPUTATIONS HERE
		public Mathiouma[] Thandeikhta(int year, int soutine) {  
		Mathiouma[] mm=new Mathiouma[8];
		for(int i=0;i<8;i++) mm[i]=new Mathiouma();
		int[] chayaSun = {0,9,17,26,34,43,51,58,66,73,80,87,93,99,104,
			109, 113,117,121,124,126,128,129,130,131};
		int[] chayaMoon = {0,20,40,60,79,98,116,134,152,169,185,200,214,
			228,241,252,262,272,280,287,293,297,300,302,303};
		// All angles here are minutes of arc, 21600 per circle. Conversion to signs, degrees and
		// minutes divides by 1800 and 60; for example, 5000 gives 2 signs 23 degrees 20 minutes.
		int ahargana=burmeseAhargana(year,soutine, era);
		int kammacabula=burmeseKamma(year,soutine,era) ;
		int avoman=(ahargana*11-(year-1100)/25+176)%692;
		// The mean Sun is derived from the kammacabala.
		int meanSun=MOD360((1000*kammacabula-6*soutine)/13528);
		int apogeeSun=4638;
		// adjust for the hours (tDay) of the day
		meanSun=meanSun-(int)(tDay*59);
		 // Stored after the hour correction, as the mean longitude that is shown.
		 meanLong[0].setMat(meanSun/1800,(meanSun%1800)/60,meanSun%60);
		int anomaly=(meanSun-apogeeSun+21600)%21600;
		int kaya=burmeseKaya(year,soutine,era)  ;
		 int tithi=(ahargana+kaya)%30;
		int ucca=(ahargana-2+ 318)%3232;
		 int correction=interpolateChaya(chayaSun,anomaly);
		int trueSun;
		// The correction is added when the anomaly is over 180 degrees and subtracted otherwise.
		if(anomaly>10800) trueSun=MOD360(meanSun+correction);
		else trueSun=MOD360(meanSun-correction);
		// The Moon's elongation is the avoman with its 7/173 extension, plus 720 minutes per
		// tithi, plus a fixed -52.
		int minutes1=(avoman*7)/173+avoman;
		int minutes2=tithi*12*60;
		int correction1=-52;
		int elongation=minutes1+minutes2+correction1;
		// The hour correction is 731 minutes per day; tDay is then cleared, as in the Sampot Moon.
		int meanMoon=MOD360(elongation+meanSun-(int)(tDay*731));
		 meanLong[1].setMat(meanMoon/1800,(meanMoon%1800)/60, meanMoon%60);
		 tDay = 0.0;
		// The Moon's apogee comes from the uccabala at 3 signs per 808 days.
		int preliminary=ucca*3*1800/808;
		int correction2=264;
		int moonApogee=MOD360(preliminary-correction2);
		anomaly=MOD360(moonApogee-meanMoon);
		correction=interpolateChaya(chayaMoon,anomaly);
		int trueMoon;
		if(anomaly<10800) trueMoon=MOD360(meanMoon+correction);
		else trueMoon=MOD360(meanMoon-correction);
		// These must be filled before truePlanet, which reads them through meanPlanet.
		for (int i=0; i<6; i++) planetCorrection[i]=
				secularCorrection(year, i);
		int[] trueP=new int[6];
		for (int i=0; i<6; i++) {
			trueP[i]=truePlanet(i, ahargana, meanSun);
		}	
		// convert the angles to Mathiouma
		mm[0].setMat(trueSun/1800,(trueSun%1800)/60,trueSun%60);
		mm[1].setMat(trueMoon/1800,(trueMoon%1800)/60,trueMoon%60);
		for(int i=2;i<8;i++) mm[i].setMat(trueP[i-2]/1800,(trueP[i-2]%1800)/60, trueP[i-2]%60);
		return mm; // mm has the complete state of the system
	}
	
		/**
		 * Mean longitude in minutes of planet 0..5 (Mars .. Rahu): the cycle place phol scaled to
		 * 21600, plus the secular correction and the epoch longitude. Each call also rewrites
		 * planetPhol and meanLong. Rahu is stored reversed for display but returned unreversed;
		 * truePlanet reverses it itself.
		 */
		public int meanPlanet(int planet, int ahargana) {
		int[] planetPeriod={687, 8797, 12997, 2247, 10766, 20383};
		int[] planetFactor={1, 100, 3, 10, 1, 3};
		int[] planetAdd={507, -2225, -366, -139, 1878, 13044};
		int[] epochLongitude={72, -254, -180, -368,301, 147};
		int phol=(ahargana*planetFactor[planet]+planetAdd[planet])%planetPeriod[planet];
		if(planet<8) planetPhol[planet+2]=phol; 
		int mean= (phol*12*1800/planetPeriod[planet])  + planetCorrection[planet];

		int temp=MOD360(mean+epochLongitude[planet]);
		// Rahu moves backwards
		if(planet==5) temp=MOD360(21600-temp);
		 meanLong[planet+2].setMat(temp/1800, (temp%1800)/60, temp%60);
		return MOD360(mean+epochLongitude[planet])  ;
		}

		public int truePlanet (int planet, int ahargana, int meanSun) {
		// Indices as in meanPlanet. The outer planets (Mars, Jupiter, Saturn) take the elongation
		// as the mean Sun minus their mean and start from their own mean. The inner planets take
		// it as their mean minus the mean Sun and start from the mean Sun.
		int[] planetApogee={7863, 14008, 10222, 4672, 14918, 0};  // mean apogee of planets
		int[][] chayaMangkara={{0,89,178,266,354,442,530,617,704,790,876,960,
			1046,1129,1213,1295,1376,1456,1534,1611,1687,1760,
			1832,1902,1969},
			{0,61,121,182,241,301,360,418,476,534,590,645,699,752,804,854,902,949,994,1036,1076,1113,1149,1181,1209},
			{0, 37, 73, 110, 146, 183, 218, 254, 289, 323, 357, 389,
				421,451,481,509,535,560,583,605,624,641,656,668,678},
			{0,96,189,284,378,472,566,659,753,846,939,1030,1122, 1214, 
				1305,1394,1484,1571,1658,1744,1828,1911,1993,2073,2152},
			{0,22,44,66,88,109,131,151,172,192,211,230,248,265,282,297,312,325,337,348,357,
				365,372,377,380}};
		int[][] chayaManda={{0,47,93,139,183,227,270,311,352,390,426,
			461,494,524,553,579,602,623,641,656,669,679,686,691,692},
			{0,19,37,55,73,90,107,123,138,153,167,181,193,205,215,225,234,
				242,249,254,259,263,265,267,268},
				{0,21,41,61,81,100,119,137,155,172,188,204,218,232,244,
					256,266,275,283,290,296,300,303,305,306},
			{0,7,15,22,29,36,42,49,55,61,66,71,76,81,85,89,92,
					95,98,100,102,103,104,105,105},
			{0,31,61,91,120,149,178,205,232,257,282,305,327,347,
						366,383,399,413,425,436,444,451,456,459,460}
		};
		int[][] chayaKorakada={{0,418,812,1163,1465,1713,1913,2070,2191,
			2280,2344,2386,2409,2418,2413,2398,2374,2342,2302,2257,2208,
			2154,2096,2033,1969},
									{0,131,261,386,506,619,724,820,907, 985,1053,1111,1161,
										1203, 1235, 1260, 1278, 1288, 1292, 1291, 1284, 1272, 1255, 1234, 1209},
									{0, 54, 109, 162, 215, 266, 315, 362, 407, 449, 488, 524,556,585,611,633,650,666,677,685,690,692,
										690,686,678},
									{0,591,1128,1577,1934,2206, 2408, 2554, 2657, 2723, 2764, 2783, 2783, 2770,
										2745, 2709, 2667, 2619, 2564, 2503, 2439, 2372, 2301, 2227, 2152},
									{0, 27, 55, 82, 108, 137, 160, 184, 208, 230, 252, 272, 290, 307, 322,
										336, 348, 358, 366, 373, 378, 381, 383, 382, 380}
									};
		//Mars=0,Mercury=1; Jupiter=2, Venus=3, Saturn=4, Rahu=5; 
		int mars=0, mercury=1, jupiter=2, venus=3, saturn=4, rahu=5;
		if(planet==rahu) {
			return MOD360(21600-meanPlanet(rahu,ahargana));
			}
		
		// the outer planets are measured from their own mean longitude,
		// the inner planets from the mean Sun
		int elongation,longitude;
		if(planet==mars||planet==jupiter||planet==saturn) {
			elongation=MOD360(meanSun-meanPlanet(planet,ahargana));
			longitude=meanPlanet(planet,ahargana);  
		}
		else{
			elongation=MOD360(meanPlanet(planet,ahargana)-meanSun);
			longitude=meanSun;
		}
		// first correction, half of the table value
		int correction;
		// Elongations of 90..270 degrees use the korakada table and the others the mangkara table;
		// this first step uses half the value.
		if(elongation>=5400 && elongation<=16200)
			correction=interpolateChaya(chayaKorakada[planet],elongation)/2;
		else
			correction=interpolateChaya(chayaMangkara[planet],elongation)/2;
		int longitude1;
		if (elongation<10800) longitude1=MOD360(longitude+correction);
		else longitude1=MOD360(longitude-correction);
		// Anomaly is measured from the apogee. The second step uses half the manda value; the
		// third uses the full value applied to the base longitude.
		int anomaly=MOD360(planetApogee[planet]-longitude1);
		// second correction, half of the manda table value
		correction=interpolateChaya(chayaManda[planet],anomaly)/2; 
		int longitude2;
		if (anomaly<10800) longitude2=MOD360(longitude1+correction);
		else longitude2=MOD360(longitude1-correction);
		anomaly=MOD360(planetApogee[planet]-longitude2);
		correction=interpolateChaya(chayaManda[planet],anomaly);
		int longitude3;
		if(planet==mars||planet==jupiter||planet==saturn){
			if (anomaly<10800) longitude3=MOD360(longitude+correction);
			else longitude3=MOD360(longitude-correction);
		}
		else{
			if (anomaly<10800) longitude3=MOD360(longitude+correction);
			else longitude3=MOD360(longitude-correction);
		}
		// compute argument for the final correction
		int argument;
		// The final argument, with the table chosen by the first elongation.
		if(planet==mars||planet==jupiter||planet==saturn)
			argument=MOD360(meanSun-longitude3);
		else  
			argument=MOD360(meanPlanet(planet,ahargana)-longitude3);
		if(elongation>=5400 && elongation<=16200)
			correction=interpolateChaya(chayaKorakada[planet],argument);
		else
			correction=interpolateChaya(chayaMangkara[planet],argument);
		// now add or subtract correction according to the argument
		if (argument<10800) return MOD360(longitude3+correction);
		else return MOD360(longitude3-correction);
	}
	
// ***END OF THANDEIKHTA CODE **** Onwards to cyclic code
	public void DisableSearch() {
		// The step buttons and the era, year, month, day and lagna items call this first, so Prev
		// and Next work only straight after a search target has been set.
		daySearch = false;
		yearSearch = false;
		prev.setEnabled(false);
		next.setEnabled(false);
		cyclic.setText("");
	}

	/**
	 * Stores the target day value, the weekday (7 for any) and a day number, and enables Prev and
	 * Next.
	 */
	static void EnableDaySearch(String s, long day, long wd, int dayNum) {
		daySearch = true;
		prev.setEnabled(true);
		next.setEnabled(true);
		cyclic.setText("Target Day: " + s);
		cycD = day;
		cycW = wd;
		cycDayNum = dayNum;
	}

	static void EnableYearSearch(String s, long year) {
		yearSearch = true;
		prev.setEnabled(true);
		next.setEnabled(true);
		cyclic.setText("Target Year: " + s);
		cycY = year;
	}

	static long getCyclicYear() {
		return cycY;
	}

	static long getCyclicDayNum() {
		return cycDayNum;
	}

	static long getCyclicWD() {
		return cycW;
	}

	public void StepDayBwd() {
		// wd = (jd + 1) % 7 numbers the weekdays from Sunday as 0, since jd % 7 = 6 is a Sunday.
		// The target cycD + 1 is turned into its 1..60 place as in CyclicDay.
		long delta = 0, wd = (jd + 1) % 7,
				saveSoutine = soutine, saveYear = year;
		long decade = (cycD + 1) % 10;
		if (decade == 0)
			decade = 10;
		long dodecade = (cycD + 1) % 12;
		if (dodecade == 0)
			dodecade = 12;
		long targetDay = decade + 10 * ((6 - ((dodecade - decade + 12) % 12) / 2) % 6);
		// Places in the 420-day cycle of 60 days and 7 weekdays. Adding 60k moves the weekday by
		// 4k mod 7, and k = 5 * (t - w) mod 7 makes the result congruent to w mod 7. Example:
		// place 32 and weekday 3 give (32 - 3 + 7) * 5 % 7 = 5, and 32 + 300 = 332 leaves 3 mod 7.
		long target1Day = targetDay + 60 * (((targetDay - cycW + 7) * 5) % 7);
		long startDay = placeDay + 60 * (((placeDay - wd + 7) * 5) % 7);
		// Without a weekday the step stays within 60 days, otherwise within 420. Going back uses
		// the complement of the forward distance, so a forward distance of zero means a full
		// cycle.
		if (cycW == 7) {
			delta = (targetDay - placeDay + 60) % 60;
			delta = 60 - delta;
			if (delta == 0)
				delta = 60;
		} else { // week is specified
			delta = (target1Day - startDay + 420) % 420; // inverted because going back
			delta = 420 - delta;
			if (delta == 0)
				delta = 420;
		}
		soutine -= delta; // moving days in the backward direction
		long souMax;
		// Each year crossed backwards adds the length of the earlier year, read from saurlang[1]
		// before AdjustSaurlang moves it. If the year would go below 0, the starting day is
		// restored.
		while (soutine < 0) {
			year -= 1;
			if (saurlang[1].getBissext()) {
				souMax = 365;
			} else {
				souMax = 364;
			}
			soutine = souMax +soutine + 1;
			if (year < 0) {
				year = saveYear;
				soutine = saveSoutine;
				AdjustSaurlang(year);
				return;
			}
			AdjustSaurlang(year);
		}
		DumpData(year, soutine);
	}

	public void StepDayFwd() {
		// Uses the same targets as StepDayBwd, measured forwards.
		long delta = 0, wd = (jd + 1) % 7,
				saveSoutine = soutine, saveYear = year;
		long decade = (cycD + 1) % 10;
		if (decade == 0)
			decade = 10;
		long dodecade = (cycD + 1) % 12;
		if (dodecade == 0)
			dodecade = 12;
		long targetDay = decade + 10 * ((6 - ((dodecade - decade + 12) % 12) / 2) % 6);
		long target1Day = targetDay + 60 * (((targetDay - cycW + 7) * 5) % 7);
		long startDay = placeDay + 60 * (((placeDay - wd + 7) * 5) % 7);
		if (cycW == 7) {
			delta = (targetDay - placeDay + 60) % 60;
			if (delta == 0)
				delta = 60;
		} else {
			delta = (target1Day - startDay + 420) % 420;
			if (delta == 0)
				delta = 420;
		}
		long souMax;
		// Crossing forwards subtracts the length of the year being left, because saurlang[2] is
		// refreshed only after the subtraction.
		if (saurlang[2].getBissext()) {
			souMax = 365;
		} else {
			souMax = 364;
		}
		soutine += delta; // moving days in the forward direction
		while (soutine > souMax) {
			year += 1;
			if (saurlang[2].getBissext()) {
				souMax = 365;
			} else {
				souMax = 364;
			}
			soutine = soutine - souMax - 1;
			// Searches stop at the last Thandeikhta year of YearList.txt or year 4000, and
			// otherwise restore the start.
			if (((era == beT) && (year > maxBEYear))
					|| year > 4000) {
				year = saveYear;
				soutine = saveSoutine;
				AdjustSaurlang(year);
				return;
			}
			AdjustSaurlang(year);
		}
		DumpData(year, soutine);
	}

	public void StepYearBwd() { // step back to the previous matching year
		// placeYear and cycY are 1..60 places; decade and dodecade are their 0-based ten- and
		// twelve-cycle parts. The year first moves forward to the next year with the target's
		// twelve-cycle part, then back 12 years at a time, and each 12 years changes the ten-cycle
		// part by 8 mod 10. Example: place 32 to target 45 gives delta 1 and four steps of -12,
		// net -47; 33 - 48 is 45 in the 60-year cycle.
		long saveYear = year, actualDecade = (placeYear - 1) % 10, actualDodecade = (placeYear - 1) % 12, decade = (cycY - 1) % 10, dodecade = (cycY - 1) % 12, delta = (24 + dodecade - actualDodecade) % 12;
		actualDecade = (actualDecade + delta + 10) % 10; // go to the next animal cycle
		year += delta; // have arrived at the initial decade and dodecade
		// In the Burmese eras the loop condition is false, so exactly one 12-year step is taken.
		do {// just loop to the next animal year
			actualDecade = (actualDecade + 8) % 10;
			year -= 12; // 12 yr earlier
			if (year < 0) {
				year = saveYear; // restore the year
				return; // fail silently
			}
		} while ((decade != actualDecade) && (era != beT) && (era !=beA));
		DumpData(year, soutine);
	}

	public void StepYearFwd() { // step on to the next matching year
		// The mirror of StepYearBwd: back to the previous year with the target's twelve-cycle
		// part, then forward 12 years at a time. Example: place 32 to target 45 gives delta 11 and
		// two steps of +12, net +13. It stops at maxBEYear for Thandeikhta or at year 4000 and
		// restores the start.
		long saveYear = year, actualDecade = (placeYear - 1) % 10, actualDodecade = (placeYear - 1) % 12, decade = (cycY - 1) % 10, dodecade = (cycY - 1) % 12, delta = (24 - dodecade + actualDodecade)
				% 12;
		actualDecade = (actualDecade - delta + 10) % 10; // go to the next animal cycle
		year -= delta; // have arrived at the initial decade and dodecade
		do {// just loop to the next animal year
			actualDecade = (actualDecade + 12) % 10;
			year += 12; // 12 yr later
			if (((era == beT) && (year > maxBEYear))
					|| year > 4000) {
				year = saveYear; // restore the year
				return;
			}
		} while ((decade != actualDecade) && (era!=beT) && (era!=beA));
		DumpData(year, soutine);
	}

	// **********Main method************
	public static void main(String[] args) {
		// Builds and shows the window.
		new SEAC();
	}
}// ******end of class SEAC*******
