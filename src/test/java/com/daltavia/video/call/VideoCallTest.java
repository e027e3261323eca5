package com.daltavia.video.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.mireria.core.model.data.push.PushMessageDTO;

import com.daltavia.video.call.activity.IncomingCallActivity;
import com.daltavia.video.call.activity.OutgoingCallActivity;
import com.daltavia.video.call.activity.room.RoomVideoActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fos.api.v2.service.client.android.client.FOSV2ServiceClient;
import fos.api.v2.service.client.android.models.session.FOSV2ServiceSession;

import java.lang.ref.WeakReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelecomManager;

import stubserver.FOSServer;
import stubserver.Store;
import stubserver.handlers.CallAndBundleHandlers;

/**
 * Video calls through the call manager, the self-managed connection service (Robolectric's telecom
 * binds it) and the call screens, against the replacement server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCallTest {

    private static final long JOB_ID = 7001;

    private FOSServer server;
    private Application app;
    // The call manager keeps its collaborators weakly: the test holds them.
    private FOSV2ServiceClient client;
    private Gson gson;
    private ShadowTelecomManager telecom;

    @Before
    public void setUp() throws Exception {
        server = FOSServer.start(0);
        app = RuntimeEnvironment.getApplication();
        client = FOSV2ServiceClient.newInstance(app).setServerURL(server.apiUrl()).setApplicationToken("local-app-token").build();
        Store.Session session = server.store().createSession(1);
        client.setSession(new FOSV2ServiceSession(session.sid, session.createTime, session.expireTime));
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        CallManager callManager = CallManager.getInstance();
        callManager.setContextRef(new WeakReference<>(app));
        callManager.setGsonReference(new WeakReference<>(gson));
        callManager.setServiceClientRef(new WeakReference<>(client));
        callManager.setBaseEndpointPath("jobs");
        callManager.registerPhoneAccount();

        telecom = shadowOf(app.getSystemService(TelecomManager.class));
        telecom.setConnectionService(Robolectric.setupService(CallingConnectionService.class));
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void incomingCallRingsShowsTheCallerAndAcceptingOpensTheRoom() {
        JsonObject videoCall = CallAndBundleHandlers.ringWorker(server, JOB_ID);
        int callId = videoCall.get("id").getAsInt();
        deliverPush(lastPush());

        // The device tells the caller it rings, and telecom gets the incoming call.
        waitFor(() -> event(callId, 220) != null);
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        connection.onShowIncomingCallUi();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(CallingConnectionService.INCOMING_CALL_NOTIFICATION_ID);
        Intent ringing = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(IncomingCallActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals("Jane Client", ringing.getStringExtra(CallManager.CALL_EXTRA_CALLER_ID));

        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, ringing).setup().get();
        screen.findViewById(R.id.accept_call_action).performClick();

        waitFor(() -> event(callId, 230) != null);
        assertEquals(Connection.STATE_ACTIVE, connection.getState());
        assertTrue(screen.isFinishing());

        // The server made the room: its push opens the room screen with the room and the token.
        JsonObject roomPush = lastPush();
        assertEquals(250, JsonParserHolder.custom(roomPush).get("action").getAsInt());
        deliverPush(roomPush);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomVideoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(callId, room.getIntExtra(CallManager.CALL_EXTRA_CALL_ID, 0));
        assertEquals("call-" + callId, room.getStringExtra("com.daltavia.video.room.name"));
    }

    @Test
    public void outgoingCallPostsTheVideoCallAndItsHangUpReportsTheCallId() {
        telecom.setCallRequestMode(ShadowTelecomManager.CallRequestMode.MANUAL);
        Bundle extras = new Bundle();
        extras.putString(CallManager.CALL_EXTRA_CALLER_ID, "Jane Client");
        extras.putLong(CallManager.CALL_EXTRA_BOOKING_ID, JOB_ID);
        CallManager.getInstance().placeOutgoingCall(extras);

        Connection connection = telecom.allowOutgoingCall(telecom.getLastOutgoingCall());
        Intent calling = shadowOf(app).getNextStartedActivity();
        assertEquals(OutgoingCallActivity.class.getName(), calling.getComponent().getClassName());
        waitFor(() -> server.store().array("video_calls").size() == 1);
        int callId = server.store().array("video_calls").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(JOB_ID, server.store().array("video_calls").get(0).getAsJsonObject().get("job_id").getAsLong());

        // The call id answered by the server is the one the hang-up reports.
        shadowOf(Looper.getMainLooper()).idle();
        connection.onDisconnect();
        waitFor(() -> event(callId, 240) != null);
    }

    @Test
    public void aCallBroadcastWithoutAnActionAcceptsNothing() {
        JsonObject videoCall = CallAndBundleHandlers.ringWorker(server, JOB_ID);
        int callId = videoCall.get("id").getAsInt();
        deliverPush(lastPush());
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());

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
        JsonObject custom = new JsonObject();
        custom.addProperty("action", 250);
        custom.addProperty("call_id", callId);
        custom.addProperty("room_name", "call-" + callId);
        deliver(custom, "Connecting");

        waitFor(() -> event(callId, 240) != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------ helpers

    private JsonObject lastPush() {
        return server.store().array("pushes").get(server.store().array("pushes").size() - 1).getAsJsonObject();
    }

    /** What FOSGCMIntentService does with a call push: the custom JSON is the payload. */
    private void deliverPush(JsonObject push) {
        JsonObject data = push.getAsJsonObject("data");
        deliver(JsonParserHolder.custom(push), data.get("message").getAsString());
    }

    private void deliver(JsonObject custom, String message) {
        PushMessageDTO dto = new PushMessageDTO(custom.get("action").getAsInt(), message, custom.toString(),
                PushMessageDTO.Origin.FIREBASE, null);
        assertTrue(CallManager.isIncomingCallMessage(dto));
        CallManager.getInstance().handleCallPush(dto);
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    private static final class JsonParserHolder {
        static JsonObject custom(JsonObject push) {
            return com.google.gson.JsonParser.parseString(push.getAsJsonObject("data").get("custom").getAsString()).getAsJsonObject();
        }
    }
}
