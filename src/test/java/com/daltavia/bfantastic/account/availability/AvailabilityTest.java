package com.daltavia.bfantastic.account.availability;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.FOSAvailabilityRequestsCalendarActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime.FOSPreviewWorkTimeActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests.FOSAvailabilityRequestsFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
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
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * Availability: the requests by status, the calendar of working days and pending requests, and
 * the week's work time, for the seed worker against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestAccess.startServer();
        AccountTestAccess.logIn();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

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

    @Test
    public void theRequestTabsListTheRequestsOfEachStatus() {
        addPendingRequest(LocalDate.now(), "Doctor");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.displayFragment(FOSAvailabilityRequestsFragment.FRAGMENT_TAG, false);
        ShadowLooper.idleMainLooper();

        AccountTestAccess.waitForText(activity, "Christmas");
        String shown = AccountTestAccess.shown(activity);
        assertFalse("only the approved tab is on screen", shown.contains("Dentist"));
    }

    @Test
    public void theCalendarShowsTheDaysShiftAndItsPendingRequest() {
        LocalDate today = LocalDate.now();
        addPendingRequest(today, "Doctor");
        FOSAvailabilityRequestsCalendarActivity activity =
                Robolectric.buildActivity(FOSAvailabilityRequestsCalendarActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        AccountTestAccess.waitFor("month loaded", () -> {
            activity.onSelectedDate(Date.from(today.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            return AccountTestAccess.shown(activity).contains("Doctor");
        });
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains(activity.getString(R.string.activity_availability_requests_calendar_pending_request)));
        boolean weekend = today.getDayOfWeek().getValue() >= 6;
        assertTrue(shown, weekend || shown.contains(activity.getString(R.string.activity_availability_requests_calendar_shift)));
    }

    @Test
    public void theWorkTimePreviewListsTheWeek() {
        FOSPreviewWorkTimeActivity activity = Robolectric.buildActivity(FOSPreviewWorkTimeActivity.class).setup().get();

        AccountTestAccess.waitForText(activity, "08:00");
        String shown = AccountTestAccess.shown(activity);
        assertTrue(shown, shown.contains("13:00"));
    }
}
