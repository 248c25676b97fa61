/*
 * A time window whose two sliders choose a moment within one day, in ghatikas plus palas. For that
 * moment it interpolates sun and moon longitudes linearly between the values at d and d+1. It then
 * shows sun, moon, lagna, tithi, nakshatra, yoga and the hour:minute offset from sunrise. The
 * longitudes, the ascension tables and the labels are static and shared. setParam fills the labels
 * created by the constructor, so the frame must be constructed before setParam is called.
 */
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Slider extends JFrame implements ChangeListener {
	
	private JPanel[] panel = new JPanel[3];
	private JPanel[] top = new JPanel[2];
	private JLabel ghatika = new JLabel("    Ghatikas");
	private JLabel pala = new JLabel("    Palas");
	static JLabel[] label = new JLabel[3];
	
	private JLabel hourMin = new JLabel();
	public JLabel sunriseLabel = new JLabel();
	
	static JLabel[] labelTNY = new JLabel[3];
	
	/**
	 * Both sliders run from 0 to 60. The first gives whole ghatikas and the second palas, combined
	 * in stateChanged as slider + slider1/60.
	 */
	static JSlider slider = new JSlider(0, 0, 60, 0);
	static JSlider slider1 = new JSlider(0, 0, 60, 0);
	/**
	 * Sun (s) and moon (l) longitudes at the start (1) and end (2) of the day, unwrapped so that
	 * each end value is not below its start value.
	 */
	static double s1, l1, s2, l2;
	private Font f = new Font("SansSerif", Font.PLAIN, 10);
	
	/**
	 * Thirteen entries for longitudes 0, 30, ..., 360 degrees; the last closes the circle so
	 * interpolation never needs to wrap.
	 */
	static double oblTab[] = new double[13];
	static double tinPraman[] = new double[13];
	int sr;
	
	public Slider() {
		 setTitle("Time");
		 setLayout(new GridLayout(6, 1));
		 for (int i = 0; i < 3; i++) {
			 panel[i] = new JPanel(new GridLayout(1, 3));
			 add(panel[i]);
		 }
		 panel[2].add(ghatika);
		 ghatika.setFont(f);
		 ghatika.setVerticalAlignment(JLabel.BOTTOM);
		 ghatika.setHorizontalAlignment(JLabel.LEFT);
		 
		 panel[2].add(sunriseLabel);
		 sunriseLabel.setFont(f);
		 sunriseLabel.setVerticalAlignment(JLabel.BOTTOM);
		 sunriseLabel.setHorizontalAlignment(JLabel.CENTER);
		 
		 panel[2].add(hourMin);
		 hourMin.setFont(f);
		 hourMin.setText("From sunrise hour:min 0:00    ");
		 hourMin.setVerticalAlignment(JLabel.BOTTOM);
		 hourMin.setHorizontalAlignment(JLabel.RIGHT);
		 
		 add(slider);
		 add(pala);
		 pala.setFont(f);
		 pala.setVerticalAlignment(JLabel.BOTTOM);
		 pala.setHorizontalAlignment(JLabel.LEFT);
		 add(slider1);
		 
		 for (int i = 0; i < 3; i++) {
			 label[i] = new JLabel();
			 label[i].setHorizontalAlignment(JLabel.CENTER);
			 label[i].setFont(f);
			 panel[0].add(label[i]);
		 }
		 for (int i = 0; i < 3; i++) {
			 labelTNY[i] = new JLabel();
			 labelTNY[i].setHorizontalAlignment(JLabel.CENTER);
			 labelTNY[i].setFont(f);
			 panel[1].add(labelTNY[i]);
		 }
		 slider.setPaintTicks(true);
		 slider.setPaintLabels(true);
		 slider.setMajorTickSpacing(5);
		 slider.setMinorTickSpacing(1);
		 slider.setSnapToTicks(true);
		 slider.addChangeListener(this);
		 
		 slider1.setPaintTicks(true);
		 slider1.setPaintLabels(true);
		 slider1.setMajorTickSpacing(5);
		 slider1.setMinorTickSpacing(1);
		 slider1.setSnapToTicks(true);
		 slider1.addChangeListener(this);
 		 // HIC.sunrise is multiplied by 1440 minutes and subtracted from 360 minutes, rounded to
 		 // the nearest minute. For example, 0.01 gives 360 - 14.4 + 0.5, truncated to 346, shown
 		 // as hour 5, minute 46.
 		 sr = (int)(360 - HIC.sunrise
				* 1440 + 0.5);
		 sunriseLabel.setText(String.format("Sunrise at %2d:%2d", sr/60, sr%60));
		 
		 setSize(450, 240);
		 setLocation(600, 500);
		 setResizable(false);
	}
	
	/**
	 * Scales x so that 360 degrees equals div units, then splits the result into whole units,
	 * sixtieths and 3600ths. For example, hm(100, 30) gives 8.3333 plus the rounding term,
	 * producing " 8:20:00".
	 */
	public static String hm(double x, double div) {
		// Converts degrees or ghatikas to hours:min:sec,
		// with seconds rounded to the nearest
		x = x*div/360 
			+ 0.5/3600;
		if (x > div) x -= div;
		int i = (int)x;
		String sStr = String.format("%2d:", i);
		x = 60*(x-i);
		i = (int)x;
		if (i < 10) sStr = sStr + "0" + String.format("%1d:", i);
		else sStr = sStr + String.format("%2d:", i);
		
		x = 60*(x-i);
		i = (int)x;
		if (i < 10) sStr = sStr + "0" + String.format("%1d", i);
		else sStr = sStr + String.format("%2d", i);
		return sStr;
	}
	
	public void stateChanged(ChangeEvent e) {
		// The time in ghatikas, where 60 ghatikas make the day interpolated over.
		double time = slider.getValue() + slider1.getValue()/60.0;
		double s = s1 + (s2-s1)*time/60;
		double l = l1 + (l2-l1)*time/60;
		// One subtraction is enough, because unwrapping keeps s2 and l2 below 720.
		if (s > 360) s -= 360;
		if (l > 360) l -= 360;
		
		label[0].setText("Sun: " + Planets.sdm(s));
		label[1].setText("Moon: " + Planets.sdm(l));
		
		// Converts ghatikas to hours (60 ghatikas = 24 hours, so 15 ghatikas = 6 hours), the unit
		// ComputeLagna expects.
		time = time*24/60;
		double lagna = ComputeLagna(time, s);
		label[2].setText("Lagna: " + Planets.sdm(lagna));
		
		double tithi = l - s;
		if (tithi < 0) tithi += 360;
		labelTNY[0].setText("Tithi: " + hm(tithi, 30));
		labelTNY[1].setText("Nakshatra: " + hm(l, 27));
		double yoga = l + s;
		if (yoga >= 360) yoga -= 360;
		labelTNY[2].setText("Yoga: " + hm(yoga, 27));

		// Adds half a minute before truncating, so 1.999 hours shows as 2:00.
		time += 0.5/60;
		String msg = String.format("From sunrise hour:min %2d:", (int)time);
		time = (time-(int)time)*60;
		if (time >= 10.0) msg = msg + String.format("%2d    ", (int)time);
		else msg = msg + "0" + String.format("%1d    ", (int)time);
		hourMin.setText(msg);
		
		sr = (int)(360 - HIC.sunrise
				* 1440 + 0.5);
		sunriseLabel.setText(String.format("Sunrise at %2d:%2d", sr/60, sr%60));
	}
	
	/**
	 * Uses a fixed obliquity of 24 degrees. For each 30-degree step it computes the declination
	 * and ascensional difference as arcsines via atan(x/sqrt(1-x*x)). tinPraman gets the day
	 * length as a fraction of 3600, and oblTab gets the oblique ascension (right ascension minus
	 * ascensional difference) in tenths of a degree. When |tan(fi)*tan(decl)| exceeds 1, the
	 * square root is of a negative number and the entry becomes NaN.
	 */
	public static void setUpTables(double fi0) {
		double deg2rad = Math.PI/180;
		double fi = fi0 * deg2rad;
		double eps = 24*deg2rad;
		for (int i = 0; i < 13; i++) {
			double lam = i*30;
			double decl = Math.sin(eps)*Math.sin(lam*deg2rad);
			decl = Math.atan(decl/Math.sqrt(1-decl*decl));
			double ascDiff = Math.tan(fi)*Math.tan(decl);
			ascDiff = Math.atan(ascDiff/Math.sqrt(1-ascDiff*ascDiff));
			double day = Math.PI + 2.0 * ascDiff;
			tinPraman[i] = day/(2*Math.PI) * 3600.0;
			double RA = Math.sin(lam*deg2rad)*Math.cos(eps)/Math.cos(decl);
			RA = Math.atan(RA/Math.sqrt(1-RA*RA));
			// The arcsine covers only plus or minus 90 degrees. This quadrant step makes RA grow
			// from 0 to 360 degrees, so oblTab runs from 0 to 3600.
			if (lam <= 90) {}
			else if (lam <= 270) RA = Math.PI - RA;
			else RA += 2*Math.PI;
			double obl = RA - ascDiff;
			oblTab[i] = obl/deg2rad*10;
		}
	}
	
	/**
	 * Interpolates the sun's oblique ascension at longitude lam, which must be below 360 so that
	 * entry i+1 exists. It adds the elapsed hours at 150 tenths of a degree per hour, wraps to 0
	 * to 3600, and inverts the table to get the rising degree. Half an arc-minute is added for
	 * rounding in display.
	 */
	public static double ComputeLagna(double time, double lam) {
		int i = (int)(lam/30);
		double obl = oblTab[i]
			+ (oblTab[i+1]-oblTab[i]) * (lam-30*i)/30;
		time *= 150; // Hours to tenths of a degree
		obl += time;
		if (obl >= 3600) obl -= 3600;
		if (obl < 0) obl += 3600;
		// Stops at the first entry not below obl; the decrement then selects the segment whose
		// upper end that entry is.
		for (i = 0; obl > oblTab[i] && i < 12; i++) {}
		i--;
		double lag = i + (obl-oblTab[i])/(oblTab[i+1]-oblTab[i]);
		return lag*30+0.5/60;
	}
	
	public static void setParam(double fi0, 
			int calendar, double d, boolean hasBija, boolean trueMean) {
		// The tables must be rebuilt for latitude fi0 before ComputeLagna is used below.
		setUpTables(fi0);
		if (trueMean) {
			s1 = Planets.trueLong(0, calendar, d, hasBija);
			l1 = Planets.trueLong(6, calendar, d, hasBija);
			s2 = Planets.trueLong(0, calendar, d+1, hasBija);
			// Unwraps across 0 degrees, so s1 = 359.5 and s2 = 0.5 become 359.5 and 360.5, and
			// interpolation moves forward by 1 degree.
			if (s2 < s1) s2 += 360;
			l2 = Planets.trueLong(6, calendar, d+1, hasBija);
			if (l2 < l1) l2 += 360;
		}
		else {
			s1 = Planets.meanLong(0, calendar, d, hasBija);
			l1 = Planets.meanLong(6, calendar, d, hasBija);
			s2 = Planets.meanLong(0, calendar, d+1, hasBija);
			if (s2 < s1) s2 += 360;
			l2 = Planets.meanLong(6, calendar, d+1, hasBija);
			if (l2 < l1) l2 += 360;
		}
		label[0].setText("Sun: " + Planets.sdm(s1));
		label[1].setText("Moon: " + Planets.sdm(l1));
		
		// Time 0 shows the values at the start of the day, matching sliders at zero.
		double lagna = ComputeLagna(0, s1);
		label[2].setText("Lagna: " + Planets.sdm(lagna));
		
		double tithi = l1 - s1;
		if (tithi < 0) tithi += 360;
		labelTNY[0].setText("Tithi: " + hm(tithi, 30));
		labelTNY[1].setText("Nakshatra: " + hm(l1, 27));
		double yoga = l1 + s1;
		if (yoga >= 360) yoga -= 360;
		labelTNY[2].setText("Yoga: " + hm(yoga, 27));
	}
	
	public static void zeroSliders() {
		// A JSlider fires a ChangeEvent when its value actually changes, so this can trigger
		// stateChanged up to twice.
		slider.setValue(0); slider1.setValue(0);
	}
}
