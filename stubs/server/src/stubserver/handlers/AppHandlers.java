// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubserver.ApiError;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * The application layer's calls: the profile and reference lists read at login, server time,
 * device data, tracked locations, policies, banners and their daily checklist, and the server
 * instances a login email belongs to.
 */
public class AppHandlers implements HandlerGroup {

    @Override
    public void register(Registry r) {
        // The caller's profile (seed users[].profile; POST profile is the account part's).
        r.register("GET", "profile", call -> call.userObject("profile"));

        r.register("GET", "payment_methods", call -> call.store.array("payment_methods"));
        r.register("GET", "system_contacts", call -> call.store.array("system_contacts"));

        // {utc_time: epoch seconds}; asked on every screen's resume, the login screen too: no session needed.
        r.registerPublic("GET", "server_time", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("utc_time", System.currentTimeMillis() / 1000);
            return data;
        });

        // Device and app data (FOSUserApplication): one entry per user and device (its "guid"), replaced.
        r.register("POST", "user_applications", call -> {
            JsonObject application = call.body().deepCopy();
            application.addProperty("user_id", call.user.get("id").getAsLong());
            JsonArray all = call.store.array("user_applications");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject old = all.get(i).getAsJsonObject();
                if (old.get("user_id").getAsLong() == call.user.get("id").getAsLong()
                        && String.valueOf(old.get("guid")).equals(String.valueOf(application.get("guid")))) {
                    all.remove(i);
                }
            }
            application.addProperty("id", call.store.nextId());
            all.add(application);
            return application;
        });

        // One tracked location (FOSLocationEvent: event_time, lat, lng), kept per user.
        r.register("POST", "tracked_locations", call -> {
            JsonObject location = call.body();
            if (!location.has("lat") || !location.has("lng")) {
                throw new ApiError(4001, "lat and lng are required");
            }
            JsonObject kept = location.deepCopy();
            kept.addProperty("id", call.store.nextId());
            kept.addProperty("user_id", call.user.get("id").getAsLong());
            call.store.array("tracked_locations").add(kept);
            return kept;
        });

        // Policies with this user's "agreed"; POST {id, agreed} records the answer.
        r.register("GET", "policies", call -> {
            JsonArray answer = new JsonArray();
            JsonObject agreed = call.userObject("agreed_policies");
            for (JsonElement element : call.store.array("policies")) {
                JsonObject policy = element.getAsJsonObject().deepCopy();
                String id = policy.get("id").getAsString();
                policy.addProperty("agreed", agreed.has(id) && agreed.get(id).getAsBoolean());
                answer.add(policy);
            }
            return answer;
        });
        r.register("POST", "policies", call -> {
            JsonObject body = call.body();
            if (!body.has("id") || Store.findById(call.store.array("policies"), body.get("id").getAsLong()) == null) {
                throw new ApiError(4004, "No such policy");
            }
            boolean agreed = !body.has("agreed") || body.get("agreed").getAsBoolean();
            call.userObject("agreed_policies").addProperty(body.get("id").getAsString(), agreed);
            call.success(0, "Policy updated");
            return null;
        });

        // Banners; a banner whose daily checklist this user filled today carries filled_at.
        r.register("GET", "banners", call -> {
            JsonArray answer = new JsonArray();
            JsonObject filled = call.userObject("banner_checklists_filled");
            for (JsonElement element : call.store.array("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                String checklistId = bannerChecklistId(banner);
                if (checklistId != null && filled.has(checklistId)) {
                    banner.add("filled_at", filled.get(checklistId));
                }
                answer.add(banner);
            }
            return answer;
        });
        // The banner's checklist report (no job): kept, and the banner marked filled.
        r.register("POST", "checklist_reports/{id}", call -> {
            JsonObject report = call.body().deepCopy();
            report.addProperty("checklist_id", call.id("id"));
            report.addProperty("user_id", call.user.get("id").getAsLong());
            call.store.array("banner_checklist_reports").add(report);
            call.userObject("banner_checklists_filled").addProperty(call.var("id"), System.currentTimeMillis() / 1000);
            return report;
        });

        // The server instances whose users include the email in query.username (gateways).
        r.registerPublic("GET", "available_instances", call -> {
            JsonObject query = call.query();
            String username = query.has("username") ? query.get("username").getAsString() : "";
            JsonArray answer = new JsonArray();
            for (JsonElement element : call.store.array("available_instances")) {
                JsonObject instance = element.getAsJsonObject();
                for (JsonElement user : instance.getAsJsonArray("usernames")) {
                    if (user.getAsString().equalsIgnoreCase(username)) {
                        JsonObject entry = instance.deepCopy();
                        entry.remove("usernames");
                        answer.add(entry);
                        break;
                    }
                }
            }
            return answer;
        });
    }

    /** The path of the comment translation service (FOSGoogleTranslateAPI), served by FOSServer. */
    public static final String TRANSLATE_PATH = "/language/translate/v2/";

    /**
     * A stand-in for the comment translation service, not a translator: the form's text "q" marked
     * with its "target" language ("[bg] Please bring a ladder."), in the shape the app parses,
     * {"data":{"translations":[{"translatedText"}]}}.
     */
    public static String translate(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject translation = new JsonObject();
        translation.addProperty("translatedText", "[" + fields.get("target") + "] " + fields.get("q"));
        JsonArray translations = new JsonArray();
        translations.add(translation);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private static String bannerChecklistId(JsonObject banner) {
        if (!banner.has("payload") || !banner.get("payload").isJsonObject()) return null;
        JsonObject payload = banner.getAsJsonObject("payload");
        if (!payload.has("checklist") || !payload.get("checklist").isJsonObject()) return null;
        JsonObject checklist = payload.getAsJsonObject("checklist");
        return checklist.has("id") ? checklist.get("id").getAsString() : null;
    }
}
