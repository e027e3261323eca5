/*
 * Robolectric tests of the video call flow against the stub server. Before each test the app is
 * logged in and the telecom shadow is wired to a CallingConnectionService. Calls start on the
 * server through ringWorker, and deliverPush replays the stored push into the app's FCM service.
 * Telecom's incoming call is allowed or denied by hand, and accepting goes through the call
 * broadcast until the server's action-250 push opens RoomVideoActivity. Other participants join
 * through Video.connect with hand-built tokens. Results are checked by polling the server's
 * call_events for a call id and action; waitFor idles the main looper between 20 ms sleeps and
 * fails after 10 seconds.
 */
package com.daltavia.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.app.AppCompatActivity;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.service.gcm.FOSGCMIntentService;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;

import com.daltavia.video.call.activity.IncomingCallActivity;
import com.daltavia.video.call.activity.OutgoingCallActivity;
import com.daltavia.video.call.activity.room.ParticipantPrimaryView;
import com.daltavia.video.call.activity.room.RoomVideoActivity;
import com.daltavia.video.call.activity.room.VideoService;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.FOSServer;
import stubserver.handlers.CallAndBundleHandlers;

/**
 * Video calls through the call manager, the self-managed connection service (Robolectric's telecom
 * binds it) and the call screens, against the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * Stored as long to compare with job_id read as a long, and cast to int where the cache lookup
     * takes an int.
     */
    private static final long JOB_ID = 7001;

    private FOSServer server;
    private Application app;
    /**
     * Shadow used to allow, deny and read the last incoming or outgoing call.
     */
    private ShadowTelecomManager telecom;
    /**
     * One instance per test, registered on the shadow; the decline test also sends it start
     * commands directly.
     */
    private CallingConnectionService connectionService;

    @Before
    public void setUp() throws Exception {
        server = FOSServer.start(Integer.getInteger("fos.server.port", FOSServer.DEFAULT_PORT));
        app = RuntimeEnvironment.getApplication();
        // logIn returns only once the callback has fired and job 7001 is in the cache, which the
        // job-based calls need.
        logIn();
        telecom = shadowOf(app.getSystemService(TelecomManager.class));
        connectionService = Robolectric.setupService(CallingConnectionService.class);
        // From here telecom's connection callbacks go to this same instance.
        telecom.setConnectionService(connectionService);
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void incomingCallRingsShowsTheCallerAndAcceptingOpensTheRoom() {
        // ringWorker stores the call and a push; the newest stored push is that ring, and it is
        // handed to the app as FCM would hand it.
        JsonObject videoCall = CallAndBundleHandlers.ringWorker(server, JOB_ID);
        int callId = videoCall.get("id").getAsInt();
        deliverPush(lastPush());

        // The device tells the caller it rings, and telecom gets the incoming call.
        waitFor(() -> event(callId, 220) != null);
        // Allowing telecom's pending call creates the Connection through the service;
        // onShowIncomingCallUi then posts the ringing notification that is read below.
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        connection.onShowIncomingCallUi();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(CallingConnectionService.INCOMING_CALL_NOTIFICATION_ID);
        // The notification's full-screen intent is what opens the ringing screen, and its extras
        // carry the caller's name.
        Intent ringing = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals("Jane Client", ringing.getStringExtra(CallManager.CALL_EXTRA_CALLER_ID));

        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get();
        // Tapping accept must store event 230 for the call, set the connection to STATE_ACTIVE and
        // finish the ringing screen.
        screen.findViewById(R.id.accept_call_action).performClick();

        waitFor(() -> event(callId, 230) != null);
        assertEquals(Connection.STATE_ACTIVE, connection.getState());
        assertTrue(screen.isFinishing());

        // The server made the room: its push opens the room screen with the room and the token.
        JsonObject roomPush = lastPush();
        // The newest push after accepting must carry action 250; its custom JSON is a string
        // inside data, which JsonParserHolder parses.
        assertEquals(250, JsonParserHolder.custom(roomPush).get("action").getAsInt());
        deliverPush(roomPush);
        // The push handler started the activity through the application, so the shadow's next
        // started activity is that intent.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(callId, room.getIntExtra(CallManager.CALL_EXTRA_CALL_ID, 0));
        // The room name is "call-" followed by the call id, so call 12 gives call-12.
        assertEquals("call-" + callId, room.getStringExtra("com.daltavia.video.room.name"));
    }

    @Test
    public void theRoomShowsTheOtherSideAndHangingUpEndsTheCall() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        RoomVideoActivity room = openRoom(callId);
        // Before anyone joins, the status text shows the room name.
        assertEquals("call-" + callId, ((TextView) room.findViewById(R.id.room_status)).getText().toString());

        // The client joins the same room from its side.
        Room clientSide = connectClientWithVideo("call-" + callId);
        shadowOf(Looper.getMainLooper()).idle();
        ParticipantPrimaryView primary = room.findViewById(R.id.primary_video);
        assertEquals("Jane Client", ((TextView) primary.findViewById(R.id.participant_video_identity)).getText().toString());
        // Only the number of thumbnail children is checked, two once the client is in.
        assertEquals(2, ((ViewGroup) room.findViewById(R.id.remote_video_thumbnails)).getChildCount());

        // Hanging up must store event 240, finish the screen and leave the client seeing no remote
        // participants.
        room.findViewById(R.id.disconnect_action).performClick();
        waitFor(() -> event(callId, 240) != null);
        assertTrue(room.isFinishing());
        assertEquals(0, clientSide.getRemoteParticipants().size());
    }

    @Test
    public void whenTheShownParticipantLeavesAnotherOneIsShown() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        RoomVideoActivity room = openRoom(callId);
        String roomName = "call-" + callId;
        // Two others join, the helper under a second identity, so the name shown in the primary
        // view can be told apart after the helper leaves.
        Room client = Video.connect(app, new ConnectOptions.Builder(clientToken(roomName)).roomName(roomName).build(), new NoRoomListener());
        Room helper = Video.connect(app, new ConnectOptions.Builder(clientToken(roomName, "Joe Helper")).roomName(roomName).build(), new NoRoomListener());
        shadowOf(Looper.getMainLooper()).idle();

        helper.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        ParticipantPrimaryView primary = room.findViewById(R.id.primary_video);
        // The shown name is read into a local and asserted last, after the disconnect and hang-up,
        // so that cleanup runs even when the check would fail.
        String shown = ((TextView) primary.findViewById(R.id.participant_video_identity)).getText().toString();
        client.disconnect();
        room.findViewById(R.id.disconnect_action).performClick();
        waitFor(() -> event(callId, 240) != null);

        assertNotEquals("Joe Helper", shown);
    }

    @Test
    public void theOtherSidesVideoIsShownOnceItArrives() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        RoomVideoActivity room = openRoom(callId);
        Room client = connectClientWithVideo("call-" + callId);
        shadowOf(Looper.getMainLooper()).idle();

        // Visibilities are read into locals before the client leaves and are asserted only after
        // the hang-up has completed.
        View thumbnail = ((ViewGroup) room.findViewById(R.id.remote_video_thumbnails)).getChildAt(1);
        int thumbnailVideo = thumbnail.findViewById(R.id.participant_video).getVisibility();
        int primaryVideo = room.findViewById(R.id.primary_video).findViewById(R.id.participant_video).getVisibility();
        client.disconnect();
        room.findViewById(R.id.disconnect_action).performClick();
        waitFor(() -> event(callId, 240) != null);

        assertEquals(View.VISIBLE, thumbnailVideo);
        assertEquals(View.VISIBLE, primaryVideo);
    }

    @Test
    public void afterTheScreenTurnsHangingUpLeavesTheRoom() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        ActivityController<RoomVideoActivity> room = openRoomScreen(callId);
        String roomName = "call-" + callId;
        Room client = Video.connect(app, new ConnectOptions.Builder(clientToken(roomName)).roomName(roomName).build(), new NoRoomListener());
        shadowOf(Looper.getMainLooper()).idle();

        // recreate runs the configuration-change path and builds a new activity instance; the
        // click below goes to room.get(), which is that new instance.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.get().isFinishing());
        // seen is how many remote participants the client has before the hang-up; afterwards there
        // must be one fewer, for example 1 then 0.
        int seen = client.getRemoteParticipants().size();
        room.get().findViewById(R.id.disconnect_action).performClick();
        waitFor(() -> event(callId, 240) != null);

        assertEquals(seen - 1, client.getRemoteParticipants().size());
        client.disconnect();
    }

    @Test
    public void theRoomOfASecondCallStaysOpen() {
        int firstCallId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        // The first call is ended completely before the second rings, so the second room must stay
        // open after the first has ended.
        openRoom(firstCallId).findViewById(R.id.disconnect_action).performClick();
        waitFor(() -> event(firstCallId, 240) != null);

        RoomVideoActivity room = openRoom(CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt());

        assertFalse(room.isFinishing());
    }

    @Test
    public void leavingTheRoomWithBackEndsTheCall() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        ActivityController<RoomVideoActivity> room = openRoomScreen(callId);

        room.get().onBackPressed();
        // The lifecycle is run to destroy after back, as happens when the screen is left; event
        // 240 must follow for the call.
        room.pause().stop().destroy();

        waitFor(() -> event(callId, 240) != null);
    }

    @Test
    public void aVideoCallFromTheJobPostsTheCallAndItsHangUpReportsTheCallId() {
        // Manual mode holds the outgoing call until allowOutgoingCall is called, and the
        // permissions are granted so the app's own checks pass.
        telecom.setCallRequestMode(ShadowTelecomManager.CallRequestMode.MANUAL);
        shadowOf(app).grantPermissions("android.permission.MANAGE_OWN_CALLS", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JobDetailsActions.executeVideoCallClient(screen, FOSCacheManager.getInstance().getDataManager().getJobById((int) JOB_ID));

        Connection connection = telecom.allowOutgoingCall(telecom.getLastOutgoingCall());
        Intent calling = shadowOf(app).getNextStartedActivity();
        assertEquals(OutgoingCallActivity.class.getName(), calling.getComponent().getClassName());
        assertEquals("Jane Client", calling.getStringExtra(CallManager.CALL_EXTRA_CALLER_ID));
        // Exactly one video call must be stored, and it must have been made for job 7001.
        waitFor(() -> server.store().array("video_calls").size() == 1);
        JsonObject videoCall = server.store().array("video_calls").get(0).getAsJsonObject();
        assertEquals(JOB_ID, videoCall.get("job_id").getAsLong());

        // The call id answered by the server is the one the hang-up reports.
        String answered = "Call ID: " + videoCall.get("id").getAsInt();
        // The hang-up is fired only after the log shows the server's id, so the 240 event checked
        // below must carry the id the server answered.
        waitFor(() -> ShadowLog.getLogsForTag("VideoCall").stream().anyMatch(log -> log.msg.equals(answered)));
        connection.onDisconnect();
        waitFor(() -> event(videoCall.get("id").getAsInt(), 240) != null);
    }

    @Test
    public void aCallBroadcastWithoutAnActionAcceptsNothing() {
        JsonObject videoCall = CallAndBundleHandlers.ringWorker(server, JOB_ID);
        int callId = videoCall.get("id").getAsInt();
        deliverPush(lastPush());
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());

        // The broadcast has no action extra, so nothing may be accepted: the connection is not
        // active and no 230 event is stored, although the 220 event from the ring still arrives.
        Intent noAction = new Intent(CallManager.CALL_BROADCAST).putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
        LocalBroadcastManager.getInstance(app).sendBroadcast(noAction);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(connection.getState() == Connection.STATE_ACTIVE);
        waitFor(() -> event(callId, 220) != null);
        assertNull(event(callId, 230));
    }

    @Test
    public void aRoomPushWithoutTokenHangsUpInsteadOfOpeningTheRoom() {
        JsonObject videoCall = CallAndBundleHandlers.ringWorker(server, JOB_ID);
        int callId = videoCall.get("id").getAsInt();
        // A hand-built action-250 push that has a room name but no token, delivered with the
        // message "Connecting".
        JsonObject custom = new JsonObject();
        custom.addProperty("action", 250);
        custom.addProperty("call_id", callId);
        custom.addProperty("room_name", "call-" + callId);
        deliver(custom, "Connecting");

        // Instead of opening a room screen the call is ended: event 240 is stored and no activity
        // is started.
        waitFor(() -> event(callId, 240) != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAppRegistersItsSelfManagedVideoAccountAndTheIncomingCallChannel() {
        PhoneAccount account = app.getSystemService(TelecomManager.class).getPhoneAccount(
                new PhoneAccountHandle(new ComponentName(app, CallingConnectionService.class), "com.daltavia.app.phone.account.handle"));
        assertTrue(account.hasCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED | PhoneAccount.CAPABILITY_VIDEO_CALLING));
        assertTrue(account.supportsUriScheme(PhoneAccount.SCHEME_SIP));
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.incoming_call_notification_channel_id));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void decliningFromTheNotificationEndsTheCallAndTellsTheCaller() throws Exception {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        deliverPush(lastPush());
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        connection.onShowIncomingCallUi();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getNotification(CallingConnectionService.INCOMING_CALL_NOTIFICATION_ID);
        // The first notification action must be decline, identified by its title.
        assertEquals(app.getString(R.string.call_decline), notification.actions[0].title.toString());
        // The action's PendingIntent reaches the connection service as a start command.
        connectionService.onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 1);

        waitFor(() -> event(callId, 240) != null);
        // Declining must disconnect the connection and remove the ringing notification.
        assertEquals(Connection.STATE_DISCONNECTED, connection.getState());
        assertNull(shadowOf(notifications).getNotification(CallingConnectionService.INCOMING_CALL_NOTIFICATION_ID));
    }

    @Test
    public void anIncomingCallThatTelecomRefusesIsReportedAsFailed() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        deliverPush(lastPush());

        // Denying makes telecom report the failed incoming connection to the service, which must
        // then store event 270.
        telecom.denyIncomingCall(telecom.getLastIncomingCall());

        waitFor(() -> event(callId, 270) != null);
    }

    @Test
    public void theRoomKeepsItsServiceRunningWhichLeavesTheRoomWhenTheTaskIsRemoved() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        RoomVideoActivity room = openRoom(callId);

        // Started services are drained in order, skipping any started before VideoService.
        Intent started = shadowOf(app).getNextStartedService();
        while (!VideoService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The service is built from that intent, started, then told its task was removed; the room
        // screen must finish as a result.
        Robolectric.buildService(VideoService.class, started).create().startCommand(0, 1).get().onTaskRemoved(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(room.isFinishing());
    }

    @Test
    public void aPictureTakenInTheRoomIsUploaded() {
        int callId = CallAndBundleHandlers.ringWorker(server, JOB_ID).get("id").getAsInt();
        RoomVideoActivity room = openRoom(callId);
        // The count is taken before the click so that the wait checks for exactly one new stored
        // file.
        int files = storedFiles();

        room.findViewById(R.id.screenshot_action).performClick();

        waitFor(() -> storedFiles() == files + 1);
        assertEquals(app.getString(R.string.room_screenshot_sent), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------------------ helpers

    /** The client rings, the worker accepts, and the room-created push opens the room screen. */
    private RoomVideoActivity openRoom(int callId) {
        return openRoomScreen(callId).get();
    }

    /**
     * Replays the ring push, allows the incoming call and accepts it by broadcast, as the ringing
     * screen would. It then waits until the newest push is action 250 and replays that push too.
     * The returned controller wraps the activity built from the intent that push started.
     */
    private ActivityController<RoomVideoActivity> openRoomScreen(int callId) {
        deliverPush(lastPush());
        telecom.allowIncomingCall(telecom.getLastIncomingCall());
        Intent accept = new Intent(CallManager.CALL_BROADCAST)
                .putExtra(CallManager.CALL_INTENT_ACTION, CallManager.CALL_INTENT_ACTION_ACCEPT_INCOMING)
                .putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
        LocalBroadcastManager.getInstance(app).sendBroadcast(accept);
        // Earlier pushes stay in the array, so only the newest one is checked.
        waitFor(() -> JsonParserHolder.custom(lastPush()).get("action").getAsInt() == 250);
        deliverPush(lastPush());

        ActivityController<RoomVideoActivity> room = Robolectric.buildActivity(RoomVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /**
     * Number of files the server has stored, read under the store lock.
     */
    private int storedFiles() {
        synchronized (server.store()) {
            return server.store().files.size();
        }
    }


    /**
     * Newest entry of the pushes array; the index is -1 when the array is empty, so get throws.
     */
    private JsonObject lastPush() {
        return server.store().array("pushes").get(server.store().array("pushes").size() - 1).getAsJsonObject();
    }

    /** The push as FCM hands it to the app's messaging service. */
    private void deliverPush(JsonObject push) {
        JsonObject data = push.getAsJsonObject("data");
        // data.custom holds the payload JSON as a string, and data.message holds the display text.
        deliver(JsonParserHolder.custom(push), data.get("message").getAsString());
    }

    private void deliver(JsonObject custom, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("custom", custom.toString());
        data.put("message", message);
        // A fresh service instance receives each delivery; the remote message carries only the
        // data map with custom and message.
        Robolectric.setupService(FOSGCMIntentService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed worker logs in as the login screen does. */
    private static void logIn() {
        AtomicBoolean done = new AtomicBoolean();
        FOSCacheManager.getInstance().getWorkflowManager().logIn("worker@example.com", "secret", (completed, result, status) -> done.set(true));
        // Both waits use the 10-second waitFor; the second one makes sure job 7001 is cached
        // before a test uses it.
        waitFor(done::get);
        waitFor(() -> FOSCacheManager.getInstance().getDataManager().getJobById((int) JOB_ID) != null);
    }

    /**
     * Returns the first call_events entry matching both call id and action, read under the store
     * lock, or null when there is none yet.
     */
    private JsonObject event(int callId, int action) {
        synchronized (server.store()) {
            for (JsonElement element : server.store().array("call_events")) {
                JsonObject event = element.getAsJsonObject();
                if (event.get("call_id").getAsInt() == callId && event.get("action").getAsInt() == action) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * The condition is checked before each idle, and once it holds the looper is idled one more
     * time so the work it set off runs. A condition that is already true returns after that single
     * idle.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The client's access token for the room, in the form the server makes. */
    /** The client joins the room from its side, sending its camera's video. */
    private Room connectClientWithVideo(String roomName) {
        // The camera track is created enabled with the front camera, so the room receives video
        // from the client.
        return Video.connect(app, new ConnectOptions.Builder(clientToken(roomName)).roomName(roomName)
                .videoTracks(Collections.singletonList(LocalVideoTrack.create(app, true, new CameraCapturer(app, CameraCapturer.CameraSource.FRONT_CAMERA))))
                .build(), new NoRoomListener());
    }

    private static String clientToken(String roomName) {
        return clientToken(roomName, "Jane Client");
    }

    /**
     * The token has three parts separated by dots. The middle part is unpadded base64url JSON
     * giving the identity and the room grant, and the last part is empty; for example, Jane Client
     * for room call-5.
     */
    private static String clientToken(String roomName, String identity) {
        String payload = "{\"grants\":{\"identity\":\"" + identity + "\",\"video\":{\"room\":\"" + roomName + "\"}}}";
        return "e30." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".";
    }

    /**
     * Ignores every room callback; the tests read the room state directly instead.
     */
    private static final class NoRoomListener implements Room.Listener {
        public void onConnected(Room room) { }
        public void onConnectFailure(Room room, TwilioException e) { }
        public void onDisconnected(Room room, TwilioException e) { }
        public void onParticipantConnected(Room room, RemoteParticipant participant) { }
        public void onParticipantDisconnected(Room room, RemoteParticipant participant) { }
    }

    private static final class JsonParserHolder {
        static JsonObject custom(JsonObject push) {
            // Parses data.custom, a JSON string inside the push, into an object.
            return com.google.gson.JsonParser.parseString(push.getAsJsonObject("data").get("custom").getAsString()).getAsJsonObject();
        }
    }
}
