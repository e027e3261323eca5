// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.ApiCall;
import stubserver.ApiError;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * The app screens' calls: the inbox (push notifications), task types, the worker's tasks, new
 * tasks and notes.
 * <p>
 * Data (seed/presentation.json): "task_types" is a reference list; "tasks" and
 * "push_notifications" carry a server-only "user_id" (the worker they belong to). A task's "job"
 * is stored as the job object (the app reads it as one; GET jobs/{id}/tasks accepts both forms).
 */
public class PresentationHandlers implements HandlerGroup {

    static final int NOT_FOUND = 4404;
    static final int INVALID = 4422;

    @Override
    public void register(Registry r) {
        // {paging, filter:{action}} (inbox: action 3) or {created_at_gt: s}: the worker's
        // notifications, newest first.
        r.register("GET", "push_notifications", call -> {
            JsonElement action = call.filter().get("action");
            JsonElement after = call.params == null ? null : call.params.get("created_at_gt");
            JsonArray result = new JsonArray();
            for (JsonElement element : call.store.array("push_notifications")) {
                JsonObject notification = element.getAsJsonObject();
                if (!ownedByCaller(call, notification)) continue;
                if (action != null && notification.get("action").getAsInt() != action.getAsInt()) continue;
                if (after != null && notification.get("created_at").getAsLong() <= after.getAsLong()) continue;
                result.add(notification);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = result.size() - 1; i >= 0; i--) newestFirst.add(result.get(i));
            return call.page(newestFirst);
        });

        r.register("GET", "task_types", call -> call.store.array("task_types"));

        // {filter:{source: from_me|for_me}, paging}: the worker's tasks of that source.
        r.register("GET", "tasks", call -> {
            JsonElement source = call.filter().get("source");
            JsonArray result = new JsonArray();
            for (JsonElement element : call.store.array("tasks")) {
                JsonObject task = element.getAsJsonObject();
                if (!ownedByCaller(call, task)) continue;
                if (source != null && !source.getAsString().equals(string(task, "source"))) continue;
                result.add(task);
            }
            return call.page(result);
        });

        // data: the task (subject, description, type_id, job: job id or absent); made by the
        // worker, so its source is from_me and its author the worker.
        r.register("POST", "tasks", call -> {
            JsonObject body = call.body();
            String subject = string(body, "subject");
            String description = string(body, "description");
            if (isEmpty(subject) && isEmpty(description)) {
                throw new ApiError(INVALID, "A task needs a subject or a description");
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject task = body.deepCopy();
            task.addProperty("id", call.store.nextId());
            task.addProperty("user_id", call.session.userId);
            task.addProperty("author", string(call.user.getAsJsonObject("profile"), "name"));
            task.addProperty("source", "from_me");
            task.addProperty("status", "open");
            task.addProperty("created_at", now);
            task.addProperty("updated_at", now);
            task.add("notes", new JsonArray());
            JsonElement job = body.get("job");
            if (job != null && job.isJsonPrimitive()) {
                JsonObject jobObject = findJob(call.store, job.getAsLong());
                if (jobObject == null) throw new ApiError(NOT_FOUND, "No job " + job.getAsLong());
                task.add("job", jobObject.deepCopy());
            }
            call.store.array("tasks").add(task);
            return task;
        });

        // data {text}: a note of the worker on one of their tasks.
        r.register("POST", "tasks/{id}/notes", call -> {
            JsonObject task = Store.findById(call.store.array("tasks"), call.id("id"));
            if (task == null || !ownedByCaller(call, task)) throw new ApiError(NOT_FOUND, "No task " + call.var("id"));
            String text = string(call.body(), "text");
            if (isEmpty(text)) throw new ApiError(INVALID, "The note is empty");
            long now = System.currentTimeMillis() / 1000;
            JsonObject note = new JsonObject();
            note.addProperty("id", call.store.nextId());
            note.addProperty("source", "from_me");
            note.addProperty("author", string(call.user.getAsJsonObject("profile"), "name"));
            note.addProperty("text", text);
            note.addProperty("created_at", now);
            if (!task.has("notes") || !task.get("notes").isJsonArray()) task.add("notes", new JsonArray());
            task.getAsJsonArray("notes").add(note);
            task.addProperty("updated_at", now);
            return note;
        });
    }

    private static boolean ownedByCaller(ApiCall call, JsonObject object) {
        return !object.has("user_id") || object.get("user_id").getAsLong() == call.session.userId;
    }

    private static JsonObject findJob(Store store, long id) {
        JsonObject job = Store.findById(store.array("jobs"), id);
        return job != null ? job : Store.findById(store.array("jobs_history"), id);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
