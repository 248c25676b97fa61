/*
 * A modal preferences dialog that arranges controls for canon, longitude difference, year type,
 * bija breakpoint, Jupiter-year hemisphere and location in thirteen grid rows, and keeps their
 * state as one line of integers in HIC.prefs. The constructor builds the widgets, then calls
 * ReadPrefs to fill the integer fields, then copies those fields onto the controls.
 * actionPerformed copies the selected buttons back into the same fields on every event. On Set,
 * Cancel or Restore Default it writes the file or leaves it alone, calls HIC.setChanged and
 * disposes the dialog. Latitude and longitude are stored as integers in tenths of a degree.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Prefs extends JDialog implements ActionListener {
	/**
	 * One panel per row of the 13-by-1 grid set in the constructor; row indices 0 to 12 are used
	 * directly throughout.
	 */
	JPanel[] columns = new JPanel[13];
	JPanel[] bija = new JPanel[2];
	JPanel[] buttons = new JPanel[3];
	
	protected JCheckBox cb = new JCheckBox("Include longitude difference");
	protected JLabel l1 = new JLabel("Canon:");
	protected JRadioButton[] calButt = new JRadioButton[3];
	protected JLabel bijaLabel = new JLabel("Apply bija from KY");
	protected JTextField bijaText = new JTextField(5);
	protected ButtonGroup calGroup = new ButtonGroup();
	protected JRadioButton[] yearType = new JRadioButton[3];
	protected String[] yStr = {"Kaliyuga", "Vikrama", "Saka"};
	protected ButtonGroup yGroup = new ButtonGroup();
	protected String[] calButtText = {"SuryaSiddhanta (Old)",
									"SuryaSiddhanta         ",
									"AryaSiddhanta           "};
	protected JLabel l2 = new JLabel("Jupiter Years:");
	protected JRadioButton[] northSouth = new JRadioButton[2];
	protected String[] nsText = {"Northern", "Southern"};
	protected JRadioButton south = new JRadioButton("Southern", false);
	protected ButtonGroup jy = new ButtonGroup();
	protected JButton ok = new JButton("Set");
	protected JButton cancel = new JButton("Cancel");
	protected JButton restore = new JButton("Restore Default");
	protected JLabel loc = new JLabel("Location");
	protected JLabel latLong = new JLabel("Latitude                     Longitude");
	
	protected JRadioButton locN = new JRadioButton("N", true);
	protected JRadioButton locS = new JRadioButton("S", false);
	protected JRadioButton locE = new JRadioButton("E", true);
	protected JRadioButton locW = new JRadioButton("W", false);
	protected ButtonGroup noso = new ButtonGroup();
	protected ButtonGroup eawe = new ButtonGroup();
	protected JTextField lat = new JTextField(String.format("%4.1f", 23.2));
	protected JTextField longi = new JTextField(String.format("%5.1f", 75.8));
	
	protected JPanel[] horiz = new JPanel[4];
	
	/**
	 * The calendar code does not equal the button index: code 0 selects calButt[1], 1 selects
	 * calButt[0] and 2 selects calButt[2]. ns, locNS and locEW are 1 for Northern, N and E, and 0
	 * otherwise. locLat and locLong are tenths of a degree.
	 */
	protected int calendar, longDiff, yType, locLat, locLong, ns, locNS, locEW;
	/**
	 * Set accepts only values from 3000 to 6000 inclusive.
	 */
	protected long bijaBreakpoint = 4500;
	/**
	 * ReadPrefs sets this false when the stored longitude-difference flag is 0, and nothing in
	 * this class sets it back to true.
	 */
	protected boolean addIn = true;
	protected String jupYearText;
	
 	public Prefs() {
 		setLayout(new GridLayout(13, 1));
 		for (int i = 0; i < 13; i++) {
 			columns[i] = new JPanel();
 			add(columns[i]);
 		}
 		
 		columns[0].add(l1);
 		for (int i = 0; i < 3; i++) {
 			calButt[i] = new JRadioButton(calButtText[i], false);
 			columns[i+1].add(calButt[i]);
 			calGroup.add(calButt[i]);
 			calButt[i].addActionListener(this);
 		}
 		columns[4].add(cb);
 		for (int i = 0; i < 3; i++) {
 			yearType[i] = new JRadioButton(yStr[i]);
 			columns[5].add(yearType[i]);
 			yGroup.add(yearType[i]);
 		}
 		// Row 6 is split into two cells so the bija label and its text field sit side by side.
 		columns[6].setLayout(new GridLayout(1, 2));
 		bija[0] = new JPanel();
 		bija[1] = new JPanel();
 		columns[6].add(bija[0]); columns[6].add(bija[1]);
 			
 		bija[0].add(bijaLabel);
 		bija[1].add(bijaText);
 		
 		columns[7].add(l2);
 		for (int i = 0; i < 2; i++) {
 			northSouth[i] = new JRadioButton(nsText[i], false);
 			columns[8].add(northSouth[i]);
 			jy.add(northSouth[i]);
 			northSouth[i].addActionListener(this);
 		}
 		
 		for (int i = 0; i < 3; i++) {
 			buttons[i] = new JPanel();
 			columns[12].add(buttons[i]);
 		}
 		
 		columns[9].add(loc);
 		columns[10].add(latLong);
 		
 		// Row 11 holds four cells, in order: the N/S pair, the latitude field, the E/W pair and
 		// the longitude field.
 		columns [11].setLayout(new GridLayout(1, 4));
 		for (int i = 0; i < 4; i++) {
 			horiz[i] = new JPanel();
 			columns[11].add(horiz[i]);
 		}
 		
 		horiz[0].setLayout(new GridLayout(2, 1));
 		horiz[2].setLayout(new GridLayout(2, 1));
  		horiz[0].add(locN); horiz[0].add(locS);
  		noso.add(locN); noso.add(locS);
  		horiz[2].add(locE); horiz[2].add(locW);
  		eawe.add(locE); eawe.add(locW);
  		
 		horiz[1].add(lat);
 		horiz[3].add(longi);
 		
 		cb.addActionListener(this);
 		locN.addActionListener(this);
 		locS.addActionListener(this);
 		locE.addActionListener(this);
 		locW.addActionListener(this);
 		
 		buttons[0].add(restore);
 		buttons[1].add(cancel);
 		buttons[2].add(ok); 
 		restore.addActionListener(this);
 		cancel.addActionListener(this);
 		ok.addActionListener(this);
 		
 		// Must run before the selections below, because they read the fields it fills. If the file
 		// cannot be parsed, fields not yet parsed keep their initial values: 0 for the ints and
 		// 4500 for the breakpoint.
 		ReadPrefs();
 		
 		switch(calendar) {
 		case 0: calButt[1].setSelected(true);
 			break;
 		case 1: calButt[0].setSelected(true);
 			break;
 		case 2: calButt[2].setSelected(true);
 			break;
 		default:
 		}
 		
 		if (longDiff == 1) cb.setSelected(true);
 		else cb.setSelected(false);
 		// yType indexes the array directly, so a stored value outside 0 to 2 throws here.
 		yearType[yType].setSelected(true);

 		bijaText.setText(String.format("%4d", bijaBreakpoint));
 	  	
 	  	if (ns == 1)northSouth[0].setSelected(true);
 	  	else northSouth[1].setSelected(true);
 	  	
 	  	if (locNS == 1)locN.setSelected(true);
 	  	else locS.setSelected(true);
 	  	
 	  	if (locEW == 1)locE.setSelected(true);
	  	else locW.setSelected(true);
 	  	
 	  	// Converts tenths back to degrees, so a stored 232 shows as "23.2".
 	  	lat.setText(String.format("%4.1f", ((double)locLat)/10));
 	  	longi.setText(String.format("%5.1f", ((double)locLong)/10));
 	  	
 	  	setSize(350, 500);
 	  	setTitle("Preferences");
 	  	// Because the dialog is modal, a caller's setVisible(true) blocks until one of the buttons
 	  	// calls dispose.
 	  	setModal(true); 
 	  	setResizable(false);
 	  	setVisible(false);
 		
 	}
 	
 	/**
 	 * Reads only the first line and parses nine whitespace-separated ints in a fixed order:
 	 * calendar, longDiff, yType, bija breakpoint, ns, locNS, locLat, locEW, locLong. Any
 	 * exception, such as a missing file, an empty file or too few or non-integer tokens, leads to
 	 * writing the default line. Fields parsed before the failure keep their new values, and
 	 * failures while writing are ignored.
 	 */
 	public void ReadPrefs() {
 		String str = "HIC.prefs";
 		try {
 			FileReader reader = new FileReader(str);
 			BufferedReader bReader = new BufferedReader(reader);
 			String line = bReader.readLine();
 			bReader.close();
 			
 			Scanner sc = new Scanner(line);
// Modify next line when modifying .prefs file composition
 			calendar = sc.nextInt(); longDiff = sc.nextInt(); yType = sc.nextInt();
 			yearType[yType].setSelected(true);
 			if (longDiff == 0) addIn = false;
 			bijaBreakpoint = sc.nextInt();
 			ns = sc.nextInt();
 			locNS = sc.nextInt();
 			locLat = sc.nextInt();
 			locEW = sc.nextInt();
 			locLong = sc.nextInt();
 		}
 		catch (Exception e) {
 			// Missing or unreadable file: write the defaults
 			try {
 				PrintWriter outFile = new PrintWriter(
						new BufferedWriter(new FileWriter(str)));
 				// Traced through the field order, the default line means: calendar 1 (the first
 				// canon button), longitude difference on, year type 2 (Saka), breakpoint 4500,
 				// Northern, N, latitude 23.2, E, longitude 75.8.
 				String line = "1 1 2 4500 1 1 232 1 758";
 				outFile.println(line);
 				outFile.close();

 			}
 			catch (Exception e1) {};
 		}
 	}
 	
 	/**
 	 * Every event first syncs yType, calendar, ns, locNS and locEW from the buttons, so those
 	 * fields match the dialog before any branch runs. longDiff changes only when the checkbox
 	 * itself fires.
 	 */
 	public void actionPerformed(ActionEvent e) {
 		String str = "HIC.prefs";
 		if (yearType[0].isSelected()) yType = 0;
		else if (yearType[1].isSelected()) yType = 1;
		else if (yearType[2].isSelected()) yType = 2;
 		
 		// This is the inverse of the constructor's mapping from calendar code to button.
 		if (calButt[0].isSelected()) calendar = 1;
		else if (calButt[1].isSelected()) calendar = 0;
		else if (calButt[2].isSelected()) calendar = 2;
	    	
 		if (e.getSource() == cb) {
 			if (cb.isSelected()) longDiff = 1;
 			else longDiff = 0;
 		}
 		if (northSouth[0].isSelected()) ns = 1;
 		else ns = 0;
 		
 		if (locN.isSelected()) locNS = 1;
 		else locNS = 0;
 		
 		if (locE.isSelected()) locEW = 1;
 		else locEW = 0;
 		
 		// Cancel leaves the file untouched, although the fields above have already been updated
 		// from the buttons.
 		if (e.getSource() == cancel) {
 			HIC.setChanged(false);
 			dispose();
 		}
 		
 		else if (e.getSource() == restore) {
 			// Restore writes the default line but does not reset these fields or the controls. If
 			// writing fails, the dialog stays open.
 			try {
 				PrintWriter outFile = new PrintWriter(
 						new BufferedWriter(new FileWriter(str)));
 				String line = "1 1 2 4500 1 1 232 1 758";
 				outFile.println(line);
 				outFile.close();
 				HIC.setChanged(false);
 				dispose();
 			}
 			catch (Exception e1) {
 				JOptionPane.showMessageDialog(this, "Defaults not saved: " + e1.getMessage());
 			}
 		}
 		
 		else if (e.getSource() == ok) {
 			boolean noError = true;
 			// This value is written only when parsing succeeds, because any failure clears
 			// noError.
 			int bj = 4500;
 			Scanner sc = new Scanner(bijaText.getText());
 			try {
 				bj = sc.nextInt();
 				// The bounds are inclusive, so 2999 is rejected and 3000 is accepted.
 				if (bj < 3000 || bj > 6000) {
 					JOptionPane.showMessageDialog(this, "Breakpoint not in range");
 					noError = false;
 				}
 			}
 				
 			catch (InputMismatchException e1) {
 				JOptionPane.showMessageDialog(this, "Non-numerical input");
 				noError = false;
 			}
 			
 			catch (NoSuchElementException e2) {
 				JOptionPane.showMessageDialog(this, "Empty input");
 				noError = false;
 			}
 			
 			// Parsed separately from the breakpoint, so one click can show two error messages. The
 			// value is multiplied by 10 and truncated toward zero, so 23.27 becomes 232. If the
 			// longitude fails, locLat has already been updated.
 			try {
 				Scanner sc1 = new Scanner(lat.getText());
 				locLat = (int)(10*sc1.nextDouble());	
 				Scanner sc2 = new Scanner(longi.getText());
 				locLong = (int)(10*sc2.nextDouble());
 			}
 			
 			catch (InputMismatchException e1) {
 				JOptionPane.showMessageDialog(this, "Non-numerical input");
 				noError = false;
 			}
 			
 			catch (NoSuchElementException e2) {
 				JOptionPane.showMessageDialog(this, "Empty input");
 				noError = false;
 			}
 			// The file and bijaBreakpoint change only when all three inputs parsed and the
 			// breakpoint was in range.
 			if (noError) {
 				try {
 					PrintWriter outFile = new PrintWriter(
 							new BufferedWriter(new FileWriter(str)));
 					bijaBreakpoint = bj;
 					// Writes the same field order that ReadPrefs reads. The padding only adds
 					// spaces, which Scanner skips, so the defaults become " 1  1  2 4500  1  1
 					// 232  1  758".
 					String line = String.format("%2d", calendar) 
 								+ " " + String.format("%2d", longDiff)
 								+ " " + String.format("%2d", yType)
								+ " " + String.format("%4d", bijaBreakpoint)
								+ " " + String.format("%2d", ns)
								+ " " + String.format("%2d", locNS)
								+ " " + String.format("%4d", locLat)
								+ " " + String.format("%2d", locEW)
								+ " " + String.format("%4d", locLong);
 					outFile.println(line);
 					outFile.close();
 					// Reports a change only after a successful write; a write failure shows a
 					// message and keeps the dialog open.
 					HIC.setChanged(true);
 					dispose();
 				} 
 				catch (Exception e1) {
 					JOptionPane.showMessageDialog(this, "Preferences not saved: " + e1.getMessage());
 				}
 			}
 		}
 					
 	}
 		
}
