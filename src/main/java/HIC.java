/*
 * Swing application that computes an Indian lunisolar year for a chosen Kaliyuga year (0 to 6000)
 * under one of three canons, and lets the user go from the year to a month grid and then to a
 * single day. ReadPrefs loads the canon, location and display options. SetUpPars turns the canon's
 * per-mahayuga counts into periods in days. YearStuff uses those periods to fill the solar-month,
 * new-moon and anomaly arrays and the month names, which DrawYearWindow then shows. A lunar-month
 * button runs MonthWindow, which walks the month day by day and fills per-day arrays that
 * DayWindow later reads through the chosen grid slot; most methods hand results back through
 * shared fields (trueTithiJD, wYear, curWukTarget and the like) that callers read right after the
 * call.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Acts as its own listener for the month buttons, year fields and radio buttons, while the
 * anonymous listeners below handle menus, mouse exits, arrow keys and the day-window check boxes.
 */
public class HIC extends JFrame implements ActionListener {
	private Prefs prefs;
	/**
	 * Placeholder only: the constructor replaces it with the dialog from DoSearch before the first
	 * YearStuff call hides it.
	 */
	JDialog srch=new JDialog();
	private AboutBox aboutBox;
	private Converter convert=new Converter();
	Slider slider=new Slider();
	Planets planets=new Planets();
	private JFrame mWindow=new JFrame();
	JFrame dWindow=new JFrame();
	private JMenuBar mb=new JMenuBar();
	private JMenu optionsMenu=new JMenu("Options");
	private JMenuItem optionItem=new JMenuItem();
	private JMenuItem prefItem=new JMenuItem();
	private JMenuItem convertItem=new JMenuItem();
	private JMenuItem aboutItem=new JMenuItem();
	private JMenuItem quitItem=new JMenuItem();
	private JMenu calendarMenu=new JMenu("Canons");
	/**
	 * One item per calTitle entry; the index of the item chosen becomes the calendar value that
	 * selects entries in every per-canon array.
	 */
	private JMenuItem[] calendarItem=new JMenuItem[3];
	private JMenu tableMenu=new JMenu("Tables");
	private JMenuItem[] tableItem=new JMenuItem[4];
	/**
	 * Icons for the western-date label in the day window: DayWindow resets it to ic0, and Eclipse
	 * switches to ic2 or ic1 depending on how close the lunar node is.
	 */
	protected ImageIcon ic0=new ImageIcon(getClass().getResource("Eclipse0.gif"));
	protected ImageIcon ic1=new ImageIcon(getClass().getResource("Eclipse1.gif"));
	protected ImageIcon ic2=new ImageIcon(getClass().getResource("Eclipse2.gif"));
	/**
	 * Glass pane of the month window; MonthWindow makes it visible so it catches clicks over the
	 * whole grid, which listener ll maps back to a cell.
	 */
	JPanel glass=(JPanel) mWindow.getGlassPane();
	private DrawTithi drawTithi =new DrawTithi(); // Tithi
	private DrawTithi drawNak =new DrawTithi(); // Nakshatra
	private DrawTithi drawYoga =new DrawTithi(); // Yoga
	private BaseLine baseLine=new BaseLine(); 
	private JPanel dTop=new JPanel();
	private JPanel[] graphics=new JPanel[4];
	private JLabel[] dExtra0=new JLabel[2];
	private JLabel dDateH=new JLabel();
	protected JLabel dDateW=new JLabel(ic1);
	private JPanel dBottom=new JPanel();
	private JPanel dBottom1=new JPanel();
	private JLabel[] dExtra1=new JLabel[2];
	private JLabel[] dExtra2=new JLabel[2];
	private JPanel toptop=new JPanel();
	private JPanel top=new JPanel();
	private JPanel dBottom2=new JPanel(); 
	private JPanel[] dExtra3=new JPanel[3];
	JCheckBox sW=new JCheckBox("Search Wuku"); // "Wuku" -- Balinese weekday system
	JCheckBox plan=new JCheckBox("Planets");
	JCheckBox tool=new JCheckBox("Time");
	private JLabel ky=new JLabel("Kaliyuga",SwingConstants.CENTER);
	private JLabel vi=new JLabel("Vikrama",SwingConstants.CENTER);
	private JLabel sa=new JLabel("Saka",SwingConstants.CENTER);
	private JLabel we=new JLabel("Western",SwingConstants.CENTER);
	/**
	 * Twelve rows pair each solar month with a lunar month; index 12 sits beside the Jupiter-year
	 * text and holds a thirteenth lunar month when the year has one.
	 */
	private JPanel[] monthPanel=new JPanel[13];
	private JLabel[] sMonthLabel=new JLabel[12];
	private JLabel[] sMonthDate=new JLabel[12];
	private JLabel[] sMonthTime=new JLabel[12];
	private JLabel[] mMonthDate=new JLabel[13];
	private JLabel[] mMonthTime=new JLabel[13];
	private JButton [] lunarMonth=new JButton[13];
	private JTextField[ ] year=new JTextField[4];
	private JPanel trumea=new JPanel();
	private JPanel jup1=new JPanel();
	private JPanel jup2=new JPanel();
	private JTextField jupYear1=new JTextField();
	private JTextField jupYear2=new JTextField();
	private JLabel emptySpace=new JLabel();
	private JRadioButton tru=new JRadioButton("True",true);
	private JRadioButton mea=new JRadioButton("Mean",false);
	private ButtonGroup tm=new ButtonGroup();
	private JRadioButton jul=new JRadioButton("Julian",true);
	private JRadioButton greg=new JRadioButton("Gregorian",false);
	private ButtonGroup gj=new ButtonGroup();
	private JRadioButton sexa=new JRadioButton("Sexagesimal",true);
	private JRadioButton deca=new JRadioButton("Decimal",false);
	private ButtonGroup sd=new ButtonGroup();
	private String [] calTitle={"Suryasiddhanta","Suryasiddhanta (Old)","Aryasiddhanta"};
	private String [] tableTitle={"Tithi/Karana","Nakshatra","Yoga","Jupiter Year"};
	/**
	 * Ordered by solar month: YearStuff names a new moon after entry k when it falls inside solar
	 * month k, so a new moon in Mesha (0) names Vaisakha.
	 */
	private String [] lMonthText={"Vaisakha","Jyestha","Ashada","Sravana",
			"Bhadrapada","Asvayuja","Karttika","Margasirsha","Pausha","Magha","Phalguna","Caitra"};
	private String [] sMonthText = {"Mesha (0)","Vrshabha (1)","Mithuna (2)",
			"Karka (3)","Simha (4)","Kanya (5)",
			"Tula (6)","Vrscika (7)","Dhanus (8)",
			"Makara (9)","Kumbha (10)","Mina (11)"};
	private String [] westMonth=
	{"Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep",
			"Oct", "Nov", "Dec"};
	/**
	 * FindKarana maps a half-tithi number 1..60 to an index here: 0 and 8..10 are used once each
	 * per month, 1..7 repeat.
	 */
	private String [] karana ={"Kimstughna","Bava","Valava",
			"Kaulava","Taitila",
			"Gara","Vanija","Vishti",
			"Sakuni","Naga","Catushapada" };
	private String[] nakName = {"asvini","bharani","krttika","rohini","mrgasiras",
			"ardhra","punarvasu","pushya","aslesha","magha","purvaphalguni",
			"uttaraphalguni","hasta","citra","svati","visakha","anuradha","jyestha",
			"mula","purvashadha","uttarashadha","sravana","sravishtha","satabishaj",
			"purvabhadrapada","uttarabhadrapada","revati"};
	/**
	 * Short forms used in the day window; nakName keeps the full forms for the table window.
	 */
	private String[] nakName1 = {"asvini","bharani","krttika","rohini","mrgasiras",
			"ardhra","punarvasu","pushya","aslesha","magha","p.phalguni",
			"u.phalguni","hasta","citra","svati","visakha","anuradha","jyestha",
			"mula","p.ashadha","u.ashadha","sravana","sravishtha","satabishaj",
			"p.bhadrapada","u.bhadrapada","revati"};
	private String[] yogaName = {"vishkamba","priti","ayushmat","saubhagya","sobhana",
			"atiganda","sukarman","dhrti","sula","ganda","vrddhi","dhruva",
			"vyaghata","harshana","vajra","siddhi","vyatipata","variyas","parigha",
			"siva","siddha","sadhya","subha","sukla","brahman","indra","vaidhrti"};
	private String[] tithiName = {"pratipada","dvitiya","tritiya","caturthi","pancami",
			"shashti","saptami","ashtami","navami","dasami","ekadasi","dvadasi",
			"trayodasi","caturdasi","purnima"};
	/**
	 * Sixty names indexed by jupYearIndex-1 in both the northern and southern reckonings.
	 */
	private String[] jupYearName = {"Vijaya","Jaya","Manmatha","Durmukha","Hemalamba",
			"Vilamba","Vikarin","Sarvarin","Plava","Subhakrt","Sobhana","Krodhin",
			"Visvasu","Prabhava","Plavanga","Kilaka","Saumya","Sadharana","Virodhikrt",
			"Paridhavin","Pramadin","Ananda","Rakshasa","Anala","Pingala","Kalayukta",
			"Siddhartin","Raudra","Durmati","Dundubhi","Rudhirodgarin","Raktaksha",
			"Krodhana","Kshaya","Prabhava","Vibhava","Sukla","Pramodhuta","Prajapati",
			"Angirasa","Srimukha","Bhava","Yuvan","Dhatr","Isvara","Bahudanya",
			"Pramathin","Vikrama","Vrsha","Citrabhanu","Subhanu","Tarana","Parthiva",
			"Viyaya","Sarvajit","Sarvadharin","Virodhin","Vikrta","Khara","Nandana"};

	private JLabel[] wdays=new JLabel[7];
	private JPanel[][] daySlotPanel=new JPanel[6][7];
	/**
	 * Six weeks by seven weekdays, each cell with three labels: day number in the lunar month,
	 * western month and day, then tithi, nakshatra and yoga numbers.
	 */
	private JLabel[][][] daySlot=new JLabel[6][7][3];
	private String[] weekdays = {"Su","Mo","Tu","We","Th","Fr","Sa"};
	/**
	 * Grid index 0..41 of the highlighted day, row slotChosen/7 and column slotChosen%7; every
	 * recompute clears its highlight and resets it to 0.
	 */
	int slotChosen=0;
	/* 
	 * Listener on the month window's glass pane to trap mouse clicks on calendar days
	 */
	private MouseListener ll=new MouseAdapter() {
		public void mouseReleased(MouseEvent e){
			// Clicks land on the glass pane, so the cell comes from pixel coordinates; the
			// 350-pixel window gives 50-pixel columns, and a click at (120, 100) gives column 2,
			// row 1, slot 9.
			int x=e.getX()/50;
			int y=(e.getY()+20)/50-1; // offset for the weekday header row
			daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
			int temp=y*7+x;
			// Only slots MonthWindow filled (startSlot..endSlot) open a day; a click elsewhere
			// just removes the old highlight while slotChosen keeps its value.
			if (temp >= startSlot && temp <= endSlot) {
				slotChosen=y*7+x;
				daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.lightGray);
				slider.zeroSliders();
				DayWindow(slotChosen);
			}
		}
	};
	/*
	 * Sine table in steps of 225 minutes of arc, radius 3438
	 */
	private double[] sineTable={0,225,449,671,890,1105,1315,1520,1719,1910,2093,
			2267,2431,2585,2728,2859,2978,3084,3177,3256,3331,3372,3409,3431,3438};
	private double sineVersTable[]={0,7,29,66,117,182,261,354};
	private double[] ascEquivalent={1670,1794,1935,1935,1794,1670,1670,1794,1935,1935,1794,1670};
	/**
	 * Day lengths of the twelve solar months for each canon; each set sums to about one sidereal
	 * year (about 365.26 days), and SetUpPars copies the active set into solMonthAdd.
	 */
	private double[] solMonthAdd0={30.9377961,31.4220707,31.6449276,31.4735128,31.0162434,30.4387519,
			29.8910569,29.4890013,29.3176708,29.4487867,29.8228641,30.356074};
	private double[] solMonthAdd1={30.9029702,31.4113997,31.6489129,31.5274827,31.0928122,30.4965689,
			29.9169564,29.4950396,29.3142349,29.4054673,29.7534887,30.2934164};
	private double[] solMonthAdd2={30.9250571,31.4009763,31.6072445,31.4679050,31.0347301,30.4564537,
			29.9033081,29.5086541,29.3506011,29.4565618,29.8083998,30.3387891};
	/**
	 * SetUpPars multiplies these by 1e-7 per Kaliyuga year, so at year 5000 Mesha shortens by
	 * about 0.003 day.
	 */
	private double[] sMonthCorr={-6.0233,-4.1131,-0.3521,3.669,5.8458,6.2909,5.2879,3.2345,0.2653,-2.8516,
			-5.0328,-6.22213}; // per-year boundary correction for the first canon
	private double[] sodhya0={2.1697222,2.2403991,2.148117};
	/**
	 * Per-canon counts per mahayuga (apogee and node revolutions, then civil days); SetUpPars
	 * divides the day count by revolution counts to get periods.
	 */
	private double[] apogeeRevs={488203,488219,488219};
	private double[] nodeRevs={232238,232226,232226};
	private double[] mahayugaDays={1577917828,1577917800,1577917500};
	/**
	 * Solar revolutions per mahayuga, so mahayugaDays/mahayuga is the sidereal year:
	 * 1577917828/4320000 is about 365.2588 days for the first canon.
	 */
	private double mahayuga=4320000;
	private double epochJul=588465.5;
	/**
	 * Lunar revolutions per mahayuga; with the first canon's day count this gives a sidereal month
	 * of about 27.3217 days and, after subtracting the solar revolutions, a synodic month of about
	 * 29.5306 days.
	 */
	private double moonRevs=5.7753336e7;
	private double apogeeRevs1=488199;
	private double nodeRevs1=232242;
	/**
	 * Index 1 is used only by the first canon from bijaBreakpoint on; the third canon adds 4 to
	 * index 0.
	 */
	private double[] jupRevs={364220,364212};
	/**
	 * Multipliers applied to the table sine in SunAnomaly and MoonAnomaly to get the correction
	 * angle; for example 7/180 of 3438 is about 134 arc-minutes.
	 */
	private double[] eccS={7/180.,7/180.,3/80.};
	private double[] eccM={16/180.,31/360.,7/80.};
	/**
	 * Active canon 0..2, set from preferences or the Canons menu, indexing every per-canon array.
	 */
	private int calendar=1;
	/**
	 * Calendar style passed to Julday2Date: 1 Julian, 0 Gregorian.
	 */
	private int calOption=1;
	/**
	 * Kaliyuga year from which the first canon uses the adjusted anomalistic month and Jupiter
	 * count; read from preferences.
	 */
	private int bijaBreakpoint=4500;
	private double sidYear; // days per sidereal year
	private double degr0;
	private double degr;
	private double anomYear;
	private double anomMonth;
	private double nodeRevPDay;
	private double synMonth;
	private double tithiUnit;
	private double sidMonth;
	private double precessionConst;
	private double facSidCiv;
	/**
	 * Days per Jupiter year, a twelfth of Jupiter's revolution: 1577917828/364220/12 is about
	 * 361.03 days for the first canon.
	 */
	private double jupY;
	private double anomEpoch;
	/**
	 * Set in SetUpPars: excessAnom is how far a sidereal year exceeds 13 anomalistic months (about
	 * 7.05 days) and excessMoon how far 13 synodic months exceed a sidereal year (about 18.64
	 * days); YearStuff multiplies both by the year count.
	 */
	private double excessAnom;
	private double excessMoon;
	/**
	 * Julian day of the current solar year's start as YearStuff computes it, with the sunrise
	 * shift and optional longitude correction; many day offsets are measured from it.
	 */
	private double solarJuldate;
	/**
	 * Start and end of the Jupiter year, set by JupiterYear and shown in the year window.
	 */
	public double jd1;
	public double jd2;
	double nak;
	double yoga;
	/**
	 * Results of TithiJD, NakshatraJD and YogaJD; each call overwrites its field, so callers copy
	 * the value before the next call.
	 */
	double trueTithiJD;
	double trueNakshJD;
	double trueYogaJD;
	/**
	 * Location in degrees, north and east positive; 75.8 east is the reference meridian from which
	 * timeDiff is measured.
	 */
	double gLat=23.2;
	double gLong=75.8;
	/**
	 * Current year, held between 0 and 6000 by every input path.
	 */
	private long kaliyuga=4600;
	/**
	 * Julian day number of the day shown in the day window; DoStep moves it while searching.
	 */
	private long currentJD;
	/**
	 * True selects anomaly-corrected boundaries (sMonth, mtMonth), false the mean ones (smMonth,
	 * mmMonth).
	 */
	private boolean trueMean=true;
	private boolean sexDec=true; // sexagesimal is default
	/**
	 * When true, YearStuff shifts solarJuldate by the longitude time difference and the day window
	 * only states that it is included.
	 */
	private boolean addIn=true;
	/**
	 * True solar month starts summed from solMonthAdd; index 12 is the next year's start and 13
	 * one month beyond.
	 */
	private double[] sMonth=new double[14];
	/**
	 * Mean solar month starts, beginning sodhya days after solarJuldate and spaced a twelfth of
	 * sidYear.
	 */
	private double[] smMonth=new double[14];
	/**
	 * Anomaly arguments in days at each mean new moon, kept within one sidereal year for aSun and
	 * one anomalistic month for aMoon.
	 */
	private double[] aSun=new double[14];
	/**
	 * Mean new moons one synodic month apart, index 0 being the first after the year start;
	 * mtMonth holds the same moments with anomaly corrections.
	 */
	private double[] mmMonth=new double[14];
	private double[] mtMonth=new double[14];
	private double[] aMoon=new double[14];
	/**
	 * Month name per new moon, empty when it lies outside the year's solar months; DoStep and
	 * DrawYearWindow treat the first empty entry as the end of the year.
	 */
	private String [] outName=new String[14];
	double sodhya;
	double gSA;
	/**
	 * Longitude difference from 75.8 degrees in seconds of time (240 per degree), normalised to
	 * within 180 degrees.
	 */
	double timeDiff;
	double kYDay;
	/**
	 * Sunrise shift as a fraction of a day, set by DayWindow; positive means sunrise before 6:00.
	 */
	static double sunrise;
	private int currentMonth;
	/**
	 * Era in the day-window header: 0 Kaliyuga, 1 Vikrama, 2 Saka.
	 */
	private int yType=2;
	/**
	 * Set through setChanged; the Preferences handler rereads the file only while it is true, then
	 * clears it.
	 */
	private static boolean dirty;
	private double [] solMonthAdd=new double[12]; // solar boundaries for current yuga
	private long wYear; // results of Julday2Date
	private long wMonth;
	private long wDay;
	/**
	 * Place 1..60 in the sixty-year cycle, from JupiterYear or the southern branch of
	 * DrawYearWindow.
	 */
	private long jupYearIndex;
	/**
	 * Julian day of the month's first day; startSlot is that day's grid slot (its weekday) and
	 * endSlot the slot of the last filled day.
	 */
	private long startDate;
	private long startSlot;
	private long endSlot;
	/**
	 * Per-day data of the shown month, indexed by day number 1..30 with 0 unused: western date,
	 * tithi, and unreduced nakshatra and yoga counts.
	 */
	private long[] wY=new long[31];
	private long[] wM=new long[31];
	private long[] wD=new long[31];
	private long[] tith=new long[31];
	private long[] naksh=new long[31];
	private long[] yg=new long[31]; // yoga, not yuga
	/**
	 * 1-based places in the six-, five- and seven-day cycles of the last day passed to Wuku;
	 * DoStep reads them after each call.
	 */
	private int[] curWukTarget=new int[3];
	private String jupYearText="Northern";
	/**
	 * Year values at the last YearStuff call; the mouse-exit handlers compare against them so
	 * leaving an unchanged field does not recompute.
	 */
	private long saveKY=0; // keep track of values if user tries to put in non-numerical values
	private long saveVikrama=0;
	private long saveSaka=0;
	/*
	 * Can use the year fields as spinners using up- and down-arrows.
	 */
	public KeyListener kl=new KeyAdapter() {
		// Both arrows step the Kaliyuga year whichever of the three fields has focus, clamped to
		// 0..6000; YearStuff then rewrites all fields.
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode()==KeyEvent.VK_UP) {
				kaliyuga+=1;
				if (kaliyuga>6000)  kaliyuga=6000;
				year[0].setText(String.format("%4d",kaliyuga));
				daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
				slotChosen=0;
				YearStuff(kaliyuga);
			} else if (e.getKeyCode()==KeyEvent.VK_DOWN) {
				kaliyuga-=1;
				if (kaliyuga<0) kaliyuga=0;
				year[0].setText(String.format("%4d",kaliyuga));
				daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
				slotChosen=0;
				YearStuff(kaliyuga);
			}
		} 
	};
	MouseListener mouse0=new MouseAdapter(){
		public void mouseExited(MouseEvent e) {
			Scanner sc=new Scanner(year[0].getText());
			// nextLong throws InputMismatchException for text and NoSuchElementException for an
			// empty field; the first is a subclass of the second, so it has to be caught first.
			try {
				long kali=sc.nextLong(); 
				if (kali >=0 && kali <=6000) {
					if (kali!=saveKY) {
						kaliyuga=kali;
						daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
						slotChosen=0;
						YearStuff(kaliyuga);
					}
				}
				else {
					JOptionPane.showMessageDialog(null,"Kalijuga not in range (0-6000)");
					year[0].setText(String.format("%4d",kaliyuga));
				}
			} catch (InputMismatchException e22) {
				JOptionPane.showMessageDialog(null,"Non-numerical input");
				year[0].setText(String.format("%4d",kaliyuga));
			} catch (NoSuchElementException e1) {
				year[0].setText(String.format("%4d",kaliyuga));
				JOptionPane.showMessageDialog(null,"Empty input");
			}
		}
	};
	MouseListener mouse1=new MouseAdapter(){
		public void mouseExited(MouseEvent e){
			Scanner sc=new Scanner(year[1].getText());
			try {
				long input=sc.nextLong();
				// Vikrama = Kaliyuga - 3044, so 0..2956 covers Kaliyuga 3044..6000; for example
				// 1000 gives 4044.
				if (input >= 0 && input <= 2956) { 
					if (input!=saveVikrama) { 
						kaliyuga=input+3044;
						year[0].setText(String.format("%4d",kaliyuga));
						daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
						slotChosen=0;
						YearStuff(kaliyuga);	
					}
				}
				else {
					JOptionPane.showMessageDialog(null,"Vikrama not in range");		
					year[1].setText(String.format("%4d",kaliyuga-3044)); 
				}
			} catch (InputMismatchException e2) {
				JOptionPane.showMessageDialog(null,"Non-numerical input"); 
				year[1].setText(String.format("%4d",kaliyuga-3044));
			} catch (NoSuchElementException e1) {
				year[1].setText(String.format("%4d",kaliyuga-3044));
				JOptionPane.showMessageDialog(null,"Empty input");
			}
		}
	};
	MouseListener mouse2=new MouseAdapter(){  
		public void mouseExited(MouseEvent e){
			Scanner sc=new Scanner(year[2].getText());
			try {
				long input=sc.nextLong();
				// Saka = Kaliyuga - 3179, so 0..2821 covers Kaliyuga 3179..6000.
				if (input >= 0 && input <= 2821) { 
					if (input!=saveSaka) { 
						kaliyuga=input+3179;
						year[0].setText(String.format("%4d",kaliyuga));
						daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
						slotChosen=0;
						YearStuff(kaliyuga);	
					}
				}
				else {
					JOptionPane.showMessageDialog(null,"Saka not in range");		
					year[2].setText(String.format("%4d",kaliyuga-3179));
				}
			} catch (InputMismatchException e2) {
				JOptionPane.showMessageDialog(null,"Non-numerical input");  
				year[2].setText(String.format("%4d",kaliyuga-3179));
			} catch (NoSuchElementException e1) {
				year[2].setText(String.format("%4d",kaliyuga-3179));
				JOptionPane.showMessageDialog(null,"Empty input");
			}
		}
	};
	private ActionListener optionListener=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource()==optionItem) { // location dialog
				DoLocation();
				// If the day window is open, it is redrawn with whatever gLat and gLong hold once
				// the dialog call returns.
				boolean dVis=dWindow.isVisible();
				if (dVis) DayWindow(slotChosen);
			} else if (e.getSource()==prefItem) { // Preferences	
				if (prefs==null) prefs=new Prefs(); // do it lazily, not when main app starts
				prefs.setResizable(false);
				prefs.setVisible(true);
				// SetUpPars runs before YearStuff because the reread preferences may change the
				// canon and bijaBreakpoint on which the periods depend.
				if (dirty) {
					ReadPrefs();
					SetUpPars(calendar,kaliyuga); // switching canons
					YearStuff(kaliyuga);
					dirty=false;
				}
			} else if (e.getSource()==convertItem) convert.setVisible(true);
			else if (e.getSource() == aboutItem) {
				if (aboutBox == null) aboutBox = new AboutBox();
				aboutBox.setResizable(false);
				aboutBox.setVisible(true);
			} else if (e.getSource()==quitItem) System.exit(0);
		}
	};
	private ActionListener calendarListener=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			for (int i=0;i<3;++i) {
				if (e.getSource()==calendarItem[i]) {
					// Period constants are rebuilt for the new canon before the year is
					// recomputed.
					calendar=i;
					daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
					slotChosen=0;	
					SetUpPars(calendar,kaliyuga); // switching canons
					YearStuff(kaliyuga);
				}
			}
		}
	};
	private ActionListener tableListener=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource()==tableItem[0]) ShowTithis();
			else if (e.getSource()==tableItem[1]) ShowNaks();
			else if (e.getSource()==tableItem[2]) ShowYogas();
			else if (e.getSource()==tableItem[3]) ShowJupiter();
		}
	};
	private ActionListener dayListener=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource()==sW) {
				if (sW.isSelected()) srch.setVisible(true);
				else srch.setVisible(false);
			} else if (e.getSource()==plan) {
				if (plan.isSelected()) planets.setVisible(true);
				else planets.setVisible(false);
				// Planet positions are recomputed from kYDay even when the box has just been
				// cleared.
				planets.DoPlanets(calendar,kYDay,kaliyuga>=bijaBreakpoint);
			} else if (e.getSource()==tool) {
				if (tool.isSelected()){
					slider.setVisible(true);
					// Converts the sunrise shift into minutes past midnight from 6:00 (360
					// minutes), at 1440 minutes per day unit.
					int sr=(int) (360-sunrise*1440+0.5);
					slider.sunriseLabel.setText(String.format("Sunrise at %2d:%2d",sr/60,sr%60));
				} else slider.setVisible(false);
				// The slider receives the day count at sunrise, and flag b only for the first
				// canon from bijaBreakpoint on.
				boolean b=(calendar==0 && kaliyuga>=bijaBreakpoint);
				slider.setParam(gLat, calendar, kYDay-sunrise,b,trueMean);
			}
		}
	};
	/**
	 * Builds the menus, the 16-row year window, the month grid window and the day window, then
	 * loads preferences and computes the starting year.
	 */
	public HIC(){
		// menu options
		setJMenuBar(mb);
		mb.add(optionsMenu);
		optionsMenu.add(optionItem);
		optionsMenu.add(prefItem);
		optionsMenu.add(convertItem);
		optionsMenu.add(aboutItem);
		optionsMenu.addSeparator();
		optionsMenu.add(quitItem);
		optionItem.addActionListener(optionListener);
		prefItem.addActionListener(optionListener);
		convertItem.addActionListener(optionListener);
		aboutItem.addActionListener(optionListener);
		quitItem.addActionListener(optionListener);
		optionItem.setText("Location...");
		prefItem.setText("Preferences");
		convertItem.setText("Converter");
		aboutItem.setText("About HIC...");
		quitItem.setText("Quit");
		// calendar options
		mb.add(calendarMenu);
		for (int i=0;i<3;++i) {
			calendarItem[i]=new JMenuItem();
			calendarMenu.add(calendarItem[i]);
			calendarItem[i].addActionListener(calendarListener);
			calendarItem[i].setText(calTitle[i]);
		}
		// table options
		mb.add(tableMenu);
		for (int i=0;i<4;i++) {
			tableItem[i]=new JMenuItem();
			tableMenu.add(tableItem[i]);
			tableItem[i].addActionListener(tableListener);
			tableItem[i].setText(tableTitle[i]); 
		}
		// main components
		setLayout(new GridLayout(16,1));
		toptop.setLayout(new GridLayout(1,7));
		// Rows: two header rows, twelve month panels and two Jupiter rows fill the 16-row grid,
		// with each radio pair split over the two header rows.
		add(toptop);
		jul.setFont(new Font("SansSerif",Font.PLAIN,10));
		greg.setFont(new Font("SansSerif",Font.PLAIN,10));
		tru.setFont(new Font("SansSerif",Font.PLAIN,10));
		mea.setFont(new Font("SansSerif",Font.PLAIN,10));
		sexa.setFont(new Font("SansSerif",Font.PLAIN,10));
		deca.setFont(new Font("SansSerif",Font.PLAIN,10));
		toptop.add(ky);
		toptop.add(vi);
		toptop.add(sa);
		toptop.add(we);
		toptop.add(tru);
		toptop.add(jul);
		toptop.add(sexa);
		top.setLayout(new GridLayout(1,6));
		add(top); 
		for (int i=0;i<4;++i) {
			year[i]=new JTextField(9);
			top.add(year[i]);
			year[i].setHorizontalAlignment(JTextField.CENTER);
			year[i].setText(String.format("%4d",kaliyuga));
			year[i].addActionListener(this);
			// The fourth field shows the western year and cannot be edited.
			if (i>2) year[i].setEditable(false);
		}
		// Mouse exit commits a typed year without Enter; Enter goes through actionPerformed.
		year[0].addMouseListener(mouse0);
		year[1].addMouseListener(mouse1);
		year[2].addMouseListener(mouse2);
		top.add(mea);
		top.add(greg);
		top.add(deca);
		tm.add(tru);
		tm.add(mea);
		tru.addActionListener(this);
		mea.addActionListener(this);
		gj.add(jul);
		gj.add(greg);
		sd.add(sexa);
		sd.add(deca);
		jul.addActionListener(this);
		greg.addActionListener(this);
		sexa.addActionListener(this);
		deca.addActionListener(this);
		/*
		 * Solar and lunar month panels.
		 * Panel 12 is special -- has intercalated month
		 */
		for (int i=0; i<12; i++) {
			monthPanel[i]=new JPanel();
			monthPanel[i].setLayout(new GridLayout(1,6));
			monthPanel[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			add(monthPanel[i]);
			sMonthLabel[i]=new JLabel(sMonthText[i],SwingConstants.CENTER);
			sMonthLabel[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			sMonthDate[i]=new JLabel();
			sMonthDate[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			sMonthTime[i]=new JLabel();
			sMonthTime[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			monthPanel[i].add(sMonthLabel[i]);
			monthPanel[i].add(sMonthDate[i]);
			monthPanel[i].add(sMonthTime[i]);
			mMonthDate[i]=new JLabel();
			mMonthDate[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			mMonthDate[i].setHorizontalAlignment(JLabel.CENTER);
			mMonthTime[i]=new JLabel();
			mMonthTime[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			lunarMonth[i]=new JButton();
			lunarMonth[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			lunarMonth[i].setText(lMonthText[i]);
			monthPanel[i].add(lunarMonth[i]); // JPanel with JButtons to list monthWindows
			monthPanel[i].add(mMonthDate[i]);
			monthPanel[i].add(mMonthTime[i]);
			lunarMonth[i].addActionListener(this);
		}
		jup1.setLayout(new GridLayout(1,2));
		jup2.setLayout(new GridLayout(1,2));
		add(jup1);
		add(jup2);
		// The thirteenth lunar month shares its row with the first Jupiter line and stays disabled
		// until DrawYearWindow finds a thirteenth month.
		monthPanel[12]=new JPanel();
		monthPanel[12].setLayout(new GridLayout(1,3));
		lunarMonth[12]=new JButton();
		lunarMonth[12].setFont(new Font("SansSerif",Font.PLAIN,10));
		lunarMonth[12].setText("         ");
		lunarMonth[12].addActionListener(this);
		mMonthDate[12]=new JLabel();
		mMonthDate[12].setFont(new Font("SansSerif",Font.PLAIN,10));
		mMonthDate[12].setHorizontalAlignment(JLabel.CENTER);
		mMonthTime[12]=new JLabel();
		mMonthTime[12].setFont(new Font("SansSerif",Font.PLAIN,10));
		jup1.add(jupYear1);
		jup1.add(monthPanel[12]);
		monthPanel[12].add(lunarMonth[12]);
		monthPanel[12].add(mMonthDate[12]);
		monthPanel[12].add(mMonthTime[12]);
		jup2.add(jupYear2);
		jup2.add(emptySpace);
		jupYear1.setFont(new Font("SansSerif",Font.PLAIN,10));
		jupYear2.setFont(new Font("SansSerif",Font.PLAIN,10));
		lunarMonth[12].setEnabled(false);
		// mWindow and dWindow, which show the month calendar and day output, respectively
		mWindow.setLayout(new GridLayout(7,7));
		mWindow.addWindowListener(new HICWindowListener(this));
		for (int k=0; k<7; k++) {
			wdays[k]=new JLabel(weekdays[k],SwingConstants.CENTER);
			mWindow.add(wdays[k]);
		}
		// Six rows of seven cells below the weekday header; cell [k][j] is slot k*7+j.
		for (int k=0; k<6; k++) {
			for (int j=0; j<7; j++) {
				daySlotPanel[k][j]=new JPanel(new GridLayout(3,1));
				daySlotPanel[k][j].setBackground(Color.white);
				daySlotPanel[k][j].setBorder(new LineBorder(Color.lightGray,1));
				mWindow.add(daySlotPanel[k][j]);
				for (int l=0; l<3; l++) {
					daySlot[k][j][l]=new JLabel();
					daySlotPanel[k][j].add(daySlot[k][j][l]);
					daySlot[k][j][l].setFont(new Font("SansSerif",Font.PLAIN,9));
					daySlot[k][j][l].setHorizontalAlignment(JLabel.CENTER);
				}
			}
		}
		convert.setLocation(100,100);
		glass.addMouseListener(ll); 
		mWindow.setSize(350,340);
		mWindow.setLocation(0,370);
		mWindow.setResizable(false);
		// dWindow
		dWindow.setLayout(new GridLayout(10,1));
		dWindow.addWindowListener(new HICWindowListener(this));
		dWindow.add(dTop);
		dTop.setLayout(new GridLayout(1,2));
		for (int i=0; i<2; i++) {
			dExtra0[i]=new JLabel();
			dExtra0[i].setFont(new Font("SansSerif",Font.PLAIN,9));
			dTop.add(dExtra0[i]);
		}
		dExtra0[1].setHorizontalAlignment(JLabel.RIGHT);
		dWindow.add(drawYoga);
		dWindow.add(drawNak);
		dWindow.add(drawTithi);
		dWindow.add(baseLine);
		dWindow.add(dDateH);
		dDateH.setFont(new Font("SansSerif",Font.PLAIN,12));
		dWindow.add(dDateW);
		dDateW.setFont(new Font("SansSerif",Font.PLAIN,12));
		dWindow.add(dBottom);
		dWindow.add(dBottom1);
		dWindow.add(dBottom2);
		dBottom.setLayout(new GridLayout(1,2));
		dBottom1.setLayout(new GridLayout(1,2));
		dBottom2.setLayout(new GridLayout(1,2));
		for (int i=0;i<2;i++) {
			dExtra1[i]=new JLabel();
			dExtra1[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			dExtra1[i].setHorizontalAlignment(JLabel.CENTER);
			dBottom.add(dExtra1[i]);
		}
		for (int i=0;i<2;i++) {
			dExtra2[i]=new JLabel();
			dExtra2[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			dExtra2[i].setHorizontalAlignment(JLabel.CENTER);
			dBottom1.add(dExtra2[i]);
		}
		for (int i=0;i<3;++i){
			dExtra3[i]= new JPanel();
			dBottom2.add(dExtra3[i]);
		}
		dExtra3[0].add(sW);
		dExtra3[1].add(plan);
		dExtra3[2].add(tool);
		sW.setFont(new Font("SansSerif",Font.PLAIN,10));
		plan.setFont(new Font("SansSerif",Font.PLAIN,10));
		tool.setFont(new Font("SansSerif",Font.PLAIN,10));
		sW.addActionListener(dayListener);
		plan.addActionListener(dayListener);
		tool.addActionListener(dayListener);
		year[0].addKeyListener(kl); // for spinning KY
		year[1].addKeyListener(kl); // for spinning Vikrama
		year[2].addKeyListener(kl); // for spinning Saka
		dWindow.setTitle("Day");
		dWindow.setSize(320,350); 
		dWindow.setLocation(670,0);
		dWindow.setResizable(false);
		planets.setLocation(370,370);
		// The search dialog must exist before YearStuff hides it, and ReadPrefs must set canon and
		// location before SetUpPars and YearStuff read them.
		srch=DoSearch();
		ReadPrefs();
		SetUpPars(calendar,kaliyuga);
		YearStuff(kaliyuga);
		setSize(650,400);
		setResizable(false);
		setVisible(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
	/**
	 * Unlike the mouse-exit handlers, Enter in a year field recomputes even when the year is
	 * unchanged.
	 */
	public void actionPerformed(ActionEvent e) {
		for (int i=0; i<13; i++) {
			if (e.getSource()==lunarMonth[i]) {
				daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
				slotChosen=0;
				MonthWindow(i);
			}
		}
		// True/mean and Julian/Gregorian both change the displayed boundaries or dates, so the
		// whole year is recomputed.
		if (e.getSource()==tru) { 
			trueMean=true;
			daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
			slotChosen=0;
			YearStuff(kaliyuga);	
		} else if (e.getSource()==mea) {
			trueMean=false;
			daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
			slotChosen=0;
			YearStuff(kaliyuga);
		} else if (e.getSource()==jul) {
			daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
			slotChosen=0;
			calOption=1;
			YearStuff(kaliyuga);
		} else if (e.getSource()==greg) {
			daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
			slotChosen=0;
			calOption=0;
			YearStuff(kaliyuga);	
		} else if (e.getSource()==year[0]) { // Kaliyuga
			Scanner sc=new Scanner(year[0].getText());
			try {
				long kali=sc.nextLong();
				if (kali >= 0  && kali <=6000) {
					kaliyuga=kali;
					daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
					slotChosen=0;
					YearStuff(kaliyuga);
				} else {
					JOptionPane.showMessageDialog(this,"Kalijuga not in range (0-6000)");
					year[0].setText(String.format("%4d",kaliyuga));
				}
			} catch (InputMismatchException e1) {
				JOptionPane.showMessageDialog(this,"Non-numerical input");
				year[0].setText(String.format("%4d",kaliyuga));
			} catch (NoSuchElementException e2) {
				year[0].setText(String.format("%4d",kaliyuga));
				JOptionPane.showMessageDialog(this,"Empty input");
			}
		} else if (e.getSource()==year[1]) { // Vikrama
			Scanner sc=new Scanner(year[1].getText());
			try {
				long input=sc.nextLong();
				if (input >=0 && input <=2956) { 
					kaliyuga=input+3044; 
					year[0].setText(String.format("%4d",kaliyuga));
					daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
					slotChosen=0;
					YearStuff(kaliyuga);
				} else {
					JOptionPane.showMessageDialog(this,"Vikrama not in range");		
					year[1].setText(String.format("%4d",kaliyuga-3044));
				}
			} catch (InputMismatchException e1) {
				JOptionPane.showMessageDialog(this,"Non-numerical input"); 
				year[1].setText(String.format("%4d",kaliyuga-3044));
			} catch (NoSuchElementException e2) {
				year[1].setText(String.format("%4d",kaliyuga-3044));
				JOptionPane.showMessageDialog(this,"Empty input");
			}
		} else if (e.getSource()==year[2]) { // Saka
			Scanner sc=new Scanner(year[2].getText());
			try {
				long input=sc.nextLong();
				if (input >=0 && input <=2821) {
					kaliyuga=input+3179; 
					year[0].setText(String.format("%4d",kaliyuga));
					daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
					slotChosen=0;
					YearStuff(kaliyuga);
				} else {
					JOptionPane.showMessageDialog(this,"Saka not in range"); 
					year[2].setText(String.format("%4d",kaliyuga-3179));
				}
			} catch (InputMismatchException e1) {
				JOptionPane.showMessageDialog(this,"Non-numerical input"); 
				year[2].setText(String.format("%4d",kaliyuga-3179));
			} catch (NoSuchElementException e2) {
				year[2].setText(String.format("%4d",kaliyuga-3179));
				JOptionPane.showMessageDialog(this,"Empty input");
			}
		} else if (e.getSource()==sexa){
			sexDec=true;
			DoUpdate();
		} else if (e.getSource()==deca) {
			sexDec=false;
			DoUpdate();
		}
	} 
	/**
	 * Builds and shows a location dialog prefilled from gLat and gLong; all of its controls share
	 * one listener built from them.
	 */
	public void DoLocation() {
		JDialog location=new JDialog(this);
		JPanel top=new JPanel();
		JPanel middle=new JPanel();
		JPanel middle1=new JPanel();
		JPanel middle2=new JPanel();
		JPanel buttons=new JPanel();
		JLabel middleText=new JLabel("Longitude(Ujjain)",SwingConstants.CENTER);
		JLabel lat=new JLabel("Latitude",SwingConstants.CENTER);
		JLabel longitude=new JLabel("Longitude (Greenwich)",SwingConstants.LEFT);
		JRadioButton[] NS=new JRadioButton[2];
		JPanel north=new JPanel(new GridLayout(2,1));
		JRadioButton[] EW=new JRadioButton[2];
		JPanel east=new JPanel(new GridLayout(2,1));
		JTextField latText=new JTextField(6);
		JTextField longText=new JTextField(6);
		JLabel ujjLong=new JLabel();
		JButton cancel=new JButton("Cancel");
		JButton ok=new JButton("OK");
		ButtonGroup eastWest=new ButtonGroup();
		ButtonGroup northSouth=new ButtonGroup();
		ActionListener locListener=new HICLocationListener(this,NS,EW,ujjLong,cancel,location,ok,latText,longText);
		location.setTitle("Set Location");
		location.setLayout(new GridLayout(6,1));
		location.add(top);
		top.setLayout(new GridLayout(1,2));
		top.add(lat);
		top.add(longitude);
		location.add(middle);
		middle.setLayout(new GridLayout(1,4));
		middle.add(north);
		middle.add(latText);
		middle.add(east);
		middle.add(longText);
		EW[0]=new JRadioButton("E ");
		EW[1]=new JRadioButton("W ");
		east.add(EW[0]);
		east.add(EW[1]);
		eastWest.add(EW[0]);
		eastWest.add(EW[1]);
		EW[0].addActionListener(locListener);
		EW[1].addActionListener(locListener);
		NS[0]=new JRadioButton("N ");
		NS[1]=new JRadioButton("S ");
		north.add(NS[0]);
		north.add(NS[1]);
		northSouth.add(NS[0]);
		northSouth.add(NS[1]);
		NS[0].addActionListener(locListener);
		NS[1].addActionListener(locListener);
		location.add(middle1);
		middle1.add(middleText);
		location.add(middle2);
		middle2.add(ujjLong);
		ujjLong.setHorizontalAlignment(JLabel.CENTER);
		// Offset from the 75.8-degree meridian, shown as E or W within 180 degrees; gLong -120
		// gives diff of about -195.8, shown as E 164.2.
		double diff=gLong - 75.8 + 1e-4; // subject to round-off
		if (diff>0 && diff <180) ujjLong.setText("E  " + String.format("%4.1f",diff));
		else if (diff>180) ujjLong.setText("W  " + String.format("%4.1f",360-diff));
		else if (diff<-180) ujjLong.setText("E  " + String.format("%4.1f",360+diff)); 
		else ujjLong.setText("W  " + String.format("%4.1f",-diff)); 
		buttons.setLayout(new GridLayout(1,2));
		location.add(buttons);
		buttons.add(cancel);
		buttons.add(ok);
		cancel.addActionListener(locListener);
		ok.addActionListener(locListener);
		longText.addActionListener(locListener);
		latText.addActionListener(locListener);
		// Signs become radio choices: negative longitude is west, negative latitude south, and the
		// fields show magnitudes.
		if (gLong<0) {
			EW[0].setSelected(false);
			EW[1].setSelected(true);
			longText.setText(String.format("%5.1f",-gLong));
		} else {
			EW[0].setSelected(true);
			EW[1].setSelected(false);
			longText.setText(String.format("%5.1f",gLong));
		}
		if (gLat<0) {
			NS[0].setSelected(false);
			NS[1].setSelected(true);
			latText.setText(String.format("%4.1f",-gLat));
		} else {
			NS[0].setSelected(true);
			NS[1].setSelected(false);
			latText.setText(String.format("%4.1f",gLat));
		}
		location.setSize(300,250);
		location.setResizable(false);
		location.setVisible(true);
	}

	/**
	 * Builds, without showing, the wuku search dialog: one combo box each for the six-, five- and
	 * seven-day cycles plus Previous and Next, all sharing one listener that is given the choice
	 * arrays.
	 */
	public JDialog DoSearch(){
		JDialog search=new JDialog(this);
		final JPanel top=new JPanel();
		final JPanel bottom=new JPanel(); // row of buttons
		final JComboBox[] target=new JComboBox[3];
		final JButton prev=new JButton("Previous");
		final JButton next=new JButton("Next");
		// Each "**" sits at the index equal to its cycle length (6, 5, 7), which DoStep treats as
		// matching any value.
		String[] item6={"TU","HA","WU","PA","WA","MA","**"};
		String[] item5={"PA","PO","WA","KA","UM","**"};
		String[] item7={"A","SO","AN","BU","BR","SU","SA","**"};
		final int [] choice={0,0,0};
		final int [] defChoice={0,0,0}; // default data
		ActionListener searchListener=new HICStepListener(this,prev,defChoice,next,target,choice);
		search.setTitle("Search");
		search.setLayout(new GridLayout(2,1));
		top.setLayout(new GridLayout(1,3));
		bottom.setLayout(new GridLayout(1,2));
		search.add(top);
		search.add(bottom);
		target[0]=new JComboBox<String>(item6);
		target[1]=new JComboBox<String>(item5);
		target[2]=new JComboBox<String>(item7);
		for (int i=0;i<3;++i){  
			top.add(target[i]);
			target[i].setSelectedItem(0);
			target[i].addActionListener(searchListener);
		}
		bottom.add(prev);
		bottom.add(next);
		prev.addActionListener(searchListener);
		next.addActionListener(searchListener);
		search.setResizable(false);
		search.setSize(300,100);
		search.setLocation(680,400);
		return search;
	}

	/**
	 * Moves currentJD to the previous (dir -1) or next (dir +1) day whose cycle places match
	 * target, then opens the month and day that contain it, changing year if needed.
	 */
	public void DoStep(int dir, int[] target) {
		long offset=1000;
		long delta = 0;
		// The last constrained cycle sets the step: offset is the days to its next match and delta
		// its length; seeking BU (3) from a day at SO (place 2) gives (3-1+7)%7 = 2 days forward
		// or 7-2 = 5 back.
		if (target[0]<6) {
			delta=6;
			offset = (target[0]-(curWukTarget[0]-1)+6)%6;
		}
		if (target[1]<5) {
			delta=5;
			offset = (target[1]-(curWukTarget[1]-1)+5)%5;
		}
		if (target[2]<7) {
			delta=7;
			offset = (target[2]-(curWukTarget[2]-1)+7)%7;
		}
		if (offset==1000) return; // all fields had "**"
		// Going backwards, a forward offset of k becomes delta-k days back. An offset of 0 means
		// today already matches, and the line after the step then moves a full period so the search
		// leaves today.
		if ((dir<0)&(offset!=0)) offset=delta-offset; // correct offset if not starting on matching day
		currentJD+=offset*dir;
		if (offset == 0) currentJD+=delta*dir;
		long count=0;
		boolean hit0,hit1,hit2;
		// Each step keeps the chosen cycle matched, so only the other cycles can fail; the loop
		// moves one step past the hit, which the step after it undoes.
		do {
			Wuku(currentJD);
			hit0=false;
			if ((target[0]==6)||(target[0]==curWukTarget[0]-1)) {
				hit0=true;
			}
			hit1=false;
			if ((target[1]==5)||(target[1]==curWukTarget[1]-1)) {
				hit1=true;
			}
			hit2=false;
			if ((target[2]==7)||(target[2]==curWukTarget[2]-1)) {
				hit2=true;
			}
			currentJD+=delta*dir;
			count++;
		} while (!((hit0&hit1&hit2))&(count<=40)); // give up after about 40 steps
		if (count==40) return; // look no further
		currentJD-=delta*dir; // restore last hit
		int numMonths;
		long mmm;
		if (trueMean) mmm=(long) mtMonth[0]+1;
		else mmm=(long) mmMonth[0]+1;
		// A day before the first month's first day (the day after its new moon) recomputes the
		// previous year, one at or after the end of the last month the next; only one year is
		// crossed.
		if (currentJD < mmm) {
			kaliyuga-=1;
			if (kaliyuga<0) {
				kaliyuga=0;
				return;
			}
			YearStuff(kaliyuga);
		}
		// Counts the leading named months; the new moon at that index ends the last named month.
		for (numMonths=0;!outName[numMonths].equals("");numMonths++); // number of current months
		if (trueMean) mmm=(long) mtMonth[numMonths]+1;
		else mmm=(long) mmMonth[numMonths]+1;
		if (currentJD >= mmm) {
			kaliyuga+=1;
			if (kaliyuga>6000) {
				kaliyuga=6000;
				return;	
			}
			YearStuff(kaliyuga);
		}
		for (numMonths=0;!outName[numMonths].equals("");numMonths++); // numMonths may have changed 
		// Picks the month whose first day is at or before currentJD and whose successor's first
		// day is after it; j stays -1 if none does.
		int j=-1;
		for (int i=0; i<numMonths; i++){
			if (trueMean) mmm=(long) mtMonth[i]+1;
			else mmm=(long) mmMonth[i]+1;
			long mmm1;
			if (trueMean) mmm1=(long) mtMonth[i+1]+1;
			else mmm1=(long) mmMonth[i+1]+1;
			if ((mmm<=currentJD) && (mmm1>currentJD)) {
				j=i;
			}
		}
		if (j==-1) return;
		currentMonth=j;
		MonthWindow(currentMonth);
		// Slot of the found day from the month's first slot; startSlot 3 and day offset 9 give
		// slot 12.
		long slot=startSlot+currentJD-startDate;
		daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.white);
		slotChosen=(int) slot;
		daySlotPanel[slotChosen/7][slotChosen%7].setBackground(Color.lightGray);
		DayWindow(slotChosen);
	}

	/**
	 * YearStuff hides every window, so visibility is captured first and restored afterwards, and
	 * the slider gets the new sunrise-based time.
	 */
	public void DoUpdate() {
		boolean mVis=mWindow.isVisible(); 
		boolean dVis=dWindow.isVisible();
		boolean sVis=slider.isVisible();
		YearStuff(kaliyuga);
		if (mVis) MonthWindow(currentMonth);
		if (dVis) DayWindow(slotChosen);
		boolean b=(calendar==0 && kaliyuga>=bijaBreakpoint);
		slider.setParam(gLat, calendar, kYDay-sunrise,b,trueMean);
		if (sVis) slider.setVisible(true);
	}

	/**
	 * Shows lunar month mm as a weekday grid starting the day after its new moon, and records for
	 * each day its western date and the tithi, nakshatra and yoga running at the day's start;
	 * DayWindow and listener ll rely on startDate, startSlot, endSlot and those arrays.
	 */
	public void MonthWindow(int mm) {
		currentMonth=mm;
		for (int k=0; k<6; k++) {
			for (int j=0; j<7; j++) {
				for (int l=0; l<3; l++) {
					daySlot[k][j][l].setText("");
				}
			}
		}
		mWindow.setTitle(outName[mm]);
		dWindow.setVisible(false);
		planets.setVisible(false);
		slider.zeroSliders();
		slider.setVisible(false);
		srch.setVisible(false);
		mWindow.setVisible(true);
		glass.setVisible(true);
		double mmm;
		if (trueMean) mmm=mtMonth[mm];
		else mmm=mmMonth[mm];
		// (JD+1)%7 gives the weekday with 0 for Sunday, which is the grid column of the first day.
		startDate=(long) mmm+1;
		startSlot=(startDate+1)%7;
		endSlot=startSlot;
		long k=0;
		long tit=1;
		long day=0;
		NakYog(mm);
		// Nakshatra and yoga counts start one below their values at the mean new moon and only
		// move forward.
		long j=(long) nak-1;
		long n=(long) yoga-1;
		long date,dayTit,dayNk,dayYg;
		double tt;
		double tn;
		double ty;
		// tit advances until tithi tit ends after the day's start, so dayTit is the tithi running
		// then; if two tithis end within one day the next number is skipped, and if none ends it
		// repeats.
		do {
			date=startDate+k;
			day++;
			do {
				TithiJD(mm,tit);
				tit++;
				tt=trueTithiJD;
			} while ((tt<=date)&(tit!=0));
			tit--;
			dayTit=tit;
			do {
				NakshatraJD(mm,j);
				j++;
				tn=trueNakshJD;
			} while ((tn<=date)&(j<=60));
			j--;
			// Counts run past 27 within a month, so they are folded into 1..27 for display while
			// the raw counts are stored.
			dayNk=j;while (dayNk>27) dayNk-=27;while (dayNk<1) dayNk+=27;
			do {
				YogaJD(mm,n);
				n++;
				ty=trueYogaJD;
			} while ((ty<=date)&(n<=60));
			n--;
			dayYg=n; while (dayYg>27) dayYg-=27;while (dayYg<1) dayYg+=27;
			// Only days before the 30th tithi ends are written; the loop stops there or after 30
			// days.
			if ((tt > date)&(dayTit<31)) {
				Julday2Date(date,calOption);
				// Day d goes to slot startSlot+d-1; startSlot 5 puts day 3 at slot 7, row 1 column
				// 0.
				long slot=day+startSlot-1;
				long slotI=slot%7;
				long slotJ=slot/7;
				String slotString= String.format("%2d",day);
				daySlot[(int) slotJ][(int) slotI][0].setText(slotString);
				slotString=westMonth[(int) wMonth-1] + String.format(" %2d",wDay);
				daySlot[(int) slotJ][(int) slotI][1].setText(slotString);
				slotString=String.format("%2d %2d %2d",dayTit,dayNk,dayYg);
				daySlot[(int) slotJ][(int) slotI][2].setText(slotString);
				endSlot++;
				int intday=(int) day;
				wY[intday]=wYear;
				wM[intday]=wMonth;
				wD[intday]=wDay;
				tith[intday]=dayTit;
				naksh[intday]=j;
				yg[intday]=n;
			}
			k++;
		} while ((tt >= date)&(k<30)&(dayTit<=30));
		// endSlot grew once per filled day from startSlot, so one step back makes it the last
		// filled slot: startSlot 3 with 30 days gives 32.
		endSlot--;
	}

	/**
	 * Fills the day window for a grid slot of the month MonthWindow last showed: header dates,
	 * sunrise, wuku, day count, the three DrawTithi panels with end times of the adjacent tithi,
	 * nakshatra and yoga, and karana intervals, and also copies the day count to the system
	 * clipboard.
	 */
	public void DayWindow(int slot) {
		String wkDy="";
		dWindow.setVisible(true);
		if (sW.isSelected()) srch.setVisible(true);
		else srch.setVisible(false);
		if (plan.isSelected()) planets.setVisible(true);
		else planets.setVisible(false);
		if (tool.isSelected()) slider.setVisible(true);
		else slider.setVisible(false);
		baseLine.repaint();
		// Columns follow the Sunday-first header, so the weekday is the slot's column.
		switch (slot%7) {
		case 0:
			wkDy="Su";
			break;
		case 1:
			wkDy="Mo";
			break;
		case 2:
			wkDy="Tu";
			break;
		case 3:
			wkDy="We";
			break;
		case 4:
			wkDy="Th";
			break;
		case 5:
			wkDy="Fr";
			break;
		case 6:
			wkDy="Sa";
			break;
		default:
			break;
		}
		// Day number in the month, used to index the per-day arrays.
		int day=(int) (slot-startSlot+1);
		long ky=kaliyuga;
		// Months whose name ends in Caitra, Adhika and Nija included, are shown under the next
		// year.
		if (outName[currentMonth].endsWith("Caitra")) ky++;
		String msg="";
		switch (yType) {
		case 0:
			msg="|KY "+String.format("%4d ",ky);
			break;
		case 1:
			msg="|Vikrama "+String.format("%5d ",ky-3044);
			break;
		case 2:
			msg="|Saka "+String.format("%5d ",ky-3179);
			break;
		default :
			break;
		}
		msg+=outName[currentMonth]+String.format(" #%2d",day)+"|";
		dDateH.setHorizontalAlignment(JLabel.CENTER);
		dDateH.setText(msg);
		// Astronomical years of 0 or less are shown as BC year 1-y, so -99 becomes BC 100.
		long y1=wY[day]; // handle BC
		String msgW;
		if (y1<=0) {
			y1=-y1+1;
			msgW="BC ";
		} else msgW="AD ";
		msgW+=String.format("%4d ",y1)+westMonth[(int) wM[day]-1]+String.format(" %2d ",wD[day])+wkDy;
		double temp=LongDiffDays(timeDiff);
		int sign=1;
		if (temp<0) sign=-1;
		temp=Math.abs(temp);
		msg=Dec2GhatPal(temp,sexDec);
		if (sign<0) msg="Long. diff -"+msg;
		else msg="Long. diff +"+msg;
		if (addIn) msg="Long. diff. included";
		dExtra2[0].setText(msg);
		currentJD=startDate+day-1;
		// Latitude goes in as arc-minutes for TanFi; negating makes a positive value mean sunrise
		// before 6:00, so 0.0306 day shows 5:16.
		temp=-SunriseOffset(gLat*60,currentJD);
		sunrise=temp;
		if (slider.isVisible()){
			int sr=(int) (360-sunrise*1440+0.5);
			slider.sunriseLabel.setText(String.format("Sunrise at %2d:%2d",sr/60,sr%60));
		}
		if (gLat>=0) msg=String.format("%4.1f",gLat)+" N ";
		else msg=String.format("%4.1f",-gLat)+" S ";
		if (gLong>=0) msg+=String.format("%5.1f",gLong)+" E";
		else msg+=String.format("%5.1f",-gLong)+" W";
		dExtra2[1].setText(msg);
		msg=Wuku(currentJD);
		dExtra1[1].setText(msg);
		// Days since day 588466 at the reference meridian, less the fraction of a day by which the
		// location lies east of 75.8 degrees.
		kYDay=currentJD-588466-(gLong-75.8)/360.;
		if (planets.isVisible()) planets.DoPlanets(calendar,kYDay,kaliyuga>=bijaBreakpoint);
		boolean b=(calendar==0 && kaliyuga>=bijaBreakpoint);
		int bb=0;
		if (b) bb=1;
		// The clipboard gets the day count, the canon and a 0/1 flag for the first canon past
		// bijaBreakpoint.
		String kyDayString=String.format("%10.1f %2d %2d",kYDay,calendar,bb);
		StringSelection selection=new StringSelection(kyDayString);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection,selection);
		if (slider.isVisible()) slider.setParam(gLat, calendar, kYDay-sunrise,b,trueMean);
		msg=String.format("%7d",currentJD-588466);
		dExtra1[0].setText(msg);
		// Every end time becomes an offset x from the day's start at 80 units per day, plus one: a
		// tithi ending half a day in gives 41; the end of tithi tith-1 is the current tithi's
		// start and the first karana's lower limit.
		TithiJD(currentMonth,tith[day]-1);
		double tt=trueTithiJD;
		double x=tt-currentJD;
		double lolim1=x;
		double lData=tt;
		long frac1=(long) (x*80+0.5)+1;
		String tit1=Dec2GhatPal(tt-(long) tt,sexDec);
		TithiJD(currentMonth,tith[day]+1);
		tt=trueTithiJD;
		x=tt-currentJD;
		long frac3=(long) (x*80+0.5)+1;
		String tit3=Dec2GhatPal(tt-(long) tt,sexDec);
		// The current tithi's end, which is also the upper limit of the second karana.
		TithiJD(currentMonth,tith[day]);
		tt=trueTithiJD;
		x=tt-currentJD;
		double hilim2=x;
		double rData=tt;
		dDateW.setIcon(ic0);
		// Tithis 1 and 16 begin at new or full moon, so their start is tested, while 15 and 30 end
		// at one, so their end is tested.
		if ((tith[day]==1)||(tith[day]==16)) {
			Eclipse(lData,(int) tith[day]);
		}
		if ((tith[day]==15)||(tith[day]==30)) {
			Eclipse(rData,(int) tith[day]);
		}
		dDateW.setHorizontalAlignment(JLabel.CENTER);
		dDateW.setText(msgW);
		long frac2=(long) (x*80+0.5)+1;
		String tit2=Dec2GhatPal(tt-(long) tt,sexDec);
		// Half-tithi points split the tithi into its two karanas: tith-0.5 ends the first and
		// starts the second.
		TithiJD(currentMonth,tith[day]-0.5);
		tt=trueTithiJD;
		x=tt-currentJD;
		double hilim1=x;
		double lolim2=x;
		long frac0=(long) (x*80+0.5)+1;
		String tit0=Dec2GhatPal(tt-(long) tt,sexDec);
		TithiJD(currentMonth,tith[day]+0.5);
		tt=trueTithiJD;
		x=tt-currentJD;
		long frac4=(long) (x*80+0.5)+1;
		String tit4=Dec2GhatPal(tt-(long) tt,sexDec);
		// slott 0..13 are sukla and 15..28 krshna; 14 and 29 become purnima and amavasya.
		long slott=tith[day]-1;
		msg=tithiName[(int) slott%15];
		if (slott<14) msg+=" sukla";
		if (slott>14) msg+=" krshna";
		if (slott==29) msg="amavasya";
		if (slott==14) msg="purnima";
		msg=String.format("%2d: ",tith[day])+msg;
		drawTithi.setDrawTithiPars(frac0,frac1,frac2,frac3,frac4,tit0,tit1,tit2,tit3,tit4,msg,"");
		drawTithi.repaint();
		// Starts of the nakshatra and yoga raise the karana lower limits and their ends lower the
		// upper limits, so each karana interval becomes the span where it, the nakshatra and the
		// yoga all hold.
		NakshatraJD(currentMonth,naksh[day]-1);
		tt=trueNakshJD;
		x=tt-currentJD;
		if (x > lolim1) lolim1=x;
		if (x > lolim2) lolim2=x;
		frac1=(long) (x*80+0.5)+1;
		tit1=Dec2GhatPal(tt-(long) tt,sexDec);
		NakshatraJD(currentMonth,naksh[day]);
		tt=trueNakshJD;
		x=tt-currentJD;
		if (x<hilim1) hilim1=x;
		if (x<hilim2) hilim2=x;
		frac2=(long) (x*80+0.5)+1;
		tit2=Dec2GhatPal(tt-(long) tt,sexDec);
		NakshatraJD(currentMonth,naksh[day]+1);
		tt=trueNakshJD;
		x=tt-currentJD;
		frac3=(long) (x*80+0.5)+1;
		tit3=Dec2GhatPal(tt-(long) tt,sexDec);
		slott=naksh[day];while (slott>27) slott-=27;while (slott<1) slott+=27;
		msg=String.format("%2d: ",slott)+nakName1[(int) slott-1];
		slott++;while (slott>27) slott-=27;
		String msg1=String.format("%2d: ",slott)+nakName1[(int) slott-1];
		// Nakshatra and yoga panels pass -500 and 0 with empty labels where the tithi panel passes
		// its half-tithi marks.
		drawNak.setDrawTithiPars(-500,frac1,frac2,frac3,0,"",tit1,tit2,tit3,"",msg,msg1);
		drawNak.repaint();
		YogaJD(currentMonth,yg[day]-1);
		tt=trueYogaJD;
		x=tt-currentJD;
		if (x > lolim1) lolim1=x;
		if (x > lolim2) lolim2=x;
		frac1=(long) (x*80+0.5)+1;
		tit1=Dec2GhatPal(tt-(long) tt,sexDec);
		YogaJD(currentMonth,yg[day]);
		tt=trueYogaJD;
		x=tt-currentJD;
		if (x<hilim1) hilim1=x;
		if (x<hilim2) hilim2=x;
		frac2=(long) (x*80+0.5)+1;
		tit2=Dec2GhatPal(tt-(long) tt,sexDec);
		YogaJD(currentMonth,yg[day]+1);
		tt=trueYogaJD;
		x=tt-currentJD;
		frac3=(long) (x*80+0.5)+1;
		tit3=Dec2GhatPal(tt-(long) tt,sexDec);
		slott=yg[day];while (slott>27) slott-=27;while (slott<1) slott+=27;
		msg=String.format("%2d: ",slott)+yogaName[(int) slott-1];
		slott++;while (slott>27) slott-=27;
		msg1=String.format("%2d: ",slott)+yogaName[(int) slott-1];
		drawYoga.setDrawTithiPars(-500,frac1,frac2,frac3,0,"",tit1,tit2,tit3,"",msg,msg1);
		drawYoga.repaint();
		// Karana numbers 2*tithi-1 and 2*tithi cover the two halves; limits print as times of day,
		// or "no overlap" when they cross.
		String karanaString=karana[FindKarana(2*(int) tith[day]-1)];
		if (hilim1>lolim1) {
			x=lolim1-(int) lolim1;
			if (x<0) x+=1;
			msg=karanaString+" "+Dec2GhatPal(x,sexDec)+"-";
			x=hilim1-(int) hilim1;
			if (x<0) x+=1;
			msg+=Dec2GhatPal(x,sexDec);
		} else msg=karanaString+" no overlap";
		dExtra0[0].setText(msg);
		karanaString=karana[FindKarana(2*(int) tith[day])];
		if (hilim2>lolim2) {
			x=lolim2-(int) lolim2;
			if (x<0) x+=1;
			msg=karanaString+" "+Dec2GhatPal(x,sexDec)+"-";
			x=hilim2-(int) hilim2;
			if (x<0) x+=1;
			msg+=Dec2GhatPal(x,sexDec);
		} else msg=karanaString+" no overlap";
		dExtra0[1].setText(msg);
	}

	/**
	 * Derives the canon's periods in days and the offsets used by the anomaly corrections;
	 * YearStuff, the anomaly methods and the tithi, nakshatra and yoga timings read these fields,
	 * and for the first canon several of them depend on the kaliyuga passed in.
	 */
	public void SetUpPars(int calendar, long kaliyuga){
		setTitle(calTitle[calendar]);
		if (calendar==0) {
			// Grows by 2.0068e-7 day per year, about 0.001 day at year 5000.
			sodhya = sodhya0[calendar] + 2.0068e-7*kaliyuga;
			for (int i=0; i<12; i++) {
				solMonthAdd[i]= solMonthAdd0[i]+sMonthCorr[i]*1e-7*kaliyuga;
			}

		} else if (calendar == 1) {
			sodhya = sodhya0[calendar];
			for (int i=0; i<12; i++) {
				solMonthAdd[i]= solMonthAdd1[i];
			}
		} else {
			sodhya = sodhya0[calendar];
			for (int i=0; i<12; i++) {
				solMonthAdd[i]= solMonthAdd2[i];
			}
		}
		// First canon: sidYear about 365.2588, sidMonth 27.3217, synMonth 29.5306 and tithiUnit
		// 0.9844 days.
		sidYear=mahayugaDays[calendar]/mahayuga;
		sidMonth=mahayugaDays[calendar]/moonRevs;
		synMonth=mahayugaDays[calendar]/(moonRevs-mahayuga);
		tithiUnit=synMonth/30;
		// Only the first canon separates the anomalistic year from the sidereal one, through 0.387
		// apogee revolutions per mahayuga.
		if (calendar==0) anomYear = mahayugaDays[calendar]/(mahayuga-0.387);
		else anomYear=sidYear;
		// Moon's period relative to its apogee, about 27.5546 days; from bijaBreakpoint the first
		// canon counts 4 fewer apogee revolutions.
		if ((kaliyuga>=bijaBreakpoint)&(calendar==0)) anomMonth = mahayugaDays[calendar]/(moonRevs-apogeeRevs[calendar]+4);
		else anomMonth=mahayugaDays[calendar]/(moonRevs-apogeeRevs[calendar]);
		// degr places the sun's anomaly origin in days of solar motion: the first canon uses the
		// fractional part of 175.21425 turns (about 77.13 degrees) and drifts by anomYear-sidYear
		// per year, the others use 80 and 78 degrees, and all add sodhya.
		degr0=175.21425;
		degr0=(degr0-(long) degr0)*360;
		degr=degr0*sidYear/360+sodhya+kaliyuga*(anomYear-sidYear);
		if (calendar==1) degr=(2/9.)*sidYear+sodhya;
		if (calendar==2) degr=(13/60.)*sidYear+sodhya;
		nodeRevPDay=nodeRevs[calendar]/mahayugaDays[calendar];
		precessionConst=180*sidYear/mahayugaDays[calendar]; // Compute precession per day
		// Civil days over civil days plus solar revolutions, a ratio just under 1 used by
		// LongDiffDays.
		facSidCiv = mahayugaDays[calendar]/(mahayugaDays[calendar]+mahayuga);
		if ((kaliyuga>=bijaBreakpoint)&(calendar<=0)) jupY=mahayugaDays[calendar]/jupRevs[1]/12;
		else {
			jupY=mahayugaDays[calendar]/jupRevs[0]/12;
			if (calendar==2) jupY=mahayugaDays[calendar]/(jupRevs[0]+4)/12;
		}
		// The moon's anomaly at the epoch is taken as a quarter of an anomalistic month.
		anomEpoch=anomMonth/4;
		excessAnom=sidYear-13*anomMonth;
		excessMoon=13*synMonth-sidYear;
	}

	/**
	 * Computes, for one Kaliyuga year, the solar month starts, the first new moon of the year and
	 * thirteen more with their anomaly arguments, true times and names, then redraws the year
	 * window; it hides all other windows and reads the periods from SetUpPars.
	 */
	public void YearStuff(long kaliyuga) {// Computes months-tithis and daydata
		mWindow.setVisible(false);
		dWindow.setVisible(false);
		planets.setVisible(false);
		slider.setVisible(false);
		srch.setVisible(false);
		saveKY=kaliyuga;
		saveVikrama=kaliyuga-3044;
		saveSaka=kaliyuga-3179;
		// gLong 0 gives -75.8 times 240 = -18192 seconds, about -0.21 day.
		timeDiff=(gLong-75.8);
		if (timeDiff>180) timeDiff=timeDiff-360;
		if (timeDiff<-180) timeDiff=360+timeDiff;
		timeDiff*=240;
		// Each year moves the first new moon on by excessMoon days; taking the remainder over
		// synMonth leaves the days from the year start to the first mean new moon.
		double firstMoon = kaliyuga*excessMoon; // excess moon months since epoch
		firstMoon+=sodhya;
		firstMoon-=(long) (firstMoon/synMonth)*synMonth;
		// Whole sidereal years from the epoch, moved back by sodhya and on by a quarter day
		// (another quarter for the third canon).
		solarJuldate = epochJul+sidYear*kaliyuga;
		if (calendar==2) solarJuldate+=0.25;
		solarJuldate=solarJuldate-sodhya+0.25; // time-keeping based on sunrise
		if (addIn) solarJuldate=solarJuldate+timeDiff/86400;
		// Moon anomaly at the first new moon: yearly excess plus epoch value, shifted by
		// firstMoon, reduced modulo anomMonth at each stage.
		double moonAnom = excessAnom*kaliyuga;
		moonAnom-= (long) (moonAnom/anomMonth)*anomMonth;
		moonAnom=moonAnom+anomEpoch-sodhya;
		moonAnom-= (long) (moonAnom/anomMonth)*anomMonth;
		moonAnom += firstMoon;
		moonAnom -= (long) (moonAnom/anomMonth)*anomMonth;
		sMonth[0]=solarJuldate; // mean boundaries
		smMonth[0]=solarJuldate+sodhya;
		aSun[0]=firstMoon;
		mmMonth[0]=firstMoon+solarJuldate;
		// Mean mode keeps the first new moon on or after the mean solar start.
		if (!trueMean && mmMonth[0]<smMonth[0]) mmMonth[0]=mmMonth[0]+synMonth;
		// True mode steps back a month if the previous corrected new moon is still after the solar
		// start, then steps forward if the current one falls before it, so mtMonth[0] is the first
		// true new moon after solarJuldate; the correction depends on the corrected time, so it is
		// iterated.
		if (trueMean) {
			double mmTest=mmMonth[0]-synMonth;
			double anomTest=moonAnom-synMonth;
			while (anomTest<0) anomTest+=anomMonth;
			double aSunTest=aSun[0]-synMonth;
			if (aSunTest<0) aSunTest+=sidYear;
			double aa=0;
			for (int i=0;i<3;i++) {
				aa=MoonAnomaly(anomTest+aa)+SunAnomaly(aSunTest+aa);
			}
			double mtTest=mmTest+aa;
			if (mtTest>solarJuldate) {
				moonAnom=anomTest;
				aSun[0]=aSunTest;
				mmMonth[0]=mmTest;
			}
		}
		if (trueMean) {
			double mmTest=mmMonth[0];
			double anomTest=moonAnom;
			while (anomTest<0) anomTest+=anomMonth;
			double aSunTest=aSun[0];
			if (aSunTest<0) aSunTest+=sidYear;
			double aa=0;
			for (int i=0;i<3;i++) {
				aa=MoonAnomaly(anomTest+aa)+SunAnomaly(aSunTest+aa);
			}
			double mtTest=mmTest+aa;
			if (mtTest<solarJuldate) { // mmMonth[0] too small
				moonAnom=anomTest+synMonth;
				aSun[0]=aSunTest+synMonth;
				mmMonth[0]=mmTest+synMonth;
			}
		}
		aMoon[0]=moonAnom;
		double aa=0;
		// Five fixed-point passes for the first month, three for the others.
		for (int i=0;i<5;i++){
			aa=MoonAnomaly(aMoon[0]+aa)+SunAnomaly(aSun[0]+aa);
		}
		mtMonth[0]=mmMonth[0]+aa;
		// Each later new moon is a synodic month on, with both anomalies wrapped into their
		// periods before correcting.
		for (int i=0;i<12;++i) {
			sMonth[i+1]=sMonth[i] + solMonthAdd[i]; // use exclusively solMonthAdd
			smMonth[i+1]=smMonth[i] + sidYear/12;
			mmMonth[i+1]=mmMonth[i] + synMonth;
			aMoon[i+1]=aMoon[i] + synMonth;
			aMoon[i+1]=aMoon[i+1] - (long) (aMoon[i+1]/anomMonth)*anomMonth;
			aSun[i+1]=aSun[i] + synMonth;
			aSun[i+1]=aSun[i+1] - (long) (aSun[i+1]/sidYear)*sidYear;
			aa=0;
			for (int k=0;k<3;k++){
				aa=MoonAnomaly(aMoon[i+1]+aa)+SunAnomaly(aSun[i+1]+aa);
			}
			mtMonth[i+1]=mmMonth[i+1]+aa;
		}
		// Index 13 reuses the first month's length, since the next year starts over at Mesha.
		sMonth[13]=sMonth[12] + solMonthAdd[0]; // use exclusively solMonthAdd
		smMonth[13] = smMonth[12] + sidYear/12;
		mmMonth[13] = mmMonth[12] + synMonth;
		aMoon[13]=aMoon [12] + synMonth;
		aMoon[13]=aMoon[13] - (long) (aMoon[13]/anomMonth)*anomMonth;
		aSun[13]=aSun[12] + synMonth;
		aSun[13]=aSun[13] - (long) (aSun[13]/sidYear)*sidYear;
		for (int k=0;k<3;k++) {
			aa=MoonAnomaly(aMoon[13]+aa)+SunAnomaly(aSun[13]+aa);
		}
		mtMonth[13]=mmMonth[13]+aa;
		// True mode tests strict bounds on sMonth, mean mode inclusive bounds on smMonth.
		for (int i=0;i<14;i++) {
			outName[i]="";
			for (int k=0; k<12; k++) {
				if ((trueMean)&&(mtMonth[i]<sMonth[k+1])&&(mtMonth[i]>sMonth[k])) outName[i]=lMonthText[k];
				else if (!trueMean) {
					if ((mmMonth[i]<=smMonth[k+1])&(mmMonth[i]>=smMonth[k])) outName[i]=lMonthText[k];
				}
			}
		}
		// Two consecutive new moons in one solar month make the first Adhika and the second Nija,
		// so two in Mithuna give Adhika Ashada and Nija Ashada.
		for (int i=1;i<14;i++) {
			if (outName[i].equals(outName[i-1]) && outName[i].length() !=0) {
				outName[i-1]="Adhika "+outName[i-1];
				outName[i]="Nija "+outName[i];
			}
		}
		DrawYearWindow();
	}

	/**
	 * Writes the year fields, each solar month's start date and time, each lunar month's start,
	 * the thirteenth-month row and the Jupiter-year lines from what YearStuff stored.
	 */
	public void DrawYearWindow() {
		year[0].setText(String.format("%4d",kaliyuga));
		year[1].setText(String.format("%4d",kaliyuga-3044));
		year[2].setText(String.format("%4d",kaliyuga-3179));
		double sss;
		if (trueMean) sss=sMonth[0];
		else sss=smMonth[0];
		Julday2Date((long) sss,calOption);
		if (wYear>0) year[3].setText(String.format("AD %4d",wYear));
		else year[3].setText(String.format("BC %4d",-wYear+1)); // astronomical means 1 BC => year 0
		lunarMonth[12].setEnabled(false);
		for (int i=0; i<13; i++) {
			if (i<12) {
				if (trueMean) sss=sMonth[i];
				else sss=smMonth[i];
				double frac=sss-(long) sss;
				// 0.99986111 is 1 - 1/7200: a time that close to midnight is pushed into the next
				// date so it does not show on the earlier one.
				if (frac>0.99986111) sss+=0.000138889; // shift one minute
				Julday2Date((long) sss,calOption);
				String str=Dec2GhatPal(sss-(long)sss,sexDec);
				sMonthDate[i].setText(String.format("%4d ",wYear)+ westMonth[(int) wMonth-1]+String.format(" %2d",wDay));
				sMonthTime[i].setText(str);
			}
			double mmm;
			if (trueMean) mmm=mtMonth[i];
			else mmm=mmMonth[i];
			if (mmm-(long) mmm>0.99986111) mmm+=0.000138889; // shift time one minute
			Julday2Date((long) mmm,calOption);
			String str=Dec2GhatPal(mmm-(long)mmm,sexDec);
			if (outName[i].length() !=0) {
				mMonthDate[i].setText(westMonth[(int) wMonth-1] + String.format(" %2d",wDay));
				mMonthTime[i].setText(str);
				lunarMonth[i].setText(outName[i]); // hot button for opening MonthWindow
				lunarMonth[i].setForeground(Color.black); // buttons, not labels
				// Caitra and Adhika Caitra are drawn in red.
				if ((outName[i].equals("Caitra"))||(outName[i].equals("Adhika Caitra"))) {
					lunarMonth[i].setForeground(Color.red);
				}
			}
		}
		if (outName[12].length() !=0) lunarMonth[12].setEnabled(true);
		else {
			lunarMonth[12].setText("");
			mMonthDate[12].setText("");
			mMonthTime[12].setText("");
		}
		JupiterYear();
		String jName=jupYearName[(int) jupYearIndex-1];
		if (jupYearText.equals("Northern")) {
			String msg1="Northern Jupiter Year: "+String.format("%2d ",jupYearIndex)+jName;
				// In true mode a northern Jupiter year lying wholly inside this solar year is
				// marked ksaya.
				if (trueMean && (jd1>sMonth[0])&& (jd2<sMonth[12])) msg1+="/ksaya";
				Julday2Date((long) jd1,calOption);
				String msg2=String.format("%4d ",wYear)+ westMonth[(int) wMonth-1]+ 
						String.format(" %2d ",wDay)+String.format("%5.2f",jd1-(long) jd1)+"-";
				Julday2Date((long) jd2,calOption);
				msg2+=String.format("%4d ",wYear)+ westMonth[(int) wMonth-1]+ 
						String.format(" %2d ",wDay)+String.format("%5.2f",jd2-(long) jd2);
				jupYear1.setText(msg1);
				jupYear2.setText(msg2);
		} else {  
			// The southern name follows the year: (kaliyuga+47)%60 with 0 as 60, shown 34 lower
			// and wrapped; year 5100 gives name 47 (Pramathin) and number 13.
			jupYearIndex=(kaliyuga+13+34)%60;
			if (jupYearIndex==0) jupYearIndex=60;
			jName=jupYearName[(int) jupYearIndex-1];
			jupYearIndex-=34;
			if (jupYearIndex<0) jupYearIndex=jupYearIndex+60;
			String msg1="Southern Jupiter Year: "+String.format("%2d ",jupYearIndex)+jName;
			if (jupYearIndex==37) msg1+="*";
			jupYear1.setText(msg1);
			jupYear2.setText("");
		}
	}

	/**
	 * Sine of an angle in arc-minutes on radius 3438, interpolated in sineTable, whose entries are
	 * 225 minutes apart and reach 3438 at index 24 (90 degrees); for example 300 minutes gives 225
	 * + 75*224/225, about 299.7.
	 */
	public double HinduSine(double x){ // angle in minutes of arc
		while (x<0) x+=360*60;
		while (x>=360*60) x-=360*60;
		int quadrant=(int) (x/60/90)+1;
		// Folding into the first quadrant: 15000 minutes (250 degrees) becomes 6600, then 4200 (70
		// degrees), and quadrant 3 makes the result negative.
		if (x>=10800) x=21600-x;
		if (x>=5400) x=10800-x;
		int bigN=(int) (x/225);
		double delta=x-bigN*225;
		double a1=sineTable[bigN];
		double a2,c,s;
		if (bigN==24) a2=a1;
		else a2=sineTable[bigN+1];
		c=(a2-a1)/225;
		s=a1+c*delta;
		switch (quadrant) {
		case 3: case 4: s=-s;
		break;
		default: break;
		}
		return s;
	}

	/**
	 * Inverse of the table: finds i with sineTable[i] at or below x and the next entry above it,
	 * then interpolates; x has to lie within 0..3438 for the search to stay inside the table.
	 */
	public double InverseSine (double x) {// returns angle in minutes
		int i=-1;
		do {i++;
		} while (sineTable[i+1]<x);
		return (i+(x-sineTable[i]) /(sineTable[i+1]-sineTable[i]))*225.; 
	}

	/**
	 * Tangent on the same radius: sine over the cosine sqrt(3438 squared minus s squared).
	 */
	public double TanFi(double x) {
		double s=HinduSine(x);
		return s/Math.sqrt(3438*3438-s*s);
	}

	/**
	 * Precession in days of solar motion as a zigzag: it falls at precessionConst per day from the
	 * epoch, rises after 1800 years and falls again after 5400, reaching about -1800*0.0152 =
	 * -27.4 days of solar motion (about 27 degrees) after the first leg for the first canon.
	 */
	public double Precession(double julday) {
		double epoch1=epochJul+1800*sidYear;
		double epoch2=epochJul+5400*sidYear;
		double slask=-(julday-epochJul)*precessionConst;
		if (julday>epoch1) slask+=2*(julday-epoch1)*precessionConst;
		if (julday>epoch2) slask-=2*(julday-epoch2)*precessionConst;
		return slask;
	}

	/**
	 * Day fraction to hours and minutes, carrying 60 minutes into the hour and wrapping 24 to 0;
	 * 0.51 gives 12'14''.
	 */
	public String Dec2Hours(double x) {// returns hours:minutes
		int slask=(int) (x*24);
		long m=Math.round((24*x-slask)*60);
		if (m==60) {
			m=0;
			slask++;
		}
		if (slask==24) slask=0;
		String txt=String.format("%2d'",slask);
		if (m<10) txt+="0"+String.format("%1d''",m) ;
		else txt+=String.format("%2d''",m) ;
		return txt;
	}

	/**
	 * Time correction in days for the sun's anomaly at day d of the year: the days past degr
	 * become an angle, the table sine times eccS (less a square term for the first canon) gives
	 * the correction, and its arc, scaled from a full turn to a synodic month, is returned with
	 * its sign reversed.
	 */
	public double SunAnomaly(double d) { // Returns time correction for the sun's anomaly
		d=d-degr;
		if (d<0) d=d+sidYear;
		if (d>sidYear) d=d-sidYear;
		d=d/sidYear*360*60;
		while (d<0) d+=360*60;
		while (d>=360*60) d-=360*60;
		int quadrant=(int) (d/60/90)+1;
		if (d>=10800) d=21600-d;
		if (d>=5400) d=10800-d;
		int bigN=(int) (d/225);
		double delta=d-bigN*225;
		double a1=sineTable[bigN];
		double a2,c1,s,p,q;
		if (bigN==24) a2=a1;
		else a2=sineTable[bigN+1];
		c1=(a2-a1)/225.;
		s=a1+c1*delta;
		p=eccS[calendar]*s;
		// The square term applies only to the first canon; at s = 3438 it is about 3.2 minutes.
		q=2.6932109538275913e-07*s*s;
		if (calendar>0) q=0;
		switch (quadrant) {
		case 1: case 2: s = p-q;
		break;
		case 3: case 4: s = -p+q;
		break;
		default : break;
		}
		// For a negative s the search stops at i = 0 and the formula extrapolates, giving a
		// negative arc.
		int i=-1;
		do {
			i++;
		} while (sineTable[i+1]<s);
		s=(i+(s-sineTable[i]) / (sineTable[i+1]-sineTable[i]))*225;
		s=-s;
		// At peak sine for the first canon, 133.7 - 3.2 is about 130.5 minutes, giving
		// -130.5/21600 times 29.53, about -0.178 day.
		return s/60/360*synMonth;
	}

	/**
	 * Same scheme as SunAnomaly for the moon, with the angle taken from d's phase in the
	 * anomalistic month and eccM as multiplier; the first canon peaks near 302 minutes, about 0.41
	 * day.
	 */
	public double MoonAnomaly(double d) { // Returns time correction for the moon's anomaly
		while (d<0) d+=anomMonth;
		d=d-(long) (d/anomMonth)*anomMonth;
		d=d/anomMonth*360*60;
		while (d<0) d+=360*60;
		while (d>=360*60) d-=360*60;
		int quadrant=(int) (d/60/90)+1;
		if (d>=10800) d=21600-d;
		if (d>=5400) d=10800-d;
		int bigN=(int) (d/225);
		double delta=d-bigN*225;
		double a1=sineTable[bigN];
		double a2,c1,s,p,q;
		if (bigN==24) a2=a1;
		else a2=sineTable[bigN+1];
		c1=(a2-a1)/225;
		s=a1+c1*delta;
		p=eccM[calendar]*s;
		q=2.6932109538275913e-07*s*s;
		if (calendar>0) q=0;
		switch (quadrant) {
		case 1: case 2: s=p-q;
		break;
		case 3: case 4: s=-p+q;
		break;
		default : break;
		}
		int i=-1;
		do {
			i++;
		} while (sineTable[i+1]<s);
		s=(i+(s-sineTable[i]) / (sineTable[i+1]-sineTable[i]))*225;
		s=-s;
		return s/60/360*synMonth;
	}

	/**
	 * Integer Julian day to wYear, wMonth and wDay; styl 0 applies the Gregorian century
	 * correction, 1 none, and 2 chooses by day 2299161, the first Gregorian day; years are
	 * astronomical, so 0 is 1 BC.
	 */
	public void Julday2Date(long jd, int styl) {
		long a,c,d,e;
		long alpha;
		long z;
		z=jd;
		if ((z<2299161)&(styl==2)) styl=1;
		if ((z>=2299161)&(styl==2)) styl=0;
		if (styl==0) {
			alpha=(long)((z-1867216.25)/36524.25);
			a=z+1+alpha-(int) (alpha/4);
		} else a=z;
		int b=(int) (a+1524);
		c=(int) ((b-122.1)/365.25);
		d=(int) (365.25*c);
		e=(int) ((b-d)/30.6001);
		wDay=b-d-(int) (30.6001*e);
		if (e<13.5) wMonth=e-1;
		else wMonth=e-13;
		if (wMonth>2.5) wYear=c-4716;
		else wYear=c-4715;
		return;
	}

	/**
	 * Day fraction as sixtieths and sixtieths of those, or as a decimal; 0.5125 gives 30'45'', a
	 * rounded 60 carries and a full 60 wraps to 0.
	 */
	public String Dec2GhatPal(double dec, boolean sexDec) {
		String txt;
		if (sexDec) {
			double slask=dec*60;
			int m=(int) Math.round((slask-(int)slask)*60);
			if (m==60) {
				m=0;
				slask++;
			}
			if ((int) slask==60) slask=0;
			txt=String.format("%2d'",(int)slask);
			if (m<10) txt+="0"+String.format("%1d''",m) ;
			else txt+=String.format("%2d''",m) ;
		} else txt=String.format("%5.3f",dec);
		return txt;
	}

	/**
	 * Sets nak and yoga, 1-based fractional positions at mean new moon mm: 27*t/sidYear+1 with t
	 * days from the mean solar start, and twice that for yoga, both folded into the cycle; t =
	 * sidYear/4 gives 7.75 and 14.5.
	 */
	public void  NakYog(int mm){
		nak=(mmMonth[mm]-solarJuldate-sodhya)*synMonth/sidYear;
		if (nak>synMonth) nak=nak-synMonth;
		nak=nak*27/synMonth+1;
		yoga=2*(mmMonth[mm]-solarJuldate-sodhya)*synMonth/sidYear;
		while (yoga>synMonth)  yoga=yoga-synMonth;
		yoga=yoga*27/synMonth+1;
		return;
	}

	/**
	 * Moment when tithi count tithi is complete after mean new moon mm; fractional counts give
	 * karana limits, and true mode adds sun and moon corrections iterated four times at the
	 * corrected time.
	 */
	public void TithiJD(int mm, double tithi) {
		double x=tithi*tithiUnit;
		trueTithiJD=mmMonth[mm]+x;
		if (!trueMean) return;
		double as=aSun[mm]+x;
		as=as-(long) (as/sidYear)*sidYear;
		double am=aMoon[mm]+x;
		if (am>anomMonth) am-=anomMonth;
		double aa=0;
		for (int i=0;i<4;++i) {
			aa=SunAnomaly(as+aa)+MoonAnomaly(am+aa);
		}
		trueTithiJD+=aa;
	}

	/**
	 * Moment the moon reaches nakshatra count naksh: the distance from its place nak0 at the mean
	 * new moon, at sidMonth/27 days each; true mode applies only the moon's correction, rescaled
	 * by sidMonth/synMonth because MoonAnomaly scales to synMonth.
	 */
	public void NakshatraJD(int mm, double naksh) {
		double nak0=(mmMonth[mm]-solarJuldate-sodhya)*27/sidYear;
		while (nak0>27) nak0-=27;
		trueNakshJD=naksh-nak0;
		trueNakshJD=trueNakshJD*sidMonth/27;
		double am=aMoon[mm]+trueNakshJD;
		trueNakshJD=mmMonth[mm]+trueNakshJD;
		if (!trueMean) return;
		while (am>anomMonth) am-=anomMonth;
		double aa=0;
		for (int i=0;i<5;++i) {
			aa=MoonAnomaly(am+aa*sidMonth/synMonth);
		}
		trueNakshJD+=aa*sidMonth/synMonth;
	}

	/**
	 * Moment the sum of solar and lunar positions reaches yoga count yoga; yogaPer, the period of
	 * that sum, is about 25.42 days for the first canon, and the combined correction is rescaled
	 * by yogaPer/synMonth.
	 */
	public void YogaJD(int mm, double yoga) {
		double yogaPer=1/(1/sidMonth + 1/sidYear);
		double yoga0=2*(mmMonth[mm]-solarJuldate-sodhya)*27/sidYear;
		while (yoga0>27) yoga0-=27;
		trueYogaJD=yoga-yoga0;
		trueYogaJD=trueYogaJD*yogaPer/27;
		double am=aMoon[mm]+trueYogaJD;
		double as=aSun[mm]+trueYogaJD;
		trueYogaJD=mmMonth[mm]+trueYogaJD;
		if (!trueMean) return;
		while (am>anomMonth) am-=anomMonth;
		as=as-(long) (as/sidYear)*sidYear;
		double aa=0;
		for (int i=0;i<3;++i) {
			aa=-SunAnomaly(as+aa*yogaPer/synMonth)+MoonAnomaly(am+aa*yogaPer/synMonth);
		}
		trueYogaJD+=aa*yogaPer/synMonth;
	}

	/**
	 * Karana index for half-tithi k: 1 gives 0 and 58..60 give 8..10, while the rest cycle 1..7
	 * through (k-1)%7 with 0 read as 7, so k = 2 gives Bava, 8 gives Vishti and 9 Bava again.
	 */
	public int FindKarana(int k) {
		int n;
		switch (k) {
		case 1:
			n=0;
			break;
		case 58:
			n=8;
			break;
		case 59:
			n=9;
			break;
		case 60:
			n=10;
			break;
		default :
			n=(k-1)%7;
			if (n==0) n=7;
		}
		return n;
	}

	/**
	 * The place of jd in a 210-day cycle gives 1-based places in the six-, five- and seven-day
	 * cycles, kept in curWukTarget for DoStep, and a week 1..30; 6, 5 and 7 have no common factor,
	 * so each of the 210 combinations occurs once per cycle.
	 */
	public String Wuku (long jd){ // six-, five- and seven-day weeks and the 30-week cycle
		String [] sixDay={"TU" ,"HA" ,"WU" ,"PA" ,"WA" ,"MA"  };
		String[] fiveDay={"PA" ,"PO" ,"WA" ,"KA" ,"UM"  };
		String[] sevenDay={"A" ,"SO" ,"AN" ,"BU" ,"BR" ,"SU" ,"SA"  };
		String[] wukWeek={"Sinta","Landep","Wukir" ,"Kurantil",
				"Tolu","Gumbreg","Wariga ning Wariga","Wariga","Julung","Julung SungSang",
				"Dunulan","Kuninan","Langkir","Madasiha","Julung Pujut","Pahang","Kuru Wlut",
				"Marakih","Tambir","Madankunan","Maha Tal","Wuyai","Manahil","Prang Bakat",
				"Balamuki","Wugu-wugu","Wayang-wayang","Kulawu","Dukut","Watu Gunung" } ;
		// Position 12 gives places 6, 2 and 5, read as MA PO BR.
		int jdInt=(int)((jd+65)%210);
		// The week is counted from jd+64, one day before the position used for the day cycles.
		int wk=(int)(((jd+65-1)%210)/7 + 1);
		curWukTarget[0]=jdInt%6;
		curWukTarget[1]=jdInt%5;
		curWukTarget[2]=jdInt%7;
		if (curWukTarget[0]==0) curWukTarget[0]=6;
		if (curWukTarget[1]==0) curWukTarget[1]=5;
		if (curWukTarget[2]==0) curWukTarget[2]=7;
		String result,part;
		result=sixDay[curWukTarget[0]-1];
		part=fiveDay[curWukTarget[1]-1];
		result+=" " + part;
		part=sevenDay[curWukTarget[2]-1];
		result+=" " + part;
		part=wukWeek[wk-1];
		result+=" " + part;
		return result;
	}

	/**
	 * Sunrise offset from 6:00 as a fraction of a day at latitude fi (arc-minutes) on day t: the
	 * declination comes from the tropical longitude with obliquity 0.41888 rad (24 degrees), then
	 * the arcsine of -tan(lat)*tan(decl); latitude 23.2 and declination +24 give about -0.0306.
	 */
	public double SunriseOffset(double fi, double t){ // sunrise offset as a fraction of a day
		double tl=TropicalLong(t);
		tl=tl/sidYear*360*60;
		double decl=Math.sin(tl*3.14159/180/60)*Math.sin(0.41888);
		decl=Math.atan(decl/Math.sqrt(1-decl*decl))*180/3.1416;
		double sV=-TanFi(fi)*Math.sin(decl*3.1416/180)/Math.cos(decl*3.1416/180);
		return Math.atan(sV/Math.sqrt(1-sV*sV))*180/3.1416/360;
	}

	/**
	 * Seconds of longitude time to days, scaled by facSidCiv.
	 */
	public double LongDiffDays(double timeDiff) {// longitude time difference in days
		return facSidCiv*timeDiff/86400;
	}

	/**
	 * Sun's place at Julian day t in days of solar motion: time since solarJuldate plus, in true
	 * mode, the anomaly correction rescaled from month to year (left in gSA), less sodhya, wrapped
	 * once into 0..sidYear.
	 */
	public double TrueLongitude(double t){
		t-=solarJuldate;
		if (trueMean) gSA=SunAnomaly(t)*sidYear/synMonth;
		else gSA=0;
		t+=gSA;
		t-=sodhya;
		if (t<0) t+=sidYear;
		if (t>sidYear) t-=sidYear;
		return t;
	}

	/**
	 * Adds Precession to give the tropical place, wrapped once into one year.
	 */
	public double TropicalLong(double t){
		double trop=TrueLongitude(t)+Precession(t);
		if (trop>=sidYear) trop-=sidYear;
		if (trop<0) trop+=sidYear;
		return trop;
	}

	public double SVers(double x) {
		while (x<0) x+=360*60;
		while (x>=360*60) x=360*60-x;
		int quadrant=(int) (x/60/90)+1;
		if (x>=10800) x=21600-x;
		if (x>=5400) x=21600-x;
		int bigN=(int) (x/225);
		double delta=x-bigN*225.;
		double a1=sineVersTable[bigN];
		double a2,c,s;
		if (bigN==24) a2=a1;
		else a2=sineVersTable[bigN+1];
		c=(a2-a1)/225;
		s=a1+c*delta;
		switch (quadrant) {
		case 3: case 4: s=-s;
		break;
		default: break;
		}
		return s;
	}

	/**
	 * Finds cycle place a for the year by a canon formula and the bounds of the matching Jupiter
	 * year; about 86 Jupiter years fit in 85 solar years, so jY adds kaliyuga/85 and moves on by
	 * one when jY%60 differs from a; year 5100 gives a = 0 and jY = 5160, so no shift and index
	 * 60.
	 */
	public void JupiterYear () {
		long a;
		switch (calendar) {
		case 2: a=((kaliyuga*22-11)/1875+kaliyuga+1 )%60;
		break;
		default:a=(kaliyuga*211-108)/18000;
		a=(a+27+kaliyuga+34)%60;
		break;
		}
		long jY=kaliyuga/85 + kaliyuga;
		long b=jY%60; 
		if (b!=a) jY+=1;
		// Jupiter year jY starts jY-1 Jupiter years after the epoch plus a quarter day, with
		// another quarter for the third canon.
		jd1=(jY-1)*jupY + epochJul + 0.25;
		if (calendar==2) jd1+=0.25; 
		jd2=jd1+jupY; 
		if (a==0) a=60;
		jupYearIndex=a;
		return;
	}

	/**
	 * Compares the sun's place at syzygy time t with the lunar node to pick the date icon: the
	 * node's fraction of a turn since the epoch, counted backwards, is set against the sun's
	 * fraction at 2000 units per turn and folded so both nodes count, 90 units being 16.2 degrees.
	 */
	public void Eclipse(double t, int tithi) {
		double slask=nodeRevPDay*(t-epochJul-0.25); // node movement since epoch
		if (calendar==2) slask-=0.25*nodeRevPDay;
		slask=slask-(long)slask;
		slask=1-slask;
		int e=(int) (Math.abs(slask-TrueLongitude(t)/sidYear)*2000+0.5); // relative lunar node/sun transit point
		if (e>1000) e=e-1000;
		int s=0;
		// New moon: within 90 units (16.2 degrees) gives s = 2 and up to 105 (18.9 degrees) gives
		// s = 1; full moon uses 58 and 77 units (10.4 and 13.9 degrees).
		if ((tithi==1)||(tithi==30)) {
			if ((e>90)&&(e<910)){
				if ((e<=105) || (e>=895)) s=1;
			} else s=2;
		}
		if ((tithi==15)||(tithi==16)) {
			if ((e>58) && (e<942)) {
				if ((e<=77)||(e>=923)) s=1;
			}else s=2;
		}
		if (s==1) dDateW.setIcon(ic2);
		if (s==2) dDateW.setIcon(ic1);
	}

	/**
	 * Opens a window listing the 30 tithis with sukla or krshna and both karanas of each, karana
	 * numbers 2i+1 and 2i+2.
	 */
	public void ShowTithis () {
		JFrame d=new JFrame();
		d.setTitle("Tithi/Karana Names");
		JLabel[] pl=new JLabel[30];
		String msg1="";
		d.setLayout(new GridLayout(30,1));
		for (int i=0; i<30;i++){
			pl[i]=new JLabel();
			d.add(pl[i]);
			pl[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			String msg;
			if (i !=14 && i !=29) msg=String.format("%2d", i+1)+" "+tithiName[i%15];
			else msg=String.format("%2d", i+1)+" ";
			if (i<14) msg1=" sukla  ";
			if (i>14) msg1=" krshna ";
			if (i==14) msg1="purnima";
			if (i==29) msg1="amavasya";
			msg+=msg1;
			String kar1=karana[FindKarana(2*i+1)];
			String kar2=karana[FindKarana(2*i+2)];
			msg+=" "+kar1+"-"+kar2;
			pl[i].setText(msg);
		}
		d.setSize(250,400);
		d.setVisible(true);
		d.setResizable(false);
		d.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void ShowNaks() {
		JFrame d=new JFrame();
		d.setTitle("Nakshatra  Names");
		JLabel[] pl=new JLabel[27];
		// The grid fills row by row, so column c shows entries 9c+1 to 9c+9.
		d.setLayout(new GridLayout(9,3));
		for (int i=0; i<9; i++) {
			pl[i]=new JLabel(); 		
			pl[i+9]= new JLabel(); 
			pl[i+18]=new JLabel();
			d.add(pl[i]);
			d.add(pl[i+9]);
			d.add(pl[i+18]);
			pl[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+9].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+18].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i].setText(String.format("%2d: ",i+1)+nakName[i]);
			pl[i+9].setText(String.format("%2d: ",i+10)+nakName[i+9]) ;
			pl[i+18].setText(String.format("%2d: ",i+19)+nakName[i+18]);
		}
		d.setSize(400,150);
		d.setVisible(true);
		d.setResizable(false);
		d.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void ShowYogas() {
		JFrame d=new JFrame();
		d.setTitle("Yoga Names");
		JLabel[] pl=new JLabel[27];
		d.setLayout(new GridLayout(9,3));
		for (int i=0; i<9; i++){  
			pl[i]=new JLabel(); 		
			pl[i+9]= new JLabel(); 
			pl[i+18]=new JLabel();
			d.add(pl[i]);
			d.add(pl[i+9]);
			d.add(pl[i+18]);
			pl[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+9].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+18].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i].setText(String.format("%2d: ",i+1)+yogaName[i]);
			pl[i+9].setText(String.format("%2d: ",i+10)+yogaName[i+9]);
			pl[i+18].setText(String.format("%2d: ",i+19)+yogaName[i+18]);
		}
		d.setSize(300,150);
		d.setVisible(true);
		d.setResizable(false);
		d.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public  void ShowJupiter() {
		JFrame d=new JFrame();
		d.setTitle("Jupiter Years");
		JLabel[] pl=new JLabel[60];
		// Four columns of 15, filled row by row, so column c shows entries 15c+1 to 15c+15.
		d.setLayout(new GridLayout(15,4));
		for (int i=0; i<15; i++) {
			pl[i]=new JLabel(); 		
			pl[i+15]= new JLabel();
			pl[i+30]=new JLabel();
			pl[i+45]=new JLabel();
			d.add(pl[i]);
			d.add(pl[i+15]);
			d.add(pl[i+30]);
			d.add(pl[i+45]);
			pl[i].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+15].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+30].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i+45].setFont(new Font("SansSerif",Font.PLAIN,10));
			pl[i].setText(String.format("%2d: ",i+1)+jupYearName[i]);
			pl[i+15].setText(String.format("%2d: ",i+16)+jupYearName[i+15]);
			pl[i+30].setText(String.format("%2d: ",i+31)+jupYearName[i+30]);
			pl[i+45].setText(String.format("%2d: ",i+46)+jupYearName[i+45]);
		}
		d.setSize(400,210);
		d.setVisible(true);
		d.setResizable(false);
		d.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Reads nine integers from the first line of HIC.prefs in the working directory: canon,
	 * longitude flag, era, bijaBreakpoint, 1 for northern Jupiter years, then N/S flag, latitude
	 * times 10, E/W flag and longitude times 10, flags being 0 for south or west; for example 1
	 * 232 1 758 gives 23.2 N, 75.8 E.
	 */
	public void ReadPrefs() {
		String str="HIC.prefs";
		FileReader reader;
		BufferedReader bReader;
		try {
			reader=new FileReader(str);
			bReader=new BufferedReader(reader);
			String line=bReader.readLine();
			bReader.close();
			Scanner sc=new Scanner(line);
			calendar=sc.nextInt();
			int longDiff=sc.nextInt();
			if (longDiff==0) addIn=false;
			else addIn=true;
			yType=sc.nextInt();
			System.out.println(yType);
			bijaBreakpoint=sc.nextInt();
			int ns=sc.nextInt();
			if (ns==1) jupYearText="Northern";
			else jupYearText="Southern";
			int locNS=sc.nextInt();
			int locLat=sc.nextInt();
			int locEW=sc.nextInt();
			int locLong=sc.nextInt();
			gLat=locLat/10.;
			if (locNS==0) gLat=-gLat;
			gLong=locLong/10.;
			if (locEW==0) gLong=-gLong;	
		} catch (Exception e) {  // create HIC preferences file
			try {
				// On any failure a default file is written; values read before the failure stay
				// set, and the defaults equal the field initializers.
				PrintWriter outFile=new PrintWriter(new BufferedWriter(new FileWriter(str)));
				String line="1 1 2 4500 1 1 232 1 758";
				outFile.println(line);
				outFile.close();
			} catch (Exception e0) {}
		}
	}

	/**
	 * Lets other classes mark preferences as changed for the Preferences menu handler.
	 */
	static void setChanged(boolean tf) {
		dirty=tf;
	}

	public static void main(String [] args){
		new HIC();
	}
}
