/*
 * Keeps HIC's secondary windows in step with the main window: closing hides all four, iconifying
 * hides three but leaves dWindow, and restoring shows each again only if its option is selected.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HICWindowListener extends WindowAdapter {
    final HIC hic;
    HICWindowListener(HIC hic) {
        this.hic = hic;
    }

    public void windowClosing(WindowEvent e){
        hic.dWindow.setVisible(false);
        hic.srch.setVisible(false);
        hic.planets.setVisible(false);
        hic.slider.setVisible(false);
    }

    public void windowIconified(WindowEvent e){
        hic.slider.setVisible(false);
        hic.planets.setVisible(false);
        hic.srch.setVisible(false);
    }

    // Restore the windows whose options are selected
    public void windowDeiconified(WindowEvent e){
        if(hic.tool.isSelected()) {
            hic.slider.setVisible(true);

            // sunrise is scaled by 1440 minutes, taken from 360 minutes and rounded: -0.01 gives
            // 374.9, truncated to 374, shown as " 6:14".
            int sr = (int) (360. - HIC.sunrise*1440. + 0.5);
            hic.slider.sunriseLabel.setText(String.format("Sunrise at %2d:%2d", sr/60, sr%60));

        }
        if( hic.plan.isSelected() ) {
            hic.planets.setVisible(true);
        }
        if( hic.sW.isSelected() ) {
            hic.srch.setVisible(true);
        }
    }

}
