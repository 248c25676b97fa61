/*
 * Handles every control of the location dialog, writing the chosen latitude and longitude straight
 * into the shared HIC object. The north and south buttons set the sign of hic.gLat and the east
 * and west buttons set the sign of hic.gLong, while the text fields hold only magnitudes; after
 * any longitude change a label shows the offset from 75.8 degrees. OK, or Enter in either field,
 * parses and range-checks both fields, and only OK with no error calls hic.DoUpdate and closes the
 * dialog. Cancel only disposes the dialog, so values already stored by the sign buttons or by
 * Enter remain.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class HICLocationListener implements ActionListener {
        final HIC hic;
        double diff;
        final JRadioButton[] ns;
        final JRadioButton[] ew;
        final JLabel ujjLong;
        final JButton cancel;
        final JDialog location;
        final JButton ok;
        final JTextField latText;
        final JTextField longText;
        /**
         * Keeps references to the dialog's widgets so actionPerformed can tell event sources apart
         * by identity.
         */
        HICLocationListener(HIC hic, JRadioButton[] ns, JRadioButton[] ew, JLabel ujjLong,
            JButton cancel, JDialog location, JButton ok, JTextField latText, JTextField longText) {
            this.hic = hic;
            this.ns = ns;
            this.ew = ew;
            this.ujjLong = ujjLong;
            this.cancel = cancel;
            this.location = location;
            this.ok = ok;
            this.latText = latText;
            this.longText = longText;
        }
        public void actionPerformed(ActionEvent e){

            // The radio buttons keep the stored magnitude and change only its sign, acting on
            // whatever value is already in hic, even before OK.
            if (e.getSource() == ns[0]){
                hic.gLat = Math.abs(hic.gLat);
            }
            else if (e.getSource() == ns[1]){
                hic.gLat = -Math.abs(hic.gLat);
            }

            else if (e.getSource() == ew[0]){
                hic.gLong = Math.abs(hic.gLong);
                // Offsets from 0 up to 180 read east and negatives read west: a hic.gLong of 0
                // gives diff -75.7999, shown as W 75.8, and 80 gives 4.2001, shown as E 4.2.
                diff = hic.gLong - 75.8 + 0.0001;
                if (diff >= 0. && diff < 180.)
                    ujjLong.setText("E  " + String.format("%4.1f", diff));
                else if(diff > 180.)
                    ujjLong.setText("W  " + String.format("%4.1f", 360. - diff));
                else if(diff < -180.)
                    ujjLong.setText("E  " + String.format("%4.1f", 360. + diff));
                else
                    ujjLong.setText("W  " + String.format("%4.1f", -diff));

            }
            else if (e.getSource() == ew[1]){
                hic.gLong = -Math.abs(hic.gLong);
                    diff = hic.gLong - 75.8 + 0.0001;
                if (diff >= 0. && diff < 180.)
                    ujjLong.setText("E  " + String.format("%4.1f", diff));
                else if(diff > 180.)
                    ujjLong.setText("W  " + String.format("%4.1f", 360. - diff));
                else if(diff < -180.)
                    ujjLong.setText("E  " + String.format("%4.1f", 360. + diff));
                else
                    ujjLong.setText("W  " + String.format("%4.1f", -diff));

            }
            else if (e.getSource() == cancel){

                // Disposing does not restore hic.gLat or hic.gLong.
                location.dispose();


            }
            else if (e.getSource() == ok || e.getSource() == latText || e.getSource() == longText){

                boolean error = false;
                Scanner sc1 = new Scanner( latText.getText() );
                try {
                    double la = sc1.nextDouble();
                    // The latitude magnitude must lie from 0 to 60; the stored sign comes from
                    // which ns button is selected, not from the text.
                    if (la >= 0. && la <= 60.){
                        hic.gLat = la;
                        if (ns[1].isSelected())
                            hic.gLat = -hic.gLat;
                    }
                    else{
                        // On bad input the field is reset to the stored magnitude; the sign lives in
                        // the north or south button.
                        latText.setText(String.format("%4.1f", Math.abs(hic.gLat)));
                        JOptionPane.showMessageDialog(location, "Latitude not in range");
                        error = true;

                    }
                }
                catch (InputMismatchException e1) {
                    JOptionPane.showMessageDialog(location, "Non-numerical input");
                    latText.setText(String.format("%4.1f", Math.abs(hic.gLat)));
                    error = true;
                }
                catch (NoSuchElementException e2){
                    JOptionPane.showMessageDialog(location, "Empty input");
                    latText.setText(String.format("%4.1f", Math.abs(hic.gLat)));
                    error = true;
                }

                Scanner sc2 = new Scanner( longText.getText() );
                try {
                    double lo = sc2.nextDouble();
                    // The longitude magnitude must lie from 0 to 180. hic.gLat has already been
                    // stored by this point, so a bad longitude leaves the new latitude in place
                    // while DoUpdate is not called.
                    if (lo >= 0. && lo <= 180.){
                        hic.gLong = lo;
                        if (ew[1].isSelected())
                            hic.gLong = -hic.gLong;
                    // Only the longitude field is reformatted on success, so 5 becomes "  5.0".
                    longText.setText(String.format("%5.1f", lo));
                    diff = hic.gLong - 75.8 + 0.0001;
                    if (diff >= 0. && diff < 180.)
                        ujjLong.setText("E  " + String.format("%4.1f", diff));
                    else if(diff > 180.)
                        ujjLong.setText("W  " + String.format("%4.1f", 360. - diff));
                    else if(diff < -180.)
                    ujjLong.setText("E  " + String.format("%4.1f", 360. + diff));
                    else
                    ujjLong.setText("W  " + String.format("%4.1f", -diff));
                    }
                    else{
                        longText.setText(String.format("%5.1f", Math.abs(hic.gLong)));
                        JOptionPane.showMessageDialog(location, "Longitude not in range");
                        error = true;
                    }
                }
                catch (InputMismatchException e1) {
                    longText.setText(String.format("%5.1f", Math.abs(hic.gLong)));
                    JOptionPane.showMessageDialog(location, "Non-numerical input");
                    error = true;
                }
                catch (NoSuchElementException e2){
                    longText.setText(String.format("%5.1f", Math.abs(hic.gLong)));
                    JOptionPane.showMessageDialog(location, "Empty input");
                    error = true;
                }

                // Enter in a text field validates and stores but keeps the dialog open; only the
                // OK button refreshes the main view and closes it.
                if (!error && e.getSource() == ok){
                    hic.DoUpdate();
                    location.dispose();
                }

            }

        }
    }
