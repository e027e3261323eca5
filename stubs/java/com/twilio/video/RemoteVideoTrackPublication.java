// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

public class RemoteVideoTrackPublication {

    private final RemoteVideoTrack remoteVideoTrack;
    boolean subscribed;

    RemoteVideoTrackPublication(RemoteVideoTrack remoteVideoTrack) {
        this.remoteVideoTrack = remoteVideoTrack;
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
        // null until this side has subscribed to the track
        return subscribed ? remoteVideoTrack : null;
    }
}
