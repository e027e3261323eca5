package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * Declining a job from its check-in/out screen: the reason is picked from the server's grouped
 * list, and the job leaves the worker's schedule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeclineJobTest {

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

    @Test
    public void declinedJobLeavesTheSchedule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7002);
        Activity activity = JobTestSupport.open(JobCheckInCheckOutActivity.class, intent);
        shadowOf(activity).clickMenuItem(R.id.job_checkin_checkout_action_decline);
        click(waitForDialog(activity.getString(R.string.textAlertDialogCancelJobMessage)), DialogInterface.BUTTON_POSITIVE);

        AlertDialog reasons = waitForDialog("Too far away");
        JobTestSupport.layOut(reasons.getWindow().getDecorView());
        ListView list = reasons.getListView();
        // rows: Personal, I am ill, Other, Job, Too far away
        list.performItemClick(list.getChildAt(4), 4, 4);
        click(reasons, DialogInterface.BUTTON_POSITIVE);

        click(waitForDialog("The job was declined."), DialogInterface.BUTTON_POSITIVE);
        waitFor("job gone from the schedule", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7002) == null);
        JsonObject declined = server.store().array("declined_jobs").get(0).getAsJsonObject();
        assertEquals(21, declined.get("reason_id").getAsInt());
    }
}
