/*
 * Drives job 7001 through confirmation, check-in and check-out on the check-in/out screen, and
 * checks each step against the job as the server stores it. Before each test a server is started
 * and the worker logged in; after it the screens are closed and the server stopped, so no state
 * carries between tests. serverJob reads the job from the store afresh on every call, and
 * serverHasEvent scans that job's events for one type. The waits poll these helpers until the
 * app's requests have landed.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.findRadio;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * Checking a job in and out on its check-in/out screen, with the before-check-out checklist: Send
 * stays off while its required question is unanswered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInCheckOutTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    /**
     * Looks the job up again on each call, so callers see the events and fields the app has posted
     * since the previous call.
     */
    private JsonObject serverJob() {
        return Store.findById(server.store().array("jobs"), 7001);
    }

    /**
     * Returns true at the first event whose integer type matches; an empty events array, or one
     * with no match, gives false.
     */
    private boolean serverHasEvent(int type) {
        for (JsonElement event : serverJob().getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("type").getAsInt() == type) return true;
        }
        return false;
    }

    @Test
    public void checkInThenCheckOutWithTheRequiredChecklistAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobCheckInCheckOutActivity.class, intent);

        // Confirmation is done and awaited first (event type 8, by the wait's label); the check-in
        // tap follows only once the server holds it.
        JobTestSupport.confirmJob(activity);
        waitFor("confirmation on the server", () -> serverHasEvent(8));
        JobTestSupport.tap(activity.findViewById(R.id.buttonCheckinCheckOut));
        AlertDialog checkIn = waitForDialog(activity.getString(R.string.textAlertDialogStartJobMessage));
        // the job starts in an hour: the worker is told how early they are; the app compares the
        // times of day only, so after 23:00 the job (tomorrow) counts as 23 hours late
        String asked = JobTestSupport.texts(checkIn.getWindow().getDecorView());
        // Worked case: at 14:30 with the job at 15:30, the text reads about 0 or 1 hours early. At
        // 23:20 with the job at 00:20, comparing times of day gives 23 hours late, so the pattern
        // allows 22 or 23.
        String told = java.time.LocalTime.now().getHour() < 23
                ? "[01] hours? \\d+ minutes " + activity.getString(R.string.textWarningEarlier)
                : "2[23] hours? \\d+ minutes " + activity.getString(R.string.textWarningLater);
        // find() is used rather than matches() because texts() joins every text in the dialog, and
        // the phrase is only part of it.
        assertTrue(asked, java.util.regex.Pattern.compile(told).matcher(asked).find());
        click(checkIn, DialogInterface.BUTTON_POSITIVE);
        waitFor("check-in on the server", () -> serverHasEvent(1));

        // The same button now checks out. The finish prompt must be accepted before the
        // before-check-out checklist appears.
        JobTestSupport.tap(activity.findViewById(R.id.buttonCheckinCheckOut));
        click(waitForDialog(activity.getString(R.string.textAlertDialogFinishJobMessage)), DialogInterface.BUTTON_POSITIVE);
        AlertDialog checklist = waitForDialog("Is the kitchen clean?");
        // The dialog is laid out before its Send button's state is read.
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        assertFalse("Send with the required answer missing", checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        findRadio(checklist.getWindow().getDecorView(), "Yes").performClick();
        assertTrue(checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(checklist, DialogInterface.BUTTON_POSITIVE);

        waitFor("check-out on the server", () -> serverHasEvent(2));
        // The first stored report must belong to checklist 901, the one asked for at check-out.
        JsonObject report = serverJob().getAsJsonArray("checklist_reports").get(0).getAsJsonObject();
        assertEquals(901, report.get("checklist_id").getAsInt());
        // performed reads 1 once the check-out event is stored.
        assertEquals(1, serverJob().get("performed").getAsInt());
        // the report the job needed is now due: the daily report and the Reports menu list it
        assertEquals(3, serverJob().get("require_summary").getAsInt());
        // work_time stays the planned length in minutes that the seed gives
        assertEquals(120, serverJob().get("work_time").getAsInt());
    }
}
