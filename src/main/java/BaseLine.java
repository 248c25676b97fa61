import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BaseLine extends JPanel {

    public void init() {
    }

// Set up vertical tithi markers on the window
    public void paintComponent(Graphics g) {

        // Segments are 40 pixels wide, half a tithi each, so one tithi spans 80 pixels from
        // offsetX.
        int offsetX = 120;

        super.paintComponent(g); // the panel itself

        Color myGray = new Color(210, 210, 210);
        Color myRed = new Color(255,100,100);

        g.setColor(myGray);
    // The gray color is for the first 50% of the tithi width
        g.fillRect(offsetX + 41, 0, 40, 25);  // age middle
        g.fillRect(offsetX + 121, 0, 40, 25);  // old + one tithi > age
        g.fillRect(offsetX - 39, 0, 40, 25);  // age < middle + one tithi

    // The white color is for the 2nd 50% of the tithi.
        g.setColor(Color.white);
        g.fillRect(offsetX + 41 + 40, 0, 40, 25); // middle right
        g.fillRect(offsetX - 119 + 40 ,0, 40, 25);  // old - one tithi
        g.fillRect(offsetX - 39 + 40 ,0, 40, 25); // middle left

    // Draw line for age
        g.setColor(Color.black);
        g.drawLine(offsetX - 80, 15, offsetX + (160), 15);
        g.setColor(myRed);
        // The three red lines form a thick bar one tithi long, from offsetX to offsetX + 80.
        g.drawLine(offsetX , 13, offsetX + (80), 13);
        g.drawLine(offsetX , 14, offsetX + (80), 14);
        g.drawLine(offsetX , 12, offsetX + (80), 12);
        g.setColor(Color.black);
        // The black bar is shifted 20 pixels left, a quarter tithi, relative to the red one.
        g.drawLine(offsetX - 20, 16, offsetX + (60), 16);
        g.drawLine(offsetX - 20, 17, offsetX + (60), 17);
        g.drawLine(offsetX - 20, 18, offsetX + (60), 18);

    // Draw the end markers
        g.setColor(Color.black);
        g.drawLine(offsetX , 5, offsetX, 15);
        g.drawLine(offsetX + (80) , 5, offsetX + (80), 15);
    }

}
