/*
 * Tests the workflows that the server's answers start, run under Robolectric against a stub
 * server. Each test starts a fresh stub in setUp and edits the JSON in its store: the shared meta
 * object or a job record. It then sets off a request through FOSCacheManager's service or workflow
 * manager and waits for the screen, dialog, notification or store entry that should follow. The
 * store objects are live, so an edit changes every later answer until it is undone. That is why a
 * test removes "changes" or "new_version" as soon as the first screen or dialog it caused has been
 * answered.
 */
package com.daltavia.bfantastic.app.application;

import static com.daltavia.bfantastic.app.application.AppTestSupport.answerScreen;
import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.app.application.AppTestSupport.openScreen;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static com.daltavia.bfantastic.app.application.AppTestSupport.waitForWorkflow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.fillprofiledetails.RNFillProfileDetailsActivity;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSJobNotificationsManager;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.instances.CheckAvailableInstancesOperation;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The jobs that the server's answers start: a forced new version, policies, banners with their
 * daily checklist, the profile-details screen (all from the answers' meta), expired jobs, changed
 * job values that become notifications, and the instance check of the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDrivenJobsTest {

    /**
     * Replaced in each setUp; its store() holds the JSON that the stub's answers carry, and the
     * server writes received reports into it.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /**
     * Returns the store's own meta object, not a copy, so anything added here rides on every later
     * answer until it is removed.
     */
    private JsonObject meta() {
        return server.store().object("meta");
    }

    /** Every answer from now on names the resource as changed; any request brings it. */
    private void announceChange(String resource) {
        JsonArray changes = new JsonArray();
        changes.add(resource);
        meta().add("changes", changes);
        // The profile request is made only so that an answer carrying the changed meta comes back;
        // no listener is needed.
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);
    }

    @Test
    public void instancesAreNotAskedWhileTheCheckIsSwitchedOff() {
        // A mutable holder is needed because the lambda may only capture effectively final locals.
        AtomicReference<CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus> status = new AtomicReference<>();
        // With false as the switch, the check should finish as SuccessNotNeeded instead of asking
        // the server for instances.
        FOSCacheManager.getInstance().getWorkflowManager().checkAvailableInstancesIfNeeded(ScreensTestSupport.USER, false,
                (success, result, completedStatus) -> status.set(completedStatus));
        waitFor("instance check", () -> status.get() != null);
        assertEquals(CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus.SuccessNotNeeded, status.get());
    }

    @Test
    public void onlyAForcedNewerVersionOpensItsDownloadPage() {
        AppTestSupport.logIn();
        Activity screen = openScreen();
        // Build 999999 makes the version count as newer; force_update starts false, so the first
        // answer must open nothing.
        JsonObject newVersion = JsonParser.parseString("{\"build\":999999,\"version\":\"9.9\",\"force_update\":false,"
                + "\"download_url\":\"https://example.com/app.apk\"}").getAsJsonObject();
        meta().add("new_version", newVersion);
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);
        waitForWorkflow();
        // A newer version that is not forced starts no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The same object already sits in meta, so flipping the flag changes the next answer
        // without adding it again.
        newVersion.addProperty("force_update", true);
        FOSCacheManager.getInstance().getServiceManager().getProfile(null);
        // Waits for the info screen and answers it with RESULT_OK, which is what later starts the
        // download intent checked below.
        Intent shown = answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_OK, null);
        // Removed right after the screen is answered so that later answers do not offer the
        // version again.
        meta().remove("new_version");
        assertTrue(shown.getExtras().toString(), shown.getExtras().toString().contains("9.9"));

        // Accepting opens the download URL with ACTION_VIEW, the next activity the screen starts.
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/app.apk", download.getDataString());
    }

    @Test
    public void policyNotAgreedYetIsShownAndTheAgreementReachesTheServer() {
        AppTestSupport.logIn();
        Activity screen = openScreen();

        // The live user record; the server writes agreed policies into it.
        JsonObject user = server.store().userByName(ScreensTestSupport.USER);
        // Put off: nothing is sent, and the next change asks again.
        announceChange("policies");
        // Cancelling the policy screen puts the agreement off and must send nothing.
        answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_CANCELED, null);
        meta().remove("changes");
        waitForWorkflow();
        assertFalse(user.getAsJsonObject("agreed_policies").has("1"));

        // A second change notice asks again, which shows that the earlier cancel was not
        // remembered as an agreement.
        announceChange("policies");
        answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_OK, null);
        meta().remove("changes");

        // The wait ends once the server has stored the agreement under policy id "1".
        waitFor("agreement on the server", () -> user.has("agreed_policies")
                && user.getAsJsonObject("agreed_policies").has("1"));
        assertTrue(user.getAsJsonObject("agreed_policies").get("1").getAsBoolean());
    }

    @Test
    public void changedProfileDetailsOpenTheFillProfileScreen() {
        AppTestSupport.logIn();
        Activity screen = openScreen();

        announceChange("profile_details");
        // The test passes only if this fill-profile screen is opened; RESULT_OK then lets the
        // workflow go on to its end.
        answerScreen(screen, RNFillProfileDetailsActivity.class, Activity.RESULT_OK, null);
        meta().remove("changes");
        waitForWorkflow();
    }

    @Test
    public void bannerWithADailyChecklistAsksForItAndSendsTheReport() {
        // The banner is added before login so that the first download already holds it.
        JobTestSupport.addDailyChecklistBanner(server);
        AppTestSupport.logIn();
        // The checklist onboarding is marked as shown so that the flow goes straight to the
        // new-banner dialog awaited below.
        FOSCacheManager.getInstance().getSharedPrefsManager().setDailyChecklistOnBoardingShowed(true);
        Activity screen = openScreen();

        announceChange("banners");
        click(waitForDialog(screen.getString(R.string.daily_checklist_dialog_new_banner_message)), DialogInterface.BUTTON_POSITIVE);
        meta().remove("changes");
        // Answers the checklist question that the test banner carries.
        click(waitForDialog("Is the van tidy?"), DialogInterface.BUTTON_POSITIVE);

        JsonArray reports = server.store().array("banner_checklist_reports");
        waitFor("daily checklist report on the server", () -> reports.size() == 1);
        // The report must name checklist 950, the checklist of the banner added above.
        assertEquals(950, reports.get(0).getAsJsonObject().get("checklist_id").getAsInt());
    }

    @Test
    public void expiredJobsAreReportedAndReloadedFromTheServer() {
        // Job 7002 is made to expire an hour ago before login, so the first download stores it as
        // expired.
        Store.findById(server.store().array("jobs"), 7002).addProperty("valid_to_in", -3600);
        AppTestSupport.logIn();
        Activity screen = openScreen();
        // Exactly one local job has valid_to before the current time in seconds.
        assertEquals(1, FOSCacheManager.getInstance().getDataManager().getJobsCountWhereValidToIsBeforeTimestamp(System.currentTimeMillis() / 1000));

        FOSCacheManager.getInstance().getWorkflowManager().showJobExpiredReminderIfNeeded();
        // Before the reminder is confirmed, the server's copy is moved a day ahead, so the reload
        // brings it back unexpired.
        Store.findById(server.store().array("jobs"), 7002).addProperty("valid_to", System.currentTimeMillis() / 1000 + 86400);
        click(waitForDialog(screen.getString(R.string.dialog_job_expire_reminder_message)), DialogInterface.BUTTON_POSITIVE);

        // Confirming reloads the jobs; the wait ends when no local job counts as expired.
        waitFor("jobs reloaded", () -> FOSCacheManager.getInstance().getDataManager()
                .getJobsCountWhereValidToIsBeforeTimestamp(System.currentTimeMillis() / 1000) == 0);
        waitForWorkflow();
    }

    @Test
    public void changedJobTotalBecomesANotificationWhenNoScreenIsOpen() {
        AppTestSupport.logIn();
        // Only the formatted total of job 7001 changes on the server.
        Store.findById(server.store().array("jobs"), 7001).addProperty("total_formatted", "£150.00");

        FOSCacheManager.getInstance().getServiceManager().getJobs(null);
        // The download compares the new values with the stored job and keeps a job notification
        // for the difference.
        waitFor("job change kept", () -> !FOSCacheManager.getInstance().getDataManager().getJobNotifications().isEmpty());

        FOSJobNotificationsManager.getInstance().showNotificationsForJobs();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        // Every posted notification is searched, since others may also be shown; String.valueOf
        // turns a missing text into "null" rather than failing.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown |= String.valueOf(shadowOf(notification).getContentText()).contains("£150.00");
        }
        assertTrue(shown);
        // Showing the notifications also empties the stored list.
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobNotifications().isEmpty());
    }

    @Test
    public void changedJobPaymentMethodIsKeptAsAJobChange() {
        AppTestSupport.logIn();
        // The job's payment method on the server goes to Cash; the expected message names Card as
        // the earlier value.
        Store.findById(server.store().array("jobs"), 7001).add("payment_method", JsonParser.parseString("{\"id\":2,\"name\":\"Cash\"}"));

        FOSCacheManager.getInstance().getServiceManager().getJobs(null);
        waitFor("job change kept", () -> !FOSCacheManager.getInstance().getDataManager().getJobNotifications().isEmpty());
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobNotifications().get(0).getMessage()
                .contains("payment method changed from Card to Cash"));
    }

    @Test
    public void commentsRemovedOnTheServerAreNoJobChange() {
        AppTestSupport.logIn();
        // An empty comments array on the server removes the job's comments.
        Store.findById(server.store().array("jobs"), 7001).add("comments", new JsonArray());

        AtomicBoolean saved = new AtomicBoolean();
        // A listener is used because no job notification is expected, so the wait must end on the
        // save itself.
        FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
            public void onSuccess(List<FOSJob> jobs) { saved.set(true); }
            public void onError(int code, String message) { }
        });
        waitFor("jobs saved", saved::get);
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobNotifications().isEmpty());
    }

    @Test
    public void aJobAskedForWhileAllJobsAreComingIsTheJobAskedFor() {
        AppTestSupport.logIn();
        // The full job download is left running without a wait, so the single-job request below
        // overlaps it.
        FOSCacheManager.getInstance().getServiceManager().getJobs(null);

        AtomicReference<FOSJob> job = new AtomicReference<>();
        FOSCacheManager.getInstance().getServiceManager().getJob(7002, new FOSOnJobReceivedListener() {
            public void onSuccess(FOSJob received) { job.set(received); }
            public void onError(int code, String message) { }
        });
        waitFor("job answered", () -> job.get() != null);
        // The answer must be job 7002 itself, not a job from the overlapping full download.
        assertEquals(7002, job.get().getId());
    }
}
