package com.daltavia.bfantastic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.FOSApplication;
import com.daltavia.bfantastic.app.application.db.FOSDatabaseTestSupport;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import stubserver.FOSServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program as a user starts it: launcher, login screen, sign-in with the seed user, main screen with the jobs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private FOSServer server;

    @Before
    public void startServer() throws Exception {
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        server = FOSServer.start(0);
        DataSourceProvider.INSTANCE.provideSharedPrefsDataSource(RuntimeEnvironment.getApplication())
                .setChosenInstanceURL("http://127.0.0.1:" + server.port() + "/");
        FOSCacheManager.getInstance().getServiceManager().setupUnitServiceClient();
    }

    @After
    public void stopServer() {
        FOSServer.stop();
    }

    @Test
    public void launcherLeadsThroughLoginToTheJobs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FOSApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(launcherClass(launch), launch).setup();
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText("worker@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret");
        login.findViewById(R.id.signInFrameLayout).performClick();

        Intent main = waitFor("the main screen", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(FOSCacheManager.getInstance().getDataManager().isUserLogged());

        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = home.getWindow().getDecorView();
        // the side menu's "Jobs" row opens the schedule with the server's jobs
        View jobs = waitFor("the side menu", () -> {
            layOut(root);
            return clickableWithText(root, "Jobs");
        });
        jobs.performClick();
        waitFor("the seed jobs in the schedule", () -> {
            layOut(root);
            String shown = texts(root);
            return shown.contains("End of tenancy cleaning") && shown.contains("Oven cleaning") ? shown : null;
        });
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (the app's worker threads and the server go on meanwhile) until a value comes. */
    private static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        for (T found; ; ) {
            ShadowLooper.idleMainLooper();
            if ((found = value.get()) != null) return found;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) builder.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) builder.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return builder.toString();
    }
}
