package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.openMain;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.shownFragment;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.FOSDashboardFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.reportlist.BFDailyReportFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The dashboard's job button while a report is due, and the daily report row it leads to (a
 * JobReportLayout with the duration and takings in words). A class of its own: the app's DAO
 * registry (FOSDatabaseHelper) is static and bound to the database of the first test in the JVM,
 * while report queries use the current one, as in one process they are the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DailyReportFromDashboardTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void withAReportDueTheJobButtonLeadsToTheDailyReportWithTheJobsDurationAndTakings() {
        JsonObject job = Store.findById(server.store().array("jobs"), 7002);
        job.addProperty("performed", 1);
        job.addProperty("require_summary", 3);
        job.addProperty("work_time", 90);
        job.add("summary", JsonParser.parseString("{\"comment\":\"All done\",\"money_collected\":30.0}"));
        logIn();
        MainActivity main = openMain(FOSDashboardFragment.FRAGMENT_TAG);
        waitFor("report due", () -> FOSCacheManager.getInstance().getDataManager().hasToSendReport());
        ((FOSDashboardFragment) shownFragment(main)).btnJob.performClick();
        waitForDialog(main.getString(R.string.textReceiveNewJob)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("report row", () -> {
            ViewGroup rows = main.findViewById(R.id.layout_reports);
            return shownFragment(main) instanceof BFDailyReportFragment && rows != null && rows.getChildCount() > 0;
        });
        layOut(main);
        String row = texts(((ViewGroup) main.findViewById(R.id.layout_reports)).getChildAt(0));
        assertTrue(row, row.contains("Duration:\n1h 30m") && row.contains("Total:\n£30.0") && row.contains("All done"));
    }
}
