// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

import java.util.List;

public class RemoteParticipant {

    public interface Listener {
        void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication,
                                    RemoteVideoTrack remoteVideoTrack);
    }

    private final String identity;
    private final String sid;
    private final List<RemoteVideoTrackPublication> remoteVideoTracks;
    private Listener listener;

    RemoteParticipant(String identity, String sid, List<RemoteVideoTrackPublication> remoteVideoTracks) {
        this.identity = identity;
        this.sid = sid;
        this.remoteVideoTracks = remoteVideoTracks;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSid() {
        return sid;
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return remoteVideoTracks;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** This side subscribes to the participant's video, as the SDK does shortly after it sees the participant. */
    void subscribe() {
        for (RemoteVideoTrackPublication publication : remoteVideoTracks) {
            publication.subscribed = true;
            if (listener != null) {
                listener.onVideoTrackSubscribed(this, publication, publication.getRemoteVideoTrack());
            }
        }
    }
}
