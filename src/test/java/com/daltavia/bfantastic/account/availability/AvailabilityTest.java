/*
 * Tests the availability screens for the seed worker, who logs in before each test against a
 * FOSServer whose store holds both seed requests and any added here. Some screens are built
 * directly. Others are reached the way the app chains them: a screen started for a result first
 * starts HolderActivity. Launched follows that hop to the real screen, and returnResult hands the
 * finished screen's result back. Dialogs are answered through ShadowDialog, idling the main looper
 * so posted work runs first. Each test ends by checking texts on screen and the requests in the
 * store, read back through storedRequest by their comment.
 */
package com.daltavia.bfantastic.account.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.FOSAvailabilityRequestsCalendarActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.FOSSelectAvailabilityRequestActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.edit.FOSCreateShiftChangeActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime.FOSPreviewWorkTimeActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.timeoff.FOSCreateTimeOffAvailabilityRequestActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests.FOSAvailabilityRequestsFragment;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSDayOfWeek;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * Availability: the requests by status, the calendar of working days and pending requests, the
 * week's work time, and new requests (days off, a working day's time frames) sent or cancelled
 * through the screens the screen manager chains, for the seed worker against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    /**
     * Its store's availability_requests are both the input the screens load and the record of what
     * they send.
     */
    private FOSServer server;

    /**
     * logIn runs after the server starts, since it signs in and waits for the saved profile.
     */
    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        AccountTestAccess.logIn();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /**
     * Adds a pending time_off request for user 1 on the given day, 09:00 to 11:00, with the fixed
     * id 990. Each test calls it at most once. created_at is in seconds (milliseconds / 1000).
     */
    private void addPendingRequest(LocalDate day, String comment) {
        JsonObject request = new JsonObject();
        request.addProperty("id", 990);
        request.addProperty("user_id", 1);
        request.addProperty("type", "time_off");
        request.addProperty("status", "pending");
        request.addProperty("from_formatted", day + " 09:00");
        request.addProperty("to_formatted", day + " 11:00");
        request.addProperty("dayoff_type_id", 3);
        request.addProperty("comment", comment);
        request.addProperty("created_at", System.currentTimeMillis() / 1000);
        server.store().array("availability_requests").add(request);
    }

    /**
     * "Christmas" and "Dentist" are not added here, so they come from the store's starting data.
     */
    @Test
    public void theRequestTabsListTheRequestsOfEachStatus() {
        addPendingRequest(LocalDate.now(), "Doctor");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.displayFragment(FOSAvailabilityRequestsFragment.FRAGMENT_TAG, false);
        ShadowLooper.idleMainLooper();

        // Waits for "Christmas", which stands for the approved tab having loaded.
        AccountTestAccess.waitForText(activity, "Christmas");
        String shown = AccountTestAccess.shown(activity);
        assertFalse("only the approved tab is on screen", shown.contains("Dentist"));
        assertTrue(shown, shown.contains("Dec 24 - Dec 26"));
    }

    @Test
    public void theCalendarShowsTheDaysShiftAndItsPendingRequest() {
        LocalDate today = LocalDate.now();
        addPendingRequest(today, "Doctor");
        FOSAvailabilityRequestsCalendarActivity activity =
                Robolectric.buildActivity(FOSAvailabilityRequestsCalendarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // onSelectedDate is called again on every poll, so the day's list is rebuilt once the
        // month's data has arrived.
        ScreensTestSupport.waitFor("month loaded", () -> {
            activity.onSelectedDate(Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            return AccountTestAccess.shown(activity).contains("Doctor");
        });
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains(activity.getString(R.string.activity_availability_requests_calendar_pending_request)));
        // getValue gives 6 for Saturday and 7 for Sunday. On those days no shift is expected, so
        // the shift text is checked only on weekdays.
        boolean weekend = today.getDayOfWeek().getValue() >= 6;
        assertTrue(shown, weekend || shown.contains(activity.getString(R.string.activity_availability_requests_calendar_shift)));
    }

    @Test
    public void theWorkTimePreviewListsTheWeek() {
        FOSPreviewWorkTimeActivity activity = Robolectric.buildActivity(FOSPreviewWorkTimeActivity.class).setup().get();

        // Waits for "08:00"; "13:00" is then expected in the same week's list.
        AccountTestAccess.waitForText(activity, "08:00");
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains("13:00"));
    }

    /** A screen that the screen manager starts for a result through RxActivityResult's holder. */
    private static final class Launched<T extends Activity> {
        /**
         * The holder that started the screen, kept so the result can be returned through it.
         */
        final ActivityController<HolderActivity> holder;
        /**
         * The intent the holder started for a result; it is reused when the result is handed back.
         */
        final Intent intent;
        /**
         * The real screen built from that intent.
         */
        final T screen;

        /**
         * Asserts the caller's next start is HolderActivity, builds the holder, then builds the
         * real screen from the intent the holder started. The screen is laid out so its list rows
         * can be clicked.
         */
        Launched(Activity caller, Class<T> type) {
            assertEquals(HolderActivity.class.getName(), shadowOf(caller).peekNextStartedActivity().getComponent().getClassName());
            holder = ScreensTestSupport.holderLaunching(caller, type);
            intent = shadowOf(holder.get()).getNextStartedActivityForResult().intent;
            screen = Robolectric.buildActivity(type, intent).setup().get();
            ScreensTestSupport.layOut(screen);
        }

        /** Hands the finished screen's result back, as the holder does when it returns. */
        void returnResult() {
            // The screen must already be finishing before its result code and intent are handed to
            // the holder.
            assertTrue(screen.isFinishing());
            shadowOf(holder.get()).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            // Idles so the returned result is delivered before the test goes on.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(View view, String text) {
        // Finds the TextView whose text equals the given one, then climbs parents until it reaches
        // the child of a RecyclerView. Returns null if the text is missing or not inside a list.
        View row = JobTestSupport.find(view, TextView.class, found -> text.contentEquals(found.getText()));
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * Same lookup by string resource, failing with the missing text in the message.
     */
    private static View row(Activity activity, int textId) {
        View row = row(activity.getWindow().getDecorView(), activity.getString(textId));
        assertTrue("no row " + activity.getString(textId), row != null);
        return row;
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog posted to the main looper is already shown.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * DatePickerDialog months start at 0 while LocalDate months start at 1, so March (3) is passed
     * as 2.
     */
    private static void pickDate(Activity activity, int rowId, LocalDate date) {
        activity.findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the dialog's message before confirming it, so the right dialog is answered.
     */
    private static void answer(Activity activity, String text) {
        AccountTestAccess.waitForText(activity, text);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first request whose comment matches. Requests without a comment are skipped, and
     * null means none matched.
     */
    private static JsonObject storedRequest(FOSServer server, String comment) {
        for (JsonElement element : server.store().array("availability_requests")) {
            JsonObject request = element.getAsJsonObject();
            if (request.has("comment") && comment.equals(request.get("comment").getAsString())) return request;
        }
        return null;
    }

    @Test
    public void aNewDaysOffRequestIsSentAndTheRequestsScreenTurnsToPending() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.displayFragment(FOSAvailabilityRequestsFragment.FRAGMENT_TAG, false);
        AccountTestAccess.waitForText(main, "Christmas");

        // Starts the selection screen through the holder; Launched picks it up.
        main.findViewById(R.id.btn_new_request).performClick();
        Launched<FOSSelectAvailabilityRequestActivity> select = new Launched<>(main, FOSSelectAvailabilityRequestActivity.class);
        row(select.screen, R.string.activity_select_availability_request_request_day_off).performClick();
        Launched<FOSCreateTimeOffAvailabilityRequestActivity> create =
                new Launched<>(select.screen, FOSCreateTimeOffAvailabilityRequestActivity.class);
        FOSCreateTimeOffAvailabilityRequestActivity screen = create.screen;
        LocalDate from = LocalDate.now().plusDays(10);
        pickDate(screen, R.id.ddv_start_time, from);
        pickDate(screen, R.id.ddv_end_time, from.plusDays(2));
        row(screen, R.string.activity_create_shift_change_reason).performClick();
        // Reason item 0 is expected to store dayoff_type_id 1.
        shadowOf(latestDialog().getListView()).performItemClick(0);
        row(screen, R.string.activity_create_shift_change_comment).performClick();
        AlertDialog input = latestDialog();
        // The comment dialog's only field is reached through its decor view.
        JobTestSupport.find(input.getWindow().getDecorView(), EditText.class).setText("Family wedding");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_action).performClick();
        answer(screen, screen.getString(R.string.activity_create_time_off_availability_send_request_confirmation_message));
        answer(screen, screen.getString(R.string.activity_create_time_off_availability_send_request_success_message));

        JsonObject stored = storedRequest(server, "Family wedding");
        assertEquals("days_off", stored.get("type").getAsString());
        assertEquals("pending", stored.get("status").getAsString());
        assertEquals(1, stored.get("dayoff_type_id").getAsInt());
        // substring(0, 10) keeps the yyyy-MM-dd date part, to compare with LocalDate.toString.
        assertEquals(from.toString(), stored.get("from_formatted").getAsString().substring(0, 10));
        assertEquals(from.plusDays(2).toString(), stored.get("to_formatted").getAsString().substring(0, 10));
        // Results are returned innermost first: the create screen, then the selection screen.
        create.returnResult();
        select.returnResult();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager's current item equals the Pending ordinal, so the tab order follows the Status
        // enum.
        assertEquals(FOSAvailabilityRequest.Status.Pending.ordinal(), pager.getCurrentItem());
        AccountTestAccess.waitForText(main, "Family wedding");
    }

    @Test
    public void aDaysOffRequestWithoutDatesOrReasonIsNotSent() {
        // The request carries only its type, with no dates or reason.
        FOSAvailabilityRequest request = new FOSAvailabilityRequest();
        request.setType(FOSAvailabilityRequest.Type.DaysOff);
        FOSCreateTimeOffAvailabilityRequestActivity screen = Robolectric.buildActivity(FOSCreateTimeOffAvailabilityRequestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FOSCreateTimeOffAvailabilityRequestActivity.class)
                        .putExtra(FOSCreateTimeOffAvailabilityRequestActivity.EXTRA_AVAILABILITY_REQUEST, request)).setup().get();
        // The count taken before the click shows that nothing was added afterwards.
        int before = server.store().array("availability_requests").size();

        screen.findViewById(R.id.btn_action).performClick();

        // Waits for the error, which is expected to name the start date and the reason as missing.
        AccountTestAccess.waitForText(screen, screen.getString(R.string.activity_create_time_off_availability_error_please_fill));
        String shown = AccountTestAccess.shown(screen);
        assertTrue(shown, shown.contains(screen.getString(R.string.activity_create_time_off_availability_request_start_date)));
        assertTrue(shown, shown.contains(screen.getString(R.string.activity_create_time_off_availability_request_reason)));
        assertFalse(screen.isFinishing());
        assertEquals(before, server.store().array("availability_requests").size());
    }

    @Test
    public void aPendingRequestOpenedFromTheCalendarIsCancelled() {
        LocalDate day = LocalDate.now();
        addPendingRequest(day, "Doctor");
        FOSAvailabilityRequestsCalendarActivity calendar =
                Robolectric.buildActivity(FOSAvailabilityRequestsCalendarActivity.class).setup().get();
        ScreensTestSupport.waitFor("month loaded", () -> {
            calendar.onSelectedDate(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            return AccountTestAccess.shown(calendar).contains("Doctor");
        });
        // Lays out the calendar so the request's row can be clicked.
        ScreensTestSupport.layOut(calendar);

        row(calendar.getWindow().getDecorView(), "Doctor").performClick();
        Launched<FOSCreateTimeOffAvailabilityRequestActivity> preview =
                new Launched<>(calendar, FOSCreateTimeOffAvailabilityRequestActivity.class);
        FOSButton action = preview.screen.findViewById(R.id.btn_action);
        // For a pending request the action button offers to cancel it instead of sending.
        assertEquals(preview.screen.getString(R.string.activity_create_time_off_availability_request_cancel_request), action.getText().toString());
        action.performClick();
        answer(preview.screen, preview.screen.getString(R.string.activity_availability_request_preview_cancel_request_question));
        answer(preview.screen, preview.screen.getString(R.string.activity_availability_request_preview_success_canceled_request_message));

        // The cancelled request is no longer in the store.
        assertTrue(storedRequest(server, "Doctor") == null);
        assertTrue(preview.screen.isFinishing());
    }

    @Test
    public void aShiftChangeOfAWeekDayIsSentFromTheWorkTimePreview() {
        FOSSelectAvailabilityRequestActivity select = Robolectric.buildActivity(FOSSelectAvailabilityRequestActivity.class).setup().get();
        ScreensTestSupport.layOut(select);
        row(select, R.string.activity_select_availability_request_request_shift_change).performClick();
        Launched<FOSPreviewWorkTimeActivity> preview = new Launched<>(select, FOSPreviewWorkTimeActivity.class);
        AccountTestAccess.waitForText(preview.screen, "08:00");
        ScreensTestSupport.layOut(preview.screen);

        // Opens the Friday row to edit that weekday's work time.
        row(preview.screen, R.string.dayOfWeekFriday).performClick();
        Launched<FOSCreateShiftChangeActivity> edit = new Launched<>(preview.screen, FOSCreateShiftChangeActivity.class);
        FOSCreateShiftChangeActivity screen = edit.screen;
        screen.findViewById(R.id.view_set_day_off).performClick();
        ScreensTestSupport.layOut(screen);
        row(screen, R.string.activity_create_shift_change_comment).performClick();
        AlertDialog input = latestDialog();
        JobTestSupport.find(input.getWindow().getDecorView(), EditText.class).setText("Short Fridays");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_action).performClick();
        answer(screen, screen.getString(R.string.activity_create_time_off_availability_send_request_confirmation_message));
        answer(screen, screen.getString(R.string.activity_create_time_off_availability_send_request_success_message));

        JsonObject stored = storedRequest(server, "Short Fridays");
        assertEquals("work_time", stored.get("type").getAsString());
        assertEquals("pending", stored.get("status").getAsString());
        edit.returnResult();
        // Returning the edit screen's result closes the preview.
        assertTrue("the preview closes once the change is sent", preview.screen.isFinishing());
        preview.returnResult();
        assertTrue(select.isFinishing());
        // The selection screen's result carries the Pending ordinal as the requests list index. -1
        // means the extra is missing.
        assertEquals(FOSAvailabilityRequest.Status.Pending.ordinal(),
                shadowOf(select).getResultIntent().getIntExtra(FOSSelectAvailabilityRequestActivity.EXTRA_OPEN_REQUESTS_LIST_INDEX, -1));
    }

    @Test
    public void aWorkingDayWithAnEmptyTimeFrameIsNotSent() {
        // A Sunday work-time request with no time frames, opened straight on the edit screen.
        FOSAvailabilityRequest request = new FOSAvailabilityRequest();
        request.setType(FOSAvailabilityRequest.Type.WorkTime);
        request.setDayOfWeek(FOSDayOfWeek.Sunday);
        FOSCreateShiftChangeActivity screen = Robolectric.buildActivity(FOSCreateShiftChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FOSCreateShiftChangeActivity.class)
                        .putExtra(FOSCreateShiftChangeActivity.EXTRA_AVAILABILITY_REQUEST, request)).setup().get();
        int before = server.store().array("availability_requests").size();

        // a day off becomes a working day with one time frame still to fill
        screen.findViewById(R.id.view_set_day_off).performClick();
        screen.findViewById(R.id.btn_action).performClick();

        // The unfilled time frame blocks sending: the screen stays open and the store's count is
        // unchanged.
        AccountTestAccess.waitForText(screen, screen.getString(R.string.activity_create_shift_change_fill_all_time_frames));
        assertFalse(screen.isFinishing());
        assertEquals(before, server.store().array("availability_requests").size());
    }
}
