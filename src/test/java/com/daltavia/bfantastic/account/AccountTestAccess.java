package com.daltavia.bfantastic.account;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseTestSupport;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.facebook.react.ReactRootView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * What the account tests share: the replacement server on a free port that the app is pointed at,
 * the seed worker's login, waiting for the app's queued work and reading what a screen shows.
 */
public final class AccountTestAccess {

    public static final String USER = "worker@example.com";
    public static final String PASSWORD = "secret";

    private AccountTestAccess() {
    }

    /** Starts the server on a free port and points the app at it, as choosing an instance does. */
    public static FOSServer startServer() throws Exception {
        FOSServer server = FOSServer.start(0);
        DataSourceProvider.INSTANCE.provideSharedPrefsDataSource(RuntimeEnvironment.getApplication())
                .setChosenInstanceURL("http://127.0.0.1:" + server.port() + "/");
        FOSCacheManager.getInstance().getServiceManager().setupUnitServiceClient();
        return server;
    }

    /**
     * Logs the seed worker in through the app's workflow (the login screen's own path), once the
     * models' DAO registry (static, filled by the first test of this JVM) points at this test's
     * database.
     */
    public static void logIn() throws Exception {
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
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

    /** The texts of the activity and of every dialog shown over it. */
    public static String shown(Activity activity) {
        StringBuilder builder = new StringBuilder();
        builder.append(texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) builder.append(texts(dialog.getWindow().getDecorView()));
        }
        return builder.toString();
    }

    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shown(activity).contains(text));
    }

    /** Lays a screen out at phone size so that lists bind their rows. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ShadowLooper.idleMainLooper();
    }

    /** The JS bundle is not part of this project: an empty one stands where an update installs it. */
    public static void installReactBundle() throws IOException {
        File bundle = new File(FOSCacheManager.getInstance().getReactUpdateHandler().getJSBundleFilePath());
        bundle.getParentFile().mkdirs();
        Files.write(bundle.toPath(), "// bundle".getBytes(StandardCharsets.UTF_8));
    }

    /** The module name a React screen hands its root component. */
    public static String reactModuleShown(Activity activity) {
        ReactRootView root = findRoot(activity.getWindow().getDecorView());
        return root.getAppProperties().getBundle("legacySetup").getString("moduleName");
    }

    private static ReactRootView findRoot(View view) {
        if (view instanceof ReactRootView) return (ReactRootView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReactRootView found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
