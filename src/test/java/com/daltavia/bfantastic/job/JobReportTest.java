package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * The report of a finished job, sent from the job screen's Report tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobReportTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JsonObject job = Store.findById(server.store().array("jobs"), 7002);
        job.addProperty("performed", 1);
        job.addProperty("require_summary", 3);
        job.add("summary", JsonParser.parseString("{\"comment\":\"All done\",\"money_collected\":30.0}"));
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    @Test
    public void reportOfAFinishedJobIsSentOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7002);
        Activity activity = JobTestSupport.open(JobActivity.class, intent);
        ((BottomNavigationView) activity.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.action_report);
        waitFor("report tab", () -> activity.findViewById(R.id.btn_send_report) != null);
        activity.findViewById(R.id.btn_send_report).performClick();

        waitForDialog(activity.getString(R.string.textAlertDialogSendReportOnline));
        JsonObject job = Store.findById(server.store().array("jobs"), 7002);
        assertEquals(4, job.get("require_summary").getAsInt());
        assertEquals(30.0, job.getAsJsonObject("summary").get("money_collected").getAsDouble(), 0.001);
        // sent: the button is gone, so the report cannot be sent twice
        assertEquals(View.GONE, activity.findViewById(R.id.btn_send_report).getVisibility());
    }
}
