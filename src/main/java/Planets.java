/*
 * Builds a fixed-size Swing window and computes the longitudes it shows for seven bodies. The top
 * half holds the shared Duang component; the bottom half holds two columns of labels, names on the
 * left and longitudes on the right. The static DoPlanets loops over the display rows and calls
 * trueLong for each body, which starts from meanLong and applies table-driven corrections chosen
 * by a calendar index from 0 to 2. DoPlanets writes "sign:deg:min" text into longLabel and passes
 * whole 30-degree sign indexes to duang. A Planets instance must be constructed first, since only
 * the constructor creates longLabel's entries.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Planets extends JFrame{
	/**
	 * Static so that both the constructor, which adds it to the frame, and the static DoPlanets,
	 * which feeds and repaints it, reach the same instance.
	 */
	static Duang duang = new Duang();
	private JPanel	split=new JPanel();
	private JPanel[]	horizontal = new JPanel[2];
	private JPanel[]	vertical1=new JPanel[7];
	private JPanel[]	vertical2=new JPanel[7];
	private JLabel[]	nameLabel =new JLabel[7];
	/**
	 * Static so DoPlanets can write to it; the entries stay null until the constructor runs.
	 */
	static JLabel[]	longLabel=new JLabel[7];
	private JLabel timeLabel=new JLabel("      Planets at");
	private JLabel emptyLabel=new JLabel("6 a.m.");
	private int calendar=1;
	/**
	 * Rows of kyPeriod, rotations, mandocca, ecc and rho are picked by calendar (0 to 2).
	 * Rotations has eight columns; column 7 is read only through meanLong(7, ...) in the Moon
	 * branch of trueLong.
	 */
	static double[] kyPeriod={ 1577917828.0, 1577917800.0, 1577917500.0};
	static double[][] rotations={
			{4320000, 17937060, 7022376, 2296832, 364220, 146568, 57753336, 488203},
			{4320000, 17937000, 7022388, 2296824, 364220, 146564, 57753336, 488219},
			{4320000, 17937020, 7022388, 2296824, 364224, 146564, 57753336, 488219}};
	/**
	 * Added to rotations only when hasBija is true and calendar is 0.
	 */
	static double bija[]={0.0, -16.0, -12.0, 0.0, -8.0, 12.0,0.0, -4.0};
	static double[][]	mandocca={
			{ 77.28,  220.45,  79.85, 130.04, 171.34, 236.61,  180.00},
			{ 80.00,  220.00,  80.00, 110.00, 160.00, 240.00,  180.00},
			{ 78.00,  210.00,  90.00, 118.00, 180.00, 236.00,  180.00}};
	static double[][] ecc={
			{0.03888888888888889,0.08333333333333333,0.03333333333333333,0.20833333333333334,0.09166666666666666,0.1361111111111111,0.08888888888888889},
			{0.03888888888888889,0.07777777777777778,0.03888888888888889,0.19444444444444445,0.08888888888888889,0.16666666666666666,0.08611111111111111}, 
			{0.0375, 0.0875, 0.05, 0.175, 0.0875, 0.1125, 0.0875}};
	static double[][] rho={
			{0.0, 0.36944444444444446, 0.7277777777777777, 0.6527777777777778, 0.19444444444444445, 0.10833333333333334, 0.0},
			{0.0, 0.36666666666666664, 0.7222222222222222, 0.65, 0.2, 0.1111111111111111, 0.0}, 
			{0.0, 0.3875, 0.7375, 0.6625, 0.2, 0.1125, 0.0}};
	/**
	 * ecc1S and rho1S are used only for calendar 0, scaled by |sin theta|. ecc1 and rho1 are used
	 * only in the calendar > 1 branches.
	 */
	static double[] ecc1S={-0.0009259259259259259, -0.005555555555555556, -0.002777777777777778, 
		-0.008333333333333333, -0.002777777777777778,-0.002777777777777778, -0.0009259259259259259};
	static double[] ecc1={0.0, -0.025, -0.025, 0.05, 0.0125, 0.05, 0.0};
	static double[] rho1S={ 0.0, -0.002777777777777778, -0.005555555555555556, -0.008333333333333333,
		0.005555555555555556, 0.002777777777777778, 0.0};
	static double[] rho1={0.0, -0.025, -0.025, -0.025, -0.0125, -0.0125, 0.0};
	static String[]	name = {"Sun       ","Mercury","Venus  ","Mars     ","Jupiter ","Saturn ","Moon    "};
	/**
	 * Overwritten by trueLong for every body except the Moon. After the Sun case it holds the
	 * corrected value; in the other branches it holds meanLong(0).
	 */
	static double sunMeanLong=0.0;
	static double deg2Rad = Math.PI /180.0;
	static double 	tl;
	static double[] remapTl=new double[7];
	/**
	 * Maps a display row to a planet index. For example, row 1 shows planet 6 (Moon), labelled
	 * "(2)".
	 */
	static int[] inverseMap={0,6,3,1,4,2,5};
	
	/**
	 * The 2x1 grid puts duang above the label area. Each label column is an 8x1 grid: one header
	 * label, then seven rows in display order.
	 */
	public Planets(){
		
		
		setLayout(new GridLayout(2,1));
		add(duang);
		add(split);
		
		split.setLayout(new GridLayout(1,2));
		horizontal[0]=new JPanel();
		horizontal[1]=new JPanel();
		split.add(horizontal[0]);
		split.add(horizontal[1]);
		
		horizontal[0].setLayout(new GridLayout(8,1));
		horizontal[1].setLayout(new GridLayout(8,1));
		
		horizontal[0].add(timeLabel);
		timeLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
		emptyLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
		
		for(int i=0;i<7;i++){
			vertical1[i]=new JPanel();
			horizontal[0].add(vertical1[i]);
			nameLabel[i]=new JLabel(name[inverseMap[i]]+String.format("(%1d)", i+1),SwingConstants.CENTER);
			nameLabel[i].setFont(new Font("SansSerif", Font.PLAIN, 10));
			vertical1[i].add(nameLabel[i]);
		}
		
		horizontal[1].add(emptyLabel);
		for(int i=0;i<7;i++){
			vertical2[i]=new JPanel();
			horizontal[1].add(vertical2[i]);
			longLabel[i]=new JLabel();
			longLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
			longLabel[i].setFont(new Font("SansSerif", Font.PLAIN, 10));
			vertical2[i].add(longLabel[i]);
		}
		
	
		Color pale = new Color(255,255,100);
		duang.setBackground(pale);
		setTitle("Planets");
		
		setSize(157,354);
		setResizable(false);
	}
	/**
	 * For each row, tl is truncated to a sign index. For example, tl = 95.5 gives 95.5/30 = 3.18,
	 * stored as 3.0. The array is handed to duang before the repaint.
	 */
	static void DoPlanets(int calendar, double kyDay, boolean hasBija){
		for(int i=0;i<7;i++){
			tl=trueLong(inverseMap[i], calendar, kyDay, hasBija);
			longLabel[i].setText(sdm(tl));
			remapTl[i]=(int)(tl/30);
		}
		duang.setDuang(remapTl);
		duang.repaint();
		
	}
	/**
	 * Adds 1/120 degree, i.e. half an arcminute, so truncating to whole minutes rounds to the
	 * nearest one. For example, 95.5 becomes 95.5083, giving sig 3, deg 5 and min 30, formatted as
	 * " 3:05:30".
	 */
	static String sdm(double longi){
		String str;
		int sig,deg,min;
		double r;
		r=longi+0.008333333333333333;
		if(r>360)
			r-=360;
		sig=(int)(r/30);
		r-=sig*30;
		deg=(int)r;
		min=(int)((r-deg)*60);
		str=String.format("%2d:", sig);
		if(deg<10)
			str+="0"+String.format("%1d:", deg);
		else
			str+=String.format("%2d:", deg);
		if(min<10)
			str+="0"+String.format("%1d", min);
		else
			str+=String.format("%2d", min);
		return str;
	}
	/**
	 * Calendars 0 and 1 shift t by a quarter day. The revolutions (rotations + adjust)*t/kyPeriod
	 * are turned into degrees. Whole turns are removed by truncating toward zero, so the result
	 * lies in (-360, 360). For example, 2.25 turns gives 810, and subtracting 2*360 leaves 90.
	 */
	static double meanLong(int planet, int calendar, double t,boolean hasBija){
		double dummy,adjust;
		long adj;
		if(calendar<2)
			t+=.25;
		adjust=0.0;
		if(hasBija&&calendar==0)
			adjust=bija[planet];
		dummy=(rotations[calendar][planet]+adjust)*t/kyPeriod[calendar]*360.0;
		if(planet==7)
			dummy+=90;
		adj=(long)(dummy/360.0);
		return dummy-adj*360;
	}
	/**
	 * The loops step 360 at a time and give a value in [0, 360); very large inputs take many
	 * iterations.
	 */
	static double Normalize(double longi){
		while(longi<0){
			longi+=360;
		}
		while(longi>=360){
			longi-=360;
		}
		return longi;
	}
	/**
	 * Expects planet 0 to 6, because mandocca, ecc and rho have seven columns. Every branch starts
	 * from meanLong. The asin terms take a1*sin(theta), with ecc at most about 0.21, so they stay
	 * inside asin's domain. The atan terms take a*sin/(1 + a*cos) with rho below 0.75, so the
	 * denominator stays positive and plain atan gives the correct angle.
	 */
	static double trueLong(int planet, int calendar, double kyDay,boolean hasBija){
		double longi;
		double longi1S,longi1;
		double a1,b1;
		double theta;
		longi=meanLong(planet,calendar,kyDay, hasBija);
		// The Moon's anomaly is measured from meanLong(7), and a single asin correction is
		// subtracted.
		if(planet==6){	//Moon;
			longi1S=meanLong(7, calendar, kyDay,hasBija);
			theta =(longi-longi1S)*deg2Rad;
			a1 =ecc[calendar][planet];
			if(calendar==0)
				a1+=ecc1S[6]*Math.abs(Math.sin(theta));
			
			longi1=Normalize(longi-Math.asin(a1*Math.sin(theta))/deg2Rad);
			return longi1;
		}
		else if(planet==0){	//Sun
			// The Sun's anomaly is measured from mandocca. The result is stored in sunMeanLong as
			// well as returned.
			theta =(longi-mandocca[calendar][planet])*deg2Rad;
			a1 =ecc[calendar][0]	;
			if(calendar==0)
				a1+=ecc1S[0]*Math.abs(Math.sin(theta));
			sunMeanLong=Normalize(longi-Math.asin(a1*Math.sin(theta))/deg2Rad);
			return sunMeanLong;

		}
		else if(planet!=1 &&
		   planet!=2){	//Mars, Jupiter, Saturn;
			// Four steps alternate rho-based atan and ecc-based asin corrections. The first two
			// apply half corrections, starting from mandocca. The last two apply full corrections
			// to the mean longitude, using the previous result as reference.
			if(calendar<2){
				sunMeanLong=meanLong(0, calendar, kyDay,hasBija);
				theta =(sunMeanLong-longi)*deg2Rad;
				a1=rho[calendar][planet];
				if(calendar==0)
					a1+=rho1S[planet]*Math.abs(Math.sin(theta));
				longi1S=mandocca[calendar][planet]
						-0.5*(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				theta =(longi-longi1S)*deg2Rad;
				a1=ecc[calendar][planet];
				if(calendar==0)
					a1+=ecc1S[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);
				longi1=longi1S+0.5*(Math.asin(b1))/deg2Rad;
				theta =(longi-longi1)*deg2Rad;
				a1=ecc[calendar][planet];
				if(calendar==0)
					a1+=ecc1S[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);	
				longi1S=longi-(Math.asin(b1))/deg2Rad;
				longi1S=Normalize(longi1S);
				theta =(sunMeanLong-longi1S)*deg2Rad;
				a1=rho[calendar][planet];
				if(calendar==0)
					a1+=rho1S[planet]*Math.abs(Math.sin(theta));
				longi1=longi1S+(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				return Normalize(longi1);
			}
			else{	//calendar>1;
				// The same four-step pattern, but ecc1 and rho1 always add their |sin theta|
				// terms. The third step measures theta from longi1 minus mandocca.
				sunMeanLong=meanLong(0, calendar, kyDay,hasBija);
				theta =(longi-mandocca[calendar][planet])*deg2Rad;
				a1=ecc[calendar][planet]+ecc1[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);
				longi1S=longi-0.5*(Math.asin(b1)/deg2Rad);
				theta =(sunMeanLong-longi1S)*deg2Rad;
				a1=rho[calendar][planet]+rho1[planet]*Math.abs(Math.sin(theta));
				longi1=longi1S+0.5*(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				theta =(longi1-mandocca[calendar][planet])*deg2Rad;
				a1=ecc[calendar][planet]+ecc1[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);	
				longi1S=longi-(Math.asin(b1))/deg2Rad;
				theta =(sunMeanLong-longi1S)*deg2Rad;
				a1=rho[calendar][planet]+rho1[planet]*Math.abs(Math.sin(theta));
				longi1=longi1S+(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				return Normalize(longi1);
			}
		}
		else //Mercury and Venus;
			if(calendar<2){
				sunMeanLong=meanLong(0, calendar, kyDay,hasBija);
				theta =(longi-sunMeanLong)*deg2Rad;
				a1=rho[calendar][planet];
				if(calendar==0)
					a1+=rho1S[planet]*Math.abs(Math.sin(theta));
				longi1S=mandocca[calendar][planet]
						-0.5*(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				theta =(sunMeanLong-longi1S)*deg2Rad;
				a1=ecc[calendar][planet];
				if(calendar==0)
					a1+=ecc1S[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);
				longi1=longi1S+0.5*(Math.asin(b1))/deg2Rad;
				theta =(sunMeanLong-longi1)*deg2Rad;
				a1=ecc[calendar][planet];
				if(calendar==0)
					a1+=ecc1S[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);
			
				longi1S=sunMeanLong-(Math.asin(b1))/deg2Rad;
				longi1S=Normalize(longi1S);
				theta =(longi-longi1S)*deg2Rad;
				a1=rho[calendar][planet];
				if(calendar==0)
					a1+=rho1S[planet]*Math.abs(Math.sin(theta));
				longi1=longi1S+(Math.atan(a1*Math.sin(theta)/(1.0+a1*Math.cos(theta))))/deg2Rad;
				
				return Normalize(longi1);
				
			}
			else{	//calendar>1;
				// Only three corrections: a half rho step, a full ecc step from sunMeanLong, then
				// a full rho step relative to longi.
				sunMeanLong=meanLong(0, calendar, kyDay,hasBija);
				theta =(longi-sunMeanLong)*deg2Rad;
				a1=ecc[calendar][planet]+ecc1[planet]*Math.abs(Math.sin(theta));
				b1=rho[calendar][planet]+rho1[planet]*Math.abs(Math.sin(theta));
				longi1S=sunMeanLong+0.5*Math.atan(b1*Math.sin(theta)/(1.0+b1*Math.cos(theta)))/deg2Rad;
				theta =(longi1S-mandocca[calendar][planet])*deg2Rad;
				a1=ecc[calendar][planet]+ecc1[planet]*Math.abs(Math.sin(theta));
				b1=a1*Math.sin(theta);
			
				longi1S=sunMeanLong-Math.asin(b1)/deg2Rad;
				theta =(longi-longi1S)*deg2Rad;
				b1=rho[calendar][planet]+rho1[planet]*Math.abs(Math.sin(theta));
				longi1=longi1S+Math.atan(b1*Math.sin(theta)/(1.0+b1*Math.cos(theta)))/deg2Rad;
				return Normalize(longi1);
			}
	}

	
}
