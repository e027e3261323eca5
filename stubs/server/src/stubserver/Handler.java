// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

import com.google.gson.JsonElement;

/**
 * Answers one request of a batch (one entry of "requests"). Return the entry's "data" (any JSON,
 * or null for none); throw {@link ApiError} to answer the entry with an error instead. Successes,
 * warnings, paging and meta changes are added through the {@link ApiCall}.
 */
public interface Handler {
    JsonElement handle(ApiCall call) throws ApiError;
}
