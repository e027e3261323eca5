// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonObject;

import stubserver.ApiError;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * The API client's own calls: login, logout, and the client's exception reports.
 */
public class SessionHandlers implements HandlerGroup {

    @Override
    public void register(Registry r) {
        // data {username, password} -> {"session":{"sid","create_time","expire_time"}} (epoch s)
        r.registerPublic("POST", "login", call -> {
            JsonObject body = call.body();
            String username = body.has("username") ? body.get("username").getAsString() : "";
            String password = body.has("password") ? body.get("password").getAsString() : "";
            JsonObject user = call.store.userByName(username);
            if (user == null || !user.get("password").getAsString().equals(password)) {
                throw new ApiError(4101, "Invalid email or password");
            }
            Store.Session session = call.store.createSession(user.get("id").getAsLong());
            JsonObject sessionJson = new JsonObject();
            sessionJson.addProperty("sid", session.sid);
            sessionJson.addProperty("create_time", session.createTime);
            sessionJson.addProperty("expire_time", session.expireTime);
            JsonObject data = new JsonObject();
            data.add("session", sessionJson);
            return data;
        });

        r.register("POST", "logout", call -> {
            call.store.sessions.remove(call.session.sid);
            call.success(0, "Logged out");
            return null;
        });

        // Reports of failed requests (FOSV2ServiceExceptionLogger); kept, answered with a success.
        r.registerPublic("POST", "exceptions", call -> {
            call.store.array("exceptions").add(call.body());
            call.success(0, "Exception logged");
            return null;
        });
    }
}
