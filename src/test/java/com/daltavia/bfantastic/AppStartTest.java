/*
 * Runs the application end to end under Robolectric against the stub server. The launcher activity
 * leads to the login screen, and signing in with the seed user starts the main activity. There,
 * the side menu's "Jobs" row shows the server's seed jobs. Each activity is built from the intent
 * the previous one started. Asynchronous steps are awaited with waitFor, which polls a condition,
 * and layOut runs before each check so new views are measured and placed. The server is started
 * before each test and stopped after it.
 */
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
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program as a user starts it: launcher, login screen, sign-in with the seed user, main screen with the jobs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() throws Exception {
        // The database registry is bound before the server starts, for this test's database.
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        JobTestSupport.startServer();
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
        // Building the launcher activity starts the next activity, and the assertion expects it to
        // be the login screen.
        Robolectric.buildActivity(launcherClass(launch), launch).setup();
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        // Lets the login screen finish its queued setup before the fields are filled in.
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.usernameEditText)).setText("worker@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret");
        // Signing in takes a round trip to the stub server, so the main screen is polled for
        // rather than expected at once.
        login.findViewById(R.id.signInFrameLayout).performClick();

        Intent[] main = new Intent[1];
        // The array holds the intent that the polling lambda captures, because a lambda cannot
        // assign a local variable.
        waitFor("the main screen", () -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // A successful sign-in must also leave the cache manager's data manager reporting a
        // logged-in user.
        assertTrue(FOSCacheManager.getInstance().getDataManager().isUserLogged());

        Activity home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        View root = home.getWindow().getDecorView();
        // the side menu's "Jobs" row opens the schedule with the server's jobs
        View[] jobs = new View[1];
        // Each poll lays the screen out again, because the menu rows appear only after their data
        // arrives.
        waitFor("the side menu", () -> {
            layOut(home);
            return (jobs[0] = clickableWithText(root, "Jobs")) != null;
        });
        jobs[0].performClick();
        // Both seed job titles must be in the texts shown, collected from the whole decor view.
        waitFor("the seed jobs in the schedule", () -> {
            layOut(home);
            String shown = texts(root);
            return shown.contains("End of tenancy cleaning") && shown.contains("Oven cleaning");
        });
    }

    /**
     * Searches depth-first for a TextView whose text equals the given text. For a match it returns
     * the first clickable view, checking the TextView and then its ancestors and stopping at the
     * first parent that is not a View. If a match has no clickable ancestor, the search goes on.
     * It returns null when no match is found.
     */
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
}
