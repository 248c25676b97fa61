/*
 * Computes a gnomon's shadow length from a latitude in degrees/minutes and a time in
 * hours/minutes, entered in a small Swing form. One shared listener handles the Compute button,
 * Enter in any text field and changes to the gnomon combo box. It parses the fields and calls
 * computeShadow, which also reads the public julday field, the static MIMETEC.sunLong and the
 * Precession checkbox. computeShadow finds a noon shadow for a 7-unit gnomon, adds a term
 * interpolated from a table by solar longitude and distance from noon, and scales the sum to the
 * selected height.
 */
package mimetec;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Shadow extends JFrame {
    JTextField[] latField  = new JTextField[2];
    JTextField[] timeField = new JTextField[2];
    String[] gnom = {"6","7","8","9","10","11","12"};
    JComboBox<String> gnomon = new JComboBox<String>(gnom);
    JLabel shadow = new JLabel();
    JLabel[] topRow = new JLabel[2];
    JPanel topPanel = new JPanel();
    JPanel inPanel  = new JPanel();
    JPanel inPanel1  = new JPanel();
    JPanel inPanel2  = new JPanel();
    JPanel outPanel = new JPanel();
    JLabel[] outLabel = new JLabel[2];
    JPanel outLabelPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JButton compute = new JButton("Compute");
    JCheckBox prec = new JCheckBox("Precession",true);
    ActionListener al = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Enter in a latitude or time field runs the same computation as the button. The
            // fields must hold integers, because Scanner.nextInt throws on empty or non-numeric
            // text.
            if(e.getSource()==compute || e.getSource() instanceof JTextField) {
            Scanner sc1 = new Scanner(timeField[0].getText());
            Scanner sc2 = new Scanner(timeField[1].getText());
            // For example, 9 and 30 give 9.5 hours; latitude uses the same
            // whole-part-plus-minutes/60 form.
            double time = sc1.nextInt()+(sc2.nextInt()/60.0);
            Scanner sc3 = new Scanner(latField[0].getText());
            Scanner sc4 = new Scanner(latField[1].getText());
            double lat = sc3.nextInt()+(sc4.nextInt()/60.0);
            double sh = computeShadow(lat,time);
            // Any negative value shows as "----", not only the -1 no-shadow code. A value of 7.5
            // prints as "  7:30", with minutes truncated.
            if(sh>=0) shadow.setText(String.format("%3d:%2d",(int)sh,(int)(60*(sh-(int)sh))));
            else shadow.setText("----");}
            else if(e.getSource()==gnomon) {
                // The combo items "6" to "12" sit at indexes 0 to 6, so index plus 6 is the
                // height.
                gnomonHeight=gnomon.getSelectedIndex()+6;
                gnomon.setSelectedIndex(gnomonHeight-6);}
         }
        };
    /**
     * Read by computeShadow to derive the precession; it stays 0 unless set from outside.
     */
    public int julday;
    /**
     * Matches the combo's starting index 1 ("7"), so the field and the box agree before the user
     * picks a height.
     */
    int gnomonHeight=7;

    public Shadow() {
        setLayout(new GridLayout(5,1));
        topPanel.setLayout(new GridLayout(1,2));
        inPanel.setLayout(new GridLayout(1,2));
        inPanel1.setLayout(new GridLayout(1,2));
        inPanel2.setLayout(new GridLayout(1,2));
        outLabelPanel.setLayout(new GridLayout(1,2));
        outPanel.setLayout(new GridLayout(1,2));
        bottomPanel.setLayout(new GridLayout(1,2));
        for(int i=0; i<2; i++) {
            String[] str = {"Latitude/N","Time/h,m"};
            topRow[i]= new JLabel(str[i]);
            topPanel.add(topRow[i]); }
        add(topPanel);
        for(int i=0; i<2; i++) {
            latField[i] = new JTextField();
            timeField[i] = new JTextField();
            inPanel1.add(latField[i]);
            inPanel2.add(timeField[i]);
            timeField[i].addActionListener(al);
            latField[i].addActionListener(al); }
        latField[0].setText("22"); latField[1].setText("0");
        timeField[0].setText("12"); timeField[1].setText("0");
        inPanel.add(inPanel1);
        inPanel.add(inPanel2);
        add(inPanel);
        for(int i=0; i<2; i++) {
            String[] str = {"Gnomon Height","Shadow"};
            outLabel[i]= new JLabel(str[i]);
            outLabelPanel.add(outLabel[i]);}
        add(outLabelPanel);
        outPanel.add(gnomon);
        outPanel.add(shadow);
        shadow.setText("----");
        // The selection is set before the listener is attached, so this first selection does not
        // run the listener.
        gnomon.setSelectedIndex(1);
        gnomon.addActionListener(al);
        add(outPanel);
        bottomPanel.add(prec);
        bottomPanel.add(compute);
        compute.addActionListener(al);
        add(bottomPanel);
        // The frame is not made visible here.
        setSize(230,150);
    }
    
    public double computeShadow(double lat, double time) {
        int[][] table = {
                {0,89,162,236,283,312,330,339,340,335,328,317,303,286,267,268},
                {0,178,304,363,395,408,415,402,391,375,313,338,318,296,275,251},
            {0,571,599,582,563,590,509,484,456,430,409,375,349,322,301,270,229},
            {0,455,522,539,530,515,494,471,450,427,402,372,351,326,302,267,241},
            {0,571,599,582,563,590,509,484,456,430,409,375,349,322,301,270,229},
            {0,178,304,363,395,408,415,402,391,375,313,338,318,296,275,251},
            {0,89,162,236,283,312,330,339,340,335,328,317,303,286,267,268},
            {0,79,134,187,232,267,291,309,320,324,325,320,312,301,288},
            {0,63,133,176,220,250,280,305,321,331,335,337,337,310},
            {0,61,124,168,216,251,280,307,325,338,345,349,350,325},
            {0,63,133,176,220,250,280,305,321,331,335,337,337,310},
            {0,79,134,187,232,267,291,309,320,324,325,320,312,301,288},
            {0,89,162,236,283,312,330,339,340,335,328,317,303,286,267,268}};
                  // BASIC PARAMTERS
        int ky = ((int)((julday-588565)/365.25875))+88;
        // ky counts whole 365.25875-day spans past day 588565, plus 88. The precession adds 0.015
        // degrees per unit of ky modulo 1800, so ky=1888 adds 88*0.015 = 1.32 degrees. The
        // longitude is then wrapped once past 360.
        double sunLong = MIMETEC.sunLong;
        int remainder = ky%1800;
        double precession = remainder*0.015;
        if(prec.isSelected()) sunLong += precession;
        if(sunLong>360) sunLong-=360;
        // Converts hours from noon into 2.5 units per hour, the same units as dayLength; 9:00 is 3
        // hours from noon, giving 7.5.
        time = (60*Math.abs(time-12))/24;
        System.out.println(time);
        // Declination comes from a fixed 24 degrees and the longitude. noonShadow is for a 7-unit
        // gnomon, and dayLength is 15 at zero declination, shifted by ascDiff in degrees divided
        // by 6.
        double decl = Math.asin(Math.sin(Math.toRadians(24))*
                    Math.sin(Math.toRadians(sunLong)));
        double noonShadow = 7*(Math.tan(Math.toRadians(lat)-decl));
        double ascDiff = Math.asin(Math.tan(Math.toRadians(lat))*Math.tan(decl));
        double dayLength = 15 + (Math.toDegrees(ascDiff))/6;
        double quotient = time/(dayLength-time);
        // -1 is the "no shadow" result, which the caller shows as "----": the distance from noon
        // is past half the daylight (dayLength, in ghatika).
        if(time>=dayLength) return(-1.0);
        // i picks the 30-degree band of the longitude and excess the fraction through it. For 75
        // degrees, i=2 and excess is 0.5, blending rows 2 and 3 halfway.
        int i = (int)(sunLong/30);
        double excess = (sunLong-i*30)/30.0;
        // Rows hold 14 to 17 entries; a time past the end of the shorter row reads its last entry.
        int j = Math.min((int) time, Math.min(table[i].length, table[i+1].length)-1);
        double multiplier = table[i][j]+(table[i+1][j]-table[i][j])*excess;
        // The table term grows with quotient, the time so far over the time left of dayLength. The
        // sum is then rescaled from 7 to the chosen gnomon height, e.g. by 12/7 for height 12.
        double sh= (noonShadow+(multiplier*quotient)/60)*((double)gnomonHeight/7);
        return(sh);
    }
}
