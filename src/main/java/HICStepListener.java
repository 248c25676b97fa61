/*
 * Drives stepping: the previous and next buttons call hic.DoStep with -1 or 1 and the current
 * defChoice, and any other source is treated as one of three combo boxes whose selection updates
 * the choices.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;

class HICStepListener implements ActionListener {
        final HIC hic;
        final JButton prev;
        final int[] defChoice;
        final JButton next;
        final JComboBox[] target;
        final int[] choice;
        HICStepListener(HIC hic, JButton prev, int[] defChoice, JButton next, JComboBox[] target, int[] choice) {
            this.hic = hic;
            this.prev = prev;
            this.defChoice = defChoice;
            this.next = next;
            this.target = target;
            this.choice = choice;
        }
        public void actionPerformed(ActionEvent e){

            if (e.getSource() == prev){
                hic.DoStep(-1, defChoice);
            }

            else if (e.getSource() == next){
                hic.DoStep(1, defChoice);
            }

        // One of the following three modes is set.
            else{
                // getSelectedIndex gives -1 when nothing is selected, and such a -1 leaves the
                // earlier defChoice entry; both arrays are the caller's own, so the next DoStep
                // sees the change.
                for(int i = 0; i < 3; i++){
                    if(e.getSource() == target[i]){
                        choice[i] = target[i].getSelectedIndex();
                    }
                    if (choice[i] != -1){
                        defChoice[i] = choice[i];
                    }
                }
            }

        }
    }
