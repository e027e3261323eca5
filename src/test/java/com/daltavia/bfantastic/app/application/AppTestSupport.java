package com.daltavia.bfantastic.app.application;

import static org.junit.Assert.assertEquals;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseTestSupport;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.JobTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * What the operation tests share: the replacement server on a free port with the app pointed at
 * it, the seed worker's login, a screen on top (the screen manager's activity), answering a screen
 * started for a result through the HolderActivity, and waiting for the app's queued work.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static FOSServer startServer() throws Exception {
        FOSDatabaseTestSupport.bindRegistryToCurrentDatabase();
        return JobTestSupport.startServer();
    }

    static void logIn() {
        ScreensTestSupport.logIn();
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
    }

    /** A screen on top, as the screen manager sees the shown activity. */
    static AppCompatActivity openScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Waits for the caller to start a screen of the given class for a result (through the
     * HolderActivity), answers it with the result and returns the screen's intent.
     */
    static Intent answerScreen(Activity caller, Class<?> screen, int resultCode, Intent data) {
        Intent[] holder = new Intent[1];
        waitFor("holder for " + screen.getSimpleName(), () -> {
            Intent next = shadowOf(caller).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(HolderActivity.class.getName())) {
                holder[0] = next;
            }
            return holder[0] != null;
        });
        HolderActivity holderActivity = Robolectric.buildActivity(HolderActivity.class, holder[0]).setup().get();
        ShadowActivity.IntentForResult launched = shadowOf(holderActivity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), launched.intent.getComponent().getClassName());
        // The launched screen is also in the list of started screens: taken off it, as it is answered here.
        Intent listed = shadowOf(holderActivity).peekNextStartedActivity();
        if (listed != null && listed.filterEquals(launched.intent)) shadowOf(holderActivity).getNextStartedActivity();
        shadowOf(holderActivity).receiveResult(launched.intent, resultCode, data);
        ShadowLooper.idleMainLooper();
        return launched.intent;
    }

    /** Waits until no workflow step runs any more. */
    static void waitForWorkflow() {
        waitFor("workflow idle", () -> FOSCacheManager.getInstance().getWorkflowManager().getCurrentOperation() == null
                && FOSCacheManager.getInstance().getRequestsQueueManager().getCurrentOperation() == null);
    }
}
