/*
 * Exercises jobs that the system or the device sets off rather than the user. Each test starts the
 * replacement server, usually logs the seed worker in through AppTestSupport, then calls an entry
 * point directly: messaging service callbacks, broadcast receivers, the geofence service's
 * onHandleIntent by reflection, or the workflow manager's checks. It then waits with waitFor for
 * the effect in the server's store, the data manager, shared preferences, the shadowed system
 * services or a shown dialog. Screens started for a result are answered through
 * AppTestSupport.answerScreen, and waitForWorkflow is used where the check is that nothing more
 * happens. The server is stopped after each test.
 */
package com.daltavia.bfantastic.app.application;

import static com.daltavia.bfantastic.app.application.AppTestSupport.answerScreen;
import static com.daltavia.bfantastic.app.application.AppTestSupport.openScreen;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.app.application.AppTestSupport.waitForWorkflow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.manager.FOSSharedPrefsManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSValidateWithServerTimeOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;
import com.daltavia.bfantastic.app.application.receiver.NetworkChangeReceiver;
import com.daltavia.bfantastic.app.application.service.FOSGeofenceService;
import com.daltavia.bfantastic.app.application.service.FOSLocationProviderChangedReceiver;
import com.daltavia.bfantastic.app.application.service.FOSLocationService;
import com.daltavia.bfantastic.app.application.service.gcm.FOSGCMIntentService;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.DrawOverlaysPermissionActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.android.gms.location.Geofence;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The jobs that the device and the system start: a new push token, the location warning that
 * starts tracking, geofence transitions, the location switch, the server-time check, the
 * draw-over-apps screen, the activity log and the local broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * The replacement server for the current test; the tests edit its store before login and read
     * it afterwards.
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

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Job 7001 gets one 150 m geofence (id 31) on the server, and the location permissions and GPS
     * are on before login, so the login's job download can create the geofence.
     */
    private void giveJob7001AGeofenceAndLogIn() {
        Store.findById(server.store().array("jobs"), 7001)
                .add("geofence_radiuses", JsonParser.parseString("[{\"id\":31,\"distance\":150}]"));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppTestSupport.logIn();
    }

    /** Inbox message {@code id} with {@code text} is on the server, and its push reaches the logged-in, open app. */
    private void deliverInboxPush(int id, String text) {
        // created_at is in seconds: a currentTimeMillis of 1,000,000,000 gives 1,000,000, plus 60
        // makes 1,000,060.
        JsonObject push = JsonParser.parseString("{\"id\":" + id + ",\"user_id\":1,\"umid\":\"inbox-" + id + "\",\"status\":0,\"action\":3,"
                + "\"message\":\"New message\",\"payload\":{\"message\":{}},\"created_at\":" + (System.currentTimeMillis() / 1000 + 60) + "}").getAsJsonObject();
        // The text is added with addProperty instead of being concatenated into the JSON string,
        // so quotes or markup in it are escaped correctly.
        push.getAsJsonObject("payload").getAsJsonObject("message").addProperty("text", text);
        server.store().array("push_notifications").add(push);
        // Login comes after the record is stored, and a screen is opened so the push arrives while
        // the app has an activity on top.
        AppTestSupport.logIn();
        openScreen();
        FOSGCMIntentService service = Robolectric.setupService(FOSGCMIntentService.class);

        // The push itself carries only the umid "inbox-" plus the id, matching the stored record,
        // so the text shown must come from the server's record.
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("custom", "{\"action\":3,\"message\":\"New message\",\"umid\":\"inbox-" + id + "\"}").build());
    }

    /**
     * Counts events of the given type on job 7001 in the server's store.
     */
    private int serverEvents(int type) {
        int count = 0;
        for (JsonElement event : Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("type").getAsInt() == type) count++;
        }
        return count;
    }

    @Test
    public void newPushTokenSendsTheDeviceDataOnlyForALoggedInUser() {
        FOSGCMIntentService service = Robolectric.setupService(FOSGCMIntentService.class);
        service.onNewToken("token-before-login");
        // Before login, a new token starts no workflow operation.
        assertNull(FOSCacheManager.getInstance().getWorkflowManager().getCurrentOperation());

        AppTestSupport.logIn();
        waitForWorkflow();
        // Entries sent by the login itself are removed first, so the counts below include only
        // what the token changes send.
        JsonArray sent = server.store().array("user_applications");
        while (sent.size() > 0) sent.remove(0);

        service.onNewToken("token-2");

        waitFor("device data on the server", () -> sent.size() == 1);
        // The sent token must be FirebaseMessaging's current token, not the string passed to
        // onNewToken.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, sent.get(0).getAsJsonObject().get("push_token").getAsString());
        assertEquals("Android", sent.get(0).getAsJsonObject().get("os").getAsString());
        // the worker's second device (another guid) gets an entry of its own
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "second-device");
        service.onNewToken("token-3");
        waitFor("second device's data", () -> sent.size() == 2);
        // The next sending is an alarm (type 2) for FOSAlarmReminderReceiver.
        waitFor("resend alarm", () -> !FOSCacheManager.getInstance().getDataManager().getAppDatabase().alarmDao().getAlarmsByType(2).isEmpty());
        FOSAlarm alarm = FOSCacheManager.getInstance().getDataManager().getAppDatabase().alarmDao().getAlarmsByType(2).get(0);
        boolean scheduled = false;
        // Any scheduled alarm whose intent targets FOSAlarmReminderReceiver with ALARM_ID equal to
        // the stored alarm's local id counts. An intent without the extra reads as 0, so it only
        // matches if the local id is 0.
        for (ShadowAlarmManager.ScheduledAlarm scheduledAlarm
                : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(scheduledAlarm.operation).getSavedIntent();
            scheduled |= FOSAlarmReminderReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra("ALARM_ID", 0) == alarm.getLocalId();
        }
        assertTrue(scheduled);
    }

    @Test
    public void inboxPushWithAScreenOpenFetchesTheMessageAndShowsIt() {
        deliverInboxPush(611, "Please bring a ladder.");

        // Waits for the dialog that shows the fetched text and closes it with its positive button.
        JobTestSupport.click(JobTestSupport.waitForDialog("Please bring a ladder."), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void inboxVideoMessageKeepsItsHtmlLinkClickable() {
        deliverInboxPush(612, "Watch https://www.youtube.com/watch?v=abc123 and read <a href='https://example.com/rota'>the new rota</a>.");

        // The dialog's textView must keep both the anchor's href and the bare address as URLSpan
        // links; the list of collected URLs is the failure message.
        TextView message = JobTestSupport.waitForDialog("the new rota").findViewById(R.id.textView);
        Spanned text = (Spanned) message.getText();
        List<String> links = new ArrayList<>();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) links.add(link.getURL());
        assertTrue(links.toString(), links.contains("https://example.com/rota") && links.contains("https://www.youtube.com/watch?v=abc123"));
    }

    @Test
    public void acceptedLocationWarningStartsTrackingAndLogoutStopsIt() {
        giveJob7001AGeofenceAndLogIn();
        // The screen on top, from which the warning screen is started for a result.
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().showLocationUsageWarningIfNeeded();
        // Answering FOSInfoTemplateActivity with RESULT_OK accepts the warning.
        answerScreen(screen, FOSInfoTemplateActivity.class, Activity.RESULT_OK, null);

        // peek leaves the started service in the list; the wait passes once FOSLocationService has
        // been started.
        waitFor("location service started", () -> {
            Intent started = shadowOf(app()).peekNextStartedService();
            return started != null && FOSLocationService.class.getName().equals(started.getComponent().getClassName());
        });
        assertTrue(FOSCacheManager.getInstance().getSharedPrefsManager().isLocationUsageWarningShowed());

        // Creating the service with Robolectric checks that it posts a foreground notification.
        FOSLocationService service = Robolectric.setupService(FOSLocationService.class);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // logOutUser(false) must stop the tracking service.
        FOSCacheManager.getInstance().getDataManager().logOutUser(false);
        Intent stopped = shadowOf(app()).getNextStoppedService();
        assertEquals(FOSLocationService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void workerWhoMayNotBeTrackedGetsNeitherTheWarningNorTracking() {
        // Both tracking permissions are set on the worker's profile before login, so the
        // downloaded profile forbids tracking.
        server.store().userByName(ScreensTestSupport.USER).getAsJsonObject("profile").add("permissions",
                JsonParser.parseString("{\"do_not_track_location\":true,\"do_not_track_geofence\":true}"));
        giveJob7001AGeofenceAndLogIn();
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().showLocationUsageWarningIfNeeded();
        // Waits for the workflow to go idle, so the null checks below mean nothing was started,
        // not just nothing yet.
        waitForWorkflow();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(app()).peekNextStartedService());
        // No geofences either for such a worker.
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobGeofences().isEmpty());
    }

    /**
     * Builds an intent shaped like a geofencing event for FOSGeofenceService. It holds one
     * geofence with request id "7001", written into a Parcel and marshalled to bytes, plus the
     * transition and an error code under the geofencing extra keys. The Parcel is recycled once
     * marshall has copied its contents into the byte array.
     */
    private static Intent geofenceIntent(int transition, int errorCode) {
        Geofence geofence = new Geofence.Builder().setRequestId("7001").setCircularRegion(51.5, -0.12, 150)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        return new Intent(app(), FOSGeofenceService.class)
                .putExtra("gms_error_code", errorCode)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
    }

    /**
     * onHandleIntent is not public, so it is called by reflection. It runs synchronously on the
     * test thread, and any failure inside it comes back wrapped in an InvocationTargetException.
     */
    private static void handle(FOSGeofenceService service, Intent intent) throws Exception {
        Method onHandleIntent = FOSGeofenceService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, intent);
    }

    @Test
    public void geofenceEnterSendsTheArrivedEventAndAnErrorRemovesTheGeofences() throws Exception {
        giveJob7001AGeofenceAndLogIn();
        waitFor("job geofence", () -> FOSCacheManager.getInstance().getDataManager().getJobGeofences().size() == 1);
        FOSGeofenceService service = Robolectric.setupService(FOSGeofenceService.class);

        // The event takes the device's position: a fresh fix is at hand.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // An enter transition with error code -1 must produce one arrival event on the server.
        handle(service, geofenceIntent(Geofence.GEOFENCE_TRANSITION_ENTER, -1));
        waitFor("arrived event on the server", () -> serverEvents(12) == 1);

        // The same enter transition with error code 1000 must instead remove all the job
        // geofences.
        handle(service, geofenceIntent(Geofence.GEOFENCE_TRANSITION_ENTER, 1000));
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobGeofences().isEmpty());
    }

    @Test
    public void switchingLocationOffRemovesTheJobsGeofencesAndOnCreatesThemAgain() {
        giveJob7001AGeofenceAndLogIn();
        waitFor("job geofence", () -> FOSCacheManager.getInstance().getDataManager().getJobGeofences().size() == 1);
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);

        // The GPS provider is switched on the shadow before each broadcast, so the receiver sees
        // the new state.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        new FOSLocationProviderChangedReceiver().onReceive(app(), new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        assertTrue(FOSCacheManager.getInstance().getDataManager().getJobGeofences().isEmpty());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new FOSLocationProviderChangedReceiver().onReceive(app(), new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Once location is switched back on, the geofence for job 7001 is created again.
        assertEquals(7001, FOSCacheManager.getInstance().getDataManager().getJobGeofences().get(0).getJobId());
    }

    @Test
    public void serverTimeIsTakenOnceAndAgainOnlyWhenTheClockWasChangedOrTheServerFails() {
        FOSSharedPrefsManager prefs = FOSCacheManager.getInstance().getSharedPrefsManager();
        // Setting the server time to 0 clears it, so the first check must ask the server.
        prefs.setServerTime(0);
        FOSCacheManager.getInstance().getWorkflowManager().validateWithServerTimeIfNeeded();
        waitFor("server time", () -> prefs.getServerTime() != 0);
        // The stored server time is in seconds and must be within 5 of the test's clock; the boot
        // time must be within 2 of the operation's own value.
        assertEquals(System.currentTimeMillis() / 1000, prefs.getServerTime(), 5);
        assertEquals(FOSValidateWithServerTimeOperation.getBootTimeSeconds(), prefs.getBootTime(), 2);

        // The same boot time: nothing is asked.
        prefs.setServerTime(5);
        // 5 serves as a marker: had the check asked the server, the stored time would no longer be
        // 5.
        FOSCacheManager.getInstance().getWorkflowManager().validateWithServerTimeIfNeeded();
        assertEquals(5, prefs.getServerTime());

        // The clock moved by more than two minutes: asked again.
        prefs.setBootTime(prefs.getBootTime() - 600);
        FOSCacheManager.getInstance().getWorkflowManager().validateWithServerTimeIfNeeded();
        // The marker 5 changing shows the server was asked again.
        waitFor("server time again", () -> prefs.getServerTime() != 5);
        assertEquals(System.currentTimeMillis() / 1000, prefs.getServerTime(), 5);

        // The server does not answer: the stored times are cleared.
        FOSServer.stop();
        // The boot time is moved back again so the check asks, this time with the server stopped.
        prefs.setBootTime(prefs.getBootTime() - 600);
        FOSCacheManager.getInstance().getWorkflowManager().validateWithServerTimeIfNeeded();
        waitFor("times cleared", () -> prefs.getServerTime() == 0);
        // The server time, boot time and time offset must all be back to 0.
        assertEquals(0, prefs.getBootTime());
        assertEquals(0, prefs.getTimeOffset());
    }

    @Test
    public void withoutTheDrawOverAppsPermissionItsScreenIsShown() {
        AppTestSupport.logIn();
        // With overlays disallowed, the check must start DrawOverlaysPermissionActivity;
        // answerScreen fails if a different screen is launched.
        ShadowSettings.setCanDrawOverlays(false);
        Activity screen = openScreen();

        FOSCacheManager.getInstance().getWorkflowManager().showDrawOverlaysPermissionIfNeeded();

        answerScreen(screen, DrawOverlaysPermissionActivity.class, Activity.RESULT_OK, null);
        // Answering OK lets the workflow finish, and the test ends once it is idle.
        waitForWorkflow();
    }

    @Test
    public void loggedEventIsKeptInTheActivityLog() {
        // The event is logged with no login; its job id and texts are then looked up in the
        // UserActivities table.
        FOSLoggingManager.getInstance().logEvent("Geofence", 7001, "Arrived by tracked location");

        waitFor("log row", () -> {
            // try-with-resources closes the cursor after every poll, and moveToFirst stays false
            // until the row is written.
            try (Cursor cursor = FOSCacheManager.getInstance().getDataManager().getAppDatabase()
                    .query("SELECT job_id FROM UserActivities WHERE type = ? AND data = ?",
                            new Object[]{"Geofence", "Arrived by tracked location"})) {
                return cursor.moveToFirst() && cursor.getLong(0) == 7001;
            }
        });
    }

    @Test
    public void connectivityChangeIsBroadcastInsideTheApp() {
        List<String> received = new ArrayList<>();
        // Records the BROADCAST_ACTION extra of each local broadcast it receives.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra(FOSBroadcastManager.BROADCAST_ACTION));
            }
        };
        FOSBroadcastManager.getInstance().registerReceiver(receiver);

        // The system connectivity broadcast, handed straight to NetworkChangeReceiver, must come
        // out inside the app as ACTION_NETWORK_CONNECTIVITY_CHANGED.
        new NetworkChangeReceiver().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("broadcast", () -> received.contains(FOSBroadcastManager.ACTION_NETWORK_CONNECTIVITY_CHANGED));
        // The receiver is unregistered so it does not stay registered with the broadcast manager
        // after the test.
        FOSBroadcastManager.getInstance().unregisterReceiver(receiver);
    }
}
