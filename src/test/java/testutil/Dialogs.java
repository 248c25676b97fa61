package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Runs a job on the event thread and answers the modal message it opens. */
public final class Dialogs {
    private Dialogs() { }

    /** Runs the job later on the event thread; returns the message of the first option pane it shows, closed; null if none within the time. */
    public static String dismissAfter(Runnable job) throws Exception {
        for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
        SwingUtilities.invokeLater(job);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            String[] msg = new String[1];
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    JOptionPane p = w instanceof JDialog && w.isShowing() ? find((JDialog) w) : null;
                    if (p != null && msg[0] == null) { msg[0] = String.valueOf(p.getMessage()); w.dispose(); }
                }
            });
            if (msg[0] != null) return msg[0];
        }
        SwingUtilities.invokeAndWait(() -> { });
        return null;
    }

    /** Waits until the event thread has run all it was handed. */
    public static void settle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static JOptionPane find(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof Container) { JOptionPane p = find((Container) k); if (p != null) return p; }
        }
        return null;
    }
}
