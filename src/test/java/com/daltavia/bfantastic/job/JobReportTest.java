package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist.BFDailyReportFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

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
 * The report of a finished job, sent from the job screen's Report tab, and the daily report that
 * sends every pending one (once every job of it is finished).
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

    private Activity openDailyReport() {
        Intent intent = MainActivity.createIntent(RuntimeEnvironment.getApplication())
                .putExtra(MainActivity.EXTRA_OPEN_FRAGMENT_ON_STARTUP, BFDailyReportFragment.FRAGMENT_TAG);
        Activity activity = JobTestSupport.open(MainActivity.class, intent);
        waitFor("daily report rows", () -> {
            ViewGroup rows = activity.findViewById(R.id.layout_reports);
            return rows != null && rows.getChildCount() > 0 && activity.findViewById(R.id.btn_send_reports).isEnabled();
        });
        return activity;
    }

    @Test
    public void clearingTheTotalOfAReportEmptiesItsTotalField() {
        Activity activity = openDailyReport();
        View row = ((ViewGroup) activity.findViewById(R.id.layout_reports)).getChildAt(0);
        row.findViewById(R.id.jobReportTotalLayout).performClick();
        AlertDialog dialog = waitForDialog(activity.getString(R.string.textAlertDialogTitleEditTotal));
        JobTestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText("");
        JobTestSupport.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) row.findViewById(R.id.jobReportTotalField)).getText().toString());
    }

    @Test
    public void dailyReportSendsEveryPendingReport() {
        Activity activity = openDailyReport();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_reports)).getChildCount());
        activity.findViewById(R.id.btn_send_reports).performClick();

        waitFor("report sent", () -> Store.findById(server.store().array("jobs"), 7002).get("require_summary").getAsInt() == 4);
        assertEquals("All done", Store.findById(server.store().array("jobs"), 7002).getAsJsonObject("summary").get("comment").getAsString());
        waitFor("saved as sent", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7002).getRequireSummary() == 4);
    }

    @Test
    public void dailyReportWithAnUnfinishedJobSendsNothing() {
        // the office now wants a report of the job that is not done yet
        Store.findById(server.store().array("jobs"), 7001).addProperty("require_summary", 3);
        boolean[] synced = new boolean[1];
        FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
            @Override
            public void onSuccess(List<FOSJob> data) {
                synced[0] = true;
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
        waitFor("jobs synced", () -> synced[0]);

        Activity activity = openDailyReport();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.layout_reports)).getChildCount());
        activity.findViewById(R.id.btn_send_reports).performClick();
        waitForDialog(activity.getString(R.string.textAlertDialogUnfinishedJobsFor, "SW1A 1AA"));
        assertEquals(3, Store.findById(server.store().array("jobs"), 7002).get("require_summary").getAsInt());
    }
}
