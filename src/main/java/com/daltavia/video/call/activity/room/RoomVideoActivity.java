/*
 * Joins a video room through the shared RoomManager and shows a row of thumbnails (this side
 * first, then each remote participant) plus one primary view driven by
 * PrimaryParticipantController. Room events arrive through the manager's LiveData and are dropped
 * unless they belong to the room this screen connected to. Remote participants are kept by sid in
 * two maps updated together, and primarySid names the one shown in the primary view. A hang-up
 * from the call manager and this screen's own hangUp both leave the room, but only hangUp
 * broadcasts. The resulting DISCONNECTED event closes the screen.
 */
package com.daltavia.video.call.activity.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daltavia.video.call.CallManager;
import com.daltavia.video.call.R;
import com.daltavia.video.call.twillo.base.BaseVideoActivity;
import com.daltavia.video.call.twillo.sdk.RoomManager;
import com.twilio.audioswitch.AudioSwitch;
import com.twilio.video.CameraCapturer;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.Room;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * The video room of a call: joins the room with the token from the room-created push, shows the
 * other participant as the primary view and everyone as thumbnails, and hangs up.
 */
public class RoomVideoActivity extends BaseVideoActivity {

    /**
     * These are the keys under which createIntent stores the launch data.
     */
    private static final String EXTRA_USER_SID = "com.daltavia.video.room.user.sid";
    private static final String EXTRA_ROOM_SID = "com.daltavia.video.room.sid";
    private static final String EXTRA_ROOM_NAME = "com.daltavia.video.room.name";
    private static final String EXTRA_ACCESS_TOKEN = "com.daltavia.video.room.access.token";

    SharedPreferences sharedPreferences;
    RoomManager roomManager;
    AudioSwitch audioSwitch;

    /**
     * Holds remote participants only, keyed by sid. This side's thumbnail is kept in
     * localThumbnail, so an empty map means nobody else is shown.
     */
    private final Map<String, ParticipantThumbView> thumbnails = new HashMap<>();
    /**
     * Uses the same keys as thumbnails, and both are updated together. It is used to choose a new
     * primary participant when the current one leaves.
     */
    private final Map<String, RemoteParticipant> participants = new HashMap<>();
    /**
     * Set to each newcomer in addRemoteParticipant, so the participant who joined last becomes
     * primary.
     */
    private String primarySid;
    private PrimaryParticipantController primaryParticipantController;
    private ParticipantThumbView localThumbnail;
    private LinearLayout thumbnailsLayout;
    private TextView statusTextView;
    private Button audioButton;
    private String userSid;
    /**
     * The room created by connect in onCreate. Each event's room is compared with it by reference.
     */
    private Room room;
    private int callId;
    /**
     * Set by hangUp or by a hang-up broadcast from the call manager. It stops hangUp from
     * reporting a hang-up twice, or reporting one the call manager sent itself.
     */
    private boolean hungUp;

    private final BroadcastReceiver callEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The other side hung up.
            if (CallManager.CALL_INTENT_ACTION_HANG_UP.equals(intent.getStringExtra(CallManager.CALL_INTENT_ACTION))) {
                hungUp = true;
                // Leaving the room leads to the manager's DISCONNECTED event, which finishes this
                // screen.
                roomManager.disconnect();
            }
        }
    };

    public static Intent createIntent(Context context, String userSid, String roomSid, String roomName, String accessToken, int callId) {
        Intent intent = new Intent(context, RoomVideoActivity.class);
        intent.putExtra(EXTRA_USER_SID, userSid);
        intent.putExtra(EXTRA_ROOM_SID, roomSid);
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        intent.putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_video);

        userSid = getIntent().getStringExtra(EXTRA_USER_SID);
        // Defaults to 0 when the extra is missing, and that 0 is then sent with the hang-up
        // broadcast.
        callId = getIntent().getIntExtra(CallManager.CALL_EXTRA_CALL_ID, 0);
        String roomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);

        primaryParticipantController = new PrimaryParticipantController(findViewById(R.id.primary_video));
        thumbnailsLayout = findViewById(R.id.remote_video_thumbnails);
        statusTextView = findViewById(R.id.room_status);
        audioButton = findViewById(R.id.local_audio_action);
        statusTextView.setText(R.string.room_connecting);

        findViewById(R.id.switch_camera_action).setOnClickListener(v -> switchCamera());
        // toggleLocalAudio returns true when the microphone is now on, so the button offers mute.
        // It returns false, including when there is no audio track, and the button then offers
        // unmute.
        audioButton.setOnClickListener(v -> audioButton.setText(roomManager.toggleLocalAudio() ? R.string.room_mute : R.string.room_unmute));
        findViewById(R.id.screenshot_action).setOnClickListener(v -> takeScreenshot());
        findViewById(R.id.disconnect_action).setOnClickListener(v -> hangUp());

        LocalBroadcastManager.getInstance(this).registerReceiver(callEventReceiver, new IntentFilter(CallManager.INTENT_CALL_MANAGER_EVENT));
        // The observer is tied to this screen's lifecycle, so it is dropped on destroy without an
        // explicit removal.
        roomManager.getRoomEvents().observe(this, this::onRoomEvent);

        // The callback ignores device list changes. It returns Unit.INSTANCE to satisfy the Kotlin
        // function type from Java.
        audioSwitch.start((devices, selected) -> Unit.INSTANCE);
        // connect must come first: it creates the room read on the next line and the local track
        // that showLocalVideo needs.
        roomManager.connect(getIntent().getStringExtra(EXTRA_ACCESS_TOKEN), roomName);
        room = roomManager.getRoom();
        showLocalVideo();
        // The service runs alongside this screen and is stopped in onDestroy.
        VideoService.start(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callEventReceiver);
        // A rotation rebuilds the screen, which joins the room again; only leaving it ends the call.
        if (isChangingConfigurations()) {
            roomManager.disconnect();
        } else {
            hangUp();
        }
        // The routing started in onCreate and activated on CONNECTED ends here.
        audioSwitch.stop();
        VideoService.stop(this);
        super.onDestroy();
    }

    private void onRoomEvent(RoomManager.RoomEvent event) {
        // The room manager keeps the last event of an earlier room (the last call, or this screen
        // before it turned), and hands it to this screen when it starts.
        if (event.room != room) {
            return;
        }
        // There is no default branch, so any other event type is ignored.
        switch (event.type) {
            case RoomManager.RoomEvent.CONNECTED:
                // Audio routing is activated only once the room is joined; start in onCreate only
                // begins tracking devices.
                audioSwitch.activate();
                statusTextView.setText(event.room.getName());
                // Participants already in the room when this side joins produce no
                // PARTICIPANT_CONNECTED event, so they are added here. Each becomes primary in
                // turn, and the last one iterated stays primary.
                for (RemoteParticipant participant : event.room.getRemoteParticipants()) {
                    addRemoteParticipant(participant);
                }
                break;
            case RoomManager.RoomEvent.PARTICIPANT_CONNECTED:
                addRemoteParticipant(event.participant);
                break;
            case RoomManager.RoomEvent.PARTICIPANT_DISCONNECTED:
                removeRemoteParticipant(event.participant);
                break;
            case RoomManager.RoomEvent.CONNECT_FAILURE:
                Toast.makeText(this, R.string.something_went_wrong_error, Toast.LENGTH_LONG).show();
                // After a failure the manager has already cleared its room, so the disconnect
                // inside hangUp does nothing and only the broadcast takes effect. finish is needed
                // because no DISCONNECTED event will follow.
                hangUp();
                finish();
                break;
            case RoomManager.RoomEvent.DISCONNECTED:
                // onDestroy then runs hangUp, which broadcasts only if hungUp is not yet set.
                finish();
                break;
        }
    }

    private void showLocalVideo() {
        LocalVideoTrack localVideoTrack = roomManager.getLocalVideoTrack();
        // Only the front camera's picture is mirrored; the back camera shows as captured.
        boolean mirror = roomManager.getCameraCapturer().getCameraSource() == CameraCapturer.CameraSource.FRONT_CAMERA;
        localThumbnail = new ParticipantThumbView(this);
        localThumbnail.setIdentity(getString(R.string.room_you));
        localThumbnail.setMirror(mirror);
        // 0 is STATE_VIDEO, because this side always has its camera track.
        localThumbnail.setState(0);
        // The thumbnail receives frames because it is a VideoRenderer.
        localVideoTrack.addRenderer(localThumbnail);
        thumbnailsLayout.addView(localThumbnail);
        // Until someone joins, the primary view shows this side.
        primaryParticipantController.renderAsPrimary(null, userSid, localVideoTrack, null, true, mirror);
    }

    private void addRemoteParticipant(RemoteParticipant participant) {
        // Only the first video publication is used. Its track may not be there yet, and then the
        // thumbnail shows the stub (state 1).
        RemoteVideoTrack videoTrack = participant.getRemoteVideoTracks().isEmpty()
                ? null : participant.getRemoteVideoTracks().get(0).getRemoteVideoTrack();
        ParticipantThumbView thumbnail = new ParticipantThumbView(this);
        thumbnail.setIdentity(participant.getIdentity());
        thumbnail.setState(videoTrack == null ? 1 : 0);
        if (videoTrack != null) {
            videoTrack.addRenderer(thumbnail);
        }
        thumbnails.put(participant.getSid(), thumbnail);
        participants.put(participant.getSid(), participant);
        // The newest participant replaces whoever was primary before.
        primarySid = participant.getSid();
        thumbnailsLayout.addView(thumbnail);
        primaryParticipantController.renderAsPrimary(participant.getSid(), participant.getIdentity(), videoTrack, null, true, false);
        // The video usually arrives after the participant: it is shown once subscribed to.
        participant.setListener(new RemoteParticipant.Listener() {
            @Override
            public void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
                // Each subscription switches the thumbnail to video and adds a renderer. The
                // primary view is updated only if this participant is still the one named by
                // primarySid.
                thumbnail.setState(0);
                remoteVideoTrack.addRenderer(thumbnail);
                if (remoteParticipant.getSid().equals(primarySid)) {
                    primaryParticipantController.renderAsPrimary(remoteParticipant.getSid(), remoteParticipant.getIdentity(), remoteVideoTrack, null, true, false);
                }
            }
        });
    }

    private void removeRemoteParticipant(RemoteParticipant participant) {
        // remove returns null for a sid that was never added, and then no view is removed.
        ParticipantThumbView thumbnail = thumbnails.remove(participant.getSid());
        participants.remove(participant.getSid());
        if (thumbnail != null) {
            thumbnailsLayout.removeView(thumbnail);
        }
        LocalVideoTrack localVideoTrack = roomManager.getLocalVideoTrack();
        // Example: if the only remote participant leaves, thumbnails becomes empty and this side
        // returns to the primary view with the local thumbnail's current mirroring. If two are
        // present and the primary one leaves, another takes over. If a non-primary one leaves,
        // nothing changes.
        if (thumbnails.isEmpty() && localVideoTrack != null) {
            primaryParticipantController.renderAsPrimary(null, userSid, localVideoTrack, null, true, localThumbnail.mirror);
        } else if (participant.getSid().equals(primarySid) && !participants.isEmpty()) {
            // HashMap iteration order is unspecified, so which remaining participant becomes
            // primary is not determined.
            RemoteParticipant next = participants.values().iterator().next();
            RemoteVideoTrack nextTrack = next.getRemoteVideoTracks().isEmpty()
                    ? null : next.getRemoteVideoTracks().get(0).getRemoteVideoTrack();
            primarySid = next.getSid();
            primaryParticipantController.renderAsPrimary(next.getSid(), next.getIdentity(), nextTrack, null, true, false);
        }
    }

    private void switchCamera() {
        roomManager.switchCamera();
        // The source is read after the switch, so the mirroring matches the new camera.
        boolean mirror = roomManager.getCameraCapturer().getCameraSource() == CameraCapturer.CameraSource.FRONT_CAMERA;
        localThumbnail.setMirror(mirror);
    }

    /**
     * Takes a picture with the camera and uploads it as the call's screenshot.
     */
    private void takeScreenshot() {
        // The shutter callback is left empty; only the finished picture is used.
        roomManager.getCameraCapturer().takePicture(new CameraCapturer.PictureListener() {
            @Override
            public void onShutter() {
            }

            @Override
            public void onPictureTaken(byte[] pictureData) {
                // The whole byte array is decoded into a Bitmap and passed on. The toast that
                // follows checks no result from the upload.
                CallManager.getInstance().uploadScreenshot(BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length));
                Toast.makeText(RoomVideoActivity.this, R.string.room_screenshot_sent, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends the call on this side: the connection service reports the hang-up and the room is left.
     */
    private void hangUp() {
        // The broadcast goes out at most once per screen, whether triggered by the button, a
        // connect failure or onDestroy. The disconnect below runs every time and does nothing when
        // the manager holds no room.
        if (!hungUp) {
            hungUp = true;
            Intent intent = new Intent(CallManager.CALL_BROADCAST);
            intent.putExtra(CallManager.CALL_INTENT_ACTION, CallManager.CALL_INTENT_ACTION_HANG_UP);
            intent.putExtra(CallManager.CALL_EXTRA_CALL_ID, callId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        roomManager.disconnect();
    }
}
