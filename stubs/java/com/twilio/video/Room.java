// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Room {

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }

    /** The rooms of this process by name: each entry is one participant's connection. */
    private static final Map<String, List<Room>> ROOMS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String name;
    private final Listener listener;
    private final LocalParticipant localParticipant;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private String sid;
    private State state = State.CONNECTING;

    Room(String name, Listener listener, LocalParticipant localParticipant) {
        this.name = name;
        this.listener = listener;
        this.localParticipant = localParticipant;
    }

    /**
     * Joining never fails here: no token or room name leads to onConnectFailure, whereas the SDK
     * reports a rejected token or a network error through it.
     */
    void connect() {
        synchronized (ROOMS) {
            List<Room> connections = ROOMS.get(name);
            if (connections == null) {
                connections = new ArrayList<>();
                ROOMS.put(name, connections);
            }
            sid = connections.isEmpty() ? "RM" + UUID.randomUUID().toString().replace("-", "") : connections.get(0).sid;
            // A second connection with the same identity joins beside the first here; the Twilio
            // service instead disconnects the earlier participant with that identity.
            for (Room other : connections) {
                remoteParticipants.add(other.localParticipant.asRemote());
                final RemoteParticipant joined = localParticipant.asRemote();
                other.remoteParticipants.add(joined);
                other.handler.post(() -> other.listener.onParticipantConnected(other, joined));
                other.handler.post(joined::subscribe);
            }
            connections.add(this);
            state = State.CONNECTED;
        }
        handler.post(() -> listener.onConnected(this));
        for (RemoteParticipant participant : getRemoteParticipants()) {
            handler.post(participant::subscribe);
        }
    }

    public void disconnect() {
        synchronized (ROOMS) {
            if (state == State.DISCONNECTED) {
                return;
            }
            state = State.DISCONNECTED;
            List<Room> connections = ROOMS.get(name);
            connections.remove(this);
            if (connections.isEmpty()) {
                ROOMS.remove(name);
            }
            for (Room other : connections) {
                for (RemoteParticipant participant : new ArrayList<>(other.remoteParticipants)) {
                    if (participant.getSid().equals(localParticipant.getSid())) {
                        other.remoteParticipants.remove(participant);
                        other.handler.post(() -> other.listener.onParticipantDisconnected(other, participant));
                    }
                }
            }
            remoteParticipants.clear();
        }
        handler.post(() -> listener.onDisconnected(this, null));
    }

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public State getState() {
        return state;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        synchronized (ROOMS) {
            return new ArrayList<>(remoteParticipants);
        }
    }
}
