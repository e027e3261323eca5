package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * What the app-screen tests share: the seed worker and its login through the app's own workflow,
 * waiting for queued work (the main looper's clock standing still), and reading screens.
 */
public final class ScreensTestSupport {

    public static final String USER = "worker@example.com";
    public static final String PASSWORD = "secret";

    private ScreensTestSupport() {
    }

    /** Logs the seed worker in as the login screen does. */
    public static void logIn() {
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean success = new AtomicBoolean();
        FOSCacheManager.getInstance().getWorkflowManager().logIn(USER, PASSWORD, (completed, result, status) -> {
            success.set(completed);
            done.set(true);
        });
        waitFor("login", done::get);
        assertTrue("login failed", success.get());
    }

    /** MainActivity as FOSScreenManager.showDashboardActivity starts it, showing the given screen. */
    static MainActivity openMain(String fragmentTag) {
        Intent intent = MainActivity.createIntent(RuntimeEnvironment.getApplication());
        if (fragmentTag != null) intent.putExtra(MainActivity.EXTRA_OPEN_FRAGMENT_ON_STARTUP, fragmentTag);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Fragment shownFragment(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Runs the main looper (letting the app's worker threads and the server run) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a shown alert dialog whose texts contain the given text. */
    static AlertDialog waitForDialog(String text) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("dialog \"" + text + "\"", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                found[0] = (AlertDialog) dialog;
                return true;
            }
            return false;
        });
        return found[0];
    }

    /**
     * The holder that FOSScreenManager's startActivityForResult opens on the caller; the screen it
     * launched is its next started activity for a result, and its result reaches the caller's listener.
     */
    static HolderActivity holderOpenedBy(Activity caller) {
        Intent holderIntent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(HolderActivity.class, holderIntent).setup().get();
    }

    /**
     * The holder, opened on the caller, that launches a screen of the given class for a result (null:
     * another app's). Holders take the requests in order: those of the screens MainActivity opened at
     * start (the location warning, the job offer) are taken on the way, left unanswered.
     */
    public static ActivityController<HolderActivity> holderLaunching(Activity caller, Class<? extends Activity> type) {
        Intent holderIntent = shadowOf(caller).getNextStartedActivity();
        while (true) {
            ActivityController<HolderActivity> holder = Robolectric.buildActivity(HolderActivity.class, holderIntent).setup();
            ComponentName launched = shadowOf(holder.get()).peekNextStartedActivityForResult().intent.getComponent();
            if (type == null ? launched == null : launched != null && type.getName().equals(launched.getClassName())) {
                return holder;
            }
        }
    }

    /** The workflow queue shows one prompt at a time: location is set up and drawing over apps allowed. */
    public static void allowLocationAndDrawingOverApps() {
        FOSCacheManager.getInstance().getSharedPrefsManager().setLocationUsageWarningShowed(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Lays a screen out at phone size so that lists bind their rows. */
    public static void layOut(Activity activity) {
        JobTestSupport.layOut(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
    }
}
