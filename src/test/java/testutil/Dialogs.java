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
        // Posted, not waited on, because the modal pane would block the test thread until closed.
        SwingUtilities.invokeLater(job);
        // Polls up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            String[] msg = new String[1];
            // Windows are inspected on the event thread, where Swing state may be read.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    JOptionPane p = w instanceof JDialog && w.isShowing() ? find((JDialog) w) : null;
                    // Only the first pane is taken. Disposing it ends the modal wait so the job
                    // can finish.
                    if (p != null && msg[0] == null) { msg[0] = String.valueOf(p.getMessage()); w.dispose(); }
                }
            });
            // Lets the rest of the job run before returning.
            if (msg[0] != null) { settle(); return msg[0]; }
        }
        SwingUtilities.invokeAndWait(() -> { });
        return null;
    }

    /** Runs the job later on the event thread; returns the first window of that class that it shows. */
    public static <T extends Window> T window(Runnable job, Class<T> type) throws Exception {
        // Windows already showing are skipped, so an earlier window of the same class is not
        // returned.
        java.util.Set<Window> before = new java.util.HashSet<>();
        for (Window w : Window.getWindows()) if (w.isShowing()) before.add(w);
        SwingUtilities.invokeLater(job);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing() && !before.contains(w)) return type.cast(w);
        }
        // Null when no new window shows within 5 s.
        return null;
    }

    /** The first button below c whose text is the given one. */
    public static javax.swing.AbstractButton button(Container c, String text) {
        for (javax.swing.AbstractButton b : all(c, javax.swing.AbstractButton.class))
            if (text.equals(b.getText())) return b;
        return null;
    }

    /** All components of that class below c, in the order they were added. */
    public static <T> java.util.List<T> all(Container c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) found.add(type.cast(k));
            // Recurses into matching components too, so nested matches are also listed, depth
            // first.
            if (k instanceof Container) found.addAll(all((Container) k, type));
        }
        return found;
    }

    /** Reads a field, private or not, of the object or class. */
    public static Object get(Object o, String name) throws Exception {
        // A Class argument means a static field, which is read with a null receiver.
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        while (true) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException e) {
                // getDeclaredField sees only one class, so inherited fields are searched up the
                // hierarchy.
                c = c.getSuperclass();
                if (c == null) throw e;
            }
        }
    }

    /** Sets a field, private or not, of the object. */
    public static void set(Object o, String name, Object value) throws Exception {
        // Unlike get, only fields declared in the object's own class are found.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Waits until the event thread has run all it was handed. */
    public static void settle() throws Exception {
        // Returns once every event posted before this call has been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first search that returns the first option pane found, or null.
     */
    private static JOptionPane find(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof Container) { JOptionPane p = find((Container) k); if (p != null) return p; }
        }
        return null;
    }
}
