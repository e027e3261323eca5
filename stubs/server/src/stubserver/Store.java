// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's data, in memory. Starts from the seed: every stubs/server/seed/*.json file, merged
 * by top-level key (arrays under one key are joined, objects merged). What a handler writes here,
 * a later read returns, until the server stops.
 */
public class Store {

    public static final class Session {
        public final String sid;
        public final long userId;
        public final long createTime;
        /** Epoch seconds; the session is refused (5200) from then on. */
        public long expireTime;

        Session(String sid, long userId, long createTime, long expireTime) {
            this.sid = sid;
            this.userId = userId;
            this.createTime = createTime;
            this.expireTime = expireTime;
        }

        public boolean isExpired() {
            return expireTime <= System.currentTimeMillis() / 1000;
        }
    }

    public static final class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final JsonObject seed;
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Names added to meta.changes of the next reply (see ApiCall.change). */
    final Set<String> pendingChanges = new LinkedHashSet<>();
    private final Map<String, JsonElement> data = new HashMap<>();
    private long lastId = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store fromSeedFolder(File folder) throws IOException {
        JsonObject merged = new JsonObject();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("No seed folder: " + folder.getAbsolutePath());
        Arrays.sort(files);
        for (File file : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                JsonElement existing = merged.get(entry.getKey());
                if (existing != null && existing.isJsonArray() && entry.getValue().isJsonArray()) {
                    existing.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                } else if (existing != null && existing.isJsonObject() && entry.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                        existing.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                } else {
                    merged.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return new Store(merged);
    }

    /** The live list under this name, first taken from the seed key of that name (or empty). */
    public JsonArray array(String name) {
        return data.computeIfAbsent(name, key -> seed.has(key) ? seed.get(key).deepCopy() : new JsonArray())
                .getAsJsonArray();
    }

    /** The live object under this name, first taken from the seed key of that name (or empty). */
    public JsonObject object(String name) {
        return data.computeIfAbsent(name, key -> seed.has(key) ? seed.get(key).deepCopy() : new JsonObject())
                .getAsJsonObject();
    }

    /** The element of the list whose "id" is the given one, or null. */
    public static JsonObject findById(JsonArray list, long id) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("id") && !object.get("id").isJsonNull() && object.get("id").getAsLong() == id) {
                return object;
            }
        }
        return null;
    }

    /** A new id, unique within this server's run. */
    public long nextId() {
        return ++lastId;
    }

    public String appToken() {
        return seed.get("app_token").getAsString();
    }

    /** Users: seed "users" [{id, username, password, profile{...}}]. */
    public JsonObject user(long id) {
        return findById(array("users"), id);
    }

    public JsonObject userByName(String username) {
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username)) return user;
        }
        return null;
    }

    public Session createSession(long userId) {
        long now = System.currentTimeMillis() / 1000;
        long lifetime = seed.has("session_seconds") ? seed.get("session_seconds").getAsLong() : 86400;
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), userId, now, now + lifetime);
        sessions.put(session.sid, session);
        return session;
    }

    public String storeFile(String name, String contentType, byte[] bytes) {
        String token = UUID.randomUUID().toString().replace("-", "");
        files.put(token, new StoredFile(name, contentType, bytes));
        return token;
    }
}
