package com.daltavia.bfantastic.account;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.find;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;

import android.app.Activity;
import android.app.Dialog;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseTestSupport;
import com.daltavia.bfantastic.app.application.manager.react.ReactUpdateHandler;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.facebook.react.ReactRootView;

import java.io.File;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests share: the seed worker's login with its profile, reading what a screen
 * shows, and the React screens' bundle and module.
 */
public final class AccountTestAccess {

    private AccountTestAccess() {
    }

    /**
     * Logs the seed worker in through the app's workflow (the login screen's own path), once the
     * models' DAO registry (static, filled by the first test of this JVM) points at this test's
     * database.
     */
    public static void logIn() throws Exception {
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        ScreensTestSupport.logIn();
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

    /** Waits until the start has installed the preloaded React bundle that the app ships in its assets. */
    public static void waitForReactBundle() {
        ReactUpdateHandler handler = FOSCacheManager.getInstance().getReactUpdateHandler();
        waitFor("preloaded React bundle", () -> handler.getCurrentReactVersion() > 0 && new File(handler.getJSBundleFilePath()).exists());
    }

    /** The module name a React screen hands its root component. */
    public static String reactModuleShown(Activity activity) {
        ReactRootView root = find(activity.getWindow().getDecorView(), ReactRootView.class);
        return root.getAppProperties().getBundle("legacySetup").getString("moduleName");
    }
}
