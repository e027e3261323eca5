/*
 * Owns the application's single video room connection and its local tracks. connect builds a
 * camera capturer on the saved camera source, creates enabled video and audio tracks, and joins
 * the room with this object as listener. Each room callback becomes a RoomEvent posted to a
 * LiveData and carries its room, so observers can tell rooms apart. When the current room fails or
 * disconnects, the tracks are released and the room cleared; a disconnect from an older room is
 * ignored. The camera choice is kept in SharedPreferences across calls.
 */
package com.daltavia.video.call.twillo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.daltavia.video.call.twillo.util.CameraCapturerCompat;
import com.daltavia.video.call.twillo.util.LogUtils;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.Collections;

/**
 * Holds the one video room of the application: its local camera and microphone tracks, the
 * connection, and the events the room reports (delivered on the main thread).
 */
public class RoomManager implements Room.Listener {

    /**
     * Holds a CameraSource constant's name, and connect parses it with valueOf. A stored string
     * that is not a constant name makes connect throw IllegalArgumentException.
     */
    private static final String PREF_CAMERA_SOURCE = "video_call_camera_source";

    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * Keeps only the latest event, and a new observer receives it at once, even when it came from
     * an earlier room.
     */
    private final MutableLiveData<RoomEvent> roomEvents = new MutableLiveData<>();

    /**
     * Null before the first connect and again after a connect failure or a disconnect of this
     * room.
     */
    private Room room;
    private CameraCapturerCompat cameraCapturer;
    private LocalVideoTrack localVideoTrack;
    private LocalAudioTrack localAudioTrack;

    public RoomManager(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public LiveData<RoomEvent> getRoomEvents() {
        return roomEvents;
    }

    public Room getRoom() {
        return room;
    }

    public LocalVideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public LocalAudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public CameraCapturerCompat getCameraCapturer() {
        return cameraCapturer;
    }

    /**
     * Starts the camera on the source used last (front by default) and the microphone, then joins
     * the room with them.
     */
    public void connect(String accessToken, String roomName) {
        // Example: with nothing saved, "FRONT_CAMERA" is used. After switchCamera moves to the
        // back camera, the next connect starts on the back camera.
        CameraCapturer.CameraSource source = CameraCapturer.CameraSource.valueOf(
                sharedPreferences.getString(PREF_CAMERA_SOURCE, CameraCapturer.CameraSource.FRONT_CAMERA.name()));
        cameraCapturer = new CameraCapturerCompat(context, source);
        // true enables the track at once, so the capturer starts sending camera frames before the
        // room is joined.
        localVideoTrack = LocalVideoTrack.create(context, true, cameraCapturer.getVideoCapturer());
        localAudioTrack = LocalAudioTrack.create(context, true);

        ConnectOptions options = new ConnectOptions.Builder(accessToken)
                .roomName(roomName)
                .audioTracks(Collections.singletonList(localAudioTrack))
                .videoTracks(Collections.singletonList(localVideoTrack))
                .build();
        // Returns the Room right away, and the outcome arrives later through this listener. Any
        // earlier room reference is overwritten, which is why onDisconnected compares rooms.
        room = Video.connect(context, options, this);
    }

    /**
     * Only asks to leave. Tracks are released and room is cleared when onDisconnected arrives for
     * this room.
     */
    public void disconnect() {
        if (room != null) {
            room.disconnect();
        }
    }

    public void switchCamera() {
        // Before connect, or after the tracks are released, there is no capturer and nothing is
        // saved.
        if (cameraCapturer == null) {
            return;
        }
        cameraCapturer.switchCamera();
        // The new source is saved asynchronously and is read by the next connect.
        sharedPreferences.edit().putString(PREF_CAMERA_SOURCE, cameraCapturer.getCameraSource().name()).apply();
    }

    /**
     * Mutes or unmutes the microphone and returns whether it is now on.
     */
    public boolean toggleLocalAudio() {
        if (localAudioTrack == null) {
            return false;
        }
        // Example: when the track is enabled, enable(false) runs and false is returned.
        localAudioTrack.enable(!localAudioTrack.isEnabled());
        return localAudioTrack.isEnabled();
    }

    /**
     * Nulls the fields so the getters return null from then on; the room screen checks for a null
     * local video track.
     */
    private void releaseTracks() {
        if (localVideoTrack != null) {
            localVideoTrack.release();
            localVideoTrack = null;
        }
        if (localAudioTrack != null) {
            localAudioTrack.release();
            localAudioTrack = null;
        }
        // The capturer is only dropped here, not released.
        cameraCapturer = null;
    }

    @Override
    public void onConnected(Room room) {
        LogUtils.debug("Connected to " + room.getName());
        roomEvents.setValue(new RoomEvent(RoomEvent.CONNECTED, room, null, null));
    }

    @Override
    public void onConnectFailure(Room room, TwilioException twilioException) {
        // Tracks are released before the event is posted, so observers already see null getters.
        releaseTracks();
        // Once room is cleared, disconnect does nothing until the next connect.
        this.room = null;
        roomEvents.setValue(new RoomEvent(RoomEvent.CONNECT_FAILURE, room, null, twilioException));
    }

    @Override
    public void onDisconnected(Room room, TwilioException twilioException) {
        // A room left before joining again (the room screen turned) no longer holds these tracks.
        if (room != this.room) {
            return;
        }
        // Same cleanup order as a connect failure: release, clear, then post.
        releaseTracks();
        this.room = null;
        roomEvents.setValue(new RoomEvent(RoomEvent.DISCONNECTED, room, null, twilioException));
    }

    @Override
    public void onParticipantConnected(Room room, RemoteParticipant remoteParticipant) {
        // Participant events are not filtered here; observers filter them by their room.
        roomEvents.setValue(new RoomEvent(RoomEvent.PARTICIPANT_CONNECTED, room, remoteParticipant, null));
    }

    @Override
    public void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant) {
        roomEvents.setValue(new RoomEvent(RoomEvent.PARTICIPANT_DISCONNECTED, room, remoteParticipant, null));
    }

    /**
     * What happened in the room; participant is set for the participant events, error for the
     * failures.
     */
    public static final class RoomEvent {
        /**
         * Event types that the room screen switches on.
         */
        public static final int CONNECTED = 0;
        public static final int CONNECT_FAILURE = 1;
        public static final int DISCONNECTED = 2;
        public static final int PARTICIPANT_CONNECTED = 3;
        public static final int PARTICIPANT_DISCONNECTED = 4;

        /**
         * All fields are final, so an event cannot change once posted. participant or error may be
         * null depending on the type.
         */
        public final int type;
        public final Room room;
        public final RemoteParticipant participant;
        public final TwilioException error;

        RoomEvent(int type, Room room, RemoteParticipant participant, TwilioException error) {
            this.type = type;
            this.room = room;
            this.participant = participant;
            this.error = error;
        }
    }
}
