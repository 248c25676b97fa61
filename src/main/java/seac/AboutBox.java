/*
 * Creates a non-resizable About frame whose centre holds a one-column grid of four centred labels:
 * a blank first row, the SEAC title, a version line and the Java version. Closing it only hides
 * the frame, so a caller can show the same object again.
 */
package seac;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** The About box of the South-East Asian calendars window, after HIC's. */
public class AboutBox extends JFrame {

    protected JLabel[] aboutLabel;
    /**
     * Both the label array and the grid take their size from this count, and the loop below visits
     * every slot, so each of the four must be set.
     */
    protected static int labelCount = 4;

    /**
     * Pixel size and on-screen position, used after pack().
     */
    protected static int aboutHeight = 200, aboutWidth = 280, aboutTop = 200, aboutLeft = 350;

    protected Font titleFont, bodyFont;

// This the constructor, sets up the About Box
    public AboutBox() {
        super("");
        setResizable(false);
        setTitle("About SEAC");

// Hides the box when its window is closed
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                setVisible(false);
            }
        });

        titleFont = new Font("SansSerif", Font.BOLD, 14);
        bodyFont = new Font("SansSerif", Font.PLAIN, 10);
        getContentPane().setLayout(new BorderLayout(15,15));

        aboutLabel = new JLabel[labelCount];
        aboutLabel[0] = new JLabel("");
        aboutLabel[1] = new JLabel("SEAC");
        aboutLabel[1].setFont(titleFont);
        aboutLabel[2] = new JLabel("South-East Asian Calendars 1.0");
        aboutLabel[2].setFont(bodyFont);
        // The java.version property is read once, at construction.
        aboutLabel[3] = new JLabel("JDK " + System.getProperty("java.version"));
        aboutLabel[3].setFont(bodyFont);

        Panel textPanel2 = new Panel(new GridLayout(labelCount,1));
        for(int i=0;i<labelCount;i++) {
            aboutLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            textPanel2.add(aboutLabel[i]);
        }
        getContentPane().add(textPanel2, BorderLayout.CENTER);

        // setSize after pack() overrides the packed size, so the window is always 280 by 200.
        pack();
        setLocation(aboutLeft, aboutTop);
        setSize(aboutWidth, aboutHeight);
    }
}
