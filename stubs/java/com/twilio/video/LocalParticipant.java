// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LocalParticipant {

    private final String sid = "PA" + UUID.randomUUID().toString().replace("-", "");
    private final String identity;
    private final List<LocalAudioTrack> audioTracks;
    private final List<LocalVideoTrack> videoTracks;

    LocalParticipant(String identity, List<LocalAudioTrack> audioTracks, List<LocalVideoTrack> videoTracks) {
        this.identity = identity;
        this.audioTracks = audioTracks;
        this.videoTracks = videoTracks;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSid() {
        return sid;
    }

    /** How the other participants of the room see this one: its published video as remote tracks. */
    RemoteParticipant asRemote() {
        List<RemoteVideoTrackPublication> publications = new ArrayList<>();
        for (LocalVideoTrack track : videoTracks) {
            publications.add(new RemoteVideoTrackPublication(new RemoteVideoTrack(track.isEnabled())));
        }
        return new RemoteParticipant(identity, sid, publications);
    }
}
