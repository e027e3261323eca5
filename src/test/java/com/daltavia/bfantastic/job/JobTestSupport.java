package com.daltavia.bfantastic.job;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * What the job tests share: the replacement server on the port the app is configured for, the seed
 * worker's login through the app's own workflow, and waiting for the app's queued work.
 */
final class JobTestSupport {

    static final String USER = "worker@example.com";
    static final String PASSWORD = "secret";

    private JobTestSupport() {
    }

    static FOSServer startServer() throws Exception {
        return FOSServer.start(FOSServer.DEFAULT_PORT);
    }

    /** Logs the seed worker in as the login screen does; the login batch also syncs the jobs. */
    static void logIn() {
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean success = new AtomicBoolean();
        FOSCacheManager.getInstance().getWorkflowManager().logIn(USER, PASSWORD, (completed, result, status) -> {
            success.set(completed);
            done.set(true);
        });
        waitFor("login", done::get);
        assertTrue("login failed", success.get());
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
    }

    /** Runs the main looper (and lets the app's worker threads and the server run) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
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

    /** Waits for an alert dialog whose texts contain the given text, and returns it. */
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

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** All texts shown under a view, one per line. */
    static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), builder);
        }
    }

    /** Lays a screen out at phone size so lists bind their rows. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }
}
