import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AboutBox extends JFrame implements ActionListener {

    protected JLabel titleLabel;
    protected JLabel[] aboutLabel;
    /**
     * Sets both the label array length and the grid row count; every slot up to it must be filled
     * before the arrange loop, which would otherwise hit a null entry.
     */
    protected static int labelCount = 6;

    protected static int aboutHeight = 250, aboutWidth = 280, aboutTop = 200, aboutLeft = 350;

    protected Font titleFont, bodyFont;

// This the constructor, sets up the About Box
    public AboutBox() {

// Initialize args, title
        super("");
        setResizable(true);
        setTitle("About HIC");

// Set up Quit window
        SymWindow aSymWindow = new SymWindow();
        addWindowListener(aSymWindow);

    // Set up fonts
        titleFont = new Font("Lucida Grande", Font.BOLD, 14);
        if(titleFont == null) titleFont = new Font("SansSerif", Font.BOLD, 14);
        bodyFont = new Font("Lucida Grande", Font.PLAIN, 10);
        if(bodyFont == null) bodyFont = new Font("SansSerif", Font.PLAIN, 10);

    // Initialize window
        getContentPane().setLayout(new BorderLayout(15,15));

    // Initialize labels
        aboutLabel = new JLabel[labelCount];
        aboutLabel[0] = new JLabel("");
        // getResource looks up surr.jpg relative to this class, so the image has to be packaged
        // beside it.
        aboutLabel[1] = new JLabel(new ImageIcon(getClass().getResource("surr.jpg")));
        aboutLabel[1].setFont(titleFont);
        aboutLabel[2] = new JLabel("HIC 1.0");
        aboutLabel[2].setFont(bodyFont);
        aboutLabel[3] = new JLabel("JDK " + System.getProperty("java.version"));
        aboutLabel[3].setFont(bodyFont);
        aboutLabel[4] = new JLabel("Copyright (c) 2007 A. Sample & B. Example");
        aboutLabel[4].setFont(bodyFont);
        aboutLabel[5] = new JLabel("All rights reserved");

    // Arrange labels
        Panel textPanel2 = new Panel(new GridLayout(labelCount,1));
        for(int i=0;i<labelCount;i++) {
            aboutLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            textPanel2.add(aboutLabel[i]);
        }
        getContentPane().add(textPanel2, BorderLayout.CENTER);

    // Set up presentation
        pack();
        setLocation(aboutLeft, aboutTop);
        // setSize runs after pack, so the fixed 280 by 250 size replaces whatever size pack chose.
        setSize(aboutWidth, aboutHeight);
    }
// Hides the box when its window is closed

    class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            setVisible(false);
        }
    }

// Action event handler
    public void actionPerformed(ActionEvent newEvent) {
        setVisible(false);
    }

}
