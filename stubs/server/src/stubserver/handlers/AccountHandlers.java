// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

import stubserver.ApiCall;
import stubserver.ApiError;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * The account screens' calls: password reset, languages, availability (requests, calendar, work
 * time, day-off types), bonuses, vouchers, ratings, profile edits, feedback and the badges.
 * Per-user lists (seed/account.json) carry a "user_id"; each caller sees only its own entries.
 */
public class AccountHandlers implements HandlerGroup {

    @Override
    public void register(Registry r) {
        // --- password reset (no session) ---
        // {login} -> a reset token kept for that user; answered with a success only.
        r.registerPublic("POST", "request_reset_password", call -> {
            String login = string(call.body(), "login");
            JsonObject user = login == null ? null : call.store.userByName(login.trim());
            if (user == null) throw new ApiError(4102, "No account uses this email address");
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("user_id", user.get("id").getAsLong());
            call.store.array("reset_tokens").add(token);
            call.success(0, "A reset link has been sent to " + login.trim());
            return null;
        });
        // {code: the reset token, password}: sets the password of the token's user, once.
        r.registerPublic("POST", "reset_password", call -> {
            JsonObject body = call.body();
            String code = string(body, "code");
            String password = string(body, "password");
            if (password == null || password.isEmpty()) throw new ApiError(4103, "Please enter a new password");
            JsonArray tokens = call.store.array("reset_tokens");
            for (int i = 0; i < tokens.size(); i++) {
                JsonObject entry = tokens.get(i).getAsJsonObject();
                if (entry.get("token").getAsString().equals(code)) {
                    call.store.user(entry.get("user_id").getAsLong()).addProperty("password", password);
                    tokens.remove(i);
                    call.success(0, "Your password has been changed");
                    return null;
                }
            }
            throw new ApiError(4105, "This reset link is not valid any more");
        });

        // --- reference lists ---
        r.registerPublic("GET", "system_languages", call -> call.store.array("system_languages"));
        r.register("GET", "day_off_types", call -> call.store.array("day_off_types"));

        // --- availability ---
        r.register("GET", "work_time", call -> ownCopy(call, "work_time"));
        r.register("GET", "availability_requests", call -> {
            String status = string(call.filter(), "status");
            JsonArray matching = new JsonArray();
            for (JsonElement element : ownCopy(call, "availability_requests")) {
                if (status == null || status.equals(string(element.getAsJsonObject(), "status"))) {
                    matching.add(element);
                }
            }
            return call.page(matching);
        });
        // A new request is pending until the office answers it.
        r.register("POST", "availability_requests", call -> {
            JsonObject request = call.body().deepCopy();
            String type = string(request, "type");
            if (type == null) throw new ApiError(4201, "The request has no type");
            if (!"work_time".equals(type) && string(request, "from_formatted") == null) {
                throw new ApiError(4202, "The request has no date");
            }
            long now = System.currentTimeMillis() / 1000;
            request.addProperty("id", call.store.nextId());
            request.addProperty("user_id", userId(call));
            request.addProperty("status", "pending");
            request.addProperty("created_at", now);
            request.addProperty("updated_at", now);
            call.store.array("availability_requests").add(request);
            return request;
        });
        // Only a pending request of the caller can be cancelled.
        r.register("DELETE", "availability_requests/{id}", call -> {
            JsonArray all = call.store.array("availability_requests");
            for (int i = 0; i < all.size(); i++) {
                JsonObject request = all.get(i).getAsJsonObject();
                if (request.get("id").getAsLong() == call.id("id") && isOwn(call, request)) {
                    if (!"pending".equals(string(request, "status"))) {
                        throw new ApiError(4203, "Only pending requests can be cancelled");
                    }
                    all.remove(i);
                    call.success(0, "The request has been cancelled");
                    return null;
                }
            }
            throw new ApiError(4204, "No such request");
        });
        // One entry per day of [from_date, to_date] that has working intervals or pending requests:
        // the weekday's work time, none on a day covered by an approved days-off request.
        r.register("GET", "availability", call -> {
            LocalDate from = LocalDate.parse(string(call.query(), "from_date"));
            LocalDate to = LocalDate.parse(string(call.query(), "to_date"));
            JsonArray workTime = ownCopy(call, "work_time");
            JsonArray requests = ownCopy(call, "availability_requests");
            JsonArray days = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonArray intervals = new JsonArray();
                boolean dayOff = false;
                JsonArray pending = new JsonArray();
                for (JsonElement element : requests) {
                    JsonObject request = element.getAsJsonObject();
                    if (!covers(request, day)) continue;
                    if ("pending".equals(string(request, "status"))) pending.add(request);
                    else if ("approved".equals(string(request, "status"))
                            && "days_off".equals(string(request, "type"))) dayOff = true;
                }
                if (!dayOff) {
                    for (JsonElement element : workTime) {
                        JsonObject weekday = element.getAsJsonObject();
                        if (String.valueOf(day.getDayOfWeek().getValue()).equals(string(weekday, "day_of_week"))
                                && weekday.has("intervals")) {
                            intervals.addAll(weekday.getAsJsonArray("intervals"));
                        }
                    }
                }
                if (intervals.size() == 0 && pending.size() == 0) continue;
                JsonObject availability = new JsonObject();
                availability.addProperty("id", day.toEpochDay());
                availability.addProperty("date", day.toString());
                availability.add("intervals", intervals);
                availability.add("pending_requests", pending);
                days.add(availability);
            }
            return days;
        });

        // --- bonuses, vouchers, ratings ---
        r.register("GET", "cross_sell_bonuses", call -> ownCopy(call, "cross_sell_bonuses"));
        // One total per status, summed from the caller's bonuses (amounts such as "£12.50").
        r.register("GET", "cross_sell_bonus_totals", call -> {
            java.util.Map<String, Double> sums = new java.util.LinkedHashMap<>();
            String currency = "£";
            for (JsonElement element : ownCopy(call, "cross_sell_bonuses")) {
                JsonObject bonus = element.getAsJsonObject();
                String amount = string(bonus, "amount");
                if (amount == null || amount.isEmpty()) continue;
                currency = amount.replaceAll("[0-9.,\\s-]", "");
                double value = Double.parseDouble(amount.replaceAll("[^0-9.]", ""));
                sums.merge(string(bonus, "status"), value, Double::sum);
            }
            JsonArray totals = new JsonArray();
            for (java.util.Map.Entry<String, Double> sum : sums.entrySet()) {
                JsonObject total = new JsonObject();
                total.addProperty("status", sum.getKey());
                total.addProperty("formatted_total", String.format(java.util.Locale.US, "%s%.2f", currency, sum.getValue()));
                totals.add(total);
            }
            return totals;
        });
        r.register("GET", "registered_vouchers", call -> ownCopy(call, "registered_vouchers"));
        // {voucher_code}: a code can be registered once.
        r.register("POST", "register_voucher", call -> {
            String code = string(call.body(), "voucher_code");
            if (code == null || code.trim().isEmpty()) throw new ApiError(4301, "Please enter a voucher code");
            for (JsonElement element : call.store.array("registered_vouchers")) {
                if (code.trim().equalsIgnoreCase(string(element.getAsJsonObject(), "voucher_code"))) {
                    throw new ApiError(4302, "This voucher code is already registered");
                }
            }
            JsonObject voucher = new JsonObject();
            voucher.addProperty("id", call.store.nextId());
            voucher.addProperty("user_id", userId(call));
            voucher.addProperty("voucher_code", code.trim());
            voucher.addProperty("created_at", System.currentTimeMillis() / 1000);
            call.store.array("registered_vouchers").add(voucher);
            call.success(0, "Voucher code registered");
            return null;
        });
        r.register("GET", "ratings", call -> ownCopy(call, "ratings"));

        // --- profile ---
        // Partial profile: the fields sent replace the stored ones; answers the whole profile.
        r.register("POST", "profile", call -> {
            JsonObject profile = call.userObject("profile");
            for (java.util.Map.Entry<String, JsonElement> field : call.body().entrySet()) {
                if (field.getKey().equals("id") || field.getValue().isJsonNull()) continue;
                profile.add(field.getKey(), field.getValue().deepCopy());
            }
            return profile;
        });
        r.register("POST", "profile/edit_request_status", call -> {
            JsonObject profile = call.userObject("profile");
            if (profile.has("edit_request_status") && profile.get("edit_request_status").isJsonObject()) {
                profile.getAsJsonObject("edit_request_status").add("seen", call.body().get("seen"));
            }
            return profile;
        });
        // {text}: kept with the sender.
        r.register("POST", "application_feedback", call -> {
            String text = string(call.body(), "text");
            if (text == null || text.trim().isEmpty()) throw new ApiError(4401, "Please write your feedback");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", userId(call));
            feedback.addProperty("text", text);
            call.store.array("feedback").add(feedback);
            call.success(0, "Thank you for your feedback");
            return null;
        });
        r.register("GET", "virtual_badge", call -> {
            for (JsonElement element : call.store.array("virtual_badges")) {
                if (isOwn(call, element.getAsJsonObject())) return element;
            }
            return null;
        });
        r.register("GET", "profile/badges", call -> ownCopy(call, "profile_badges"));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long userId(ApiCall call) {
        return call.user.get("id").getAsLong();
    }

    private static boolean isOwn(ApiCall call, JsonObject entry) {
        return !entry.has("user_id") || entry.get("user_id").getAsLong() == userId(call);
    }

    /** The caller's entries of a per-user list. */
    private static JsonArray ownCopy(ApiCall call, String name) {
        JsonArray own = new JsonArray();
        for (JsonElement element : call.store.array(name)) {
            if (isOwn(call, element.getAsJsonObject())) own.add(element);
        }
        return own;
    }

    /** Whether the request's date range (first 10 characters of from/to: yyyy-MM-dd) holds the day. */
    private static boolean covers(JsonObject request, LocalDate day) {
        String from = string(request, "from_formatted");
        if (from == null || from.length() < 10) return false;
        String to = string(request, "to_formatted");
        LocalDate start = LocalDate.parse(from.substring(0, 10));
        LocalDate end = to != null && to.length() >= 10 ? LocalDate.parse(to.substring(0, 10)) : start;
        return !day.isBefore(start) && !day.isAfter(end);
    }
}
