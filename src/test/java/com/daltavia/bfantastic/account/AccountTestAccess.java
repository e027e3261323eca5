package com.daltavia.bfantastic.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * What the account tests share: the replacement server on the port the app is configured for,
 * the seed worker's login, waiting for the app's queued work and reading what a screen shows.
 */
public final class AccountTestAccess {

    public static final String USER = "worker@example.com";
    public static final String PASSWORD = "secret";

    private AccountTestAccess() {
    }

    public static FOSServer startServer() throws Exception {
        return FOSServer.start(Integer.getInteger("fos.server.port", FOSServer.DEFAULT_PORT));
    }

    /** Logs the seed worker in through the app's workflow (the login screen's own path). */
    public static void logIn() {
        AtomicBoolean done = new AtomicBoolean();
        AtomicBoolean success = new AtomicBoolean();
        FOSCacheManager.getInstance().getWorkflowManager().logIn(USER, PASSWORD, (completed, result, status) -> {
            success.set(completed);
            done.set(true);
        });
        waitFor("login", done::get);
        assertTrue("login failed", success.get());
        waitFor("profile saved", () -> FOSCacheManager.getInstance().getDataManager().getUser() != null);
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

    /** The texts of the activity and of every dialog shown over it. */
    public static String shown(Activity activity) {
        StringBuilder builder = new StringBuilder();
        collect(activity.getWindow().getDecorView(), builder);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), builder);
        }
        return builder.toString();
    }

    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shown(activity).contains(text));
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
}
