import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class DrawTithi extends JPanel {

    private int f0, f1, f2, f3, f4;
    private String t0, t1, t2, t3, t4, msg, msg1;

    public void init() {
    }

// Set up vertical tithi markers on the window
    public void setDrawTithiPars(long frac0, long frac1,
            long frac2, long frac3, long frac4,
            String tit0, String tit1,
            String tit2, String tit3, String tit4,
            String message, String message1) {

    // Arguments represent x-coordinates for vertical color lines
        f0 = (int) frac0;
        f1 = (int) frac1;
        f2 = (int) frac2;
        f3 = (int) frac3;
        f4 = (int) frac4;
        t0 = tit0;
        t1 = tit1;
        t2 = tit2;
        t3 = tit3;
        t4 = tit4;
        msg = message;
        msg1 = message1;
    }

    public void paintComponent(Graphics g) {

        // Offset one pixel left of BaseLine, so the blanking rectangles start one pixel further
        // right and are taller to cover the labels.
        int offsetX = 119;

        super.paintComponent(g); // the panel itself

        Color myGray = new Color(210, 210, 210);

    // Blank out the tithi marks
        g.setColor(myGray);
        g.fillRect(offsetX + 42, 0, 40, 32);  // age middle
        g.fillRect(offsetX + 122, 0, 40, 32);  // old + one tithi > age
        g.fillRect(offsetX - 38, 0, 40, 32);  // age < middle + one tithi

    // Blank white for the 2nd 50% of the tithi.
        g.setColor(Color.white);
        g.fillRect(offsetX + 42 + 40, 0, 40, 32); // middle right
        g.fillRect(offsetX - 118 + 40 ,0, 40, 32);  // old - one tithi
        g.fillRect(offsetX - 38 + 40 ,0, 40, 32); // middle left

    // Draw tithi bars
        g.setColor(Color.black);
        g.drawLine(offsetX + f1, 15, offsetX + f2, 15);
        g.setColor(Color.red);
        g.drawLine(offsetX + f1, 16, offsetX + f2, 16);
        g.setColor(Color.black);
        g.drawLine(offsetX + f2, 15, offsetX + f3, 15);

        g.drawLine(offsetX + f1, 15, offsetX + f1, 18);
        g.drawLine(offsetX + f2, 15, offsetX + f2, 18);
        g.drawLine(offsetX + f3, 15, offsetX + f3, 18);

        // An f0 of -500 disables the outer markers for f0 and f4, though their labels below are
        // still drawn.
        if (f0 != -500){
        g.drawLine(offsetX + f0, 15, offsetX + f0, 13);
        g.drawLine(offsetX + f4, 15, offsetX + f4, 13);
        }

    // Draw the labels
        g.setFont(new Font("SansSerif", Font.PLAIN, 9));
        // Labels are drawn 9 pixels left of each marker so the text sits roughly over it; null
        // strings here would throw when painting.
        g.drawString(t1, 110+f1, 12);
        g.drawString(t2, 110+f2, 12);
        g.drawString(t3, 110+f3, 12);

        g.drawString(t0, 110+f0, 12);
        g.drawString(t4, 110+f4, 12);

        g.drawString(msg, 119 + f1, 25);
        g.drawString(msg1, 121+f2, 25);

    }

}
