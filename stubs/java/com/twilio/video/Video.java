// Stand-in for Twilio Video (com.twilio:video-android 5.x): not served by Maven Central; only the members this app calls.
// There is no Twilio cloud here: rooms live in this process, one per room name. Each connect() joins the
// room as a participant whose identity is the "grants.identity" of the access token (a JWT), and the
// participants already in the room see it join; each side subscribes to the other's video just after it sees
// it. Listener calls arrive on the main thread.
package com.twilio.video;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

public abstract class Video {

    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
        if (connectOptions.accessToken == null || connectOptions.accessToken.isEmpty()) {
            throw new IllegalArgumentException("Access token must not be null or empty");
        }
        Room room = new Room(connectOptions.roomName, roomListener,
                new LocalParticipant(identityOf(connectOptions.accessToken), connectOptions.audioTracks, connectOptions.videoTracks));
        room.connect();
        return room;
    }

    private static String identityOf(String accessToken) {
        String[] parts = accessToken.split("\\.", -1);
        if (parts.length == 3) {
            try {
                JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
                String identity = payload.optJSONObject("grants") == null ? "" : payload.getJSONObject("grants").optString("identity");
                if (!identity.isEmpty()) {
                    return identity;
                }
            } catch (Exception ignored) {
                // not a JWT: the participant stays anonymous
            }
        }
        return "participant";
    }
}
