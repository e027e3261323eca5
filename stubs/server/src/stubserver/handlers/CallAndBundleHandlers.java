// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.ApiError;
import stubserver.FOSServer;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * Video calls between a worker and a job's client, and the cross-platform (React Native) bundle.
 *
 * Calls live in "video_calls" ({id, job_id, user_id, caller{name, avatar}, status, room_name,
 * room_sid}); the events the app posts in "call_events". The pushes this server would send through
 * FCM go to the outbox "pushes" ({user_id, data:{custom, message}}: the data map of the push, whose
 * "custom" JSON carries action, call_id, room_sid, room_name, auth_token, participant_identity,
 * caller). The client side is played by the server: an outgoing call rings at once (220), an
 * accepted incoming call gets a room (250).
 *
 * A new bundle build is published with {@link #publishReactBuild}: its zip is served under /files/
 * and every reply's meta.new_version names it (react_build, react_download_url).
 */
public class CallAndBundleHandlers implements HandlerGroup {

    static final int NOT_FOUND = 4404;
    static final int INVALID = 4422;

    static final int ACTION_RING = 210;
    static final int ACTION_RINGING = 220;
    static final int ACTION_PICK_UP = 230;
    static final int ACTION_HANG_UP = 240;
    static final int ACTION_ROOM_CREATED = 250;

    @Override
    public void register(Registry r) {
        // The worker calls the job's client: {call_id}.
        r.register("POST", "jobs/{id}/video_call", call -> {
            JsonObject job = Store.findById(call.store.array("jobs"), call.id("id"));
            if (job == null) throw new ApiError(NOT_FOUND, "No such job");
            JsonObject videoCall = newCall(call.store, job, call.user.get("id").getAsLong());
            push(call.store, videoCall, ACTION_RINGING, "Ringing");
            JsonObject data = new JsonObject();
            data.add("call_id", videoCall.get("id"));
            return data;
        });
        // {id, sort, created_at, call_id, action, payload:{call_id}}
        r.register("POST", "call_events", call -> {
            JsonObject event = call.body();
            long callId = event.has("call_id") ? event.get("call_id").getAsLong() : 0;
            JsonObject videoCall = Store.findById(call.store.array("video_calls"), callId);
            if (videoCall == null) throw new ApiError(NOT_FOUND, "No such call");
            if (!event.has("action")) throw new ApiError(INVALID, "Missing action");
            JsonObject stored = event.deepCopy();
            stored.addProperty("id", call.store.nextId());
            stored.add("user_id", call.user.get("id"));
            call.store.array("call_events").add(stored);
            int action = event.get("action").getAsInt();
            if (action == ACTION_PICK_UP) {
                videoCall.addProperty("status", "active");
                videoCall.addProperty("room_name", "call-" + callId);
                videoCall.addProperty("room_sid", "RM" + Long.toHexString(callId * 7919L + 4096L));
                push(call.store, videoCall, ACTION_ROOM_CREATED, "Connecting");
            } else if (action == ACTION_HANG_UP) {
                videoCall.addProperty("status", "ended");
            } else if (action == ACTION_RINGING) {
                videoCall.addProperty("status", "ringing");
            }
            return stored;
        });
    }

    /** The job's client calls its worker: the call is made and push 210 waits in the outbox. */
    public static JsonObject ringWorker(FOSServer server, long jobId) {
        Store store = server.store();
        synchronized (store) {
            JsonObject job = Store.findById(store.array("jobs"), jobId);
            JsonObject videoCall = newCall(store, job, job.get("user_id").getAsLong());
            push(store, videoCall, ACTION_RING, "Incoming video call");
            return videoCall;
        }
    }

    /** A new bundle build: the zip is served at the URL that meta.new_version gives from now on. */
    public static void publishReactBuild(FOSServer server, int build, byte[] zip) {
        Store store = server.store();
        synchronized (store) {
            String token = store.storeFile("bundle.zip", "application/zip", zip);
            JsonObject newVersion = new JsonObject();
            newVersion.addProperty("react_build", build);
            newVersion.addProperty("react_download_url", "http://127.0.0.1:" + server.port() + "/files/" + token + "/bundle.zip");
            store.object("meta").add("new_version", newVersion);
        }
    }

    private static JsonObject newCall(Store store, JsonObject job, long userId) {
        JsonObject client = job.getAsJsonObject("client");
        JsonObject caller = new JsonObject();
        caller.add("name", client != null ? client.get("name") : null);
        caller.addProperty("avatar", "");
        JsonObject videoCall = new JsonObject();
        videoCall.addProperty("id", store.nextId());
        videoCall.add("job_id", job.get("id"));
        videoCall.addProperty("user_id", userId);
        videoCall.add("caller", caller);
        videoCall.addProperty("status", "calling");
        store.array("video_calls").add(videoCall);
        return videoCall;
    }

    /** The push the worker's device would get for this call. */
    private static void push(Store store, JsonObject videoCall, int action, String message) {
        long userId = videoCall.get("user_id").getAsLong();
        JsonObject custom = new JsonObject();
        custom.addProperty("action", action);
        custom.add("call_id", videoCall.get("id"));
        custom.add("caller", videoCall.get("caller"));
        if (videoCall.has("room_name")) {
            String identity = store.user(userId).get("username").getAsString();
            custom.add("room_name", videoCall.get("room_name"));
            custom.add("room_sid", videoCall.get("room_sid"));
            custom.addProperty("participant_identity", identity);
            custom.addProperty("auth_token", accessToken(identity, videoCall.get("room_name").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("custom", custom.toString());
        data.addProperty("message", message);
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", userId);
        entry.add("data", data);
        store.array("pushes").add(entry);
    }

    /** A room access token in the JWT form the video SDK reads (grants.identity, grants.video.room); unsigned. */
    private static String accessToken(String identity, String roomName) {
        JsonObject video = new JsonObject();
        video.addProperty("room", roomName);
        JsonObject grants = new JsonObject();
        grants.addProperty("identity", identity);
        grants.add("video", video);
        JsonObject payload = new JsonObject();
        payload.add("grants", grants);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
