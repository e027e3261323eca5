/*
 * Drives the application layer end to end under Robolectric. Each test starts the replacement
 * server in setUp, logs in through the workflow manager's logIn with the shared test user, then
 * triggers one entry point: a receiver's onReceive, a messaging service or the location manager.
 * It then polls with waitFor until the app's background work shows up in the server's store, the
 * data manager, shared preferences or the shadowed system services. The server is stopped after
 * every test, and one test restarts it on the same port midway to cover sending after the
 * connection returns.
 */
package com.daltavia.bfantastic.app.application;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.PASSWORD;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.USER;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarm;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation;
import com.daltavia.bfantastic.app.application.receiver.FOSAlarmReminderReceiver;
import com.daltavia.bfantastic.app.application.receiver.FOSSessionExpiredReceiver;
import com.daltavia.bfantastic.app.application.receiver.NetworkChangeReceiver;
import com.daltavia.bfantastic.app.application.service.gcm.FOSGCMIntentService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The application layer's jobs through the real FOSApplication, its managers and the replacement
 * server: login, the stored session and its expiry, pushes, reminders, tracked locations sent when
 * the connection comes back, and the arrive event of a job's geofence.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLayerTest {

    /**
     * The replacement server for the current test; its store holds the seeded jobs and sessions
     * and everything the app sends.
     */
    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        // On a free port; the database helper's DAOs bound to this test's database.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    /**
     * Logs in through the workflow manager and blocks until its callback reports; the success flag
     * and the message are ignored, and only the OperationStatus is returned. The status goes
     * through an AtomicReference, which stays null until the callback sets it, and waitFor polls
     * for that.
     */
    static FOSLoginOperation.OperationStatus logIn(String user, String password) {
        AtomicReference<FOSLoginOperation.OperationStatus> result = new AtomicReference<>();
        FOSCacheManager.getInstance().getWorkflowManager().logIn(user, password, (success, message, status) -> result.set(status));
        waitFor("login", () -> result.get() != null);
        return result.get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls every notification posted so far until one's content text equals the given text
     * exactly. String.valueOf turns a missing content text into "null", so such a notification
     * does not match an ordinary text.
     */
    private static void waitForNotification(String text) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification \"" + text + "\"", () -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (text.equals(String.valueOf(shadowOf(notification).getContentText()))) return true;
            }
            return false;
        });
    }

    @Test
    public void wrongPasswordIsRefusedAndTheKnownUserLogsInWithAnEncryptedSession() {
        // A wrong password must end in ErrorBatchOperation and leave no logged-in user before the
        // right password is tried.
        assertEquals(FOSLoginOperation.OperationStatus.ErrorBatchOperation, logIn(USER, "wrong"));
        assertFalse(FOSCacheManager.getInstance().getDataManager().isUserLogged());

        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // Waits for seeded job 7001 to be stored, since that saving may still be running when the
        // login callback arrives.
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
        assertTrue(FOSCacheManager.getInstance().getDataManager().isUserLogged());

        // The test takes the first session id in the server's store as the one the app received.
        String sid = server.store().sessions.keySet().iterator().next();
        assertEquals(sid, FOSCacheManager.getInstance().getSharedPrefsManager().getAuthorization().getSid());
        // The raw preference value under "authorization_token" must differ from the sid and must
        // not contain it, so the sid is not kept in plain text there.
        String stored = app().getSharedPreferences("Authorization", Context.MODE_PRIVATE).getString("authorization_token", null);
        assertNotNull(stored);
        assertNotEquals(sid, stored);
        assertFalse(stored.contains(sid));

        // The session's end is an alarm for FOSSessionExpiredReceiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(FOSSessionExpiredReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The server's expireTime is in seconds and the alarm time in milliseconds. The 1000L
        // keeps the product a long: 1,700,000,000 × 1000 would overflow an int.
        assertEquals(server.store().sessions.get(sid).expireTime * 1000L, alarm.triggerAtTime);
    }

    @Test
    public void sessionExpiryLogsTheUserOutToTheLoginScreen() {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // A live activity on screen, on which the logout's start of the login screen is recorded.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        // The receiver is called directly instead of firing the scheduled alarm, and an empty
        // intent is enough for it.
        new FOSSessionExpiredReceiver().onReceive(app(), new Intent());

        assertFalse(FOSCacheManager.getInstance().getDataManager().isUserLogged());
        assertNull(FOSCacheManager.getInstance().getSharedPrefsManager().getAuthorization());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inboxPushDeliveredToTheResolvedServiceWithNoScreenOpenShowsItsNotification() throws Exception {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // the service that Firebase delivers to: the one resolved for its action in the app's package
        ResolveInfo resolved = app().getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        // Checks that the manifest routes the messaging action to FOSGCMIntentService before the
        // test drives that service.
        assertEquals(FOSGCMIntentService.class.getName(), resolved.serviceInfo.name);
        FirebaseMessagingService service = Robolectric.setupService(
                Class.forName(resolved.serviceInfo.name).asSubclass(FirebaseMessagingService.class));

        // The push carries only a "custom" JSON string, and the expected notification text is its
        // message field.
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("custom", "{\"action\":3,\"message\":\"Please call the office\",\"umid\":\"u-1\"}")
                .build());

        waitForNotification("Please call the office");
    }

    @Test
    public void checklistReminderAlarmShowsTheReminderNotification() {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // A type 0 alarm for job 7001. save() assigns the local id that the receiver looks up
        // through EXTRA_ALARM_ID, which is passed as an int.
        FOSAlarm alarm = new FOSAlarm();
        alarm.setType(0);
        alarm.setJobId(7001);
        alarm.save();

        new FOSAlarmReminderReceiver().onReceive(app(), new Intent(app(), FOSAlarmReminderReceiver.class)
                .putExtra(FOSAlarmReminderReceiver.EXTRA_ALARM_ID, (int) alarm.getLocalId()));

        // The expected text is the app's own checklists_reminder string, not anything taken from
        // the alarm.
        waitForNotification(app().getString(R.string.checklists_reminder));
    }

    @Test
    public void trackedLocationKeptOfflineIsSentWhenTheConnectionComesBack() throws Exception {
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        FOSServer.stop();
        // With the server stopped, the saved fix cannot be sent: checkForPendingData tries, the
        // locations queue goes idle, and exactly one event stays pending.
        FOSCacheManager.getInstance().getLocationManager().saveLocation(51.5, -0.12);
        FOSCacheManager.getInstance().getServiceManager().checkForPendingData(true);
        waitFor("failed send", () -> FOSCacheManager.getInstance().getLocationsQueueManager().getCurrentOperation() == null);
        assertEquals(1, FOSCacheManager.getInstance().getDataManager().<FOSLocationEvent>getPendingEvents().size());

        FOSServer restarted = FOSServer.start(port);
        // Copies the earlier server's sessions into the restarted one's store, so the app's
        // existing sid is found there.
        restarted.store().sessions.putAll(server.store().sessions);
        // A connectivity broadcast, handed straight to the receiver, is what makes the app send
        // the pending location.
        new NetworkChangeReceiver().onReceive(app(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The array is the store's live list, so the waitFor below sees the post as soon as it
        // arrives.
        JsonArray sent = restarted.store().array("tracked_locations");
        waitFor("location on the server", () -> sent.size() == 1);
        assertEquals(51.5, sent.get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
        assertEquals(-0.12, sent.get(0).getAsJsonObject().get("lng").getAsDouble(), 1e-9);
        // The event is marked sent only after the server answers, so that is waited for
        // separately.
        waitFor("location marked sent", () -> FOSCacheManager.getInstance().getDataManager().getPendingEvents().isEmpty());
    }

    /**
     * Counts events of type 12 on job 7001 in the server's store; the geofence test expects
     * exactly one.
     */
    private int serverArrivals() {
        int count = 0;
        for (JsonElement event : Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("type").getAsInt() == 12) count++;
        }
        return count;
    }

    @Test
    public void trackedFixInsideAJobsGeofenceSendsItsArrivedEvent() {
        // The geofence (id 31, 150 m) is added to the server's job before login so that it comes
        // down with the jobs; the location permission is granted before login too.
        JsonObject job = Store.findById(server.store().array("jobs"), 7001);
        job.add("geofence_radiuses", JsonParser.parseString("[{\"id\":31,\"distance\":150}]"));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(FOSLoginOperation.OperationStatus.Success, logIn(USER, PASSWORD));
        waitFor("job geofence", () -> FOSCacheManager.getInstance().getDataManager().getJobGeofences().size() == 1);

        Location nearby = new Location("gps");
        nearby.setLatitude(51.5040);
        nearby.setLongitude(-0.1276);
        nearby.setTime(System.currentTimeMillis());
        // The fix is fed to the shadowed location manager and also straight to
        // checkLocationIsInRadiusOfJobs, which decides on the location given.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(nearby);
        FOSCacheManager.getInstance().getLocationManager().checkLocationIsInRadiusOfJobs(nearby);

        waitFor("arrived event on the server", () -> serverArrivals() == 1);
        // A second fix inside the radius sends nothing more: the last geofence event is an arrival.
        FOSCacheManager.getInstance().getLocationManager().checkLocationIsInRadiusOfJobs(nearby);
        // Runs the work the second check posted to the main looper, then waits for the requests
        // queue to drain, so any second send would reach the server before the count.
        ShadowLooper.idleMainLooper();
        waitFor("requests sent", () -> FOSCacheManager.getInstance().getRequestsQueueManager().getCurrentOperation() == null);
        assertEquals(1, serverArrivals());
    }
}
