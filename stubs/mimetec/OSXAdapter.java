package mimetec;

import java.awt.Desktop;
import java.lang.reflect.Method;

/**
 * Stand-in for the outside macOS helper of the same name: hands the given quit and about methods
 * to java.awt.Desktop's handlers. MIMETEC calls it only on macOS.
 */
public class OSXAdapter {

    public static void setQuitHandler(Object target, Method quitHandler) {
        Desktop.getDesktop().setQuitHandler((e, response) -> {
            if (Boolean.TRUE.equals(invoke(target, quitHandler))) response.performQuit();
            else response.cancelQuit();
        });
    }

    public static void setAboutHandler(Object target, Method aboutHandler) {
        Desktop.getDesktop().setAboutHandler(e -> invoke(target, aboutHandler));
    }

    private static Object invoke(Object target, Method m) {
        try {
            return m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
