package com.daltavia.bfantastic.job;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.FOSDatabaseTestSupport;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * What the job tests share, and the other parts' tests call: the replacement server on a free port
 * with the app pointed at it, the seed worker's login with its jobs, waiting for the app's queued
 * work (the main looper's clock going on), and finding and reading views.
 */
public final class JobTestSupport {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private JobTestSupport() {
    }

    /** Starts a screen as the system does (created, started, resumed, visible). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Closes the screens a test opened, so that none of them hears the next test's broadcasts. */
    static void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test itself
            }
        }
        OPENED.clear();
    }

    /** A banner, valid for a day, that asks for the daily checklist "Van check" ("Is the van tidy?" Yes/No). */
    public static void addDailyChecklistBanner(FOSServer server) {
        server.store().array("banners").add(JsonParser.parseString("{\"id\":41,\"title\":\"Daily check\",\"expires_at\":"
                + (System.currentTimeMillis() / 1000 + 86400) + ",\"payload\":{\"checklist\":{\"id\":950,\"type\":30,"
                + "\"title\":\"Van check\",\"choices\":[{\"id\":9501,\"required\":false,\"title\":\"Is the van tidy?\","
                + "\"choice_items\":[{\"id\":95011,\"type\":2,\"title\":\"Yes\"},{\"id\":95012,\"type\":2,\"title\":\"No\"}]}]}}}"));
    }

    /** On a free port, the app's unit client (as the chosen instance) and translation pointed at it. */
    public static FOSServer startServer() throws Exception {
        FOSServer server = FOSServer.start(0);
        DataSourceProvider.INSTANCE.provideSharedPrefsDataSource(RuntimeEnvironment.getApplication())
                .setChosenInstanceURL("http://127.0.0.1:" + server.port() + "/");
        FOSCacheManager.getInstance().getServiceManager().setupUnitServiceClient();
        FOSAppConfiguration.TRANSLATE_URL = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    /**
     * Logs the seed worker in as the login screen does, once the models' DAO registry points at this
     * test's database; the login batch also syncs the jobs.
     */
    public static void logIn() throws Exception {
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        ScreensTestSupport.logIn();
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
    }

    /**
     * Runs the main looper, its clock going on with real time (so that the app's delayed tasks
     * run), and lets the app's worker threads and the server run, until the condition holds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for an alert dialog whose texts contain the given text, and returns it. */
    public static AlertDialog waitForDialog(String text) {
        AlertDialog[] found = new AlertDialog[1];
        BooleanSupplier shown = () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                    found[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        };
        try {
            waitFor("dialog \"" + text + "\"", shown);
        } catch (AssertionError timedOut) {
            throw new AssertionError(timedOut.getMessage() + "; dialogs shown: " + shownDialogTexts());
        }
        return found[0];
    }

    /** A job that is not confirmed yet asks for the confirmation when its screen opens. */
    static void confirmJob(Activity activity) {
        click(waitForDialog(activity.getString(com.daltavia.bfantastic.R.string.textConfirmTheJobToGoScreen)),
                android.content.DialogInterface.BUTTON_POSITIVE);
    }

    private static String shownDialogTexts() {
        StringBuilder builder = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) builder.append(texts(dialog.getWindow().getDecorView()).replace('\n', ' ')).append(" | ");
        }
        return builder.toString();
    }

    /** The radio button with the given text under a view (a checklist answer). */
    public static RadioButton findRadio(View view, String text) {
        return find(view, RadioButton.class, radio -> text.contentEquals(radio.getText()));
    }

    /** The first view of the given type under a view (the view itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, found -> true);
    }

    /** The first view of the given type under a view (the view itself included) that matches. */
    public static <T extends View> T find(View view, Class<T> type, Predicate<? super T> match) {
        if (type.isInstance(view) && match.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger lifted on the view (the check-in button answers touches, not performClick). */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** All texts shown under a view, one per line. */
    public static String texts(View view) {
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

    /** On the job screen's info tab, taps the Client row and picks one of the contact options (0 SMS, 1 call, 2 video). */
    static void chooseContactOption(Activity activity, String client, int option) {
        View root = activity.getWindow().getDecorView();
        waitFor("client row", () -> {
            layOut(root);
            return findText(root, "Client: " + client) != null;
        });
        View row = findText(root, "Client: " + client);
        while (row.getId() != com.daltavia.bfantastic.R.id.content_job_detail) row = (View) row.getParent();
        row.performClick();

        AlertDialog options = waitForDialog(activity.getString(com.daltavia.bfantastic.R.string.textConnectClientViaCall));
        layOut(options.getWindow().getDecorView());
        android.widget.ListView list = options.getListView();
        list.performItemClick(list.getChildAt(option), option, option);
        click(options, android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /** The visible text view under a view whose text is exactly the given one. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a screen out at phone size so lists bind their rows. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }
}
