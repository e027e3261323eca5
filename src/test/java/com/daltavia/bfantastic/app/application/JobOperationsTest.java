/*
 * Runs the job workflow's operations end to end under Robolectric against a stub server. Each test
 * edits the server's job 7001 or the user profile as live JSON, logs in and opens a screen. It
 * then calls one FOSCacheManager workflow entry point and answers the dialogs that call raises.
 * Finally it checks the server store, the local data manager, the alarm and notification shadows,
 * or the intents that were started. A new server is started before every test and stopped after
 * it, so no store edits carry over between tests.
 */
package com.daltavia.bfantastic.app.application;

import static com.daltavia.bfantastic.app.application.AppTestSupport.answerScreen;
import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.findRadio;
import static com.daltavia.bfantastic.app.application.AppTestSupport.openScreen;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static com.daltavia.bfantastic.app.application.AppTestSupport.waitForWorkflow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCancelAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCreateAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin.FOSCheckinOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.FOSGalleryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The job operations of the workflow, each as the program queues it, against the replacement
 * server: the check-in checklist on start-up, arrival time frames and their reminders, checklist
 * reminders, a message to the client, the payment method, the job's contacts, attaching pictures,
 * availability requests, and the what's-new and flyer reminder screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobOperationsTest {

    /**
     * Set anew by setUp for each test; its store() is the live JSON that tests change before
     * logging in and read afterwards to see what the app sent.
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
     * Returns the store's own JsonObject for the job, not a copy taken from the app, so edits
     * through it change what the server serves next. Tests make those edits before logIn.
     */
    private JsonObject serverJob(long id) {
        return Store.findById(server.store().array("jobs"), id);
    }

    /**
     * Seconds since the epoch, the unit of the server's event_time and warning-time fields; alarm
     * triggers are in milliseconds, hence the factor of 1000 used later.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Reads the job from the app's local cache rather than the server, and fresh on each call, so
     * polling it sees a reload.
     */
    private static FOSJob job(int id) {
        return FOSCacheManager.getInstance().getDataManager().getJobById(id);
    }

    /** Clicks the list row of a dialog whose text is the given one. */
    private static void clickRow(AlertDialog dialog, String text) {
        // Measures and lays out the dialog at 480 by 1600 pixels so the ListView creates its row
        // views; without a layout getChildCount is zero and no row could match. Only rows that fit
        // in that height become children.
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobTestSupport.texts(list.getChildAt(i)).contains(text)) {
                // Clicks with the row's own position and item id, as a real tap would, so the
                // dialog's item listener receives the same index.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                // Runs the queued main-thread work so whatever the click triggers has happened
                // before the caller looks for the next dialog.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Lists every text in the list so a failure shows which rows were there.
        throw new AssertionError("no row \"" + text + "\" in " + JobTestSupport.texts(list));
    }

    /**
     * Gives job 7001 two arrival time frames, ids 61 and 62, and a warning time in seconds. A time
     * in the past makes the worker late, as in lateWorkerSendsTheChosenArrivalTimeFrame; a future
     * time is where the reminder alarm is set.
     */
    private void giveJob7001ArrivalTimeFrames(long warningTime) {
        JsonObject job = serverJob(7001);
        job.add("arrival_timeframes", JsonParser.parseString("[{\"id\":61,\"name\":\"10:00 - 11:00\"},{\"id\":62,\"name\":\"11:00 - 12:00\"}]"));
        job.addProperty("insufficient_travel_time_warning_time", warningTime);
    }

    @Test
    public void checkedInJobAsksForItsCheckInChecklistOnStartup() {
        JsonObject job = serverJob(7001);
        // Adds an event of type 1 dated 600 seconds before now, together with a type 10 checklist
        // of one optional yes/no question, before logIn loads the job.
        job.getAsJsonArray("events").add(JsonParser.parseString("{\"id\":5001,\"type\":1,\"event_time\":" + (now() - 600) + "}"));
        job.getAsJsonArray("checklists").add(JsonParser.parseString("{\"id\":903,\"type\":10,\"title\":\"After check-in\","
                + "\"choices\":[{\"id\":9031,\"required\":false,\"title\":\"Is the client at home?\",\"choice_items\":"
                + "[{\"id\":90311,\"type\":2,\"title\":\"Yes\"},{\"id\":90312,\"type\":2,\"title\":\"No\"}]}]}"));
        AppTestSupport.logIn();
        openScreen();

        // Called directly once the screen is open; the positive button on the question's dialog
        // submits the answer.
        FOSCacheManager.getInstance().getWorkflowManager().showChecklistOnStartupIfNeeded();
        click(waitForDialog("Is the client at home?"), DialogInterface.BUTTON_POSITIVE);

        // Polls because the report reaches the server asynchronously; it matches on checklist_id
        // 903, the checklist added above.
        waitFor("check-in checklist report on the server", () -> {
            for (JsonElement report : serverJob(7001).getAsJsonArray("checklist_reports")) {
                if (report.getAsJsonObject().get("checklist_id").getAsInt() == 903) return true;
            }
            return false;
        });
    }

    @Test
    public void arrivalReminderIsSetWhenTheJobIsSavedAndRemindsTheWorker() {
        // Warning time 600 seconds ahead, so the alarm must trigger at that moment in
        // milliseconds; for example now 1000 gives 1600 seconds, so 1,600,000 ms.
        long warningTime = now() + 600;
        giveJob7001ArrivalTimeFrames(warningTime);
        AppTestSupport.logIn();

        // Logging in alone is expected to store the alarm (type 1, job 7001); it is polled because
        // the job is saved asynchronously.
        waitFor("ITT reminder", () -> FOSCacheManager.getInstance().getDataManager().getAlarm(1, 7001) != null);
        FOSAlarm alarm = FOSCacheManager.getInstance().getDataManager().getAlarm(1, 7001);
        ShadowAlarmManager.ScheduledAlarm scheduled = null;
        // Finds the scheduled AlarmManager entry whose PendingIntent carries ALARM_ID equal to the
        // stored alarm's local id; a later match replaces an earlier one.
        for (ShadowAlarmManager.ScheduledAlarm candidate : shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(candidate.operation).getSavedIntent().getIntExtra("ALARM_ID", 0) == alarm.getLocalId()) scheduled = candidate;
        }
        assertNotNull(scheduled);
        assertEquals(warningTime * 1000L, scheduled.triggerAtTime);

        // A second save of the job makes no second reminder.
        FOSCacheManager.getInstance().getWorkflowManager().createITTReminderIfNeeded(job(7001));
        // Calling createITTReminderIfNeeded again for the same job leaves exactly one alarm of
        // type 1 in the database.
        assertEquals(1, FOSCacheManager.getInstance().getDataManager().getAppDatabase().alarmDao().getAlarmsByType(1).size());

        // Delivers the scheduled alarm's own intent straight to the receiver, which is what the
        // alarm firing would do.
        new FOSAlarmReminderReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(scheduled.operation).getSavedIntent());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing content text into the text "null" rather than
            // throwing, so such notifications simply do not match.
            shown |= String.valueOf(shadowOf(notification).getContentText()).startsWith("Please tell us when you arrive");
        }
        assertTrue(shown);
    }

    @Test
    public void lateWorkerSendsTheChosenArrivalTimeFrame() {
        // Warning time a minute in the past, so the worker counts as late and is offered the
        // arrival time frames.
        giveJob7001ArrivalTimeFrames(now() - 60);
        AppTestSupport.logIn();
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesIfNeeded();
        // The first dialog is found by the delayed-arrival option's text and that same row is
        // clicked; the list of frames follows, and the second frame (id 62) is picked and
        // confirmed.
        clickRow(waitForDialog(screen.getString(R.string.dialog_arrival_time_frame_select_action_with_delay)),
                screen.getString(R.string.dialog_arrival_time_frame_select_action_with_delay));
        AlertDialog frames = waitForDialog("11:00 - 12:00");
        clickRow(frames, "11:00 - 12:00");
        click(frames, DialogInterface.BUTTON_POSITIVE);

        // The success dialog appears only after the send, so once it is dismissed the server
        // already holds the event.
        click(waitForDialog(screen.getString(R.string.dialog_arrival_time_frame_send_successfully_message)), DialogInterface.BUTTON_POSITIVE);
        JsonObject sent = null;
        // Keeps the last event of type 110; if none exists, sent stays null and the assertion
        // throws.
        for (JsonElement event : serverJob(7001).getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("type").getAsInt() == 110) sent = event.getAsJsonObject();
        }
        assertEquals(62, sent.get("arrival_timeframe_id").getAsInt());
        // Lets the previous operation finish first, so the next call sees the answer as recorded
        // rather than a busy workflow.
        waitForWorkflow();
        // Answered: not asked again.
        FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesIfNeeded();
        // No current operation means the second call queued nothing: the frames are not asked for
        // again.
        assertNull(FOSCacheManager.getInstance().getWorkflowManager().getCurrentOperation());
    }

    /**
     * True when job 7001 on the server has any event of the given type.
     */
    private boolean serverHasEvent(int type) {
        for (JsonElement event : serverJob(7001).getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("type").getAsInt() == type) return true;
        }
        return false;
    }

    @Test
    public void checkInWaitsForTheConfirmationAndCheckOutLeadsBackToTheSchedule() {
        AppTestSupport.logIn();
        Activity screen = openScreen();
        // Set by the completion callback; null means the callback has not run yet, which is why it
        // is reset before the second attempt.
        AtomicReference<FOSCheckinOperation.FOSCheckinCompletedStatus> checkedIn = new AtomicReference<>();

        // Confirmation put off: no check-in.
        FOSCacheManager.getInstance().getWorkflowManager().checkinJob(job(7001), (success, result, status) -> checkedIn.set(status));
        // The negative button puts the confirmation off: the status is ErrorConfirmDialogDismissed
        // and no type 8 event reaches the server.
        click(waitForDialog(screen.getString(R.string.textConfirmTheJobToGoScreen)), DialogInterface.BUTTON_NEGATIVE);
        waitFor("check-in refused", () -> checkedIn.get() != null);
        assertEquals(FOSCheckinOperation.FOSCheckinCompletedStatus.ErrorConfirmDialogDismissed, checkedIn.get());
        assertFalse(serverHasEvent(8));

        checkedIn.set(null);
        FOSCacheManager.getInstance().getWorkflowManager().checkinJob(job(7001), (success, result, status) -> checkedIn.set(status));
        // Confirming and then accepting the start dialog leads to both a type 8 and a type 1 event
        // on the server, and the status Success.
        click(waitForDialog(screen.getString(R.string.textConfirmTheJobToGoScreen)), DialogInterface.BUTTON_POSITIVE);
        click(waitForDialog(screen.getString(R.string.textAlertDialogStartJobMessage)), DialogInterface.BUTTON_POSITIVE);
        waitFor("check-in on the server", () -> serverHasEvent(8) && serverHasEvent(1));
        assertEquals(FOSCheckinOperation.FOSCheckinCompletedStatus.Success, checkedIn.get());

        AtomicReference<Boolean> checkedOut = new AtomicReference<>();
        FOSCacheManager.getInstance().getWorkflowManager().checkoutJob(job(7001), (success, result, status) -> checkedOut.set(success));
        // After the finish dialog the checkout checklist appears, and it is answered before the
        // checkout completes.
        click(waitForDialog(screen.getString(R.string.textAlertDialogFinishJobMessage)), DialogInterface.BUTTON_POSITIVE);
        AlertDialog checklist = waitForDialog("Is the kitchen clean?");
        // Lays out the checklist dialog as clickRow does, so its radio buttons exist and findRadio
        // can reach them.
        View root = checklist.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        findRadio(checklist.getWindow().getDecorView(), "Yes").performClick();
        click(checklist, DialogInterface.BUTTON_POSITIVE);

        waitFor("check-out on the server", () -> serverHasEvent(2));
        waitFor("checked out", () -> checkedOut.get() != null);
        assertTrue(checkedOut.get());
        Intent dashboard = null;
        // Drains every activity started so far and keeps the last one aimed at MainActivity; if
        // none was started, dashboard stays null and the assertion throws.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) dashboard = next;
        }
        // The dashboard is asked to open the jobs list fragment, checked by its tag.
        assertEquals(BFJobsListFragment.FRAGMENT_TAG, dashboard.getStringExtra(MainActivity.EXTRA_OPEN_FRAGMENT_ON_STARTUP));
    }

    @Test
    public void checklistRemindersAreSixAlarmsRemovedTogether() {
        // Needs no login; the reminders are created locally.
        FOSCacheManager.getInstance().getWorkflowManager().createChecklistReminders();
        List<FOSAlarm> alarms = FOSCacheManager.getInstance().getDataManager().getScheduledAlarmForChecklistsReminder();
        // Six alarms are stored, and six are registered with AlarmManager.
        assertEquals(6, alarms.size());
        ShadowAlarmManager shadowAlarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(6, shadowAlarms.getScheduledAlarms().size());
        long first = shadowAlarms.getScheduledAlarms().get(0).triggerAtTime;
        // Takes the earliest trigger time, which should be about 30 minutes from now, 30 times 60
        // times 1000 = 1,800,000 ms, within 5 seconds.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowAlarms.getScheduledAlarms()) first = Math.min(first, alarm.triggerAtTime);
        assertEquals(System.currentTimeMillis() + 30 * 60 * 1000L, first, 5000);

        // Removing the reminders clears both the stored alarms and the AlarmManager entries.
        FOSCacheManager.getInstance().getWorkflowManager().removeChecklistReminders();
        assertTrue(FOSCacheManager.getInstance().getDataManager().getScheduledAlarmForChecklistsReminder().isEmpty());
        assertTrue(shadowAlarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void chosenMessageTemplateIsSentToTheClient() {
        // Grants can_message_client on the user's profile before logIn, so the profile the app
        // loads carries it.
        server.store().userByName(ScreensTestSupport.USER).getAsJsonObject("profile")
                .add("permissions", JsonParser.parseString("{\"can_message_client\":true}"));
        AppTestSupport.logIn();
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().sendMessageToClient(job(7001));
        AlertDialog templates = waitForDialog("On my way");
        clickRow(templates, "On my way");
        click(templates, DialogInterface.BUTTON_POSITIVE);
        // Confirms the recipient, then dismisses the sent notice; the server's sent_messages array
        // then holds the template's text as its first entry.
        click(waitForDialog("Send this message to"), DialogInterface.BUTTON_POSITIVE);
        click(waitForDialog(screen.getString(R.string.textAlertDialogMessageSent)), DialogInterface.BUTTON_POSITIVE);

        JsonArray messages = server.store().array("sent_messages");
        assertEquals("Hello, I am on my way.", messages.get(0).getAsJsonObject().get("text").getAsString());
        // Waits for the workflow to settle before the test ends.
        waitForWorkflow();
    }

    @Test
    public void chosenPaymentMethodIsSetOnTheServerAndTheJobReloaded() {
        AppTestSupport.logIn();
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().showChangeJobPaymentMethod(job(7001));
        // Picks the option row by its visible text; the store then records payment method id 3 for
        // the job.
        clickRow(waitForDialog(screen.getString(R.string.textAlertDialogChooseOption)), "Bank transfer");
        click(waitForDialog(screen.getString(R.string.textDialogPaymentMethodIsChangedMessage)), DialogInterface.BUTTON_POSITIVE);

        assertEquals(3, serverJob(7001).getAsJsonObject("payment_method").get("id").getAsInt());
        // The local copy is reloaded asynchronously after the change, so it is polled until it
        // shows id 3.
        waitFor("job reloaded", () -> job(7001).getPaymentMethod() != null && job(7001).getPaymentMethod().getId() == 3);
        waitForWorkflow();
    }

    @Test
    public void chosenJobContactIsDialled() {
        // One contact of type 1 with display position 3, described as "Office line"; it replaces
        // the job's contacts before logIn.
        serverJob(7001).add("contacts", JsonParser.parseString(
                "[{\"id\":91,\"value\":\"+442070000001\",\"type\":1,\"description\":\"Office line\",\"display_positions\":[3]}]"));
        AppTestSupport.logIn();
        Activity screen = openScreen();
        AtomicReference<Integer> chosen = new AtomicReference<>();

        // The callback's result is the option chosen; with the office contact offered and picked,
        // it is 1.
        FOSCacheManager.getInstance().getWorkflowManager().showJobContacts(job(7001), false, (success, result, status) -> chosen.set(result));
        click(waitForDialog("Office line"), DialogInterface.BUTTON_POSITIVE);

        // Choosing the contact starts a dial intent whose tel: URI is the contact's value.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+442070000001", dial.getDataString());
        assertEquals(Integer.valueOf(1), chosen.get());
    }

    @Test
    public void withoutTheOfficePermissionOnlyTheClientCallIsOffered() {
        serverJob(7001).add("contacts", JsonParser.parseString(
                "[{\"id\":91,\"value\":\"+442070000001\",\"type\":1,\"description\":\"Office line\",\"display_positions\":[3]}]"));
        // Removing can_call_office from the job's permissions, together with passing true, leaves
        // only the client-call option in the dialog.
        serverJob(7001).getAsJsonObject("permissions").remove("can_call_office");
        AppTestSupport.logIn();
        Activity screen = openScreen();
        AtomicReference<Integer> chosen = new AtomicReference<>();

        FOSCacheManager.getInstance().getWorkflowManager().showJobContacts(job(7001), true, (success, result, status) -> chosen.set(result));
        click(waitForDialog(screen.getString(R.string.textConnectClientViaCall)), DialogInterface.BUTTON_POSITIVE);

        // Choosing the client call starts no activity on the screen, and the callback reports 4.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(Integer.valueOf(4), chosen.get());
    }

    @Test
    public void pictureFromTheGalleryIsUploadedAndAttachedToTheJob() throws Exception {
        AppTestSupport.logIn();
        // Grants the storage and camera permissions so the attach flow proceeds to the source
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kitchen.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a small 40 by 30 JPEG at quality 90 into the cache directory as the picture
            // the gallery will return.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().attachImages(job(7001));
        clickRow(waitForDialog(screen.getString(R.string.textAttachImagesFrom)), screen.getString(R.string.btn_gallery));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Answers the gallery screen with RESULT_OK and its path under "imagePaths", the extra
        // that carries the chosen pictures.
        answerScreen(screen, FOSGalleryActivity.class, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imagePaths", paths));
        click(waitForDialog(screen.getString(R.string.textAttachImages)), DialogInterface.BUTTON_POSITIVE);

        // Exactly one attachment on the job and one stored file show the picture was uploaded
        // once.
        waitFor("attachment on the server", () -> serverJob(7001).getAsJsonArray("attachments").size() == 1);
        assertEquals(1, server.store().files.size());
    }

    @Test
    public void availabilityRequestIsSentAndCancelledAfterTheWorkersConfirmation() {
        AppTestSupport.logIn();
        Activity screen = openScreen();
        FOSAvailabilityRequest request = new FOSAvailabilityRequest();
        // A days-off request with day-off type 1; its start date is what later finds it in the
        // server store.
        request.setType(FOSAvailabilityRequest.Type.DaysOff);
        request.setFromFormatted("2027-01-04");
        request.setToFormatted("2027-01-06");
        request.setDayOffTypeId(1);
        AtomicReference<FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus> created = new AtomicReference<>();

        FOSCacheManager.getInstance().getWorkflowManager().createAvailabilityRequest(false, request, (success, result, status) -> created.set(status));
        click(waitForDialog(screen.getString(R.string.activity_create_time_off_availability_send_request_confirmation_message)), DialogInterface.BUTTON_POSITIVE);
        click(waitForDialog(screen.getString(R.string.activity_create_time_off_availability_send_request_success_message)), DialogInterface.BUTTON_POSITIVE);
        waitFor("created", () -> created.get() != null);
        assertEquals(FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus.Success, created.get());

        JsonObject sent = null;
        // Matches the stored request by its from_formatted value; the last match wins, and none
        // leaves sent null.
        for (JsonElement element : server.store().array("availability_requests")) {
            if ("2027-01-04".equals(element.getAsJsonObject().get("from_formatted").getAsString())) sent = element.getAsJsonObject();
        }
        assertEquals("pending", sent.get("status").getAsString());
        // Copies the server's id and the pending status onto the local request so the cancel
        // targets the stored one.
        request.setId(sent.get("id").getAsInt());
        request.setStatus(FOSAvailabilityRequest.Status.Pending);
        AtomicReference<FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus> cancelled = new AtomicReference<>();

        FOSCacheManager.getInstance().getWorkflowManager().cancelAvailabilityRequest(request, (success, result, status) -> cancelled.set(status));
        click(waitForDialog(screen.getString(R.string.activity_availability_request_preview_cancel_request_question)), DialogInterface.BUTTON_POSITIVE);
        click(waitForDialog(screen.getString(R.string.activity_availability_request_preview_success_canceled_request_message)), DialogInterface.BUTTON_POSITIVE);
        waitFor("cancelled", () -> cancelled.get() != null);
        assertEquals(FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus.Success, cancelled.get());
        // findById returns null once the request is gone from the store.
        assertNull(Store.findById(server.store().array("availability_requests"), sent.get("id").getAsLong()));
    }

    @Test
    public void whatsNewAndTheFlyerReminderAreShownOnceWhenDue() {
        AppTestSupport.logIn();
        Activity screen = openScreen();
        // The first run only notes the build and the time.
        FOSCacheManager.getInstance().getWorkflowManager().showOnBoardingAndReminders();
        waitForWorkflow();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1281, FOSCacheManager.getInstance().getSharedPrefsManager().getLastBuildWhenShowedWhatsNew());

        // Updated from an older build, and the flyer reminder due (30 days on).
        FOSCacheManager.getInstance().getSharedPrefsManager().setLastBuildWhenShowedWhatsNew(1280);
        // An older build and a flyer timestamp 31 days back, 31 times 86400 = 2,678,400 seconds,
        // make both screens due.
        FOSCacheManager.getInstance().getSharedPrefsManager().setLastShowFlyersReminderTimestamp(now() - 31 * 86400L);
        FOSCacheManager.getInstance().getWorkflowManager().showOnBoardingAndReminders();
        // The two FOSInfoTemplateActivity screens are answered in the order they start: what's new
        // first, then the flyers reminder.
        Intent whatsNew = answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_OK, null);
        Intent flyers = answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_OK, null);
        // Each screen is recognised by its title string appearing in its extras.
        assertTrue(whatsNew.getExtras().toString().contains(screen.getString(R.string.how_to_new_version_title)));
        assertTrue(flyers.getExtras().toString().contains(screen.getString(R.string.flyers_reminder_title)));
        waitForWorkflow();

        // A third run finds both recorded again and starts nothing.
        FOSCacheManager.getInstance().getWorkflowManager().showOnBoardingAndReminders();
        waitForWorkflow();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
