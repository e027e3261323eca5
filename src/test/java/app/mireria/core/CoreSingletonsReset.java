package app.mireria.core;

import java.lang.reflect.Field;
import java.util.Collection;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric reuses one sandbox (and so its static fields) for many tests, while each test creates a
 * new Application whose onCreate runs CoreProvider.setup again. Picasso accepts its singleton only
 * once and CoreProvider keeps the first context, so both are cleared before each test's Application
 * is created, as in a fresh process. So are the result holder's pending requests, whose screens
 * ended with the earlier test.
 */
public class CoreSingletonsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // A set-up CoreProvider means an earlier test ran the setup, which also installed Picasso.
        if (clear(loader, "app.mireria.core.model.provider.CoreProvider", "INSTANCE")) {
            clear(loader, "com.squareup.picasso.Picasso", "singleton");
        }
        try {
            Field requests = Class.forName("com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity",
                    true, loader).getDeclaredField("sPendingRequests");
            requests.setAccessible(true);
            ((Collection<?>) requests.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the static field to null; returns whether it held a value. */
    private static boolean clear(ClassLoader loader, String className, String fieldName) {
        try {
            Field field = Class.forName(className, true, loader).getDeclaredField(fieldName);
            field.setAccessible(true);
            boolean wasSet = field.get(null) != null;
            field.set(null, null);
            return wasSet;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
