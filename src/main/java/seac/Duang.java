/*
 * Paints a round chart: a pale yellow disc, a double rim, a square grid of lines and four corner
 * diagonals, then red labels 1 to 8 and L placed around it. Each label's position comes from the
 * matching entry of the angle array, which setDuang fills, and every paintComponent call redraws
 * from that array.
 */
package seac;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

public class Duang extends JPanel {
	private double[] angle=new double[9] ;
	public void init(){		
	}
	/**
	 * Copies the first nine values of ang, so the array must hold at least nine.
	 */
	public void setDuang(double[] ang) {
		for(int i=0; i<9; i++) {
			angle[i]=ang[i];
		}
	}
	 public void paintComponent(Graphics g){
		Graphics2D g2=(Graphics2D) g;
		BasicStroke stroke2=new BasicStroke(2.0f);
		// One angle unit is PI/6, a twelfth of a turn; PI/25 (7.2 degrees) shifts some labels
		// sideways.
		double pi6=PI/6;
		double pi25=PI/25;
		super.paintComponent(g);
		Color pale=new Color(255,255,100);
		 int r=100;
		 int offX=6, offY=3;
		 g.setColor(pale);
		 g.fillOval(offX,offY,2*r+offX,2*r+offX);
		 g.setColor(Color.black);
		 g2.setStroke(stroke2); 
		 g2.draw(new Ellipse2D.Double(offX,offY,2*r+offX,2*r+offX));
		 g.drawOval(offX+3, offY+3, 2*r+offX-6, 2*r+offX-6);
		 g.drawLine(83+offX,7+offY,83+offX,200+offY);
		 g.drawLine(117+offX,7+offY,117+offX,200+offY);
		 g.drawLine(5+offX,83+offY,200+offX,83+offY);
		 g.drawLine(5+offX,117+offY,200+offX,117+offY);
		 g.drawLine(83+offX,117+offY,31+offX,169+offY);
		 g.drawLine(83+offX,83+offY,33+offX,33+offY);
		 g.drawLine(117+offX,83+offY,170+offX,30+offY);
		 g.drawLine(117+offX,117+offY,173+offX,173+offY);
		 g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING ,RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		 g2.setFont(new Font("Serif",Font.BOLD,12));
		 g2.setColor(Color.red);
		 // x holds the vertical and y the horizontal coordinate, so drawString takes them as (y,
		 // x). With angle 0, label 1 lands at (112, 33), right of the top, because 106 -
		 // 73*cos(-PI/25) = 33.58 truncates to 33.
		 int x=(int)(-73*cos(angle[0]*pi6-pi25)+100+offY+3);
		 int y=(int)(-73*sin(angle[0]*pi6-pi25)+100+offX-3);
		 g2.drawString("1",y,x);
		 x=(int)(-65*cos(angle[1]*pi6-pi25)+100+offY+3);
		 y=(int)(-65*sin(angle[1]*pi6-pi25)+100+offX-3);
		 g2.drawString("2",y,x);
		 x=(int)(-79*cos(angle[2]*pi6)+100+offY+3);
		 y=(int)(-79*sin(angle[2]*pi6)+100+offX-3);
		 g2.drawString("3",y,x);
		 x=(int)(-68*cos(angle[3]*pi6)+100+offY+3);
		 y=(int)(-68*sin(angle[3]*pi6)+100+offX-3);
		 g2.drawString("4",y,x);
		 x=(int)(-88*cos(angle[4]*pi6-pi25)+100+offY+5);
		 y=(int)(-88*sin(angle[4]*pi6-pi25)+100+offX-3);
		 g2.drawString("5",y,x);
		 x=(int)(-67*cos(angle[5]*pi6+pi25)+100+offY+3);
		 y=(int)(-67*sin(angle[5]*pi6+pi25)+100+offX-3);
		 g2.drawString("6",y,x);
		 x=(int)(-88*cos(angle[6]*pi6)+100+offY+3);
		 y=(int)(-88*sin(angle[6]*pi6)+100+offX-3);
		 g.drawString("7",y, x);
		 x=(int)(-88*cos(angle[7]*pi6+pi25)+100+offY+5);
		 y=(int)(-88*sin(angle[7]*pi6+pi25)+100+offX-3);
		 g2.drawString("8",y,x);
		 // A negative angle[8] leaves L off the chart.
		 if(angle[8]>=0) {
			 x=(int)(-75*cos(angle[8]*pi6+pi25)+100+offY+5);
			 y=(int)(-75*sin(angle[8]*pi6+pi25)+100+offX-3);
			 g.drawString("L",y,x);	
		 }
					
	 }			  
}
