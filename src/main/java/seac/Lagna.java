package seac;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

/**
    This class represents the assistant frame that allows the user to
    compute the longitude of the Lagna (Ascendent)
    Note: the latitude 'fi0' is computed from the two coordinate fields
    and multiplied by -1 for the Southern Hemisphere (N/S toggle)
*/

public class Lagna extends JDialog {

   /**
    * The dialog is a 2x1 grid; halves[0] holds the 4x4 input cells and halves[1] the 6x2 sign
    * buttons.
    */
   private JPanel[] halves = new JPanel[2]; // top and bottom half
   private JPanel[][] cells = new JPanel[4][4]; // cells of the top half
   private JPanel[][] pairPanels = new JPanel[6][2]; // unused
   private JPanel pm = new JPanel(); // unused

   private JLabel lagnaL = new JLabel("Lagna",JLabel.CENTER);
   private JLabel timeL = new JLabel("Time",JLabel.CENTER);
   private JToggleButton dir = new JToggleButton("<<<"); // either Raa or Time
   private JToggleButton ns = new JToggleButton("N"); // for latitude sign
   private JLabel latL = new JLabel("Latitude",JLabel.CENTER);
   private JButton compute = new JButton("Compute");
   private JButton done = new JButton("Done");

   private JTextField lagnaR = new JTextField(2);
   private JTextField lagnaA = new JTextField(2);
   private JTextField timeH = new JTextField(2);
   private JTextField timeM = new JTextField(2);
   private JTextField latG = new JTextField(2);
   private JTextField latM = new JTextField(2);
       
   /**
    * Plain labels serve as radio buttons: the one shown LOWERED is the selected sign, and saveRasi
    * tracks its index so it can be raised again.
    */
   private JLabel[] rasi = new JLabel[12];
   String[] rasiStr = new String[] {"Ari Mesa (0)",
       "Tau Vrsabha (1)",
       "Gem Mithuna (2)",
       "Can Korakada (3)",
       "Leo Singha (4)",
       "Vir Kanya (5)",
       "Lib Tula (6)",
       "Sco Vrscika (7)",
       "Sag Dhanus (8)",
       "Cap Mangkara (9)",
       "Aqu Kumba (10)",
       "Pis Mina (11)"};

   private String[] lrStr = new String[] {"<<<<", ">>>>"};
   private String[] nsStr = new String[] {"N", "S"};

   /**
    * Also mirrors the dir toggle; Compute reads this value, not the toggle, to choose the
    * direction.
    */
   private int lr = -1; // -1 = Time to Raasi, +1 = Raasi to Time
   private int noso = 1; // +1 for the North, -1 for the South
   private int saveRasi = 0; // for saving the value of the pseudo-radio buttons
   
   private int saveHour = 23; // hour entered in the timeH field
   private int saveMin = 59; // minute entered in the timeM field
   private int saveLatG = 15; // latitude degrees entered in the latG field
   private int saveLatM = 45; // latitude minutes entered
   private int saveLagR = 0; // number of complete Signs of Lagna on entering by degrees
   private int saveLagA = 0; // additional degrees, if any, of Lagna on entering by degrees

   /**
    * Thirteen entries cover sign boundaries 0..360 degrees, so index i+1 is always valid for i in
    * 0..11. Both tables are rebuilt on every Compute because they depend on latitude.
    */
   private double[] oblTab = new double[13]; // table of oblique ascensions
   private double[] tinPraman = new double[13]; // table of day lengths
   private double sampot = 0; // SEAC.sampot
   private double time; // time of day
   private double fi0; // latitude, for the North positive (NH) and for the South negative (SH)
   private double lagna;

/*
//       Constructor(s)
*/
  public Lagna() {
    super();
    setBackground(Color.lightGray);
    setLayout(new GridLayout(2,1)); // set up the two half components
    for (int i=0; i<2; i++) {
        halves[i] = new JPanel();
        add(halves[i]);
    }
    halves[0].setLayout(new GridLayout(4,4)); // set up the 16 cells of the top half
    for (int i=0; i<4; i++) {
        for (int j=0; j<4; j++) {
            cells[i][j] = new JPanel();
            halves[0].add(cells[i][j]);
        }
    }
    // partition the bottom half
    halves[1].setLayout(new GridLayout(6,2));
    cells[0][0].add(lagnaL);
    cells[0][2].add(timeL);
    cells[1][0].add(lagnaR);
    cells[1][0].add(lagnaA);
    cells[1][1].add(dir); // dir: raasi to time / time to raasi
    dir.addActionListener(button);
    cells[1][2].add(timeH);
    cells[1][2].add(timeM);
    cells[2][0].add(latL);
    cells[2][1].add(ns); // north or south?
    ns.addActionListener(button);
    cells[2][3].add(compute);
    cells[3][3].add(done);
    compute.addActionListener(button);
    done.addActionListener(button);
    // coordinates of the position
    cells[3][0].add(latG);
    cells[3][0].add(latM);
    // fill the bottom half
    for (int i=0; i<12; i++) { // fill the radio button pseudo-array
        rasi[i] = new JLabel(rasiStr[i],JLabel.CENTER);
        rasi[i].setBorder(new BevelBorder(BevelBorder.RAISED));
    }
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
    // set initialing values
    lagnaR.setText("0");
    lagnaA.setText("0");
    latG.setText("15");
    latM.setText("45");
    timeH.setText("24");
    timeM.setText("0");
    rasi[0].setBorder(new BevelBorder(BevelBorder.LOWERED)); // initializing value
     // final settings
    lagnaR.setEnabled(false);
    lagnaA.setEnabled(false);

    setSize(310,300);
    setResizable(false);
    setModal(false); // allow concurrent operation of other menu item(s)
    setDefaultCloseOperation(HIDE_ON_CLOSE);
  } // Constructor( )

/*
//       Method(s)
*/
  public void SetUpTables(double fi0) { // set up ascensions table basic data
       double deg2rad = Math.PI / 180.;
       double fi = fi0 * deg2rad;
      // tables at the Sampaata Rashi ends 0 .. 360 degrees
      double eps = 24. * deg2rad; // obliquity of the ecliptic
      for (int i=0; i<13; i++) {
          double lam = i * 30.; // the longitude increases in steps of 30 deg.
          double decl = Math.sin(eps) * Math.sin(lam * deg2rad);
            // declination computation
          decl = Math.atan(decl / Math.sqrt(1.0 - decl * decl));
          double ascDiff = Math.tan(fi) * Math.tan(decl);
             // ascensional difference
          ascDiff = Math.atan(ascDiff / Math.sqrt(1.0 - ascDiff * ascDiff));
          // Day length in radians of rotation. At the equator ascDiff is 0, so day = pi and
          // tinPraman = 1800, which is half of 3600.
          double day = Math.PI + 2.0 * ascDiff; // length of day
          tinPraman[i] = (day / (2.0 * Math.PI)) * 3600.0; // length of tin praman
          // place the right ascension (alpha) in the quadrant of lambda:
          //   alpha = pi - alpha for lambda in (90, 270]
          //   alpha = 2*pi + alpha for lambda above 270
          double RA = Math.sin(lam * deg2rad) * Math.cos(eps) / Math.cos(decl);
             // sine of the right ascension
          RA = Math.atan(RA / Math.sqrt(1.0 - RA * RA)); // obtain angle in correct range
          if (lam <= 90) { // adjust sign, if any needed
              //keep unchanged
          }
          else if (lam <= 270) {
              RA = Math.PI - RA;
          }
          else {
              RA = 2.* Math.PI + RA;
          }
          // Example at lam = 0: RA = 0 and ascDiff = 0, so oblTab[0] = 0; at lam = 360, RA = 2*pi,
          // so oblTab[12] = 3600.
          double obl = (RA - ascDiff); // oblique ascension
          oblTab[i] = (obl / deg2rad) * 10.; // convert to 1/10 degree
     } // for i
  } // SetUpTables method


  // Method to compute the Lagna from the local time and the Sampaata rashi of the sun
  public double ComputeLagna(double time, double lam) {
      // determine rashi division of lam
      int i = (int) (lam / 30.);
      double tinP = tinPraman[i] + (tinPraman[i + 1] - tinPraman[i])
                        * (lam - 30 * i) / 30;
      double obl = oblTab[i] + (oblTab[i + 1] - oblTab[i])
                      * (lam - 30 * i) / 30;
      // One hour is 3600/24 = 150 units, so for example 6 h becomes 900.
      time *= 150.; // convert from hours to 1/3600 day units
      // Sunrise falls half a day length before noon (1800). With tinP = 1800, sunrise is at 900,
      // which is 6 h.
      double sunrise = (1800.0 - tinP / 2.0); // sunrise in 1/3600 day units
      time -= sunrise;
      // The rising point's oblique ascension grows one-for-one with time after sunrise, because
      // both tables use the 3600-per-circle scale.
      obl += time;
      // wrap into [0, 3600)
      if (obl >= 3600.0) obl -= 3600.0;
      if (obl < 0.0) obl += 3600.0;
      // find rashi band matching obl, the first one at the least
      for (i=1; obl > oblTab[i] && i < 12; i++);
      i--;
      double lag = i + (obl - oblTab[i]) / (oblTab[i + 1] - oblTab[i]);
      // The + 0.5 makes the later (int) casts round to the nearest degree instead of truncating;
      // a lagna rounded up to 360 wraps to 0.
      lag = (lag * 30. + 0.5) % 360.;
      return (lag);
  }  // ComputeLagna( )

  // Method to compute the local time from given Lagna and the
  // Sampaata rashi of the sun
  public double ComputeTime(double lag, double lam) {
      // determine the oblique ascension of the sun
      int i = (int) (lam / 30.);
      double obl = oblTab[i] + (oblTab[i + 1] - oblTab[i])
                       * (lam - 30 * i) / 30;
      double tinP = tinPraman[i] + (tinPraman[i + 1] - tinPraman[i])
                         * (lam - 30 * i) / 30;
      // determine the oblique ascension of lagna
      i = (int) (lag / 30.);
      double oblLag = oblTab[i] + (oblTab[i + 1] - oblTab[i])
                           * (lag - 30 * i) / 30;
      // subtract
      double time = oblLag - obl; // time elapsed since sunrise
      double sunrise = (1800.0 - tinP / 2.0); // sunrise in 1/3600 day units
      time += sunrise; // to get any time of day
      // wrap into [0, 3600)
      if (time >= 3600.0) time -= 3600.0;
      if (time < 0.0) time += 3600.0;
      return((time + 0.5) / 150.);
  }  // ComputeTime( )

  // Method to get the lagna calculated from the input data
  public double getLagna() {
      return(lagna);
  }

   /*
  //       Event handler(s)
  */
   private ActionListener button = new ActionListener() {
    @Override
    public void actionPerformed(ActionEvent e) {
        // The one listener is shared by all four buttons and branches on the event source.
        Object b = e.getSource();
        if (b == done) { // Done button
           setVisible(false);
        }
        if (b == compute) { // Compute button
            // Only enabled fields are parsed. On bad or empty text, the field shows the last good
            // value again and that value is used.
            if (lagnaR.isEnabled()) {
                Scanner sc = new Scanner(lagnaR.getText());
                try {
                    saveLagR = sc.nextInt();
                    if (saveLagR < 0 || saveLagR > 11) { // no such sign: the last good one again
                        saveLagR = saveRasi;
                        lagnaR.setText(String.format("%2d", saveLagR));
                    }
                    rasi[saveRasi].setBorder(new BevelBorder(BevelBorder.RAISED)); // light off earlier entry
                    rasi[saveLagR].setBorder(new BevelBorder(BevelBorder.LOWERED)); // light on new entry
                    saveRasi = saveLagR; // save new entry to reverse on a later entry
                }
                catch (InputMismatchException e1){
                    lagnaR.setText(String.format("%2d", saveLagR));
                }
                catch (NoSuchElementException e2) {
                    lagnaR.setText(String.format("%2d", saveLagR));
                }
            }
            if (lagnaA.isEnabled()) {
                Scanner sc = new Scanner(lagnaA.getText());
                try {
                    saveLagA = sc.nextInt();
                }
                catch (InputMismatchException e1){
                    lagnaA.setText(String.format("%2d", saveLagA));
                }
                catch (NoSuchElementException e2) {
                    lagnaA.setText(String.format("%2d", saveLagA));
                }
            }
            if (timeH.isEnabled()) {
                Scanner sc = new Scanner(timeH.getText());
                try {
                    saveHour = sc.nextInt();
                }
                catch (InputMismatchException e1){
                    timeH.setText(String.format("%2d", saveHour));
                }
                catch (NoSuchElementException e2) {
                    timeH.setText(String.format("%2d", saveHour));
                }
            }
            if (timeM.isEnabled()) {
                Scanner sc = new Scanner(timeM.getText());
                try {
                    saveMin = sc.nextInt();
                }
                catch (InputMismatchException e1){
                    timeM.setText(String.format("%2d", saveMin));
                }
                catch (NoSuchElementException e2) {
                    timeM.setText(String.format("%2d", saveMin));
                }
            }
            if (latG.isEnabled()) {
                Scanner sc = new Scanner(latG.getText());
                try {
                    saveLatG = sc.nextInt();                    
                }
                catch (InputMismatchException e1){
                    latG.setText(String.format("%2d", saveLatG));
                }
                catch (NoSuchElementException e2) {
                    latG.setText(String.format("%2d", saveLatG));
                }
            }
            if (latM.isEnabled()) {
                Scanner sc = new Scanner(latM.getText());
                try {
                    saveLatM = sc.nextInt();                    
                }
                catch (InputMismatchException e1){
                    latM.setText(String.format("%2d", saveLatM));
                }
                catch (NoSuchElementException e2) {
                    latM.setText(String.format("%2d", saveLatM));
                }
            }
            // compute the coordinates from the supplied entries
            fi0 = (saveLatG + saveLatM/60.0) * noso;
            sampot = SEAC.sampot; // get the Sampaata Rashi of the sun from SEAC
            SetUpTables(fi0);
            if (lr == -1) { // user is setting time, compute Raasi
                time = saveHour + saveMin/60.;
                lagna = ComputeLagna(time,sampot);
                saveLagR = (int)(lagna / 30.);
                // Degrees within the sign, e.g. lagna 95.6 gives sign 3 and 5 degrees.
                saveLagA = (int)(lagna - 30 * saveLagR);
                lagnaR.setText(String.format("%2d", saveLagR));
                lagnaA.setText(String.format("%2d", saveLagA));
                rasi[saveRasi].setBorder(new BevelBorder(BevelBorder.RAISED)); // light off earlier entry
                rasi[saveLagR].setBorder(new BevelBorder(BevelBorder.LOWERED)); // light on new entry
                saveRasi = saveLagR; // save new entry to reverse on a later entry
            }
            else { // user is setting Raasi, compute time
                // This is a whole number of degrees, so minutes of lagna are never entered; 360
                // and beyond wrap.
                lagna = (saveLagR*30 + saveLagA) % 360;
                time = ComputeTime(lagna, sampot);
                saveHour = (int)time;
                saveMin = (int)((time - saveHour) * 60.0);
                timeH.setText(String.format("%2d", saveHour));
                timeM.setText(String.format("%2d", saveMin));
            }
            // Stored as a fraction of the day remaining: 6 h gives 0.75 and 0 h gives 1.0.
            SEAC.tDay = (1. - time/24.);
        }
           
        if (b == dir) { // set time input methode
            if (dir.isSelected()) { // raasi to time
                lr = 1; // time is computed from Lagna
                dir.setText(lrStr[1]);
                lagnaR.setEnabled(true);
                lagnaA.setEnabled(true);
                timeH.setEnabled(false);
                timeM.setEnabled(false);
            }
            else { // time to raasi
                lr = -1; //  Lagna is computed from time
                dir.setText(lrStr[0]);
                lagnaR.setEnabled(false);
                lagnaA.setEnabled(false);
                timeH.setEnabled(true);
                timeM.setEnabled(true);
            }
        }
        if (b == ns) {
            if (ns.isSelected()) {
                noso = -1; // to show south of equator
                ns.setText(nsStr[1]);
            }
            else {
                noso = 1; // north of equator
                ns.setText(nsStr[0]);
            }
        }
    }
   };  // end button Event handler

} // end Lagna class
