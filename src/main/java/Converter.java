/*
 * Converts a time counted in ghatika and pala to one in hours and minutes, and back, in a small
 * fixed-size window. The constructor fills a five-by-two grid row by row with labels, the ghatika
 * and pala fields, the up and down buttons, the hour and minute fields and their labels, and
 * registers the window as listener of both buttons. actionPerformed sends the down button to
 * ConvertDown, which reads the top fields and writes the bottom ones, and the up button to
 * ConvertUp, which does the reverse. Each conversion validates both fields first and writes
 * nothing when either fails.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Converter extends JFrame implements ActionListener{

    private JPanel[] panel = new JPanel[10];
    private JLabel gh= new JLabel("Ghatika", SwingConstants.RIGHT);
    private JLabel pala = new JLabel("Pala", SwingConstants.LEFT);
    private JTextField ghNum = new JTextField(2);
    private JTextField palaNum = new JTextField(2);
    private JButton down = new JButton(new ImageIcon(getClass().getResource("Down.jpg")));
    private JButton up = new JButton(new ImageIcon(getClass().getResource("Up.jpg")));
    private JLabel h = new JLabel("Hour", SwingConstants.RIGHT);
    private JLabel m = new JLabel("Min", SwingConstants.LEFT);
    private JTextField hNum = new JTextField(2);
    private JTextField mNum = new JTextField(2);

    public Converter(){

        // Ten panels fill the 5x2 grid in add order, so panel[0] and panel[1] form the top row,
        // panel[2] and panel[3] the second, and so on; the order of the adds below decides where
        // each widget appears.
        setLayout(new GridLayout(5,2));
        for (int i = 0; i<10; i++){
            panel[i] = new JPanel();
            add(panel[i]);
        }

        panel[0].add(gh);
        panel[1].add(pala);
        panel[2].add(ghNum);
        panel[3].add(palaNum);
        panel[4].add(up);
        panel[5].add(down);
        up.addActionListener(this);
        down.addActionListener(this);
        panel[6].add(hNum);
        panel[7].add(mNum);
        panel[8].add(h);
        panel[9].add(m);
        ghNum.setText("0");
        palaNum.setText("0");
        hNum.setText("0");
        mNum.setText("0");
        setSize(60,165);
        setResizable(false);


    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == down)
            ConvertDown();
        else if (e.getSource() == up)
            ConvertUp();
    }

    /**
     * Reads ghatika and pala, each allowed from 0 to 60 inclusive. A shared error flag limits the
     * dialogs: a parse problem in the pala field is reported only if the ghatika field passed,
     * while an out-of-range pala is reported in any case.
     */
    public void ConvertDown(){
        Scanner sc = new Scanner(ghNum.getText());
        int g = 0, p = 0;
        boolean error = false;
        try{
            g = sc.nextInt();
            if (g > 60 || g < 0)
                error = true;
            if (error)
                JOptionPane.showMessageDialog(this, "Value not in range", "",JOptionPane.ERROR_MESSAGE);
        }
        catch (InputMismatchException e1){
            if (!error)
                JOptionPane.showMessageDialog(this, "Non-numerical value", "",JOptionPane.ERROR_MESSAGE);
            error = true;

        }
        catch (NoSuchElementException e2){
            if (!error)
                JOptionPane.showMessageDialog(this, "Empty value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }

        Scanner sc1 = new Scanner(palaNum.getText());
        try{
            p = sc1.nextInt();
            if (p > 60 || p < 0) {
                error = true;
                if (error)
                    JOptionPane.showMessageDialog(this, "Value not in range", "",JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (InputMismatchException e1){
            if (!error)
            JOptionPane.showMessageDialog(this, "Non-numerical value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }
        catch (NoSuchElementException e2){
            if (!error)
            JOptionPane.showMessageDialog(this, "Empty value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }

        if (!error){

            // One ghatika is 1/60 of a day and one pala 1/60 of a ghatika, so one pala is 24
            // seconds and the value is counted in whole seconds; 15 ghatika 0 pala gives 6 h 0 min.
            int gp = (g * 60 + p) * 24;

            // Two and a half ghatika, that is 150 pala, gives 3600 s and so exactly 1 h 0 min.
            int hh = gp / 3600;
            // Minutes are truncated, not rounded: 1 ghatika 1 pala gives 24.4 min, shown as 0 h 24
            // min.
            int mm = gp % 3600 / 60;

            // %2d pads a single digit with a space, as in " 6"; Scanner.nextInt skips that leading
            // space, so the result can be converted back as it stands.
            hNum.setText(String.format("%2d", hh));
            mNum.setText(String.format("%2d", mm));

        }


    }

    /**
     * Reads hours from 0 to 24 and minutes from 0 to 60, and rejects 24 hours with any minutes. If
     * the hour field failed to parse, hh is still 0 when the minute range is checked.
     */
    public void ConvertUp(){
        Scanner sc = new Scanner(hNum.getText());
        int hh = 0, mm = 0;
        boolean error = false;

        try{
            hh = sc.nextInt();
            if (hh > 24 || hh < 0) {
                error = true;
                if (error)
                    JOptionPane.showMessageDialog(this, "Value not in range", "",JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (InputMismatchException e1){
            if (!error)
            JOptionPane.showMessageDialog(this, "Non-numerical value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }
        catch (NoSuchElementException e2){
            if (!error)
            JOptionPane.showMessageDialog(this, "Empty value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }

        Scanner sc1 = new Scanner(mNum.getText());
        try{
            mm = sc1.nextInt();
            if (mm > 60 || mm < 0 || (hh == 24 && mm > 0)) {
                error = true;
                if (error)
                    JOptionPane.showMessageDialog(this, "Value not in range", "",JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (InputMismatchException e1){
            if (!error)
            JOptionPane.showMessageDialog(this, "Non-numerical value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }
        catch (NoSuchElementException e2){
            if (!error)
            JOptionPane.showMessageDialog(this, "Empty value", "",JOptionPane.ERROR_MESSAGE);
            error = true;
        }

        if (!error){

            // Inverse of ConvertDown, counted in whole pala of 24 seconds; 6 h 0 min gives 15
            // ghatika 0 pala.
            int gp = (hh * 3600 + mm * 60) / 24;

            // The division by 24 above truncates to whole pala: 1 h 1 min is 3660 s, or 152.5
            // pala, kept as 152, which gives 2 ghatika 32 pala.
            int g = gp / 60;
            int p = gp % 60;

            ghNum.setText(String.format("%2d", g));
            palaNum.setText(String.format("%2d", p));

        }


    }


}
