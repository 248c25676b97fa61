/*
 * Paints a circle divided by two vertical and two horizontal lines plus four diagonals running
 * from the corners of the central square out to the rim, then places the numbers 1 to 7 around it.
 * The positions come from a static angle array that setDuang fills and that every instance shares,
 * so a repaint after setDuang shows the new layout in each panel.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

// Draws a round chart with seven numbered positions
class Duang extends JPanel {

    static double[] angle = new double[7];

    public void init() {
    }

    /**
     * Copies the first seven entries; ang must hold at least seven.
     */
    static void setDuang(double[] ang) {
        for(int i = 0; i < 7; i++) {
            angle[i] = ang[i];
        }
    }

    public void paintComponent(Graphics g) {
        double pi6 = Math.PI/6, pi25 = Math.PI/25;
        int x, y;

        super.paintComponent(g);

// Draw circle and dividing lines
        int r = 75, off = 2;
        g.setColor(Color.black);
        g.drawOval(off, off, 2*r+off, 2*r+off);
        g.drawLine(62+off, 1+off, 62+off, 149+off);
        g.drawLine(88+off, 1+off, 88+off, 149+off);
        g.drawLine(1+off, 62+off, 149+off, 62+off);
        g.drawLine(1+off, 88+off, 149+off, 88+off);
        g.drawLine(62+off, 88+off, 22+off, 128);
        g.drawLine(62+off, 62+off, 22+off, 22+off);
        g.drawLine(88+off, 62+off, 127+off, 22+off);
        g.drawLine(88+off, 88+off, 127+off, 127+off);

// Draw numbers
    	g.setFont(new Font("SansSerif", Font.PLAIN, 9));
    	g.setColor(Color.red);
// Number 1
    	x = (int) (-55*Math.cos(angle[0]*pi6 - pi25) + r+off + 3.0); // + 3 is for font properties
    	y = (int) (-55*Math.sin(angle[0]*pi6 - pi25) + r+off - 3.0);
    	// Each unit of angle is pi/6, or 30 degrees, and drawString takes x as its vertical
    	// coordinate, so angle 0 sits near the top and larger angles move counterclockwise; number
    	// 1 at angle 0 lands at about (80, 25).
    	g.drawString("1", y, x);
// Number 2
        x = (int) (-49*Math.cos(angle[1]*pi6 - pi25) + r+off + 3.0);
    	y = (int) (-49*Math.sin(angle[1]*pi6 - pi25) + r+off - 3.0);
    	g.drawString("2", y, x);
// Number 3
    	x = (int) (-59*Math.cos(angle[2]*pi6) + r+off + 3.0);
    	y = (int) (-59*Math.sin(angle[2]*pi6) + r+off - 3.0);
    	g.drawString("3", y, x);
// Number 4
    	x = (int) (-51*Math.cos(angle[3]*pi6) + r+off + 3.0);
    	y = (int) (-51*Math.sin(angle[3]*pi6) + r+off - 3.0);
    	g.drawString("4", y, x);
// Number 5
    	x = (int) (-66*Math.cos(angle[4]*pi6 - pi25) + r+off + 5.0);
    	y = (int) (-66*Math.sin(angle[4]*pi6 - pi25) + r+off - 3.0);
    	g.drawString("5", y, x);
// Number 6
    	x = (int) (-50*Math.cos(angle[5]*pi6 + pi25) + r+off + 3.0);
    	y = (int) (-50*Math.sin(angle[5]*pi6 + pi25) + r+off - 3.0);
    	g.drawString("6", y, x);
// Number 7
    	x = (int) (-66*Math.cos(angle[6]*pi6) + r+off + 3.0);
    	y = (int) (-66*Math.sin(angle[6]*pi6) + r+off - 3.0);
    	g.drawString("7", y, x);
    }

}
