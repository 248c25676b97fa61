/*
 * Computes and shows, for one era, year and day of the year, a lunisolar calendar reading: the
 * year's fundamentals, the lunar date and year type, the Julian day and Western date, the cyclic
 * day and year names, and the longitudes of the Sun, Moon, planets and nodes. Menus, stepping
 * buttons, input dialogs, file loading and the lagna window change the shared fields era, year,
 * sutin and styl and then call dumpData. dumpData rebuilds currentY through adjustYear and
 * setUpYear and rewrites every label. The planetary routines must run in order: computeTrueSun
 * sets mathSun and sampotSun before computeTrueMoon and computeSampotPlanet read them, and the
 * time-of-day fraction tDay is used once and then reset by the Moon step. The lagna window
 * converts between local time and the rising sign with latitude tables, and Previous and Next jump
 * to the nearest day or year with a chosen cyclic placement.
 */
package mimetec;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JCheckBox;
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
import javax.swing.border.BevelBorder;

/**
 * The frame handles the File menu itself and prints itself through print; every other control gets
 * one of the anonymous listeners stored in the fields below.
 */
public class MIMETEC extends JFrame implements Printable, ActionListener {
// Window parts
    AboutBox aboutBox = new AboutBox();
    public JMenuBar mb = new JMenuBar();
    public JMenu fileMenu = new JMenu("File");
    public JMenuItem openItem = new JMenuItem("Open");
    public JMenuItem saveItem = new JMenuItem("Save");
    public JMenuItem printItem = new JMenuItem("Print");
    public JMenuItem aboutItem = new JMenuItem("About SEAC...");
    public JMenuItem quitItem = new JMenuItem("Quit");
    public JMenu editMenu = new JMenu("Edit");
    public JMenuItem undoItem = new JMenuItem("Undo");
    public JMenuItem cutItem = new JMenuItem("Cut");
    public JMenuItem copyItem = new JMenuItem("Copy");
    public JMenuItem pasteItem = new JMenuItem("Paste");
    /**
     * The order fixes the indices that setUpMenus fills: menu[0] Era, menu[1] Year, menu[2] Month,
     * menu[3] Day, menu[4] Cyclic, menu[5] Lagna and menu[6] Misc.
     */
    public String[] menuText = {"Era","Year","Month","Day",
        "Cyclic","Lagna","Misc"};
    public JMenu[] menu = new JMenu[menuText.length];
    /**
     * Indices 0 to 6 are eras and match the constants cs to th and the seven entries of era0;
     * indices 7, 8 and 9 leave the era alone and set styl to 2, 1 and 0 for the Western date.
     */
    String[] eraName = {"Chulasakarat", "Mahasakarat",
       "Buddhasakarat", "Anchansakarat", "Arakanese",
       "Makaranta", "Thandeikta","Automatic J/G","Julian","Gregorian"};
    public JMenuItem[] eraItem = new JMenuItem[eraName.length];
    String[] yearMenuString = {"New Year", "Asian Input",
        "Western Input"};
    public JMenuItem[] yearMenuItem = new JMenuItem[yearMenuString.length];
    /**
     * One item per name in a monthText row; fixLunarMenu relabels them for the current era group
     * and year type.
     */
    public JMenuItem[] monthMenuItem = new JMenuItem[14];
    /**
     * Thirty day items; fixDayMenu disables the last one, day 30, while the current lunar month
     * has 29 days.
     */
    public JMenuItem[] dayItem = new JMenuItem[30];
    public String[] cyclicyMenuString = {"Day Settings","Months Settings"};
    public JMenuItem[] cyclicItem = new JMenuItem[2];
    public JMenuItem[] lagnaItem = new JMenuItem[3];
    String[] miscString = {"Month Equivalences","Animal Years",
        "Nakshatras etc.","Mean Longitudes"};
    public JMenuItem[] miscItem = new JMenuItem[miscString.length];
// Window panels and subpanels
    public JPanel topPanel = new JPanel( new GridLayout(1,3));
    public JPanel leftTop = new JPanel( new GridLayout(9,1));
    public JPanel middleTop = new JPanel( new GridLayout(1,2) );
    public JPanel rightTop = new JPanel( new GridLayout(1,2) );
    public JPanel leftMiddleTop = new JPanel( new GridLayout(9,1) );
    public JPanel rightMiddleTop = new JPanel( new GridLayout(9,1) );
    public JPanel leftRightTop = new JPanel( new GridLayout(8,1) );
    public JPanel rightRightTop = new JPanel( new GridLayout(8,1) );
    public JPanel bottomPanel = new JPanel( new GridLayout(1,3) );
    public JPanel leftBottom = new JPanel( new GridLayout(7,1) );
    /**
     * The icon and YearList.txt are both loaded through this loader as classpath resources under
     * mimetec/resources.
     */
    ClassLoader cldr = this.getClass().getClassLoader();
    private ImageIcon ic = new ImageIcon(cldr.getResource("mimetec/resources/khmer.gif"));
    public JLabel middleBottom = new JLabel(ic);
    public JPanel rightBottom = new JPanel( new GridLayout(7,1) );
// Left Panel widgets
    public String[] planetName = {
        "1. Sun:","2. Moon:","3. Mars:","4. Mercury:","5. Jupiter:",
        "6. Venus:","7. Saturn:","8. Rahu:","Ketu" };
    public JLabel[] planetLabel = new JLabel[9];
    public JLabel[] planetLong = new JLabel[9];
    /**
     * Solar longitude in degrees, computed as sign*30 + degrees + minutes/60. dumpData writes it
     * and the lagna window reads it, so it holds the value of the last redraw.
     */
    public static double sunLong;
// Right Panel widgets
    public String[] fundamentals = {
        "Ahargana:","Kammacubala:","Uccabala:","Avoman:","Masaken:",
        "KY Ahargana:","New Year:","Calendar:" };
    public JLabel[] fLabel = new JLabel[8];
    public JLabel[] fValue = new JLabel[8];
// Bottom Panels widgets
    public JPanel stepPanel = new JPanel( new GridLayout(1,3) );
    public JPanel stepYearPanel = new JPanel( new GridLayout(2,1) );
    public JPanel stepDayPanel = new JPanel( new GridLayout(2,1) );
    public JLabel sutinLabel = new JLabel();
    public JButton yearUpButton = new JButton("Year+");
    public JButton yearDownButton = new JButton("Year–");
    public JButton dayUpButton = new JButton("Day+");
    public JButton dayDownButton = new JButton("Day–");
    public JLabel[] calendarStuff = new JLabel[7];
    /**
     * setUpPanels creates indices 0, 1, 2 and 4: 0 shows the Julian day, 1 the date style written
     * by julday2Date, 2 the Western date and 4 the cyclic search target.
     */
    public static JLabel[] dateStuff = new JLabel[5];
    public JPanel cyclicPanel = new JPanel( new GridLayout(1,2) );
    /**
     * Static, so that the static enableDaySearch and enableYearSearch can enable them;
     * disableSearch turns both off again.
     */
    public static JButton prevButton = new JButton("Previous");
    public static JButton nextButton = new JButton("Next");
// Other parameters
    public String[] weekday = { "Sa", "Su", "Mo", "Tu", "We",
                                "Th", "Fr" };
    private String[] westernMonth = { "January", "February",
        "March", "April", "May", "June", "July", "August", "September",
        "October", "November", "December" };
    public Duang duang = new Duang();
    /**
     * Offset from an era year to the Western year, by era index: CS 1100 + 638 = 1738, and BS 2281
     * - 543 = 1738. withinLimits rejects a year whose sum exceeds 2000. The era menu converts a
     * year by adding the old offset and subtracting the new one.
     */
    public int[] era0 = { 638, 78, -543, -690, 638, 638, 638 };
    /**
     * Era indices used with era0, eraName and every test on era; eras from ar upward take the
     * Burmese paths in setUpYear, lunarMonth and lunarName.
     */
    public final int cs = 0;
    public final int ms = 1;
    public final int bs = 2;
    public final int as = 3;
    public final int ar = 4;
    public final int be = 5;
    public final int th = 6;
    /**
     * Index into weekday[] computed as (julday+2)%7, so 0 is Sa.
     */
    public static int jdDuang = 0;
    public static int styl = 2; // automatic=2, julian=1, gregorian=0
    /**
     * era, sutin and year are the state that every handler changes before calling dumpData. sutin
     * counts days from New Year, starting at 0, and ends at 364, or at 365 in a bissext year.
     */
    public int era = 0;
    public int sutin = 0;
    public int year = 1100;
    public int julday;
    URL yearListURL = cldr.getResource("mimetec/resources/YearList.txt");
    public int yearLimit = 2500;
    public int maxBEYear = 1374;
    public int wYear;
    /**
     * One-based lunar month and day of month, overwritten by dumpData from lunarMonth. The Month
     * menu keeps currentDay when it moves to another month, and the Day menu keeps currentMonth.
     */
    public int currentMonth = 1;
    public int currentDay = 23;
    /**
     * Indexed monthText[group][form][month]. Group 0 serves eras below ar, 1 serves ar, and 2
     * serves be and th. Form 0 holds the ordinary month names and form 1 the names of a year with
     * an added month.
     */
    public String[][][] monthText = {{
          {"Caitra","Vaisakha","Jyestha","Ashadha","Sravana",
            "Bhadrapada","Asvina","Karttika","Margasirsha","Pausha",
            "Magha","Phalguna","Caitra2","Vaisakha2"},
          {"Caitra","Vaisakha","Jyestha","Pratomshadha","Toutyashada",
            "Sravana","Bhadrapada","Asvina","Karttika","Margasirsha",
            "Pausha","Magha","Phalguna","Caitra2"}},{
          {"Tagu","Kason","Nayon","Wazo","Wagaung",
            "Tawthalin","Thadingyut","Tazaungmon","Nadaw","Pyatho",
            "Tabodwe","Tabaung","Tagu2","Kason2"},
          {"Tagu","2nd Tagu","Kason","Nayon","Wazo",
            "Wagaung","Tawthalin","Thadingyut","Tazaungmon","Nadaw",
            "Pyatho","Tabodwe","Tabaung","Tagu2"}},{
          {"Tagu","Kason","Nayon","Wazo","Wagaung",
            "Tawthalin","Thadingyut","Tazaungmon","Nadaw","Pyatho",
            "Tabodwe","Tabaung","Tagu2","Kason2"},
          {"Tagu","Kason","Nayon","Wazo","2nd Waso",
            "Wagaung","Tawthalin","Thadingyut","Tazaungmon","Nadaw",
            "Pyatho","Tabodwe","Tabaung","Tagu2"}
    }};
    /**
     * day[group][yearType][k] is the number of days before month k+1 of the lunar year. In group
     * 0, type 0 alternates 29 and 30 days (0, 29, 59, 88) and reaches 354 after twelve months.
     * Type 1 gives the third month 30 days (59 to 89) for a total of 355. Type 2 has a thirteenth
     * month and reaches 384.
     */
    public int[][][] day = {{
       {0,29,59,88,118,147,177,206,236,265,295,324,354,383,413},
       {0,29,59,89,119,148,178,207,237,266,296,325,355,384,414},
       {0,29,59,89,118,148,177,207,236,266,295,325,354,384,414,443}
    },{
       {0,29,59,88,118,147,177,206,236,265,295,324,354,383,413},
       {0,29,59,89,118,148,177,207,236,266,295,325,354,384,414,443},
       {0,29,59,89,119,149,178,208,237,267,296,326,355,385,414,444}
    },{
       {0,29,59,88,118,147,177,206,236,265,295,324,354,383,413},
       {0,29,59,89,118,148,177,207,236,266,295,325,354,384,414,443},
       {0,29,59,89,119,149,178,208,237,267,296,326,355,385,414,444}
    }};
    /**
     * mathSun holds the corrected mean Sun once computeTrueSun has run, and it feeds the Moon and
     * the planets. sampotSun and sampotMoon hold the last true Sun and true Moon.
     */
    public Mathiouma mathSun = new Mathiouma();
    public Mathiouma sampotSun = new Mathiouma();
    public Mathiouma mathMoon = new Mathiouma();
    public Mathiouma sampotMoon = new Mathiouma();
    public Mathiouma sampotPlanet = new Mathiouma();
    /**
     * Mean longitudes shown by Misc > Mean Longitudes. The constructor creates the entries because
     * thandeikta and meanPlanet write into them with setMat rather than replacing them.
     */
    public Mathiouma meanLong[] = new Mathiouma[9];
    /**
     * Fraction of a day, set by the lagna window to 1 - time/24. The Sun code subtracts 59*tDay
     * arc minutes and the Moon code subtracts 731*tDay. The Moon code then resets it to 0, so only
     * the next redraw uses it.
     */
    public double tDay = 0.;
    /**
     * Raw cycle remainders per planet index, shown beside Mars to Rahu in the Mean Longitudes
     * dialog.
     */
    public int[] planetPhol = new int[9]; // 0=Sun, unused
    /**
     * Thirteen entries at 0, 30, ..., 360 degrees of solar longitude, filled by setUpTables; the
     * thirteenth entry lets interpolation from index 11 read index 12.
     */
    public double[] tinPraman = new double[13];
    public double[] oblTab = new double[13];
    /**
     * Cyclic day and year texts, set by cyclicDay and cyclicYear during dumpData.
     */
    private String cycDStr, cycDShort, cycYStr, cycYShort;
    /**
     * Placements run from 1 to 60, or from 1 to 12 for the month-named Burmese years; the step
     * methods start from these values.
     */
    private int placeYear, placeDay;
    /**
     * Search targets and flags, set by enableDaySearch and enableYearSearch and read by the step
     * methods; a cycW of 7 means any weekday.
     */
    static int cycY = 1, cycD = 0, cycW = 0, cycDayNum = 0;
    static boolean daySearch = false, yearSearch = false;
// Lagna-related stuff
    public JFrame lw = new JFrame();
    public Shadow shadow = new Shadow();
    public boolean lagnaComputation = false;
    /**
     * Last accepted inputs of the lagna window; Compute falls back to these when a field cannot be
     * read as a number.
     */
    public int saveRasi = 0, saveHour = 24, saveMin = 0;
    public int saveLatG = 15, saveLatM = 45, saveLagR = 0, saveLagA = 0;
    public double time;
    /**
     * Latitude in degrees, made negative for the south through noso; setUpTables uses it outside
     * simple mode.
     */
    public double fi0 = 15.75;
    /**
     * Direction of the lagna window: -1 computes the lagna from the time, and 1 computes the time
     * from the lagna.
     */
    public int lr = -1;
    public int noso = 1;
    /**
     * lagnaWindow builds its components and listener only while this is true; the Lagna menu
     * clears it after the first call.
     */
    public boolean firstTime = true;
    public JTextField lagnaR = new JTextField(2);
    public JTextField lagnaA = new JTextField(2);
    public JTextField timeH = new JTextField(2);
    public JTextField timeM = new JTextField(2);
    public JTextField latG = new JTextField(2);
    public JTextField latM = new JTextField(2);
    /**
     * Lagna in degrees from the last computation, or -1 before any.
     */
    public double lagna = -1.;
    public static double sampot;
    /**
     * Sign index per body for the Duang panel: entries 0 to 7 hold Sun to Rahu, and entry 8 holds
     * the lagna, or -1 when none has been computed.
     */
    public double[] angle = new double[8+1];
    public Year currentY = new Year();
    public int[] planetCorrection = new int[6];
    public Animal animal = new Animal();
    public Equivalence equivalence = new Equivalence();
    public Naks naks = new Naks();
    /**
     * Shown only for eras below ar. miscListener copies its state into alert, and adjustYear turns
     * it red when alert is set and an added day moves into the previous year.
     */
    public JCheckBox khmerBox = new JCheckBox("Intercalation Alert",false);
    public boolean alert = false;
    public boolean simple = false;
    /**
     * Kept as a field so the N/S state survives between openings of the lagna window.
     */
    final JToggleButton ns = new JToggleButton("N");
// OS X stuff
    public static boolean MAC_OS_X = (System.getProperty("os.name").toLowerCase().startsWith("mac os x"));
    protected JMenuItem quitMI;
    protected JMenuItem aboutMI;
    
// Creator for main window
    public MIMETEC() {
        // setTitle on the next line replaces the title given to the superclass.
        super("OSXAdapter");
        setTitle("SEAsian Calendars");
        setUpMenus();
        setUpPanels();
        registerForMacOSXEvents();
        setSize(660,470);
        setVisible(true);
        setResizable(false);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // The meanLong entries must exist before the first dumpData, because thandeikta and
        // meanPlanet call setMat on them.
        for (int i=0; i<9; i++) {
            meanLong[i] = new Mathiouma();
        }
        shadow.setTitle("Shadow Calculation");
        // First display: era 0 (CS), year 1100, day 0.
        dumpData(year,sutin,era);
    }

// OS X-specific System Property Handlers
public void registerForMacOSXEvents() {
    // Finds quit and about by reflection and hands them to OSXAdapter; any failure is printed, and
    // the window still works through its own menus.
    if (MAC_OS_X) {
// Wrap the call to OSXAdapter in a try/catch
        try {
// Register the methods to call when the OS X quit and about events are received
            OSXAdapter.setQuitHandler(this, getClass().getDeclaredMethod("quit", (Class[]) null));
            OSXAdapter.setAboutHandler(this, getClass().getDeclaredMethod("about", (Class[]) null));
        } catch (Exception e) {
// This is an optional component, log an error and move on...
            System.err.println("Error while loading the OSXAdapter:");
            e.printStackTrace();
        }
    }
}

// General Info Dialog
public void about () {
    // Places the about box 22 pixels right of and below the main window's corner.
    aboutBox.setLocation((int) this.getLocation().getX()+22, (int) this.getLocation().getY()+22);
    aboutBox.setVisible(true);
}

// General quit handler; always allows quitting
public boolean quit() {
    return true;
}

// ActionListeners
    public void actionPerformed(ActionEvent e) {
        // Dispatches by source. Open and Save both go through fileHandler with the matching dialog
        // mode. For Print, printDialog returns false when the user cancels, so job.print runs only
        // after confirmation.
        if (e.getSource() == openItem) {
            fileHandler(this, FileDialog.LOAD);
        }
        else if (e.getSource() == saveItem) {
            fileHandler(this, FileDialog.SAVE);
        }
        else if (e.getSource() == printItem) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(this);
            if (job.printDialog()) {
            try {
                job.print();
                }
                catch (PrinterException e1) {
                    JOptionPane.showMessageDialog(this,e1.getMessage(),"Print Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        else if (e.getSource() == quitItem && ! MAC_OS_X) {
            // These items exist only off OS X, where setUpMenus adds them to the File menu.
            System.exit(0);
        }
        else if (e.getSource() == aboutItem && ! MAC_OS_X) {
            aboutBox.setVisible(true);
        }
    }

// Set up MenuBar
    public void setUpMenus() {
// Menubar setup
        this.setJMenuBar( mb );
// File menu
        fileMenu.add(openItem);
        fileMenu.add(saveItem);
        fileMenu.add(printItem);
        // On OS X the application menu supplies About and Quit, so the separator and these two
        // items are not added.
        if (! MAC_OS_X) {
        fileMenu.addSeparator();// not on OS X
        fileMenu.add(aboutItem);// not on OS X
        fileMenu.add(quitItem);// not on OS X
        }
// File actionListeners
        openItem.addActionListener(this);
        saveItem.addActionListener(this);
        printItem.addActionListener(this);
        aboutItem.addActionListener(this);
        quitItem.addActionListener(this);
// Add File and Edit menus to menubar
        mb.add( fileMenu );
        mb.add( editMenu );
        editMenu.add(undoItem);
        editMenu.add(cutItem);
        editMenu.add(copyItem);
        editMenu.add(pasteItem);
        // Adds a separator after Undo; the whole Edit menu is then shown but disabled.
        editMenu.insertSeparator(1);
        editMenu.setEnabled(false);
// Set up all other menus in a loop
        for (int i=0; i<menu.length; i++) {
            // Creates menu[0] to menu[6] from menuText in menu-bar order.
            menu[i] = new JMenu( menuText[i] );
            mb.add( menu[i] );
        }
// Set up Era dropdown
        for (int i=0; i<eraName.length; i++) {
            eraItem[i] = new JMenuItem( eraName[i] );
            menu[0].add( eraItem[i] );
            eraItem[i].addActionListener( eraListener );
        }
        // Separator between the seven eras and the three Western date styles.
        menu[0].insertSeparator(7);
// Set up Year dropdown
        for (int i=0; i<yearMenuString.length; i++) {
            yearMenuItem[i] = new JMenuItem(yearMenuString[i]);
            yearMenuItem[i].addActionListener(yearListener);
            menu[1].add(yearMenuItem[i]);
        }
        // Separates New Year from the two input dialogs.
        menu[1].insertSeparator(1);
// Set up Month dropdown
        for (int i=0; i<14; i++) {
        // Starts with the ordinary group-0 month names; dumpData later calls fixLunarMenu to
        // relabel them.
        monthMenuItem[i] = new JMenuItem(monthText[0][0][i]);
            menu[2].add(monthMenuItem[i]);
            monthMenuItem[i].addActionListener(monthListener);
        }
// Set up Day dropdown
        for (int i=0; i<30; i++) {
            String s = String.format("%2d",i+1);
            dayItem[i] = new JMenuItem(s);
            menu[3].add(dayItem[i]);
            dayItem[i].addActionListener(dayListener);
        }
// Set up Cyclic dropdown
        for (int i=0; i<2; i++) {
            cyclicItem[i] = new JMenuItem(cyclicyMenuString[i]);
            menu[4].add(cyclicItem[i]);
            cyclicItem[i].addActionListener(cyclicListener);
        }
// Set up Lagna dropdown
        String[] lName = {"Simple Lagna","Lagna","Shadow"};
        for (int i=0; i<3; i++) {
            lagnaItem[i] = new JMenuItem(lName[i]);
            menu[5].add(lagnaItem[i]);
            lagnaItem[i].addActionListener(lagnaListener);
        }
        // Separator before Shadow, which opens its own window instead of the lagna window.
        menu[5].insertSeparator(2);
// Set up Misc dropdown
        for (int i=0; i<miscString.length; i++) {
            miscItem[i] = new JMenuItem(miscString[i]);
            menu[6].add(miscItem[i]);
            miscItem[i].addActionListener(miscListener);
        }
    }

// Set up window panels
    public void setUpPanels() {
        // Two rows of three. The top row holds the Duang chart, the planet longitudes and the
        // fundamentals; the bottom row holds the calendar labels, the icon, and the date, stepping
        // and search controls.
        setLayout(new GridLayout(2,1));
        add(topPanel);
        add(bottomPanel);
        topPanel.add(duang);
        duang.setBackground(new Color(100,200,100));
        topPanel.add(middleTop);
        middleTop.setBorder(new BevelBorder(BevelBorder.RAISED));
        topPanel.add(rightTop);
        rightTop.setBorder(new BevelBorder(BevelBorder.RAISED));
        middleTop.add(leftMiddleTop);
        middleTop.add(rightMiddleTop);
        rightTop.add(leftRightTop);
        rightTop.add(rightRightTop);
        bottomPanel.add(leftBottom);
        bottomPanel.add(middleBottom);
        bottomPanel.add(rightBottom);
        leftBottom.setBorder(new BevelBorder(BevelBorder.RAISED));
        middleBottom.setBorder(new BevelBorder(BevelBorder.RAISED));
        rightBottom.setBorder(new BevelBorder(BevelBorder.RAISED));
// Planet labels and longitudes
        for (int i=0; i<9; i++) {
            planetLabel[i] = new JLabel(planetName[i]);
            leftMiddleTop.add(planetLabel[i]);
            leftMiddleTop.setBackground(Color.lightGray);
            planetLong[i] = new JLabel();
            planetLong[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
            planetLong[i].setFont(new Font("Courier New",Font.BOLD,14));
            planetLong[i].setHorizontalAlignment(JLabel.CENTER);
            planetLong[i].setBackground(Color.white);
            rightMiddleTop.add(planetLong[i]);
        }
// Fundamentals
        for (int i=0; i<8; i++) {
            fLabel[i] = new JLabel(fundamentals[i]);
            leftRightTop.add(fLabel[i]);
            leftRightTop.setBackground(Color.lightGray);
            fValue[i] = new JLabel();
            fValue[i].setFont(new Font("Courier New",Font.BOLD,14));
            // Only the New Year and Calendar values, which are text, are centred; the numeric
            // values keep their %10d padding.
            if (i>5) fValue[i].setHorizontalAlignment(JLabel.CENTER);
            rightRightTop.add(fValue[i]);
            fValue[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
        }
// Year and day stepping
        rightBottom.add(stepPanel);
        stepPanel.add(stepYearPanel);
        stepPanel.add(sutinLabel);
        sutinLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        stepPanel.add(stepDayPanel);
        stepYearPanel.add(yearUpButton);
        stepYearPanel.add(yearDownButton);
        stepDayPanel.add(dayUpButton);
        stepDayPanel.add(dayDownButton);
        yearUpButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        yearDownButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        dayUpButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        dayDownButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        yearUpButton.addActionListener(buttonListener);
        yearDownButton.addActionListener(buttonListener);
        dayUpButton.addActionListener(buttonListener);
        dayDownButton.addActionListener(buttonListener);
// Calendar and date labels
        for (int i=0; i<7; i++) {
            calendarStuff[i] = new JLabel();
            leftBottom.add(calendarStuff[i]);
            calendarStuff[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
        }
        for (int i=0; i<3; i++) {
            dateStuff[i] = new JLabel();
            rightBottom.add(dateStuff[i]);
            dateStuff[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
        }
        // The checkbox shares miscListener, whose last step copies the checkbox state into alert.
        rightBottom.add(khmerBox);
        khmerBox.addActionListener(miscListener);
        // Placed after the checkbox; it shows the current cyclic search target.
        dateStuff[4] = new JLabel();
        rightBottom.add(dateStuff[4]);
// Cyclic search buttons
        rightBottom.add(cyclicPanel);
        cyclicPanel.add(prevButton);
        cyclicPanel.add(nextButton);
        prevButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        nextButton.setFont(new Font("SansSerif",Font.PLAIN,9));
        prevButton.addActionListener(cyclicButtonListener);
        nextButton.addActionListener(cyclicButtonListener);
    }
// ActionListener for Era dropdown
    public ActionListener eraListener = new ActionListener() {
        // Only the seven era items convert the year, by newYear = year + era0[old] - era0[new]; CS
        // 1100 moved to BS becomes 1100 + 638 + 543 = 2281. If withinLimits rejects the result,
        // the handler returns with the era unchanged. The Cyclic day item is disabled for ar, be
        // and th, and the intercalation checkbox is shown only below ar.
        public void actionPerformed(ActionEvent e) {
            for (int i=0;i<7;i++) {
                if (e.getSource() == eraItem[i]) {
                   disableSearch();
                   if (era != i) {
                       int newYear = year+era0[era]-era0[i];
                       if (withinLimits(newYear,i)) {
                           year = newYear;
                           era = i;
                           if (year > 2000-era0[era]) year = 2000-era0[era];
                           if (era == th || era == be || era == ar) {
                               cyclicItem[0].setEnabled(false);
                           }
                           else cyclicItem[0].setEnabled(true);
                           if (era < ar) { khmerBox.setVisible(true); }
                           else khmerBox.setVisible(false);
                           dumpData(year,sutin,era);
                       }
                       else return;
                   }
                }
            }
            // The last three items switch the Western date style and redraw only when the style
            // changes; julday2Date reads styl.
            if (e.getSource() == eraItem[7]) {
                if (styl != 2) { styl = 2;
                   if (year > 2000-era0[era]) year = 2000-era0[era];
                   dumpData(year,sutin,era);
                }
            }
            if (e.getSource() == eraItem[8]) {
                if (styl != 1) { styl = 1;
                   if (year > 2000-era0[era]) year = 2000-era0[era];
                   dumpData(year,sutin,era);
                }
            }
            if (e.getSource() == eraItem[9]) {
                if (styl != 0) {
                   styl = 0;
                   if (year > 2000-era0[era]) year = 2000-era0[era];
                   dumpData(year,sutin,era);
                }
            }
        }
    };
// ActionListener for Year dropdown
    public ActionListener yearListener = new ActionListener() {
        // New Year resets sutin to 0 within the same year; the two input items open modal dialogs
        // that call dumpData themselves.
        public void actionPerformed(ActionEvent e) {
            for (int i=0; i<=2; i++) {
                if (e.getSource() == yearMenuItem[i]) {
                    disableSearch(); // deactivate day- and year-stepping
                    switch(i) {
                        case 1:
                            asianInput();
                            break;
                        case 2:
                            westernInput();
                            break;
                        case 0:
                            sutin = 0;
                            dumpData(year,sutin,era);
                            break;
                        default:
                    }
                }
            }
        }
    };

// ActionListener for Month dropdown
    public ActionListener monthListener = new ActionListener() {
        // Converts the chosen month, with the current day of month, into sutin. findLunarDay gives
        // the 0-based day of the lunar year, and langsak (plus 29 when New Year falls in the
        // second month) is the lunar day on which sutin 0 falls. For example, month 3, day 23,
        // type 0 and langsak 10 give lunarDay = 59 + 22 = 81 and sutin = 81 - 10 + 1 = 72.
        public void actionPerformed(ActionEvent e) {
            for (int i=0; i<14; i++) {
                if (e.getSource() == monthMenuItem[i]) {
                    currentMonth = i+1;
                    int lunarDay = findLunarDay(currentMonth,currentDay,era,currentY.getCalendar());
                    int solarYearStart = currentY.getLangsak();
                    if (currentY.getNYMonthNo() == 2) solarYearStart += 29;
                    sutin = lunarDay-solarYearStart+1;
                    boolean bis = currentY.getBissext();
                    // A result past the year's last day (365 in a bissext year, 364 otherwise)
                    // moves into the next year. A negative result moves into the previous year,
                    // and that year's own length is added once currentY has been rebuilt for it.
                    if ((bis)&&(sutin>365)) {
                        sutin = sutin - 366;
                        year++;
                    } else if ((!bis)&&(sutin>364)) {
                        sutin = sutin - 365;
                        year++;
                    } else if (sutin < 0) {
                        year--;
                        currentY = adjustYear(year,era);
                        if (currentY.getBissext()) { sutin = sutin + 366; }
                        else sutin = sutin + 365;
                    }
                    dumpData(year
                        ,sutin
                        ,era);
                }
            }
        }
    };
// ActionListener for Day dropdown
    public ActionListener dayListener = new ActionListener() {
        // Same conversion as the Month menu, using the chosen day and the current month. A day
        // before New Year falls in the previous year: sutin -3 becomes 362 when that year has 365
        // days.
        public void actionPerformed(ActionEvent e) {
            for (int i=0; i<30; i++) {
                if (e.getSource() == dayItem[i]) {
                    int date = i+1;
                    int lunarDay = findLunarDay(currentMonth,date,era,currentY.getCalendar());
                    int solarYearStart = currentY.getLangsak();
                    if (currentY.getNYMonthNo() == 2) solarYearStart += 29;
                    sutin = lunarDay-solarYearStart+1;
                    boolean bis = currentY.getBissext();
                    if ((bis)&&(sutin>365)) {
                        sutin = sutin - 366;
                        year++;
                    } else if ((!bis)&&(sutin>364)) {
                        sutin = sutin - 365;
                        year++;
                    } else if (sutin < 0) {
                        year--;
                        currentY = adjustYear(year,era);
                        if (currentY.getBissext()) { sutin = sutin + 366; }
                        else sutin = sutin + 365;
                    }
                    dumpData(year,sutin,era);
                }
            }
        }
    };
    /**
     * Opens the dialog for the chosen target. For ar, be and th the year search uses
     * CyclicYearBurma; the era menu and the Asian input dialog disable the day item for those
     * eras.
     */
    public ActionListener cyclicListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        if (e.getSource() == cyclicItem[0]) {
            new CyclicDay();
        }
        if (e.getSource() == cyclicItem[1]) {
            if (era == th || era == be || era == ar) {
                new CyclicYearBurma();
            }
            else {
                new CyclicYear();
            }
        }
        }
    };
// Pulldown menu for Lagna computations
    public ActionListener lagnaListener = new ActionListener() {
        // simple must be set before lagnaWindow, which enables or disables the latitude and N/S
        // controls according to it; firstTime makes only the first call build the window.
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == lagnaItem[0]) {
                disableSearch();
                simple = true;
                lagnaWindow(firstTime);
                firstTime = false;
            }
            else if (e.getSource() == lagnaItem[1]) {
                disableSearch();
                simple = false;
                lagnaWindow(firstTime);
                firstTime = false;
            }
            else if (e.getSource() == lagnaItem[2]) {
                shadow.setVisible(true);
            }
        }
    };

// Year and day stepping buttons
    public ActionListener buttonListener = new ActionListener() {
        // An exact modifiers value of 17 selects the large step of 12 years or 15 days; any other
        // value steps by 1. Each branch first ends a running cyclic search.
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == yearUpButton) { // year up
                disableSearch();
                int incr;
                if (e.getModifiers() == 17) incr = 12;
                else incr = 1;
                year += incr;
                if (!withinLimits(year,era)) { year-=incr; }
                 dumpData(year,sutin,era);
            }
            else if (e.getSource() == yearDownButton) { // year down
                disableSearch();
                int incr;
                if (e.getModifiers() == 17) incr = 12;
                else incr = 1;
                year -= incr;
                if (!withinLimits(year,era)) { year+=incr; }
                // After the limit check, a negative year is forced to 0.
                if (year < 0) year = 0;
                 dumpData(year,sutin,era);
            }
            else if (e.getSource() == dayUpButton) { // day up
                disableSearch();
                // The current day is read back from the label, which dumpData writes with %3d,
                // rather than from the field.
                Scanner sc = new Scanner(sutinLabel.getText());
                int incr;
                if (e.getModifiers() == 17) incr = 15;
                else incr = 1;
                int souMax;
                // souMax is the last valid sutin of the year. For example, 360 + 15 = 375 exceeds
                // 364 and moves to the next year at 375 - 364 - 1 = 10. If the next year is out of
                // limits, the increment is undone and the day stays at 360.
                if (currentY.getBissext()) souMax = 365;
                else souMax = 364;
                sutin = sc.nextInt()+incr;
                if (sutin > souMax) {
                    if (withinLimits(year+1,era)) {
                        year += 1;
                        currentY = setUpYear(year, era);
                        sutin = sutin-souMax-1;
                    }
                    else sutin -= incr;
                }
                dumpData(year,sutin,era);
            }
            else if (e.getSource() == dayDownButton) { // day down
                disableSearch();
                Scanner sc = new Scanner(sutinLabel.getText());
                int incr;
                if (e.getModifiers() == 17) incr = 15;
                else incr = 1;
                sutin = sc.nextInt()-incr;
                // For example, 5 - 15 = -10 moves to the previous year, where a 365-day year gives
                // 355. At the lower limit the day becomes 0 rather than undoing the step.
                if (sutin < 0) {
                    if (withinLimits(year - 1,era)) {
                        year = year - 1;
                        Year Y = setUpYear(year, era);
                        if (Y.getBissext()) sutin = 366+sutin;
                        else sutin = 365+sutin;
                    }
                    else sutin = 0;
                }
                dumpData(year,sutin,era);
            }
        }
    };
    /**
     * Runs whichever search flags are set; disableSearch clears both flags.
     */
    public ActionListener cyclicButtonListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == prevButton) {
                if (daySearch) stepDayBwd();
                if (yearSearch) stepYearBwd();
            }
            else if (e.getSource() == nextButton) {
                if (daySearch) stepDayFwd();
                if (yearSearch) stepYearFwd();
            }
       }
    };
    /**
     * Items 0 to 2 open their windows. Item 3 lists the eight mean longitudes as sign, degree and
     * minute, adding the planetPhol remainder for Mars to Rahu.
     */
    private ActionListener miscListener = new ActionListener () {
        public void actionPerformed (ActionEvent e) {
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
                String strOut = "";
                String[] names = {"Sun       : ","Moon   : ","Mars     : ",
                    "Mercury: ","Jupiter  : ","Venus   : ","Saturn  : ",
                    "Rahu      :"};
                for (int i=0; i<8; i++) {
                    strOut += names[i]+String.format("%2d:%2d:%2d",meanLong[i].getMatR(),meanLong[i].getMatA(),meanLong[i].getMatL());
                    if (i>1) strOut += String.format(" (%6d)",planetPhol[i])+"\n";
                    else strOut += "\n";
                }
                strOut += "\nNote that for Mercury and Venus\nthe quantity shown is the mean\nanomaly. By modern conventions\ntheir mean longitudes would be the\nsame as the mean longitude of the Sun.";
                JOptionPane.showMessageDialog(null,strOut,"Mean Longitudes",JOptionPane.PLAIN_MESSAGE);
            }
            // Runs at the end of every action this listener receives, including the checkbox, so
            // alert follows the checkbox.
            if (khmerBox.isSelected()) alert = true;
            else alert = false;
        }
    };

// OS X events
    public ActionListener ab = new ActionListener() {
        // Routes quitMI to quit and aboutMI to the about box.
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == quitMI)
            {
                quit();
            } else if (source == aboutMI) {
                aboutBox.setVisible(true);
            }
        }
    };

    /**
     * Day count from the era's epoch. The year term multiplies by 292207/800 = 365.25875 days per
     * year before integer division. For CS 1100 at day 0, (1100*292207 + 373)/800 = 401785, plus 1
     * gives 401786. Thandeikta counts from its year 1100 with an extra (year-1100)/193 in the
     * numerator. Long arithmetic keeps year*292207 in range.
     */
    public int ahargana(int year,int sutin,int era) {
// Returns the ahargana for a given SEAC era index, era, year, year, and day of the year, sutin.
// Thandeikta uses its own formula
    int[] con1 = {373, 453, 706, 676, 373, 373};
    int[] con2 = {1, 3, 369, 0, 1, 1};
    if (era<th) return (int) ((year*292207L+con1[era])/800L+con2[era]+sutin);
    else return (int) (((year-1100)*292207L+17742L+(year-1100)/193)/800L+1L+sutin);
    }
    /**
     * (11*ahargana + constant) mod 692, which ranges from 0 to 691; CS 1100 at day 0 gives
     * (401786*11 + 650) % 692 = 492. Thandeikta instead subtracts (year-1100)/25 and adds 176.
     */
    public int avoman(int year,int sutin,int era) {
// Returns the avoman for a given SEAC era index, era, year, year, and day of the year, sutin.
        int[] con = {650, 325, 25, 277, 650, 650};
        int h = ahargana(year,sutin,era);
        if (era < th) return (h*11+con[era])%692;
        else return (h*11-(year-1100)/25+176)%692;
    }
    /**
     * 800 minus the remainder of the year term, plus 800 per day, so it runs from 1 to 800 on New
     * Year; CS 1100 gives 800 - 73 = 727. setUpYear and burmeseYear treat a New Year value from 1
     * to 207 as a bissext year.
     */
    public int kammacubala(int year,int sutin,int era) {
// Returns the kammacubala for a given SEAC era index, era, year, year, and day of the year, sutin.
         int[] con = {373, 453, 706, 676, 373, 373};
         if (era < th) return 800-(year*292207+con[era])%800+800*sutin; 
         else return (int) (800-((year-1100)*292207L+17742+(year-1100)/193L)%800+800*sutin);
    }
    /**
     * (ahargana + constant) mod 3232; the seventh constant serves Thandeikta, which uses the same
     * formula.
     */
    public int uccabala(int year,int sutin,int era) {
        // Returns the uccabala for a given SEAC era index, era, and year, year.
        int[] con = {2611, 1680, 728, 2348, 2611, 2611, 316};
        return (ahargana(year,sutin,era)+con[era])%3232;
    }
    /**
     * Shares its quotient with bodetey. With q = (11h + con1)/692, masaken = (q + h + con2)/30 and
     * bodetey is the remainder, so masaken*30 + bodetey = q + h + con2. For CS 1100 at day 0, q =
     * 6387, and 6387 + 401786 = 408173 gives masaken 13605 and bodetey 23.
     */
    public int masaken(int year,int sutin,int era) {
// Returns the masaken for a given SEAC era index, era, and year, year.
        int[] con1 = {650, 325, 25, 277, 650, 650};
        int[] con2 = {0, 12, 29, 7, 0, 0};
        if (era < th) {
            int quotient = (ahargana(year,sutin,era)*11+con1[era])/692;
            return (quotient+ahargana(year,sutin,era)+con2[era])/30;
        }
        else {
            int quotient = (ahargana(year,sutin,era)*11-(year-1100)/25+176)/692;
            return (quotient+ahargana(year,sutin,era))/30;
        }
    }
    /**
     * setUpYear calls this only for eras below ar, so the Thandeikta value -1 does not reach its
     * year-type rules.
     */
    public int bodetey(int year,int sutin, int era) {
// Returns the bodetey for a given SEAC era index, era, and year, year; -1 for Thandeikta.
        if (era == th) return -1;
        int[] con1 = {650, 325, 25, 277, 650, 650};
        int[] con2 = {0, 12, 29, 7, 0, 0};
        int quotient = (ahargana(year,sutin,era)*11+con1[era])/692;
        return (quotient+ahargana(year,sutin,era)+con2[era])%30;
    }
    /**
     * ahargana mod 7; CS 1100 at day 0 gives 401786 % 7 = 0. Anchansakarat is shifted by 2.
     */
    public int weekday(int year,int sutin,int era) {
// Returns the weekday index 0-6 for a given SEAC era index, era, and year, year.
        int temp = ahargana(year,sutin,era);
        if (era == as) temp+=2; // offset for Anchansakarat
        return temp%7;
    }
// file handling
    public void fileHandler (Frame owner, int saveLoad) {
        // Save writes one line "era year sutin" in the format %2d %5d %4d, for example " 0  1100
        // 0", to the chosen name with ".seac" appended. Load accepts only names containing
        // ".seac", reads the three numbers in the same order and redraws. Errors in either
        // direction are printed to standard output, and the state stays as far as the load had
        // gone.
        FileDialog dialog = new FileDialog(owner);
        dialog.setMode(saveLoad);
        // "Name" is the default file name offered.
        if (saveLoad == FileDialog.SAVE) { dialog.setFile("Name"); }
        dialog.setVisible(true);
        String fileName = dialog.getFile();
        String dirName = dialog.getDirectory();
        if (saveLoad == FileDialog.SAVE && fileName != null) {
            try {
                FileWriter writer = new FileWriter(dirName+fileName+".seac");
                BufferedWriter bWriter = new BufferedWriter(writer);
                String record = String.format("%2d %5d %4d",era,year,sutin);
                bWriter.write(record);
                bWriter.flush(); bWriter.close();
            }
            catch(Exception e) {
                System.out.println(e);
            }
        }
        else if (saveLoad == FileDialog.LOAD && fileName != null && fileName.contains(".seac")) {
            try {
                FileReader reader = new FileReader(dirName+fileName);
                BufferedReader bReader = new BufferedReader(reader);

                String line = bReader.readLine();
                Scanner sc = new Scanner(line);
                era = sc.nextInt();
                year = sc.nextInt();
                sutin = sc.nextInt();
                calendarStuff[0].setText(eraName[era]+":");
                currentY = adjustYear(year,era);
                dumpData(year,sutin,era);
            }
            catch(Exception e) {
                System.out.println(e);
            }
        }
    }
// Utility string getter
    public String getFileName() {
        // Returns MIMETEC.app/YearList.txt on OS X and YearList.txt elsewhere.
        String name = null;
    // pick the file name by operating system
       String osName = System.getProperty("os.name").toLowerCase();
        if (osName.startsWith("mac os x")) { name = "MIMETEC.app/YearList.txt"; }
        else { name = "YearList.txt"; }
    // fallback
        if (name == null) name = "YearList.txt";
        return name;
    }
// Returns the line of the bundled YearList.txt for the given year, year; otherwise the last line read.
    public String readYearList(int year,int kind) {
        // Scans the bundled list from the top. With kind other than 0, it returns the first line
        // whose first number equals year. With kind 0, or when no line matches, it returns the
        // last line read, or an empty string for an empty file. A read error shows a dialog and
        // returns what was read so far.
        String line = "";
        try { BufferedReader in = new BufferedReader(
            new InputStreamReader(yearListURL.openStream()));
            Scanner sc = new Scanner(in);
            while (sc.hasNext()) {
                line = sc.nextLine();
                Scanner sc1 = new Scanner(line);
                if (kind != 0) {
                    if (year == sc1.nextInt()) { in.close(); return line; }
                }
            }
            in.close();
            return line;
        }
        catch (IOException e1) {
            JOptionPane.showMessageDialog(null,"The file YearList.txt is missing","IOError",JOptionPane.ERROR_MESSAGE);
        }
        return line;
    }
    /**
     * Uses a 19-year cycle with added months at positions 2, 5, 7, 10, 13, 15 and 18 of year % 19;
     * years 0 to 2 are fixed. For a year at such a position, it compares the awaman of the
     * previous added-month year with this year's: a larger value gives 2, otherwise 1. For year
     * 21, c = 2 and the previous position is 18, three years back, so year 18 is compared.
     */
    public int yearKind(int year) {
// Returns the kind of calendar year for the given year, year.
// Year kinds are: 0 (common), 1 (small intercalary), 2 (great intercalary).
        int[] adhikaYear = {2, 5, 7, 10, 13, 15, 18};
        if (year == 0) return 0;
        if (year == 1) return 0;
        if (year == 2) return 1;
        int c = year%19;
        int k = -1;
        for (int i=0;i<7;i++) {
            if (c == adhikaYear[i]) k = i;
        }
        if (k == -1) return 0;
        else {
            int kPrev = (k+6)%7;
            int cPrev = adhikaYear[kPrev];
            int diff = c-cPrev;
            // A negative difference occurs only at position 2, whose predecessor 18 lies three
            // years earlier in the previous cycle.
            if (diff < 0) diff = 3;
            int aPrev = awaman2WFM(year-diff);
            int a = awaman2WFM(year);
            if (a > aPrev) return 2;
            else return 1;
        }
    }
// Returns the awaman used to compare intercalary years in yearKind
    public int awaman2WFM(int year) {
        // Counts months up to the year: 12 per year, plus 4 in an added-month year or 3 otherwise,
        // then 7 more for every 228 months (19 years) by integer division. Days = months*30 + 14,
        // reduced to (days*11 + 650) mod 703. For example, year 2 gives 28 months, 854 days and a
        // result of 202.
        int temp = year*12;
        if (adhika(year)) temp+=4;
        else temp+=3;
        int temp1 = temp*7;
        int temp2 = temp1/228;
        temp+=temp2;
        temp = temp*30+14;
        return (temp*11+650)%703; // 0<=a<703
    }
// Returns true if the year is an intercalation year, else false
    public boolean adhika(int year) {
        int[] adhikaYear = {2, 5, 7, 10, 13, 15, 18};
        for (int i=0;i<7;i++) {
            // Maps the year onto 1 to 19 rather than 0 to 18, so year 19 gives 19 and year 20
            // gives 1, unlike year % 19 in yearKind.
            int c = (year-1)%19+1;
            if (c==adhikaYear[i]) return true;
        }
        return false;
    }
// For Burmese eras only, set up a complete year table
    public Year burmeseYear(int yearIn,int era) {
        // For ar and be, the New Year date is accumulated from year 0, starting at 2. Each earlier
        // year adds 11 (12 if bissext) when common, or subtracts 19 (18) or 20 (19) for the two
        // added-month kinds, so the loop runs yearIn times on every call. For yearIn 1, year 0 is
        // common with kammacubala 427, giving date 13. Thandeikta reads bissext, kind and date
        // from YearList.txt.
        Year Y = new Year();
        boolean bissext = false;
        int yKind = 0, date = 2, langsak = 0;
        if (era == ar || era == be) {
            for (int i=0;i<yearIn;i++) {
                int k = kammacubala(i,0,era);
                if (k>0 && k<=207) bissext = true;
                else bissext = false;
                yKind = yearKind(i);
                switch (yKind) {
                    case 0:
                        if (bissext) { date += 12; }
                        else date += 11;
                        break;
                    case 1:
                        if (bissext) { date -= 18; }
                        else date -= 19;
                        break;
                    case 2:
                        if (bissext) date -= 19;
                        else date -= 20;
                        break;
                    default:
                }
                if (date > 29) langsak = date-29;
            else langsak = date;
            }
            if (kammacubala(yearIn,0,era)<=207&&kammacubala(yearIn,0,era)>0) bissext = true;
            else bissext = false;
            yKind = yearKind(yearIn);
        }
        else {
            String s = readYearList(yearIn,1);
            Scanner sc = new Scanner(s);
            sc.nextInt(); // to get rid of year in .txt file
            int bis = sc.nextInt();
            if (bis == 1) bissext = true;
            else bissext = false;
            int aw = sc.nextInt(); int am = sc.nextInt();
            // The second and third numbers after the year are summed to give the year kind; the
            // line's last number is the date.
            yKind = am+aw;
            date = sc.nextInt();
        }
        // A date above 29 puts New Year in the second month, Kason, on day date - 29; otherwise it
        // falls in Tagu on day date.
        if (date > 29) {
            Y.setNYMonth("Kason");
            Y.setNYMonthNo(2);
            langsak = date-29;
        } else {
            langsak = date;
            Y.setNYMonth("Tagu");
            Y.setNYMonthNo(1);
        }
        // The day field receives the full ahargana, not a weekday index.
        int wd = ahargana(yearIn,0,era);
        Y.setBissext(bissext);
        Y.setCalendar(yKind);
        Y.setBodethey(date);
        Y.setLangsak(langsak);
        Y.setDay(wd);
        Y.setAhargana(ahargana(yearIn,0,era));
        Y.setUcca(uccabala(yearIn,0,era));
        Y.setAvoman(avoman(yearIn,0,era));
        Y.setMasaken(masaken(yearIn,0,era));
        Y.setCaitra(Y.getDay()-Y.getCaitra()+1);
        Y.setCaitra((Y.getCaitra()+35)%7);
        Y.setOne(false);
        return Y;
    }

    /**
     * For eras below ar, computes the fundamentals at day 0 and next year's bodetey, then the year
     * type and Caitra weekdays. For CS 1100: ahargana 401786, kammacubala 727 (not bissext),
     * avoman 492, bodetey 23 and weekday 0. That gives langsak 23, Caitra weekday (0 - 23 + 36) %
     * 7 = 6, type 0, next Caitra (6 + 4) % 7 = 3, and New Year in Caitra.
     */
    public Year setUpYear(int year, int era) {
// Returns a Year object for a given SEAC era index, era, and year, year.
        boolean bissext = false;
        int h = 0, cNext = 0;
        // The Burmese eras take their whole year table from burmeseYear.
        if (era >= ar) {
            return burmeseYear(year,era);// return Burmese stuff
        }
        Year Y = new Year();
        h = ahargana(year,0,era);
        int k = kammacubala(year,0,era);
        int u = uccabala(year,0,era);
        int a = avoman(year,0,era);
        int m = masaken(year,0,era);
        int b = bodetey(year,0,era);
        int wd = weekday(year,0,era);

        // These next-year calls discard their results; only b1, next year's bodetey, feeds the rules below.
        ahargana(year+1,0,era);
        avoman(year+1,0,era);
        masaken(year+1,0,era);
        int b1 = bodetey(year+1,0,era);
        // An avoman of 0 counts as 632, and a year with avoman 632 gets a bodetey one lower.
        if (a==0) a = 632;
        if (a==632) b--;
        // langsak is the lunar day of New Year, at least 1.
        int langsak = b;
        if (b==0) langsak = 1;
        int c = langsak;
        // A New Year before day 6 falls in the second month, so Caitra began 29 days further back.
        if (c<6) {
            c+=29;
        }
        // Steps back c days from the New Year weekday. Because c is at most 34, adding 36 keeps
        // the value positive before the modulus.
        c = (wd-c+36)%7;
        // A kammacubala from 1 to 207 marks a bissext year of 366 days.
        if (k>0 && k<=207) { bissext = true; }
        // Year type: 0 normal, 1 added day, 2 added month, and 4 for both until adjustYear
        // resolves it. A bodetey above 24 or below 6 means an added month, except 25 followed by
        // 5, while 24 followed by 6 is forced to an added month.
        int cal = 0;
        if (b>24||b<6) cal = 2;
        if (b==25&&b1==5) cal=0;
        if (b==24&&b1==6) cal=2;
        // A small avoman (at most 126 in a bissext year, 137 otherwise) adds a day; combined with
        // an added month it gives type 4.
        if (((bissext&&a<=126)||(!bissext&&a<=137))) {
            if (cal==2) cal = 4;
            else cal = 1;
        }
        // Weekday shift to next year's Caitra from the lunar year's length: 354 = 50*7 + 4, 355
        // leaves 5, and 384 = 54*7 + 6. Type 4 takes the added-month shift for now.
        switch (cal) {
            case 0:
                cNext = (c+4)%7;
                break;
            case 1:
                cNext = (c+5)%7;
                break;
            case 2:
            case 4:
                cNext = (c+6)%7;
                break;
            default:
        }
        Y.setAhargana(h);
        Y.setKrom(k);
        Y.setUcca(u);
        Y.setAvoman(a);
        Y.setMasaken(m);
        Y.setBodethey(b);
        Y.setDay(wd);
        Y.setCaitra(c);
        Y.setNextCaitra(cNext);
        Y.setLangsak(langsak);
        Y.setBissext(bissext);
        Y.setOne(false);
        Y.setCalendar(cal);
        // A New Year before day 6 is placed in the second month, Vaisakha (number 2); otherwise it
        // is placed in Caitra.
        if (langsak < 6) {
            if (era < ar) {
                Y.setNYMonth("Vaisakha");
                Y.setNYMonthNo(2);
            }
            else {
                Y.setNYMonth("Kason");
                Y.setNYMonthNo(1);
            }
        } else {
            if (era < ar) {
                Y.setNYMonth("Caitra");
                Y.setNYMonthNo(1);
            }
            else {
                Y.setNYMonth("Tagu");
                Y.setNYMonthNo(1);
            }
        }
        return Y;
    }
    /**
     * Builds Year objects for year-2 to year+2 and repairs the three centre years against their
     * neighbours; only Y[2] is returned. ar, be and th return setUpYear at once.
     */
    public Year adjustYear(int year,int era) {
// Sets up an array of five consecutive Year objects, acts on it, and returns the center one.
        Year[] Y = new Year[5];
        int lowLim = -2;
        if (era == th && year < 3) lowLim = -year;
        else lowLim = -2;
// Burmese eras don't need any adjustment ...
        if (era == th || era == be  || era == ar) return setUpYear(year,era);
        for (int i=lowLim;i<=2;i++) { Y[i+2] = setUpYear(year+i,era);
        }
        if (era == th || era == be || era == ar)
            return setUpYear(year,era);
        // A year with bodetey 24 followed by one with 6 gets an added month, and its next Caitra
        // moves by 2, from the 354-day shift of 4 to the 384-day shift of 6.
        for (int i=-2;i<=1;i++) {
            if (Y[i+2].getBodethey()==24&&Y[i+3].getBodethey()==6) {
                Y[i+2].setCalendar(2);
                Y[i+2].setNextCaitra((Y[i+2].getNextCaitra()+2)%7);
            }
        }
        // Reset to black on each call, so red shows only for the year just computed.
        khmerBox.setForeground(Color.black);
// Resolve years flagged with both intercalations ...
        for (int i=-1;i<=1;i++) {
            // A year flagged with both an added month and an added day keeps the month, and the
            // day moves to a neighbour. If its Caitra weekday differs from the previous year's
            // forecast, the previous year takes the added day and its forecast advances by 1.
            // Otherwise the next year takes it, with langsak one later and Caitra one weekday
            // earlier.
            if (Y[i+2].getCalendar() == 4) {
                if (Y[i+2].getCaitra() != Y[i+1].getNextCaitra()) {
                    Y[i+1].setCalendar(1);
                    int temp = (Y[i+1].getNextCaitra()+1)%7;
                    Y[i+1].setNextCaitra(temp);
                    if (alert) khmerBox.setForeground(Color.red);
                }
                else {
                    Y[i+3].setCalendar(1);
                    Y[i+3].setLangsak(Y[i+3].getLangsak()+1);
                    int temp = (Y[i+3].getCaitra()+6)%7;
                    Y[i+3].setCaitra(temp);
                }
            }
        }
        // Year 0 receives fixed corrections here for CS and MS.
        if (year == 0) {
            switch(era) {
                case cs:
                    Y[1].setNextCaitra(6);
                    break;
                case ms:
                    Y[2].setCalendar(0);
                    break;
                default:
            }
        }
        // A centre year whose Caitra differs from its predecessor's forecast, and whose forecast
        // differs from its successor's Caitra, is shifted by one day. setOne is set, langsak grows
        // by 1, and both weekdays move back by one (+6 mod 7).
        for (int i=-1;i<=1;i++) {
            if (Y[i+1].getNextCaitra() != Y[i+2].getCaitra() &&
                Y[i+2].getNextCaitra() != Y[i+3].getCaitra() ) {
                Y[i+2].setOne(true);
                Y[i+2].setLangsak(Y[i+2].getLangsak()+1);
                Y[i+2].setCaitra((Y[i+2].getCaitra()+6)%7);
                Y[i+2].setNextCaitra((Y[i+2].getNextCaitra()+6)%7);
            }
        }
        // Any remaining type 4 becomes a plain added month, so later table lookups see only 0, 1
        // or 2.
        for (int i=-2;i<=2;i++) {
            if (Y[i+2].getCalendar() == 4) Y[i+2].setCalendar(2);
        }
        // Undoes the one-day shift for MS year 0.
        if (year == 0 && era == ms) {
           Y[2].setOne(false);
           Y[2].setLangsak(Y[2].getLangsak()-1);
           Y[2].setCaitra((Y[2].getCaitra()+1)%7);
           Y[2].setNextCaitra((Y[2].getNextCaitra()+1)%7);
        }
        return Y[2];
    }
    /**
     * Walks the cumulative month table with the count sutin + langsak until the count falls to
     * zero or below, then returns the 1-based day and month found. With langsak 23, sutin 0 and
     * type 0, 23 - 0 > 0 and 23 - 29 < 0, giving month 1, day 23. With langsak 10 and sutin 72,
     * the count 82 lies past 59 and not past 88, giving month 3, day 82 - 59 = 23.
     */
    public int[] lunarMonth(int era, int yearType, int langsak, int sutin) {
// Returns a two-component array, {date,month}, for a given SEAC era index, era, and yearType,
// langsak, and sutin.
        if (era < ar) era = 0;
        else if (era < be) era = 1;
        else era = 2;
        int[] daySeries = day[era][yearType];
        // Reads currentY rather than the argument, so currentY must be the year on display; a New
        // Year in the second month adds 29.
        if (currentY.getNYMonthNo() == 2) langsak = currentY.getLangsak()+29;
        int month = 0, date = 0;
        do {
            date = sutin+langsak-daySeries[month];
            month++;
        } while (date>0);
        month--;
        date = date+daySeries[month];
        if (month>0) date = date-daySeries[month-1];
        int[] result = {date,month};
        return result;
    }
    /**
     * The inverse of lunarMonth: it gives the 0-based day count from the start of the first lunar
     * month, read from the same row day[group][yearType] as lunarMonth.
     */
    public int findLunarDay(int month,int date,int era,int cal) {
// Returns the day count from the start of the lunar year for a given SEAC era index, era,
// lunar month, month, and month day, date.
        if (era < ar) era = 0;
        else if (era == ar) { era = 1; }
        else era = 2;// be, th
        // month is 1-based: day 1 of month 1 gives 0, and month 3, day 23 in group 0, type 0 gives
        // 59 + 22 = 81.
        return day[era][cal][month-1]+date-1;
    }
    /**
     * For eras below ar, an added-day year keeps the ordinary names and an added-month year uses
     * form 1; for the Burmese eras, any type above 0 uses form 1. month is 0-based here.
     */
    public String lunarName(int era,int cal,int month) {
// Returns the name of the lunar month as a string, given SEAC era index, era, and month no. to be looked up,
// month = 0-12.
        if (era < ar && cal > 0) cal--; // an extra-day year keeps the normal names
        if (cal>1) cal = 1; // for Burmese intercalation
        if (era<ar) return monthText[0][cal][month];
        else if (era == ar) return monthText[1][cal][month];
        else return monthText[2][cal][month];
    }

// General output engine for most data
    public void dumpData(int year, int sutin, int era) {
    // Consistency check
        currentY = adjustYear(year,era);
    // Displays fundamental calendrical data for given SEAC era index era, and year and sutin.  
        String calString = "";
        // From this point dumpData fills the calendar labels, the fundamentals, the Julian and
        // Western dates, the cyclic names and the body longitudes, then hands the sign indices to
        // Duang.
        julday = 0;
    // Calendars
        calendarStuff[0].setText(eraName[era]);
        sutinLabel.setText(String.format("%3d", sutin));
    // Consistency check
        currentY = adjustYear(year,era);
        // Must follow adjustYear, because lunarMonth and the menu fixes read currentY.
        int[] lDate = lunarMonth(era,currentY.getCalendar(),currentY.getLangsak(),sutin);
        currentMonth = lDate[1];
        currentDay = lDate[0];
    // Fix year output
        calendarStuff[1].setText(String.format("%4d ",year)+
            lunarName(era,currentY.getCalendar(),lDate[1]-1)+
            String.format("%3d",lDate[0]));
    // Fix Cyclic year output
        calendarStuff[2].setText(cyclicYear(year));
        // The names of the three year types differ between eras below ar and the Burmese eras.
        if (era<ar) {
            switch (currentY.getCalendar()) {
            case 0:
                calString = "Normal";
                break;
            case 1:
                calString = "Adhikawan";
                break;
            case 2:
                calString = "Adhikamas";
                break;
            default:
                calString = "";
            }
        }
        else {
            switch (currentY.getCalendar()) {
            case 0:
                calString = "Normal";
                break;
            case 1:
                calString = "Wa-nge-tat";
                break;
            case 2:
                calString = "Wa-gyi-tat";
                break;
            default:
                calString = "";
            }
        }
        // Relabels the Month menu and turns day 30 on or off for the month just found.
        fixLunarMenu(currentY.getCalendar(),era);
        fixDayMenu(currentMonth,currentY.getCalendar(),era);
        if (currentY.getBissext()) calString += "*"; // leap year marker
        // These use the actual day rather than day 0, so they advance as sutin changes.
        fValue[0].setText(String.format("%10d", ahargana(year,sutin,era)));
        fValue[1].setText(String.format("%10d", kammacubala(year,sutin,era)));
        fValue[2].setText(String.format("%10d", uccabala(year,sutin,era)));
        fValue[3].setText(String.format("%10d", avoman(year,sutin,era)));
        fValue[4].setText(String.format("%10d", masaken(year,sutin,era)));
// Julian day for each era
        switch (era) {
        // Julian day = day-0 ahargana + sutin + an era constant; CS, ar and be share one constant.
        // CS 1100 at day 0 gives 401786 + 1954167 = 2355953.
        case as: julday = ahargana(year,0,era)+sutin+1469104;
        break;
        case cs:
        case ar:
        case be: julday = ahargana(year,0,era)+sutin+1954167;
        break;
        case ms: julday = ahargana(year,0,era)+sutin+1749620;
        break;
        case bs: julday = ahargana(year,0,era)+sutin+1522428;
        break;
        case th: julday = ahargana(year,0,era)+sutin+1954167+401763;
        break;
        default:
        }
        // Shown as KY Ahargana: the Julian day minus 588465, for example 2355953 - 588465 =
        // 1767488.
        fValue[5].setText(String.format("%10d", julday-588465));
        fValue[6].setText(currentY.getNYMonth()+
                String.format("%3d", currentY.getLangsak()));
        fValue[7].setText(calString);
// Cyclic days
        if (era<ar) calendarStuff[3].setText(cyclicDay(julday));
        else if (era<th) calendarStuff[3].setText(String.format("Cyclic Year %2d", (year-1)%19+1));
        else calendarStuff[3].setText("");
// Dates
        shadow.julday = julday;
        dateStuff[0].setText("Julian Day: "+String.format("%10d",julday));
        int[] date = julday2Date(julday,styl);
        // For julday 2355953 the index is 2355955 % 7 = 0, which is "Sa".
        wYear = date[0]; jdDuang = (julday+2)%7;
        String wYearString = "";
        // Years are numbered with a year 0, so 0 becomes 1 BCE and -1 becomes 2 BCE.
        if (date[0]<=0) { date[0] = 1-date[0]; wYearString = "BCE "; }
        else wYearString = "CE ";
        dateStuff[2].setText(String.format("%4d ",date[0])+wYearString+
            westernMonth[date[1]-1] + // month is 1,...,12, array is 0,...11
            String.format("%3d",date[2])+
            " "+weekday[jdDuang]);
    // Planetary data for all eras except Thandeikta
        if (era<th) {
            // The order matters: computeTrueSun sets mathSun and meanLong[0], which
            // computeTrueMoon and computeSampotPlanet read, and the Mercury and Venus steps read
            // sampotSun.
            sampotSun = computeTrueSun(year,sutin); angle[0] = sampotSun.getMatR();
            String outStr = String.format("%2d %2d %2d",sampotSun.getMatR(),sampotSun.getMatA(),sampotSun.getMatL());
            sunLong = sampotSun.getMatR()*30+sampotSun.getMatA()+sampotSun.getMatL()/60.;
            planetLong[0].setText(outStr);
            // Consumes tDay and resets it to 0, so a later redraw has no time-of-day shift unless
            // the lagna window sets it again.
            sampotMoon = computeTrueMoon(sutin,year,era); angle[1] = sampotMoon.getMatR();
            outStr = String.format("%2d %2d %2d",sampotMoon.getMatR(),sampotMoon.getMatA(),sampotMoon.getMatL());
            planetLong[1].setText(outStr);
            // Mars to Rahu (indices 2 to 7) store their signs in angle; Ketu (8) is displayed but
            // has no angle entry, because angle[8] holds the lagna.
            for (int planet = 2; planet < 8; planet++) {
                sampotPlanet = computeSampotPlanet(planet,sutin,era); angle[planet] = sampotPlanet.getMatR();
                outStr = String.format("%2d %2d %2d",sampotPlanet.getMatR(),sampotPlanet.getMatA(),sampotPlanet.getMatL());
                planetLong[planet].setText(outStr);
            }
            sampotPlanet = computeSampotPlanet(8,sutin,era);
            outStr = String.format("%2d %2d %2d",sampotPlanet.getMatR(),sampotPlanet.getMatA(),sampotPlanet.getMatL());
            planetLong[8].setText(outStr);
        calendarStuff[4].setText(computeTithi(sampotMoon,sampotSun));
        calendarStuff[5].setText(computeReuk(sampotMoon));
        calendarStuff[6].setText(computeYoga(sampotMoon,sampotSun));
        }
        else {
            // Thandeikta computes all bodies in one call; Ketu is shown as Rahu plus 6 signs.
            Mathiouma sampPlanet[] = thandeikta(year,sutin);
            Mathiouma sampSun = sampPlanet[0];
            sunLong = sampSun.getMatR()*30+sampSun.getMatA()+sampSun.getMatL()/60.;
            for (int i=0;i<8;i++) {
                angle[i] = sampPlanet[i].getMatR();
                String outStr = String.format("%2d %2d %2d",sampPlanet[i].getMatR(),sampPlanet[i].getMatA(),sampPlanet[i].getMatL());
                planetLong[i].setText(outStr);
                if (i==7) {
                    outStr = String.format("%2d %2d %2d",(sampPlanet[i].getMatR()+6)%12,sampPlanet[i].getMatA(),sampPlanet[i].getMatL());
                    planetLong[8].setText(outStr);
                }
            }
        calendarStuff[4].setText(computeTithi(sampPlanet[1],sampPlanet[0]));
        calendarStuff[5].setText(computeReuk(sampPlanet[1]));
        calendarStuff[6].setText(computeYoga(sampPlanet[1],sampPlanet[0]));
        }
        // The lagna is drawn only after the lagna window has computed one; the cast keeps only its
        // sign.
        if (lagnaComputation) angle[8] = (int) (lagna/30.);
        else angle[8] = -1;
        duang.setDuang(angle);
        duang.repaint();
   }
   /**
    * Converts a Julian day to Western year, month and day. Automatic style uses the Julian
    * calendar below 2299161 and the Gregorian from there on. The Gregorian branch first adds the
    * dropped century days, alpha - alpha/4, before the shared conversion. It also writes the style
    * name to dateStuff[1].
    */
   public int[] julday2Date(int jd,int styl) {
       int wMonth, wDay, wYear;
       int z = jd;
       int stylSave = styl;
       String[] style = {"Gregorian:","Julian:"};
       if (z<2299161&&styl==2) styl = 1; // automatic = 2, gregory = 0, julian = 1
       if (z>=2299161&&styl==2) styl = 0;
       // style[] has two entries; the two lines above turn automatic mode into 0 or 1 before this
       // lookup.
       dateStuff[1].setText(style[styl]);
       int a;
       if (styl == 0) {
           int alpha = (int) ((z-1867216.25)/36524.25);
           a = z + 1 + alpha - alpha/4;
       }
       else a = z;
       styl = stylSave;
       int b = a + 1524;
       int c = (int) ((b-122.1)/365.25);
       int d = (int) (365.25*c);
       int e = (int) ((b-d)/30.6001);
       wDay = b-d-(int) (30.6001*e);
       // e below 14 gives month e - 1, otherwise e - 13. Months above 2 belong to year c - 4716,
       // while January and February belong to c - 4715.
       if (e<13.5) { wMonth = e-1; }
       else { wMonth = e-13; }
       if (wMonth>2.5) { wYear = c-4716; }
       else { wYear = c-4715; }
       int[] result = {wYear,wMonth,wDay};
       return result;
    }

    /**
     * Builds year names from a 10-cycle and a 12-cycle: c10 = (year+5)%10 and c12 = (year+11)%12,
     * shifted per era, using the field era. For ar, be and th, a month-named year (year+10)%12
     * replaces the pair, and placeYear runs from 1 to 12.
     */
    public String cyclicYear(int year) {
// pattern of day and year placements

        String[] d10 = { "ka", "kap", "dap","raway", "moeng", "poek",
            "kat", "kot", "ruang", "tao" };
        String[] d12 = { "kai","cai", "pao", "yi", "mao", "si", "sai",
            "sanga",
            "met", "san",  "rao", "set" };
        String[] y12 = { "Kun", "Chuat", "Chalu", "Khan", "Tho", "Marong",
            "Maseng", "Mamia", "Mamae", "Wok", "Rakaa", "Cho" };
        String[] j12 = { "Phalguna yr", "Caitra yr", "Vaisakha yr", "Jyestha yr",
            "Ashadha yr", "Sravana yr", "Bhadrapada yr", "Asvina yr", "Karttika yr",
            "Margasirsha yr", "Pausha yr","Magha yr" };
        int c10 = (year+5)%10;
        int c12 = (year+11)%12;
        switch(era) {
            case ms:
                c12 = (c12+4)%12;
                break;
            case bs:
                c10 = (year+4)%10;
                c12 = (c12+7)%12;
                break;
            case as:
                c10 = (year+7)%10;
                c12 = (c12+4)%12;
                break;
            default:
        }
        cycYShort = d10[c10]+" "+d12[c12]+" ";
        if (era == cs) { cycYStr = y12[c12]+" "+cycYShort; }
        else cycYStr = cycYShort;
        // Zero residues stand for 10 and 12 in the placement rule.
        if (c10 == 0 ) c10 = 10;
        if (c12 == 0 ) c12 = 12;
        // Position from 1 to 60 sharing both residues. CS 1100 has c10 5 and c12 7: (7-5+12)%12 =
        // 2, halved to 1, and (6-1)%6 = 5, so 5 + 50 = 55; check 55 % 10 = 5 and 55 % 12 = 7.
        placeYear = c10+10*((6-((c12-c10+12)%12)/2)%6);
        if (era == th || era == be || era == ar) {
            int by = (year+10)%12;
            cycYStr = j12[by];
            if (by == 0) by = 12;
            placeYear = by;
        }
        else cycYStr += String.format(" %2d/%2d (%2d)",c10,c12,placeYear);
        return cycYStr;
    }
    /**
     * Applies the same placement rule to julday - 10. For 2355953, 2355943 leaves 3 mod 10 and 7
     * mod 12, so placeDay = 3 + 40 = 43.
     */
    public String cyclicDay(int jd) {
        String[] d10 = { "ka", "kap", "dap","raway", "moeng", "poek",
            "kat", "kot", "ruang", "tao" };
        String[] d12 = { "kai","cai", "pao", "yi", "mao", "si", "sai",
            "sanga",
            "met", "san",  "rao", "set" };
        int c10,c12;
        jd = jd-10;
        c10 = (jd)%10;
        c12 = (jd)%12;
        cycDShort = d10[c10]+" "+d12[c12]+" ";
        if (c10 == 0) c10 = 10;
        if (c12 == 0) c12 = 12;
        placeDay = c10+10*((6-((c12-c10+12)%12)/2)%6);
        cycDStr = cycDShort+String.format("%2d/%2d (%2d)",c10,c12,placeDay);
        return cycDStr;
    }

    /**
     * Modal dialog for an era year. setModal comes before setVisible, so setVisible blocks until
     * Cancel or an accepted OK hides the dialog. Clicks on the radio buttons reach the shared
     * listener but change nothing before OK. A year that withinLimits rejects leaves the dialog
     * open.
     */
    public void asianInput() {
        JDialog d = new JDialog(this);
        d.setTitle("Asian Input");
        JLabel l = new JLabel();
        JTextField txt = new JTextField(String.format("%5d",year));
        JRadioButton rb[] = new JRadioButton[7];
        String rbText[] = {"cs","ms","bs","as","arak","mak","than" };
        JPanel d1 = new JPanel();
        JPanel d2 = new JPanel();
        JPanel d3 = new JPanel();
        JButton cancel = new JButton("Cancel");
        JButton OK = new JButton("OK");
        d.setLayout(new GridLayout(3,1));
        d.add(d1);
        d.add(d2);
        d.add(d3);
        d1.add(l);
        d1.add(txt);
        txt.selectAll();
        l.setText("Asian Input");
        final ButtonGroup eras = new ButtonGroup();
// shared actionListener
        ActionListener al = new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                Object b = e.getSource();
                if ( b == cancel) { d.setVisible(false); }
                else if ( b == OK || b == txt) {
                    // Starts from the current era, so with no selection the era is kept.
                    int eraIn = era;
                    for ( int i=0; i<7; i++ ) {
                        if (rb[i].isSelected()) eraIn = i;
                    }
                    Scanner sc = new Scanner(txt.getText());
                    int yearIn = sc.nextInt();
                    if (withinLimits(yearIn,eraIn)) {
                        year = yearIn;
                        d.setVisible(false);
                        era = eraIn;
                        if (era == th || era == be || era == ar) {
                            cyclicItem[0].setEnabled(false);
                        }
                        else cyclicItem[0].setEnabled(true);
                        dumpData(year,sutin,era);
                    }
                }
            }
        };
        for(int i=0;i<7;i++) {
            boolean eraSet = false;
            if (i==era) eraSet = true;
            rb[i] = new JRadioButton(rbText[i],eraSet);
            d2.add(rb[i]);
            eras.add(rb[i]);
            rb[i].addActionListener(al);
        }
        OK.setBorderPainted(true);
        d3.add(cancel);
        d3.add(OK);
        cancel.addActionListener(al);
        OK.addActionListener(al);
        txt.addActionListener(al);
        d.pack();
        d.setResizable(false);
        d.setModal(true);
        d.setVisible(true);
        d.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }
    /**
     * Modal dialog for a Western year. BCE n is stored as 1 - n (1 BCE becomes 0), and the era
     * year is yearIn - era0[era], so CE 1738 gives CS 1100. A year before the era's start or after
     * 2000 is refused with a message. Otherwise the Thandeikta lower bound, the era maximum or 0
     * is enforced, each with its own message.
     */
    public void westernInput() {
        JDialog d = new JDialog(this);
        d.setTitle("Western Input");
        JLabel l = new JLabel();
        JTextField txt = new JTextField(String.format("%5d",wYear));
        JPanel d1 = new JPanel();
        JPanel d2 = new JPanel();
        JPanel d3 = new JPanel();
        JButton cancel = new JButton("Cancel");
        JButton OK = new JButton("OK");
        JRadioButton r1 = new JRadioButton("BCE",false);
        JRadioButton r2 = new JRadioButton("CE",false);

        ActionListener al = new ActionListener () {
            public void actionPerformed(ActionEvent e) {
            if ( e.getSource()== cancel) { d.setVisible(false); }
            if ( e.getSource() == OK || e.getSource() == txt) {
                Scanner sc = new Scanner(txt.getText());
                int yearIn = sc.nextInt();
                if ( r1.isSelected() ) { yearIn = -yearIn+1; }
                boolean yearOK = true;
                if (yearIn- era0[era] <0) { yearOK = false; }
                if (yearIn > 2000) { yearOK = false; }
                if (yearOK) {
                    year = yearIn-era0[era];
                    // The Thandeikta lower bound, 1100 in era years, as in withinLimits; tested
                    // first, so that withinLimits does not take the year to the maximum.
                    if (era == th && year < 1100) {
                        year = 1100;
                        JOptionPane.showMessageDialog(d,"Year is set to Thandeikta\n lower limit 1100 BE");
                    }
                    if (!withinLimits(year,era)) {
                        year = 2000-era0[era];
                        JOptionPane.showMessageDialog(d,"The Western year is set to\n the present BE maximum");
                    }
                    if (year < 0) {
                        year = 0;
                        JOptionPane.showMessageDialog(d,"Year is set to lower limit  0");
                    }
                    dumpData(year,sutin,era);
                    d.setVisible(false);
                }
                else {
                    JOptionPane.showMessageDialog(d,"The Western year has no equivalent\n in the current era");
                }
            }
            }
        };
        d.setLayout(new GridLayout(3,1));
        d.add(d1);
        d.add(d2);
        d.add(d3);
        d1.add(l);
        d1.add(txt);
        txt.selectAll();
        l.setText("Western Input");
        // Preselects BCE or CE from the Western year last shown.
        if (wYear>0) r2.setSelected(true);
        else r1.setSelected(true);
        final ButtonGroup eras = new ButtonGroup();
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
        txt.addActionListener(al);
        d.pack();
        d.setResizable(false);
        d.setModal(true);
        d.setVisible(true);
        d.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }
    /**
     * Tests three rules and shows one error dialog per failed rule, so a single call can show up
     * to three: a negative year, a Thandeikta year below 1100, and a Western year (year +
     * era0[era]) above 2000. Callers that probe the next or previous year also raise these
     * dialogs.
     */
    public boolean withinLimits(int year, int era) {
        boolean result = true;
        if (year < 0) {
            JOptionPane.showMessageDialog(null,"Year is not in era","IOError",JOptionPane.ERROR_MESSAGE);
            result = false;
        }
        if (era == th && year < 1100) {
            JOptionPane.showMessageDialog(null,"The Thandeikta yara is < 1100","IOError",JOptionPane.ERROR_MESSAGE);
            result = false;
        }
        if (year+era0[era]>2000) {
            JOptionPane.showMessageDialog(null,"The year is to large > 2000 CE","IOError",JOptionPane.ERROR_MESSAGE);
            result = false;
        }
        return result;
    }
    /**
     * Reduces an angle (sign, degree, minute) to its distance from the nearer of 0 and 6 signs,
     * and returns the original sign as kene. Signs 0-2 stay as they are, 3-5 are taken from 6, 6
     * is subtracted from 6-8, and 9-11 are taken from 12. The remainder is split into 15-degree
     * steps, khane, and minutes into the step, pouchalip. For example, 1 sign 20 degrees 0 minutes
     * gives khane 3 and pouchalip 5*60 = 300.
     */
    public Mathiouma figKene(Mathiouma slask) {
// Figures the effective kene of a given sampot-kene structure, slask, and returns kene, khane and pouchalip
        int kene = slask.getMatR();
        Mathiouma slask1 = new Mathiouma();
        slask1.setMat(6,0,0);
        if (kene >= 3) {
            if (kene < 6) slask = Mathiouma.subMat(slask1,slask);
             else if (kene < 9) slask = Mathiouma.subMat(slask,slask1);
                else {
                    slask1.setMat(12,0,0);
                    slask = Mathiouma.subMat(slask1,slask);
                    }
                }
        int khane = 2*slask.getMatR();
        // Exactly 15 degrees stays in the lower step with 900 minutes; only values above 15 move
        // up a step.
        if (slask.getMatA() > 15) {
            slask.setMatA(slask.getMatA()-15);
             khane++;
             }
        int pouchalip = slask.getMatA()*60+slask.getMatL();
        // At exactly 90 degrees khane would be 6, past the six-entry tables, so it becomes 5 with
        // 900 extra minutes.
        if (khane == 6) {
            khane--;
            pouchalip+=900;
            }
        slask1.setMat(kene,khane,pouchalip);
        return slask1;
    }
    /**
     * Takes the mean Sun from kammacubala at the fields sutin and era: signs = krom/24350, then
     * degrees per 811 and minutes per 14 of the remainder. After the corrections, the anomaly
     * against 2 signs 20 degrees gives chaya[khane] + pouchalip*chayaDiff[khane]/900 minutes. That
     * value is subtracted when kene is below 6 and added otherwise. For example, khane 3 with
     * pouchalip 300 gives 94 + 7 = 101, which is 1 degree 41 minutes.
     */
    public Mathiouma computeTrueSun(int year,int soutine) {
// Computes and returns the true longitude of the Sun for the current era and year, year.
        Mathiouma slask0 = new Mathiouma();
        Mathiouma slask1 = new Mathiouma();
        Mathiouma slask = new Mathiouma();
        Mathiouma phol = new Mathiouma();
        int[] chaya = {0,35,67,94,116,129};
        int[] chayaDiff = {35,32,27,22,13,5};
        int krom = kammacubala(year,sutin,era);
        slask0.setMat(2,20,0);
        int r = krom/24350; int remain = krom%24350;
        int a = remain/811; remain%=811;
        int l = remain/14;
        slask.setMat(r,a,l);
        mathSun.setMat(r,a,l);
        slask1.setMat(0,0,(int)(59*tDay)); // time-of-day correction
        mathSun = Mathiouma.subMat(mathSun,slask1);
        slask1.setMat(0,0,3);
        // meanLong[0] shows the mean Sun after both corrections, and mathSun keeps that value for
        // the Moon and the planets.
        meanLong[0] = Mathiouma.subMat(mathSun,slask1);
        mathSun = Mathiouma.subMat(mathSun,slask1);
        // The anomaly starts from the uncorrected mean in slask, not from mathSun.
        slask = Mathiouma.subMat(slask,slask0);
        slask1 = figKene(slask);
        int kene = slask1.getMatR();
        int khane = slask1.getMatA();
        int pouchalip = slask1.getMatL();
        int quotient = pouchalip*chayaDiff[khane]/900;
        quotient+=chaya[khane];
        int phola = quotient/60; int pholl = quotient%60;
        phol.setMat(0,phola,pholl);
        if (kene < 6) slask = Mathiouma.subMat(mathSun,phol);
        else slask = Mathiouma.addMat(mathSun,phol);
        return slask;
    }
    /**
     * Mean Moon = mathSun + elongation, where the elongation is bodetey*12 degrees (15 gives 6
     * signs 0 degrees) plus avoman + avoman/25 minutes. The apogee is uccabala scaled so that 3232
     * maps to 12 signs, plus 2 minutes. The anomaly then passes through figKene and the chaya
     * table as for the Sun. It needs mathSun from computeTrueSun in the same redraw.
     */
    public Mathiouma computeTrueMoon(int soutine,int year,int era) {
// Computes and returns the true longitude of the Moon for a given era index, era, and year, year.
        int[] chaya = {0,77,148,209,256,286};
        int[] chayaDiff = {77,71,61,47,30,10};
        Mathiouma slask = new Mathiouma();
        Mathiouma slask1 = new Mathiouma();
        Mathiouma kenePrea = new Mathiouma();
        Mathiouma phol = new Mathiouma();
        int av = avoman(year,sutin,era);
        int bod = bodetey(year,sutin,era);
        int quotient = av/25;
        av = av+quotient;
        int a = av/60; int l = av%60;
        slask.setMat(0,a,l);
        int r = bod*12/30;
        a = bod*12%30;
        slask1.setMat(r,a,0);
        mathMoon = Mathiouma.addMat(slask1,slask);
        mathMoon = Mathiouma.addMat(mathMoon,mathSun);
        // Removes 731*tDay arc minutes, then clears tDay.
        int sub = (int) (731*tDay);
        tDay = 0.;
        slask1.setMat(0,sub/60,sub%60);
        mathMoon = Mathiouma.subMat(mathMoon,slask1);
        slask1.setMat(0,0,40);
        meanLong[1] = Mathiouma.subMat(mathMoon,slask1);
        mathMoon = Mathiouma.subMat(mathMoon,slask1);
        int oich = uccabala(year,sutin,era);
        r = oich*3/808; int remain = oich*3%808;
        a = remain*30/808; remain = remain*30%808;
        l = remain*60/808;
        slask1.setMat(r,a,l);
        slask.setMat(0,0,2);
        slask1 = Mathiouma.addMat(slask1,slask);
        kenePrea = Mathiouma.subMat(mathMoon,slask1);
        slask = figKene(kenePrea);
        int kene = slask.getMatR();
        int khane = slask.getMatA();
        int pouchalip = slask.getMatL();
        quotient = pouchalip*chayaDiff[khane]/900;
        quotient+=chaya[khane];
        int phola = quotient/60; int pholl = quotient%60;
        phol.setMat(0,phola,pholl);
        if (kene < 6) slask = Mathiouma.subMat(mathMoon,phol);
        else slask = Mathiouma.addMat(mathMoon,phol);
        return slask;
    }
    /**
     * Mean longitude from phol = (factor*ahargana + harvar[era]) % chha, scaled so chha maps to 12
     * signs; Mars with phol 229 of 687 gives 229*12/687 = 4 signs exactly. Planets 7 and 8 return
     * 12 signs minus the mean. Planets 2 to 6 then take four corrections: half a korakada or
     * mangkara value, half a manda value, a full manda value and a full korakada or mangkara
     * value. Mercury (3) and Venus (5) use the true Sun where the others use their mean.
     */
    public Mathiouma computeSampotPlanet(int planet,int soutine,int era) {
// Returns the true longitude of any planet except Sun and Moon.
// Planets are indexed 2,...,8 (Mars to Ketu); 7 and 8 return the reversed mean longitude only.
       int chha = 0,phol = 0;
       Mathiouma math = new Mathiouma();
       Mathiouma slask = new Mathiouma();
    Mathiouma slask1 = new Mathiouma();
    Mathiouma sampotEk = new Mathiouma();
    Mathiouma sampotTo = new Mathiouma();
    Mathiouma sampotTrey = new Mathiouma();
    int[] harvar = new int[6];
    int[] mangkara = new int[6];
    int[] mangkaraDiff = new int[6];
    int[] korakada = new int[6];
    int[] korakadaDiff = new int[6];
    int[] manda = new int[6];
    int[] mandaDiff = new int[6];
    // ahargana is taken at the fields year and sutin; harvar has six entries, for eras 0 to 5.
    int harak = ahargana(year,sutin,era);
            switch (planet) {
                case 2:
                       chha = 687;
                       harvar = new int[]{633,125,330,592,633,633};
                       phol = (harak+harvar[era])%chha;
                       mangkara = new int[]{0,354,704,1049,1383,1697};
                       mangkaraDiff = new int[]{354,351,345,334,314,285};
                       korakada = new int[]{0,1461,2199,2422,2390,2223};
                       korakadaDiff = new int[]{1461,738,223,-32,-167,-241};
                       manda = new int[]{0,173,334,473,582,649};
                       mandaDiff = new int[]{173,161,139,109,67,23};
                  break;
               case 3:
                       chha = 8797;
                       harvar = new int[]{5577,3902,7355,5934,5577,5577};
                       phol = (100*harak+harvar[era])%chha;
                       mangkara = new int[]{0,240,475,698,902,1076};
                       mangkaraDiff = new int[]{240,235,223,204,174,132};
                       korakada = new int[]{0,502,903,1159,1276,1283};
                       korakadaDiff = new int[]{502,401,256,117,7,-74};
                       manda = new int[]{0,69,134,189,232,259};
                       mandaDiff = new int[]{69,65,55,43,27,8};
                  break;
               case 4:
                       chha = 12997;
                       harvar = new int[]{3056,274,7539,3531,3056,3056};
                       phol = (3*harak+harvar[era])%chha;
                       mangkara = new int[]{0,149,292,423,536,624};
                       mangkaraDiff = new int[]{149,143,131,114,88,54};
                       korakada = new int[]{0,220,413,560,653,690};
                       korakadaDiff = new int[]{220,193,147,93,37,-12};
                       manda = new int[]{0,79,153,216,265,295};
                       mandaDiff = new int[]{79,74,63,49,30,12};
                  break;
               case 5:
                       chha = 2247;
                       harvar = new int[]{2109,1409,1206,505,2109,2109};
                       phol = (10*harak+harvar[era])%chha;
                       mangkara = new int[]{0,377,752,1121,1481,1827};
                       mangkaraDiff = new int[]{377,375,369,360,347,324};
                       korakada = new int[]{0,1909,2642,2777,2666,2440};
                       korakadaDiff = new int[]{1909,733,135,-111,-226,-288};
                       manda = new int[]{0,35,67,94,116,129};
                       mandaDiff = new int[]{35,32,27,22,13,5};
                  break;
               case 6:
                       chha = 10766;
                       harvar = new int[]{9177,9184,8078,8584,9177,9177};
                       phol = (harak+harvar[era])%chha;
                       mangkara = new int[]{0,89,174,250,312,357};
                       mangkaraDiff = new int[]{89,85,76,62,45,23};
                       korakada = new int[]{0,111,211,292,349,378};
                       korakadaDiff = new int[]{111,100,81,57,29,2};
                       manda = new int[]{0,148,286,406,498,556};
                       mandaDiff = new int[]{148,138,120,92,58,20};
                  break;
               case 7:
                       chha = 6795;
                       harvar = new int[]{3355,2658,6496,737,3355,3355};
                       phol = (harak+harvar[era])%chha;
                  break;
               case 8:
                       chha = 679;
                       harvar = new int[]{335,167,440,78,335,335};
                       phol = (harak+harvar[era])%chha;
                  break;
           }
        // Stored for the Mean Longitudes dialog; Ketu (8) is left out.
        if (planet < 8) planetPhol[planet] = phol;
        int r = phol*12/chha;
        int remain = phol*12%chha;
        int a = remain*30/chha;
        remain = remain*30%chha;
        int l = remain*60/chha;
        math.setMat(r,a,l);
        if (planet > 6) {
            slask.setMat(12,0,0);
            if (planet == 7) meanLong[7] = Mathiouma.subMat(slask,math);
            slask = Mathiouma.subMat(slask,math);
            return slask;                
        }
        switch (planet) {
            case 2:
                slask1.setMat(0,0,7);
                break;
            case 3:
                slask1.setMat(11,29,59);
                break;
            case 4:
                slask1.setMat(11,29,59);
                break;
            case 5:
                slask1.setMat(11,29,58);
                break;
            default:
        }
    // meanLong keeps the corrected mean before any equation is applied.
    meanLong[planet] = Mathiouma.addMat(math,slask1);
        math = Mathiouma.addMat(math,slask1);
        // Mars, Jupiter and Saturn measure from the planet to the mean Sun; Mercury and Venus
        // measure from the true Sun to their own mean.
        if (planet != 3 && planet != 5) {
            slask = Mathiouma.subMat(mathSun,math);
        }
        else slask = Mathiouma.subMat(math,sampotSun);
        slask1 = figKene(slask);
        int kene = slask1.getMatR();
        int khane = slask1.getMatA();
        int pouichalip = slask1.getMatL();
        int table, tableDiff;
        // A kene from 3 to 8, the half around 6 signs, reads the korakada table; the other signs
        // read mangkara.
        if (kene >= 3 && kene <= 8) {
            table = korakada[khane];
            tableDiff = korakadaDiff[khane];
        }
        else {
            table = mangkara[khane];
            tableDiff = mangkaraDiff[khane];
        }
        // Half the interpolated value, in minutes; it moves the fixed point per planet set in
        // slask1 below, which gives sampotEk.
        int quotient = pouichalip*tableDiff/900;
        quotient = (quotient+table)/2;
        a = quotient/60; l = quotient%60; // r is zero
        slask.setMat(0,a,l);
        switch (planet) {
            case 2:
                slask1.setMat(3,20,0);
                break;
            case 3:
                slask1.setMat(7,10,0);
                break;
            case 4:
                slask1.setMat(5,10,0);
                break;
            case 5:
                slask1.setMat(2,20,0);
                break;
            case 6:
                slask1.setMat(8,0,0);
                break;
            default:
        }
        if (kene < 6) sampotEk = Mathiouma.subMat(slask1,slask);
        else sampotEk = Mathiouma.addMat(slask1,slask);
        if (planet != 3 && planet != 5) {
            slask = Mathiouma.subMat(math,sampotEk);
        }
        else slask = Mathiouma.subMat(sampotSun,sampotEk);
        slask1 = figKene(slask);
        kene = slask1.getMatR();
        khane = slask1.getMatA();
        pouichalip = slask1.getMatL();
        // Second step: the anomaly against sampotEk gives half a manda value, which moves sampotEk
        // to sampotTo.
        tableDiff = mandaDiff[khane];
        table = manda[khane];
        quotient = pouichalip*tableDiff/900;
        quotient = (quotient+table)/2;
        a = quotient/60; l = quotient%60; // r is zero
        slask.setMat(0,a,l);
        if (kene < 6) sampotTo = Mathiouma.addMat(sampotEk,slask);
        else sampotTo = Mathiouma.subMat(sampotEk,slask);
        if (planet != 3 && planet != 5) {
            slask = Mathiouma.subMat(math,sampotTo);
        }
        else slask = Mathiouma.subMat(sampotSun,sampotTo);
        slask1 = figKene(slask);
        kene = slask1.getMatR();
        khane = slask1.getMatA();
        pouichalip = slask1.getMatL();
        tableDiff = mandaDiff[khane];
        table = manda[khane];
        quotient = pouichalip*tableDiff/900;
        // Third step: the full manda value is applied to the mean, or to the true Sun for Mercury
        // and Venus, giving sampotTrey.
        a = (quotient+table)/60; l = (quotient+table)%60;
        slask.setMat(0,a,l);
        if (kene < 6) {
            if (planet != 3 && planet != 5) {
                sampotTrey = Mathiouma.subMat(math,slask);
            }
            else sampotTrey = Mathiouma.subMat(sampotSun,slask);
        }
        else {
            if (planet != 3 && planet != 5) {
                sampotTrey = Mathiouma.addMat(math,slask);
            }
            else sampotTrey = Mathiouma.addMat(sampotSun,slask);
         }
        // Fourth step: the full korakada or mangkara value is applied to sampotTrey, and normMat
        // then normalises the result.
        if (planet != 3 && planet != 5) {
            slask = Mathiouma.subMat(mathSun,sampotTrey);
        }
        else slask = Mathiouma.subMat(math,sampotTrey);
        slask1 = figKene(slask);
        kene = slask1.getMatR();
        khane = slask1.getMatA();
        pouichalip = slask1.getMatL();
        if (kene >= 3 && kene <= 8) {
            table = korakada[khane];
            tableDiff = korakadaDiff[khane];
        }
        else {
            table = mangkara[khane];
            tableDiff = mangkaraDiff[khane];
        }
        quotient = pouichalip*tableDiff/900;
        a = (quotient+table)/60; l = (quotient+table)%60;
        slask.setMat(0,a,l);
        if (kene < 6) slask = Mathiouma.addMat(sampotTrey,slask);
        else slask = Mathiouma.subMat(sampotTrey,slask);
        slask = Mathiouma.normMat(slask);
        return slask;
   }
    /**
     * Total arc minutes (r*30 + a)*60 + l, split into 800-minute mansions, with the remainder
     * rescaled to sixtieths by *6/80. A Moon at 1 sign 5 degrees gives 2100 minutes: index 2,
     * shown as 3, Krttika, with 500*6/80 = 37.
     */
    public String computeReuk(Mathiouma x) {
// Computed from the Moon's true longitude for a given 'Mathiouma x'
        String[] nak = {"Asvini","Bharani","Krttika","Rohini","Mrgasiras",
            "Ardhra","Punarvasu","Pushya","Aslesha","Magha","P.Phalguni",
            "U.Phalguni","Hasta","Citra","Svati","Visakha","Anuradha",
            "Jyeshtha","Mula","P.Ashadha","U.Ashadha","Sravana","Danishta",
            "Satabishaj","P. Bhadrapada","U.Bhadrapada","Revati"};
        int r = x.getMatR(); // 0,11
        int a = x.getMatA(); // 0,29
        int l = x.getMatL(); // 0,59
// 800 arc minutes per nakshatra
        int temp = ((r*30+a)*60+l);
        a = temp/800; l = (temp-a*800)*6/80;
        String ourStr = "Nakshatra: "+String.format("%2d:",a+1)+nak[a]+String.format(" %2d:%2d ",a,l);
        return ourStr;
    }

    /**
     * Moon minus Sun in arc minutes, 720 per tithi (12 degrees), with l in sixtieths of a tithi.
     * For example, 2 signs 0 degrees gives 3600/720 = 5 with remainder 0, counted from 0.
     */
    public String computeTithi(Mathiouma sampotMoon, Mathiouma sampotSun) {
        Mathiouma pia = Mathiouma.subMat(sampotMoon,sampotSun);
        int r = pia.getMatR();
        int a = pia.getMatA();
        int l = pia.getMatL();
        int temp = ((r*30+a)*60+l);
        a = temp/720;
        temp %= 720;
        l = temp/12;
        String outStr = "Tithi: "+String.format("%2d:%2d",a,l);
        return outStr;
    }
    public String computeYoga(Mathiouma sampotMoon, Mathiouma sampotSun) {
        String[] yog = {"Vishkambha","Priti","Ayushmat","Saubhagya","Sobhana",
            "Atiganda","Sukarman","Dhritu","Sula","Ganda","Vriddhi",
            "Dhruva","Vyaghata","Harshana","Vajra","Siddhi","Vyatipata",
            "Variyas","Parigha","Siva","Siddha","Sadhya","Subha","Sukla",
            "Brahman","Indra","Vaidhriti"};
        // Moon plus Sun in arc minutes, 800 per yoga, with sixtieths as in computeReuk.
        Mathiouma pia = Mathiouma.addMat(sampotMoon,sampotSun);
        int r = pia.getMatR();
        int a = pia.getMatA();
        int l = pia.getMatL();
        int temp = ((r*30+a)*60+l);
        a = temp/800;
        l = (temp-a*800)*6/80;
        String outStr = "Yoga: "+String.format("%2d:",a+1)+yog[a]+
            String.format(" %2d:%2d ",a,l);
        return outStr;
    }
// Lagna
    static int MOD360(int angle) {
        // Angles are in arc minutes, 21600 = 360*60. Adding one full turn brings values from
        // -21600 upward into 0 to 21599; anything lower stays negative.
        return (angle+21600)%21600;
    }
// Sets up a latitude-dependent table for the computation of the Lagna.
// fi0 is latitude
// if simple is true, it's the simple asian table
    public void setUpTables(double fi0,boolean simple) {
        // Simple mode uses the fixed rising table and equal days, with tinPraman 1800, half of the
        // 3600-unit day. Otherwise the code works through each 30 degrees of longitude with an
        // obliquity of 24 degrees. It computes declination, ascensional difference, day length in
        // units, right ascension placed in its quadrant, and oblique ascension = RA - ascensional
        // difference. The oblique ascension is stored in tenths of a degree, so 3600 units make a
        // full turn.
        int[] tab = {0,300,540,720,1020,1380,1900,2320,2580,2880,3060,3300,3600};
        if (simple) { for (int i=0;i<13;i++) {
            oblTab[i] = tab[i];
            tinPraman[i] = 1800;
            }
        }
        else {
        double fi = Math.toRadians(fi0);
        double eps = Math.toRadians(24.);
        double day, decl, lam, ascDiff, obl,temp,RA;
        int i;
        for (i=0;i<13;i++) {
            lam = i*30.;
            // arcsine written as atan(x/sqrt(1-x*x)).
            decl  = Math.sin(eps)*Math.sin(Math.toRadians(lam));
            decl = Math.atan(decl/Math.sqrt(1.-decl*decl));
            // The lagna window limits latitude to 60 degrees 59 minutes, where tan(fi)*tan(24
            // degrees) stays near 0.8, below 1, so the square root stays real.
            ascDiff = Math.tan(fi)*Math.tan(decl);
            ascDiff = Math.atan(ascDiff/Math.sqrt(1.-ascDiff*ascDiff));
            day = Math.PI+2.*ascDiff;
            // The day spans pi + 2*ascDiff radians out of 2*pi, expressed in 3600 units.
            tinPraman[i] = day/(2*Math.PI)*3600.;
            RA = Math.sin(Math.toRadians(lam))*Math.cos(eps);
                temp = Math.cos(decl);
                RA = RA/temp;
                RA = Math.atan(RA/Math.sqrt(1.-RA*RA));
                // Quadrant fix: up to 90 degrees RA is kept, up to 270 it becomes pi - RA, and
                // beyond that RA + 2pi.
                if ( lam <= 90.) { }
                else {
                    if ( lam <= 270.) { RA = Math.PI-RA; }
                    else RA = RA + 2*Math.PI;
                }
            obl = RA-ascDiff;
            oblTab[i] = 10.*Math.toDegrees(obl);
        }
        }
    }
// Computes the lagna at given local time, time, and solar longitude, lam, and returns it in degrees.
    public double computeLagna(double time,double lam,boolean simple) {
        // Rebuilds the tables on every call for the current latitude and mode. lam must be below
        // 360: index i is then at most 11, so i+1 still reaches the thirteenth entry.
        setUpTables(fi0,simple);
        int i = (int) (lam/30.);
        double tinP = tinPraman[i]+(tinPraman[i+1]-tinPraman[i])*(lam-30*i)/30.;
        double obl = oblTab[i] + (oblTab[i+1]-oblTab[i])*(lam-30*i)/30.;
        // 150 units per hour (3600 per 24 hours); sunrise lies half a day-length before noon at
        // 1800.
        time = time*150;
        double sunrise = 1800 - tinP/2;
        time -= sunrise;
        // Rising point = Sun's oblique ascension + units since sunrise, wrapped into 0 to 3600.
        obl = obl+time;
        if (obl>=3600.) obl-=3600.;
        if (obl<0.) obl+=3600.;
        // Finds the first table entry from the second on that is not below the rising value; the
        // step back afterwards brackets it for interpolation, from the first entry at the least.
        for (i=1;oblTab[i]<obl && i<12;i++) { }
        i--;
        // In simple mode with the Sun at 0 degrees and time 12, 1800 - 900 = 900 units lie between
        // 720 (entry 3) and 1020 (entry 4). So lag = 3 + 180/300 = 3.6 signs, returned as 108.5
        // degrees.
        double lag = i + (obl-oblTab[i])/(oblTab[i+1]-oblTab[i]);
        return ((lag*30.+0.5)%360.); // a lagna rounded up to 360 wraps to 0
    }
// Exact reverse of computeLagna
    public double computeTime(double lag,double lam) {
        // Inverts computeLagna: oblique ascension of the lagna minus that of the Sun, plus
        // sunrise, wrapped into one day and converted back to hours with half-unit rounding. It
        // reads the field simple, and both angles must be below 360 for the table index.
        setUpTables(fi0,simple);
        int i = (int) (lam/30.);
        double obl = oblTab[i] + (oblTab[i+1]-oblTab[i])*(lam-30*i)/30.;
        double tinP = tinPraman[i]+(tinPraman[i+1]-tinPraman[i])*(lam-30*i)/30.;
        i = (int) (lag/30.);
        double oblLag = oblTab[i] + (oblTab[i+1]-oblTab[i])*(lag-30*i)/30.;
        double time = oblLag - obl;
        double sunrise = 1800 - tinP/2;
        time = time + sunrise;
        if (time>=3600.) time-=3600.;
        if (time<0.) time+=3600.;
        return (time+0.5)/150.;
    }
    /**
     * Ends both searches, disables Previous and Next and clears the target label; the era, year,
     * stepping and lagna handlers call it first.
     */
    public void disableSearch() {
        daySearch = false; yearSearch = false;
        prevButton.setEnabled(false); nextButton.setEnabled(false);
        dateStuff[4].setText("");
    }
    /**
     * Arms the day search. cycD becomes a placement from 1 to 60 by applying the rule of cyclicDay
     * to cycD + 1, and wd is the wanted weekday, where 7 means any.
     */
    static void enableDaySearch(String s, int day, int wd, int dayNum) {
        daySearch = true;
        prevButton.setEnabled(true); nextButton.setEnabled(true); 
        dateStuff[4].setText("Target Day: "+s);
        cycD = day; cycW = wd; cycDayNum = dayNum;
    }
    /**
     * Arms the year search; the step methods read cycY as a 1-based position, taking (cycY-1) mod
     * 10 and mod 12.
     */
    static void enableYearSearch(String s, int year) {
        yearSearch = true;
        prevButton.setEnabled(true); nextButton.setEnabled(true); 
        dateStuff[4].setText("Target Year: "+s);
        cycY = year;
    }
    /**
     * Applies the same grouping and form rule as lunarName to the whole Month menu.
     */
    public void fixLunarMenu(int cal, int era) {
        if (era < ar) era = 0;
        else if (era == ar) era = 1;
        else era = 2;
        if (era == 0 && cal > 0) cal--;
        if (era > 0 && cal > 1) cal = 1; // for Burmese intercalation
        for (int i=0; i<14; i++) {
            monthMenuItem[i].setText(monthText[era][cal][i]);
        }
    }

    public void fixDayMenu(int month, int cal, int era) {
// Enables day 30 in the Day menu only when the given lunar month has 30 days.
        if (era < ar) era = 0;
        else if (era == ar) { era = 1; }
        else era = 2;// be, th
        // month is the 1-based current month, so this is its length from the cumulative table; for
        // example, group 0, type 0, month 1 gives 29 - 0 = 29 and disables day 30.
        int diff = day[era][cal][month]-day[era][cal][month-1];
        if (diff == 29) { dayItem[29].setEnabled(false); }
        else  dayItem[29].setEnabled(true);
    }

// Window for lagna computation
    public void lagnaWindow(boolean initiate) {
        // Creates the components and the listener only on the first call; later calls reuse the
        // frame and the text fields.
        if (initiate) {
            JPanel [] panelRows = new JPanel[2];
            JPanel [][] gridCells = new JPanel[4][4];
            JLabel lagnaL = new JLabel("Lagna",JLabel.CENTER);
            JLabel timeL  = new JLabel("Time",JLabel.CENTER);
            final JToggleButton dir = new JToggleButton("<<<<");
            JButton compute = new JButton("Compute");
            JButton done = new JButton("Done");
            final JButton[] rasi = new JButton[12];
            JLabel latL = new JLabel("Latitude",JLabel.CENTER);
            String[] rasiStr = { "Ari Mesa (0)", "Tau Vrsabha (1)",
                "Gem Mithuna (2)", "Can Korakada (3)", "Leo Singha (4)",
                "Vir Kanya (5)", "Lib Tula (6)", "Sco Vrscika (7)",
                "Sag Dhanus (8)", "Cap Mangkara (9)", "Aqu Kumba (10)",
                "Pis Mina (11)" };
            String[] lrStr = { "<<<<", ">>>>" };
            final String[] nsStr = { "N", "S" };

 // ActionListener
            ActionListener button = new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    Object b = e.getSource();
                    if ( b == done ) { lw.setVisible(false); }
                    for ( int i = 0; i<12; i++) {
                        // Sign buttons act only in lagna-to-time mode: a click selects the sign
                        // and sets its middle, 15 degrees.
                        if ( (b == rasi[i]) && (lr == 1) ) {
                        rasi[saveRasi].setSelected(false);
                        rasi[i].setSelected(true);
                        saveRasi = i;
                        lagnaR.setText( String.format("%2d",i) );
                        lagnaA.setText( "15" );
                        saveLagR = saveRasi;
                        saveLagA = 15;
                        }
                    }
                    // Compute reads each enabled field, clamps it to its range, and restores the
                    // last value when the text is empty or not a number; disabled fields keep
                    // their saved values.
                    if ( b == compute) {
                        if (lagnaR.isEnabled()) {
                            Scanner sc = new Scanner(lagnaR.getText());
                            try {
                                saveLagR = sc.nextInt();
                                if (saveLagR<0) {
                                    saveLagR = 0;
                                    lagnaR.setText("0");
                                }
                                if (saveLagR>11) {
                                    saveLagR = 11;
                                    lagnaR.setText("11");
                                }
                                rasi[saveRasi].setSelected(false);
                                rasi[saveLagR].setSelected(true);
                                saveRasi = saveLagR;
                            }
                            catch (InputMismatchException e1) {
                                lagnaR.setText(String.format("%2d",saveLagR));
                            }
                            catch (NoSuchElementException e2) {
                                lagnaR.setText(String.format("%2d",saveLagR));
                            }
                        }
                        if (lagnaA.isEnabled()) {
                            Scanner sc = new Scanner(lagnaA.getText());
                            try {
                                saveLagA = sc.nextInt();
                                if (saveLagA<0) {
                                    saveLagA = 0;
                                    lagnaA.setText("0");
                                }
                                if (saveLagA>59) {
                                    saveLagA = 59;
                                    lagnaA.setText("59");
                                }
                            }
                            catch (InputMismatchException e1) {
                                lagnaA.setText(String.format("%2d",saveLagA));
                            }
                            catch (NoSuchElementException e2) {
                                lagnaA.setText(String.format("%2d",saveLagA));
                            }
                        }
                        if (timeH.isEnabled()) {
                            Scanner sc = new Scanner(timeH.getText());
                            try {
                                saveHour = sc.nextInt();
                                if (saveHour<0) {
                                    saveHour = 0;
                                    timeH.setText("0");
                                }
                                if (saveHour>24) {
                                    saveHour = 24;
                                    timeH.setText("24");
                                }
                            }
                            catch (InputMismatchException e1) {
                                timeH.setText(String.format("%2d",saveHour));
                            }
                            catch (NoSuchElementException e2) {
                                timeH.setText(String.format("%2d",saveHour));
                            }
                        }
                        if (timeM.isEnabled()) {
                            Scanner sc = new Scanner(timeM.getText());
                            try {
                                saveMin = sc.nextInt();
                                if (saveMin<0) {
                                    saveMin = 0;
                                    timeM.setText("0");
                                }
                                if (saveMin>59) {
                                    saveMin = 59;
                                    timeM.setText("59");
                                }
                            }
                            catch (InputMismatchException e1) {
                                timeM.setText(String.format("%2d",saveMin));
                            }
                            catch (NoSuchElementException e2) {
                                timeM.setText(String.format("%2d",saveMin));
                            }
                        }
                        if (latG.isEnabled()) {
                            Scanner sc = new Scanner(latG.getText());
                            try {
                                saveLatG = sc.nextInt();
                                if (saveLatG<0) {
                                    saveLatG = 0;
                                    latG.setText("0");
                                }
                                if (saveLatG>60) {
                                    saveLatG = 60;
                                    latG.setText("60");
                                }
                            }
                            catch (InputMismatchException e1) {
                                latG.setText(String.format("%2d",saveLatG));
                            }
                            catch (NoSuchElementException e2) {
                                latG.setText(String.format("%2d",saveLatG));
                            }
                        }
                        if (latM.isEnabled()) {
                            Scanner sc = new Scanner(latM.getText());
                            try {
                                saveLatM = sc.nextInt();
                                if (saveLatM<0) {
                                    saveLatM = 0;
                                    latM.setText("0");
                                }
                                if (saveLatM>59) {
                                    saveLatM = 59;
                                    latM.setText("59");
                                }
                            }
                            catch (InputMismatchException e1) {
                                latM.setText(String.format("%2d",saveLatM));
                            }
                            catch (NoSuchElementException e2) {
                                latM.setText(String.format("%2d",saveLatM));
                            }
                        }
                        // A southern latitude is negative.
                        fi0 = (saveLatG+saveLatM/60.)*noso;
                        // Time to lagna: hours + minutes/60 with the Sun's longitude of the
                        // current display. The result fills sign and degree and selects the
                        // matching sign button.
                        if (lr == -1) {
                            time = saveHour+saveMin/60.;
                            // sunLong is the Sun's longitude in degrees, set for the current date.
                            lagna = computeLagna(time,sunLong,simple);
                            saveLagR = (int) (lagna/30.);
                            saveLagA = (int) (lagna-30*saveLagR);
                            lagnaR.setText(String.format("%2d",saveLagR));
                            lagnaA.setText(String.format("%2d",saveLagA));
                            rasi[saveRasi].setSelected(false);
                            rasi[saveLagR].setSelected(true);
                            saveRasi = saveLagR;
                        }
                        else {
                            // Lagna to time: the result is split into whole hours and minutes.
                            lagna = (saveLagR*30+saveLagA)%360;
                            time = computeTime(lagna,sunLong);
                            saveHour = (int) (time);
                            saveMin = (int) ((time-saveHour)*60);
                            timeH.setText(String.format("%2d",saveHour));
                            timeM.setText(String.format("%2d",saveMin));
                        }
                        // Time-of-day fraction for the next redraw: 18:00 gives 0.25, moving the
                        // mean Sun back (int)(59*0.25) = 14 minutes. Setting lagnaComputation lets
                        // Duang show the lagna's sign.
                        tDay = 1-time/24.;
                        lagnaComputation = true;
                        dumpData(year,sutin,era);
                    }
                    // The direction toggle switches which pair of fields can be edited.
                    if (b == dir) {
                        if (dir.isSelected()) {
                            lr = 1;
                            dir.setText(lrStr[1]);
                            lagnaR.setEnabled(true);
                            lagnaA.setEnabled(true);
                            timeH.setEnabled(false);
                            timeM.setEnabled(false);
                        }
                        else {
                            lr = -1;
                            dir.setText(lrStr[0]);
                            lagnaR.setEnabled(false);
                            lagnaA.setEnabled(false);
                            timeH.setEnabled(true);
                            timeM.setEnabled(true);
                        }
                    }
                    // The N/S toggle sets the sign of the latitude through noso.
                    if (b==ns) {
                        if (ns.isSelected()) { noso = -1; ns.setText(nsStr[1]); }
                        else { noso = 1; ns.setText(nsStr[0]); }
                    }
                }
            };
            lw.setBackground(Color.lightGray);
            lw.setLayout(new GridLayout(2,1));
            for (int i = 0; i<2; i++) {
                panelRows[i] = new JPanel();
                lw.add(panelRows[i]);
            }
            panelRows[0].setLayout(new GridLayout(4,4));
            for (int i = 0; i<4; i++) {
                for (int j=0; j<4; j++) {
                    gridCells[i][j]=new JPanel();
                    panelRows[0].add(gridCells[i][j]);
                }
            }
            panelRows[1].setLayout(new GridLayout(6,2));
            gridCells[0][0].add(lagnaL);
            gridCells[0][2].add(timeL);
            gridCells[1][0].add(lagnaR);
            gridCells[1][0].add(lagnaA);
            gridCells[1][1].add(dir);
            dir.addActionListener(button);
            gridCells[1][2].add(timeH);
            gridCells[1][2].add(timeM);
            gridCells[2][0].add(latL);
            gridCells[2][1].add(ns);
            ns.addActionListener(button);
            gridCells[2][3].add(compute);
            gridCells[3][3].add(done);
            compute.addActionListener(button);
            done.addActionListener(button);
            gridCells[3][0].add(latG);
            gridCells[3][0].add(latM);
            Color pale = new Color(255,255,100);
            // The sign in saveRasi, 0 at first, starts selected.
            for (int i=0; i<12; i++) {
                rasi[i] = new JButton(rasiStr[i]);
                if (i==saveRasi) rasi[i].setSelected(true);
                else rasi[i].setSelected(false);
                rasi[i].addActionListener(button);
                rasi[i].setBackground(pale);
            }
            // Buttons are added in alternating order, so in the 6-by-2 grid signs 0 to 5 fill the
            // left column and 6 to 11 the right.
            panelRows[1].add(rasi[0]);
            panelRows[1].add(rasi[6]);
            panelRows[1].add(rasi[1]);
            panelRows[1].add(rasi[7]);
            panelRows[1].add(rasi[2]);
            panelRows[1].add(rasi[8]);
            panelRows[1].add(rasi[3]);
            panelRows[1].add(rasi[9]);
            panelRows[1].add(rasi[4]);
            panelRows[1].add(rasi[10]);
            panelRows[1].add(rasi[5]);
            panelRows[1].add(rasi[11]);
        }
        // Starting values, set only at construction: lagna 0 signs 15 degrees, the saved latitude
        // and time 24:00. The lagna fields start disabled to match time-to-lagna mode.
        if (initiate) {
            lagnaR.setText(String.format("%s","0"));
            lagnaA.setText(String.format("%s","15"));
            latG.setText(String.format("%2d",saveLatG));
            latM.setText(String.format("%2d",saveLatM));
            timeH.setText("24");
            timeM.setText("0");
            lagnaR.setEnabled(false);
            lagnaA.setEnabled(false);
            lw.setTitle("Lagna");
            lw.setSize(350,300);
            lw.setResizable(false);
        }
        // The simple tables ignore latitude, so the latitude fields and the N/S toggle are
        // disabled in simple mode.
        if (simple) ns.setEnabled(false);
        else ns.setEnabled(true);
        if (simple) {
            latG.setEnabled(false);
            latM.setEnabled(false);
        }
        else {
            latG.setEnabled(true);
            latM.setEnabled(true);
        }
        lw.setVisible(true);
    }
// Computing the Thandeikta planets, mm.
    public Mathiouma[] thandeikta(int year,int sutin) {
        // Works in arc minutes from 0 to 21599 and converts at the end with sign = x/1800, degree
        // = (x%1800)/60 and minute = x%60. The true Sun comes from the interpolated chaya table,
        // and the correction is added when the anomaly passes 180 degrees. The Moon's apogee comes
        // from a uccabala-like count scaled so 3232 maps to a full turn. The planets come from
        // truePlanet after the secular corrections.
        Mathiouma [] mm = new Mathiouma[8];
        for (int i = 0;i<8;i++) mm[i] = new Mathiouma();
        int [] chayaSun = {0,9,17,26,34,43,51,58,66,73,80,87,93,99,104,109,113,117,121,124,126,128,129,130,131};
        int  [] chayaMoon = {0,20,40,60,79,98,116,134,152,169,185,200,214,228,241,252,262,272,280,287,293,297,300,302,303};
        int h = ahargana(year,sutin,era);
        int k = kammacubala(year,sutin,era);
        int a = avoman(year,sutin,era);
        // Mean Sun from kammacubala and the day, then moved 59*tDay minutes earlier in the day.
        int meanSun = MOD360((1000*k-6*sutin)/13528);
        // fix meanSun for time of day
        int apogeeSun = 4638;
        meanSun = meanSun-(int)(tDay*59);
        meanLong[0].setMat(meanSun/1800,(meanSun%1800)/60,meanSun%60);
        int anomaly = (meanSun-apogeeSun+21600)%21600;
        // Moon stuff
        int kaya = (h*11-(year-1100)/25+176)/692;
        // The same remainder that masaken leaves for Thandeikta, from ahargana plus the avoman
        // quotient.
        int tithi = (h+kaya)%30;
        int ucca = (h - 2+318)%3232;
        int correction = interpolateChaya(chayaSun,anomaly);
        int trueSun;
        if( anomaly >10800 ) trueSun = MOD360(meanSun+correction);
        else trueSun = MOD360(meanSun-correction);
        // Elongation in minutes: avoman*(1 + 7/173), plus 720 per tithi, minus 52.
        int minutes1 = a*7/173+a;
        int minutes2 = tithi*12*60;
        correction = -52;
        int elongation = minutes1+minutes2+correction;
        int meanMoon = MOD360(elongation+meanSun-(int)(tDay*731));
        meanLong[1].setMat(meanMoon/1800,(meanMoon%1800)/60,meanMoon%60);
        // tDay is cleared once it has been used.
        tDay = 0;
        int preliminary = ucca*3*1800/808;
        correction = 264;
        int moonApogee = MOD360(preliminary-correction);
        anomaly = MOD360(moonApogee-meanMoon);
        correction = interpolateChaya(chayaMoon,anomaly);
        int trueMoon;
        if (anomaly<10800) trueMoon = MOD360(meanMoon+correction);
        else trueMoon = MOD360(meanMoon-correction);
    // Secular corrections for the planets except the Sun and the Moon
        for (int i=0;i<6;i++) {
            // Must come before truePlanet, since meanPlanet adds planetCorrection.
            planetCorrection[i] = secularCorrection(year,i);
        }
    // compute true longitude for all planets except the Sun and the Moon
        int [] trueP = new int[6];
        for (int i=0;i<6;i++) {
            trueP[i] = truePlanet(i,h,meanSun);
        }
// everything computed, all that remains is converting the longitudes to Mathiouma data structure format.
        mm[0].setMat(trueSun/1800,(trueSun%1800)/60,trueSun%60);
        mm[1].setMat(trueMoon/1800,(trueMoon%1800)/60,trueMoon%60);
        for(int i=2;i<8;i++)  mm[i].setMat(trueP[i-2]/1800,(trueP[i-2]%1800)/60,(trueP[i-2])%60);
        return mm;
    }
    /**
     * Reads 25-entry tables at 225-minute (3 degrees 45 minutes) steps from 0 to 90 degrees, after
     * folding the angle into that range. chayaSun at anomaly 12000 folds to 1200: index 5 and
     * remainder 75 give 43 + 8*75/225, truncated to 45. At exactly 90 degrees index 24 is used
     * with no difference.
     */
    static int interpolateChaya(int[] chaya,int anomaly) {
        int angle = complement(anomaly);
        int index = angle/225;
        int remain = angle%225;
        int diff = 0;
        if (index < 24) diff = chaya[index+1]-chaya[index];
        return (int) (chaya[index]+diff*remain/225.);
    }
    /**
     * Folds a full-turn angle onto 0 to 5400 by symmetry: 12000 becomes 1200 and 20000 becomes
     * 1600.
     */
    static int complement(int angle) {
        if (angle > 16200) return 21600-angle;
        if (angle > 10800) return angle-10800;
        if (angle > 5400) return 10800-angle;
        return angle;
    }
    /**
     * Minutes from the years since 1100, computed as (years mod a)*c/b. Rahu has c = 0 and gets
     * none, while Mars at year 1200 gets 100*1/24 = 4.
     */
    static int secularCorrection(int year, int planet) {
        year = year - 1100;
        int[] a = {751,809,935,429,130,1};
        int[] b = {24,33,188,45,65,100};
        int[] c = {1,10,1,10,1,0};
        return (year%a[planet])*c[planet]/b[planet];
    }
// compute mean longitude for all planets except the Sun and the Moon
    public int meanPlanet(int planet, int ahargana) {
        // Planet indices run from 0 (Mars) to 5 (Rahu), and phol*12*1800/period scales the
        // remainder to a full turn; Mars with phol 229 gives 7200 minutes, 4 signs. As a side
        // effect it writes planetPhol and meanLong at index planet+2. For Rahu, meanLong holds the
        // reversed value while the return value is not reversed.
        int[] planetPeriod = {687,8797,12997,2247,10766,20383};
        int[] planetFactor = {1,100,3,10,1,3};
        int[] planetAdd = {507,-2225,-366,-139,1878,13044};
        int[] epochLongitude = {72,-254,-180,-368,301,147};
        int phol = (ahargana*planetFactor[planet]+planetAdd[planet])%planetPeriod[planet];
        if (planet < 8) planetPhol[planet+2] = phol;
        int mean = phol*12*1800/planetPeriod[planet]+planetCorrection[planet];
        int temp = MOD360(mean+epochLongitude[planet]);
        if (planet == 5) temp = MOD360(21600-temp);
        meanLong[planet+2].setMat(temp/1800,(temp%1800)/60,temp%60);
        return MOD360(mean+epochLongitude[planet]);
    }
    public int truePlanet(int planet, int ahargana, int meanSun) {
        int[] planetApogee = {7863,14008,10222,4672,14918,0};
        int[][] chayaMangkara = {{0,89,178,266,354,442,530,617,704,790,876,960,1046,1129,1213,1295,1376,1456,1534,1611,1687,1760,1832,1902,1969},
                                  {0,61,121,182,241,301,360,418,476,534,590,645,699,752,804,854,902,949,994,1036,1076,1113,1149,1181,1209},
                                  {0,37,73,110,146,183,218,254,289,323,357,389,421,451,481,509,535,560,583,605,624,641,656,668,678},
                                  {0,96,189,284,378,472,566,659,753,846,939,1030,1122,1214,1305,1394,1484,1571,1658,1744,1828,1911,1993,2073,2152},
                                  {0,22,44,66,88,109,131,151,172,192,211,230,248,265,282,297,312,325,337,348,357,365,372,377,380}};
        int[][] chayaManda = {{0,47,93,139,183,227,270,311,352,390,426,461,494,524,553,579,602,623,641,656,669,679,686,691,692},
                                  {0,19,37,55,73,90,107,123,138,153,167,181,193,205,215,225,234,242,249,254,259,263,265,267,268},
                                  {0,21,41,61,81,100,119,137,155,172,188,204,218,232,244,256,266,275,283,290,296,300,303,305,306},
                                  {0,7,15,22,29,36,42,49,55,61,66,71,76,81,85,89,92,95,98,100,102,103,104,105,105},
                                  {0,31,61,91,120,149,178,205,232,257,282,305,327,347,366,383,399,413,425,436,444,451,456,459,460}};
        int[][] chayaKorakada = {{0,418,812,1163,1465,1713,1913,2070,2191,2280,2344,2386,2409,2418,2413,2398,2374,2342,2302,2257,2208,2154,2096,2033,1969},
                                  {0,131,261,386,506,619,724,820,907,985,1053,1111,1161,1203,1235,1260,1278,1288,1292,1291,1284,1272,1255,1234,1209},
                                  {0,54,109,162,215,266,315,362,407,449,488,524,556,585,611,633,650,666,677,685,690,692,690,686,678},
                                  {0,591,1128,1577,1934,2206,2408,2554,2657,2723,2764,2783,2783,2770,2745,2709,2667,2619,2564,2503,2439,2372,2301,2227,2152},
                                  {0,27,55,82,108,137,160,184,208,230,252,272,290,307,322,336,348,358,366,373,378,381,383,382,380}};
// Here planet = 0 is Mars, etc. Rahu next.
        int mars = 0; int mercury = 1; int jupiter = 2; int venus = 3; int saturn = 4; int rahu = 5;
        // Rahu's true longitude is its mean reversed, with no equation applied.
        if (planet == rahu) return MOD360(21600-meanPlanet(rahu,ahargana));
        int elongation, longitude0, longitude1, longitude2, longitude3, argument, correction, anomaly;
        // Mars, Jupiter and Saturn start from their own mean and measure elongation to the mean
        // Sun; Mercury and Venus start from the mean Sun with their own mean measured from it.
        if (planet==mars || planet==jupiter || planet==saturn) {
            elongation = MOD360(meanSun-meanPlanet(planet,ahargana));
            longitude0 = meanPlanet(planet,ahargana);
        }
        else {
            elongation = MOD360(meanPlanet(planet,ahargana)-meanSun);
            longitude0 = meanSun;
        }
        // An elongation from 90 to 270 degrees reads the korakada row, otherwise mangkara; this
        // step and the next apply half the value.
        if (elongation>=5400 && elongation<=16200) correction = interpolateChaya(chayaKorakada[planet],elongation)/2;
        else correction = interpolateChaya(chayaMangkara[planet],elongation)/2;
        if(elongation < 10800) longitude1 = MOD360(longitude0+correction);
        else longitude1 = MOD360(longitude0-correction);
        anomaly = MOD360(planetApogee[planet]-longitude1);
        correction = interpolateChaya(chayaManda[planet],anomaly)/2;
        if(anomaly < 10800) longitude2 = MOD360(longitude1+correction);
        else longitude2 = MOD360(longitude1-correction);
        // The full manda correction from the apogee is applied to the starting longitude, not to
        // longitude2.
        anomaly = MOD360(planetApogee[planet]-longitude2);
        correction = interpolateChaya(chayaManda[planet],anomaly);
        if (planet==mars || planet==jupiter || planet==saturn) {
            if(anomaly < 10800) longitude3 = MOD360(longitude0+correction);
            else longitude3 = MOD360(longitude0-correction);
        }
        else {
            if(anomaly < 10800) longitude3 = MOD360(longitude0+correction);
            else longitude3 = MOD360(longitude0-correction);
        }
        // The final argument's table is still chosen by the first elongation, and the full value
        // is applied.
        if (planet==mars || planet==jupiter || planet==saturn) {
            argument = MOD360(meanSun-longitude3);     //for Mars etc. meanSun replaces mean planet
        }
        else argument = MOD360(meanPlanet(planet,ahargana)-longitude3);
        if (elongation>=5400 && elongation<=16200) correction = interpolateChaya(chayaKorakada[planet],argument);
        else correction = interpolateChaya(chayaMangkara[planet],argument);
        if (argument < 10800) return MOD360(longitude3+correction);
        else return MOD360(longitude3-correction);
    }
    /**
     * Turns cycD into a target placement from 1 to 60. With a weekday set, target and current
     * placements are lifted into a 420-day cycle (60*7) by adding 60 times a factor that makes the
     * weekday match, and the distance is measured there. The backward distance is the cycle length
     * minus the forward one, from 1 up to the full cycle. For any weekday with placeDay 10 and
     * target 25, forward is 15 and backward is 45.
     */
    public void stepDayBwd() {
        int delta = 0, wd = (julday+1)%7;
        int saveSoutine = sutin, saveYear = year;
        int decade = (cycD+1)%10;
        if (decade == 0) decade = 10;
        int dodecade = (cycD+1)%12;
        if (dodecade == 0) dodecade = 12;
        int targetDay = decade+10*((6-((dodecade-decade+12)%12)/2)%6);
        int target1Day = targetDay + 60*((targetDay-cycW+7)*5%7);
        int startDay = placeDay + 60*((placeDay-wd+7)*5%7);
        if (cycW == 7) { 
            delta = (targetDay-placeDay+60)%60;
            delta = 60 - delta; if (delta == 0) delta = 60; // 0 would land on the same day
        }
        else {
            delta = (target1Day-startDay+420)%420; // 420-day cycle with weekday
            delta = 420 - delta; if (delta == 0) delta = 420; // 0 would land on the same day
        }
        sutin = sutin - delta;
        // Each step into an earlier year adds that year's length. If the year is out of limits,
        // year and day are restored and nothing is redrawn.
        while (sutin < 0) {
            year--;
            Year Y = setUpYear(year, era);
            int souMax;
            if (Y.getBissext()) souMax = 365;
            else souMax = 364;
            sutin = souMax+sutin+1;
            if (withinLimits(year,era)) adjustYear(year,era);
            else { year = saveYear; sutin = saveSoutine; adjustYear(year,era); return; }
        }
        dumpData(year,sutin,era);
    }
    /**
     * Forward search; a distance of 0 becomes a full cycle, so each press moves unless a limit
     * stops it.
     */
    public void stepDayFwd() {
        int delta = 0, wd = (julday+1)%7;
        int saveSoutine = sutin, saveYear = year;
        int decade = (cycD+1)%10;
        if (decade == 0) decade = 10;
        int dodecade = (cycD+1)%12;
        if (dodecade == 0) dodecade = 12;
        int targetDay = decade+10*((6-((dodecade-decade+12)%12)/2)%6);
        int target1Day = targetDay + 60*((targetDay-cycW+7)*5%7);
        int startDay = placeDay + 60*((placeDay-wd+7)*5%7);
        if (cycW == 7) {
            delta = (targetDay-placeDay+60)%60;
            if (delta == 0) delta = 60; // 0 would land on the same day
        }
        else {
            delta = (target1Day-startDay+420)%420; // 420-day cycle with weekday
            if (delta == 0) delta = 420; // 0 would land on the same day
        }
        int souMax;
        if (currentY.getBissext()) souMax = 365;
        else souMax = 364;
        sutin = sutin + delta;
        // souMax starts as the current year's last day and is then taken from each new year
        // entered.
        while (sutin > souMax) {
            year++;
            sutin = sutin-souMax-1; // the year just left, with its own length
            if (!withinLimits(year,era)) { year = saveYear; sutin = saveSoutine; adjustYear(year,era); return; }
            if (adjustYear(year,era).getBissext()) souMax = 365;
            else souMax = 364;
        }
        dumpData(year,sutin,era);
    }
    /**
     * Works with placeYear and cycY as 0-based residues mod 10 and mod 12. The year first moves
     * forward by the 12-cycle gap delta, so each step of 12 back keeps the target's 12-cycle
     * residue. Each step changes the 10-cycle residue by 8, since -12 is 8 mod 10, and the loop
     * stops on a match, or at the first step for ar, be and th. Below year 0 the year is restored.
     */
    public void stepYearBwd() {
        int saveYear = year;
        int actualDecade = (placeYear-1)%10,
            actualDodecade = (placeYear-1)%12,
            decade = (cycY-1)%10,
            dodecade = (cycY-1)%12;
        int delta = (24+dodecade-actualDodecade)%12; // backwards, loop around 12
        actualDecade = (actualDecade+delta+10)%10;
        year += delta;
        while (true) {
            actualDecade = (actualDecade+8)%10;
            year = year - 12;
            if (year < 0) {
                year = saveYear; // restore the displayed year
                return;
            }
            if ( ( decade == actualDecade) | era==ar | era==be | era==th ) break;
        }
        dumpData(year,sutin,era);
    }
    /**
     * Moves back by the gap first, then steps 12 years forward, changing the 10-cycle residue by 2
     * each time, until it matches or withinLimits fails.
     */
    public void stepYearFwd() {
        int saveYear = year;
        int actualDecade = (placeYear-1)%10,
            actualDodecade = (placeYear-1)%12,
            decade = (cycY-1)%10,
            dodecade = (cycY-1)%12;
        int delta = (24-dodecade+actualDodecade)%12; // forward
        actualDecade = (actualDecade-delta+10)%10;
        year -= delta;
        while (true) {
            actualDecade = (actualDecade+12)%10;
            year = year + 12;
            if (!withinLimits(year,era)) {
                year = saveYear; // restore the displayed year
                return;
            }
            if ( ( decade == actualDecade) | era==ar | era==be | era==th ) break;
        }
        dumpData(year,sutin,era);
    }
    /**
     * Prints only page 0, painting the frame into the printable area at 70 percent.
     */
    public int print(Graphics g, PageFormat pf, int prefPage) {
    if (prefPage < 1) {
        ((Graphics2D) g).translate(pf.getImageableX(), pf.getImageableY());
        ((Graphics2D) g).scale(0.7,0.7);
        this.paint(g);
        return Printable.PAGE_EXISTS;
    }
    else return Printable.NO_SUCH_PAGE;
    }

    /**
     * The constructor builds, shows and fills the window.
     */
    public static void main(String[] args) {
        new MIMETEC();
    }
}
