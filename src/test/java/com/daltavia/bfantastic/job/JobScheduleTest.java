/*
 * Robolectric tests that open the app's job screens against the stub server and check what those
 * screens show or store. Each test starts the server and logs the seed worker in, which syncs the
 * jobs first. It then opens MainActivity on a chosen fragment, or JobActivity on job 7001, and
 * polls with waitFor until the screen's list has rows. It lays the screen out so the rows bind,
 * then searches the collected texts. Two tests change the server's store or the device's network
 * state first, to see how the screens react. tearDown closes every opened screen before stopping
 * the server.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.find;
import static com.daltavia.bfantastic.job.JobTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.application.receiver.NetworkChangeReceiver;
import com.daltavia.bfantastic.app.presentation.views.banners.FOSDailyChecklistBannerView;
import com.daltavia.bfantastic.app.presentation.views.offline.FOSOfflineBannerView;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history.BFJobsHistoryListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;

/**
 * The schedule with its banners, the history and a job's details, opened as the app opens them,
 * with the jobs the replacement server gives the seed worker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobScheduleTest {

    /**
     * Kept so that tests can change the server's store (banners, job history) after login.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before logIn, because it points the app's client at this server's port.
        server = JobTestSupport.startServer();
        // Returns only once job 7001 is stored, so every test starts with the jobs already synced.
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        // Screens are destroyed first, so none of them hears the next test's broadcasts.
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    /**
     * Builds the same intent the app uses, with an extra naming the fragment to show on startup;
     * opening through JobTestSupport lets closeScreens destroy it later.
     */
    private static Activity openMain(String fragmentTag) {
        Intent intent = MainActivity.createIntent(RuntimeEnvironment.getApplication())
                .putExtra(MainActivity.EXTRA_OPEN_FRAGMENT_ON_STARTUP, fragmentTag);
        return JobTestSupport.open(MainActivity.class, intent);
    }

    @Test
    public void scheduleListsTheServersJobsByDay() {
        Activity activity = openMain(BFJobsListFragment.FRAGMENT_TAG);
        View root = activity.getWindow().getDecorView();
        // Rows arrive after asynchronous loading, so the check is polled; the list and its adapter
        // may both still be null on early passes.
        waitFor("schedule rows", () -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view_jobs);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = activity.findViewById(R.id.recycler_view_jobs);
        // two jobs on two days: a date row before each job
        assertEquals(4, list.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView binds no rows, and texts would not
        // contain the job titles.
        layOut(root);
        String shown = texts(root);
        // The full text is the assertion message, so a failure shows what the screen held.
        assertTrue(shown, shown.contains("End of tenancy cleaning"));
        assertTrue(shown, shown.contains("Oven cleaning"));
    }

    @Test
    public void theDailyChecklistBannerOnTheScheduleOpensItsChecklistWhenTapped() {
        // Adds a banner to the server's store, valid for a day, asking for the "Van check"
        // checklist.
        JobTestSupport.addDailyChecklistBanner(server);
        // Sets the onboarding-shown flag before the screen opens.
        FOSCacheManager.getInstance().getSharedPrefsManager().setDailyChecklistOnBoardingShowed(true);
        // Grants location and overlay permission before the screen is created.
        ScreensTestSupport.allowLocationAndDrawingOverApps();
        Activity activity = openMain(BFJobsListFragment.FRAGMENT_TAG);
        // Banners are checked explicitly after the screen opens; the banner dialog is waited for
        // only after this call.
        FOSCacheManager.getInstance().getWorkflowManager().checkBanners();
        // not now: the banner stays on the schedule
        click(waitForDialog(activity.getString(R.string.daily_checklist_dialog_new_banner_message)), DialogInterface.BUTTON_NEGATIVE);
        // The first banner view of this type under the screen; its visibility is polled because it
        // can change after the dialog closes.
        FOSDailyChecklistBannerView banner = find(activity.getWindow().getDecorView(), FOSDailyChecklistBannerView.class);
        waitFor("banner shown", () -> banner.getVisibility() == View.VISIBLE);
        assertTrue(texts(banner), texts(banner).contains("Daily check"));

        // The checklist's only question appears in a dialog once the banner is tapped.
        banner.performClick();
        waitForDialog("Is the van tidy?");
    }

    @Test
    public void theScheduleSaysWhenItIsOffline() {
        Activity activity = openMain(BFJobsListFragment.FRAGMENT_TAG);
        FOSOfflineBannerView banner = find(activity.getWindow().getDecorView(), FOSOfflineBannerView.class);
        // While online, the offline banner is collapsed to height zero.
        assertEquals(0, banner.getLayoutParams().height);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network, then calls the receiver directly with the broadcast the
        // system would send on a connectivity change.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new NetworkChangeReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The banner grows asynchronously, so its height is polled instead of asserted at once.
        waitFor("offline banner", () -> banner.getLayoutParams().height > 0);
        assertTrue(banner.getText().toString(), banner.getText().toString().startsWith("Offline - Last update"));
    }

    @Test
    public void historyHoldsThePastJobsTheServerSends() {
        // Only the stored history is checked here, not the screen's rows.
        openMain(BFJobsHistoryListFragment.FRAGMENT_TAG);
        waitFor("history saved", () -> {
            java.util.List<?> history = FOSCacheManager.getInstance().getDataManager().getUserHistoryJobs();
            return history != null && history.size() == 2;
        });
    }

    @Test
    public void historyThatCannotBeReadKeepsTheStoredHistoryAndIsReportedAsAnError() {
        openMain(BFJobsHistoryListFragment.FRAGMENT_TAG);
        // The two entries must be stored before the server's data is changed, or the later count
        // proves nothing.
        waitFor("history saved", () -> FOSCacheManager.getInstance().getDataManager().getHistoryJobs().size() == 2);
        // Replaces each server history entry's total_formatted with an empty JSON object, so the
        // next fetch cannot be read.
        for (JsonElement job : server.store().array("jobs_history")) job.getAsJsonObject().add("total_formatted", new JsonObject());

        // A one-element array lets the anonymous listener write the code back; it stays 0 until
        // onError runs.
        int[] error = {0};
        // Asks for the whole history, from the epoch up to now.
        FOSCacheManager.getInstance().getServiceManager().getJobsHistory(new Date(0), new Date(), new FOSServiceManager.OnDataReceivedListener<List<FOSJobHistory>>() {
            public void onSuccess(List<FOSJobHistory> history) { }
            public void onError(int code, String message) { error[0] = code; }
        });
        // The failed read is reported to the listener with code -150.
        waitFor("error reported", () -> error[0] == -150);
        // The earlier two entries are still stored after the failed fetch.
        assertEquals(2, FOSCacheManager.getInstance().getDataManager().getHistoryJobs().size());
    }

    @Test
    public void jobDetailsShowClientPriceAndPostcode() {
        // Opens the job screen directly on job 7001, the job that logIn waited for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra(JobActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        waitFor("detail rows", () -> {
            RecyclerView details = activity.findViewById(R.id.rv_details);
            return details != null && details.getAdapter() != null && details.getAdapter().getItemCount() > 0;
        });
        layOut(root);
        String shown = texts(root);
        assertTrue(shown, shown.contains("Jane Client"));
        assertTrue(shown, shown.contains("£45.00"));
        // not confirmed yet: the address shows as its postcode
        assertTrue(shown, shown.contains("SW1A 1AA"));
    }
}
