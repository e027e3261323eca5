// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of a batch as a handler sees it, and the extras of its answer.
 * method: "GET", "POST" or "DELETE"; path: e.g. "jobs/12/events"; params: the request's "params"
 * object (never null); data: its "data" (may be null); session and user: the caller's (null on
 * calls registered as public); pathVars: the values of the pattern's {name} segments.
 */
public class ApiCall {
    public final String method;
    public final String path;
    public final JsonObject params;
    public final JsonElement data;
    public final Store store;
    public final Store.Session session;
    public final JsonObject user;
    final Map<String, String> pathVars = new LinkedHashMap<>();

    final List<JsonObject> successes = new ArrayList<>();
    final List<JsonObject> warnings = new ArrayList<>();
    JsonObject paging;

    ApiCall(String method, String path, JsonObject params, JsonElement data, Store store,
            Store.Session session) {
        this.method = method;
        this.path = path;
        this.params = params != null ? params : new JsonObject();
        this.data = data;
        this.store = store;
        this.session = session;
        this.user = session != null ? store.user(session.userId) : null;
    }

    /** The value of the pattern segment {name}, e.g. var("id") for "jobs/{id}". */
    public String var(String name) {
        return pathVars.get(name);
    }

    /** The value of the pattern segment {name} as a number. */
    public long id(String name) {
        return Long.parseLong(pathVars.get(name));
    }

    /** The caller's object of the given name (its profile, say), made empty when the user has none. */
    public JsonObject userObject(String name) {
        if (!user.has(name)) user.add(name, new JsonObject());
        return user.getAsJsonObject(name);
    }

    public List<String> segments() {
        return Arrays.asList(path.split("/"));
    }

    /** The data as an object (an empty one when there is none). */
    public JsonObject body() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** params.query / params.filter as objects (empty when absent). */
    public JsonObject query() {
        return objectParam("query");
    }

    public JsonObject filter() {
        return objectParam("filter");
    }

    private JsonObject objectParam(String key) {
        JsonElement value = params.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    public void success(int code, String message) {
        successes.add(message(code, message));
    }

    public void warning(int code, String message) {
        warnings.add(message(code, message));
    }

    /** Asks the app to refresh a resource: adds the name to meta.changes of the reply. */
    public void change(String resourceName) {
        store.pendingChanges.add(resourceName);
    }

    /**
     * Applies params.paging (offset, limit) to a full list, sets the answer's paging
     * (offset, limit, total) and returns the page.
     */
    public JsonArray page(JsonArray all) {
        JsonObject requested = objectParam("paging");
        int offset = requested.has("offset") ? requested.get("offset").getAsInt() : 0;
        int limit = requested.has("limit") ? requested.get("limit").getAsInt() : all.size();
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        paging = new JsonObject();
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        paging.addProperty("total", all.size());
        return page;
    }

    static JsonObject message(int code, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("message", message);
        return object;
    }
}
