package app.mireria.core;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric reuses one sandbox (and so its static fields) for many tests, while each test creates a
 * new Application whose onCreate runs CoreProvider.setup again. Picasso accepts its singleton only
 * once and CoreProvider keeps the first context, so both are cleared before each test's Application
 * is created, as in a fresh process.
 */
public class CoreSingletonsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        clear(loader, "app.mireria.core.model.provider.CoreProvider", "INSTANCE");
        clear(loader, "com.squareup.picasso.Picasso", "singleton");
    }

    private static void clear(ClassLoader loader, String className, String fieldName) {
        try {
            Field field = Class.forName(className, false, loader).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
