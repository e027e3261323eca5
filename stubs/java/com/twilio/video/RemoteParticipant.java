// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

import java.util.List;

public class RemoteParticipant {

    private final String identity;
    private final String sid;
    private final List<RemoteVideoTrackPublication> remoteVideoTracks;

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
}
