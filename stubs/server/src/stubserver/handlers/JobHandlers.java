// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Random;

import stubserver.ApiCall;
import stubserver.ApiError;
import stubserver.HandlerGroup;
import stubserver.Registry;
import stubserver.Store;

/**
 * The job screens' calls: the schedule and history, one job, its events (check in/out, confirm),
 * comments, attachments, summary and checklist reports, decline, price change, payment method,
 * messages to the client, calls to the client and their reasons, cross sales, job tasks, phone
 * verification and on-demand offers.
 *
 * Data (seed/job.json): "jobs" and "jobs_history" hold full job objects with a server-only
 * "user_id" (the assigned worker); "job_offers" hold job objects with offer_id, "available" and
 * "offered_to" (user ids); times given as "app_time_in" / "offer_expire_time_in" are seconds from
 * the server's start. "services_price_modifiers" entries carry "job_id" and per modifier a
 * server-only "unit_price" (price per unit of its value), the job a server-only "base_price" and
 * "currency". "decline_reason_groups", "call_client_reasons" and "cross_sales" (with "job_id") are
 * reference lists.
 */
public class JobHandlers implements HandlerGroup {

    /** Error codes the app reacts to (offer taken / expired) and this server's own. */
    static final int JOB_OFFER_TAKEN = 9014;
    static final int JOB_OFFER_EXPIRED = 9017;
    static final int NO_VALID_PHONE = 5735;
    static final int NOT_FOUND = 4404;
    static final int INVALID = 4422;

    private static final Random RANDOM = new Random();

    @Override
    public void register(Registry r) {
        // --- schedule, history, one job ---
        r.register("GET", "jobs", call -> ownJobs(call, "jobs"));
        r.register("GET", "jobs/{id}", call -> {
            JsonArray one = new JsonArray();
            one.add(job(call));
            return one;
        });
        // {query:{from_date, to_date}} (epoch s): the caller's past jobs in that range.
        r.register("GET", "jobs_history", call -> {
            JsonObject query = call.query();
            long from = query.has("from_date") ? query.get("from_date").getAsLong() : Long.MIN_VALUE;
            long to = query.has("to_date") ? query.get("to_date").getAsLong() : Long.MAX_VALUE;
            JsonArray result = new JsonArray();
            for (JsonElement element : ownJobs(call, "jobs_history")) {
                long appTime = element.getAsJsonObject().get("app_time").getAsLong();
                if (appTime >= from && appTime <= to) result.add(element);
            }
            return result;
        });
        // {payment_method: id}: sets the job's payment method from the payment_methods list.
        r.register("POST", "jobs/{id}", call -> {
            JsonObject job = job(call);
            JsonElement methodId = call.body().get("payment_method");
            if (methodId == null || methodId.isJsonNull()) throw new ApiError(INVALID, "Please choose a payment method");
            JsonObject method = Store.findById(call.store.array("payment_methods"), methodId.getAsLong());
            JsonObject paymentMethod = new JsonObject();
            paymentMethod.addProperty("id", methodId.getAsLong());
            paymentMethod.addProperty("name", method != null && method.has("name") ? method.get("name").getAsString() : "Other");
            job.add("payment_method", paymentMethod);
            return job;
        });

        // --- events of a job (check in 1, check out 2, seen 7, confirm 8, geofence 12/13, 110) ---
        r.register("POST", "jobs/{id}/events", call -> addEvent(call, job(call)));
        r.register("POST", "jobs_history/{id}/events", call -> addEvent(call, historyJob(call)));
        r.register("POST", "jobs/{id}/comments", call -> addComment(call, job(call)));
        r.register("POST", "jobs_history/{id}/comments", call -> addComment(call, historyJob(call)));
        r.register("POST", "jobs/{id}/attachments", call -> addAttachment(call, job(call)));
        r.register("POST", "jobs_history/{id}/attachments", call -> addAttachment(call, historyJob(call)));
        r.register("POST", "jobs/{id}/summary", call -> addSummary(call, job(call)));
        r.register("POST", "jobs_history/{id}/summary", call -> addSummary(call, historyJob(call)));
        r.register("POST", "jobs/{id}/checklist_reports", call -> saveChecklistReport(call, job(call), null));
        r.register("POST", "jobs/{id}/checklist_reports/{reportId}", call -> saveChecklistReport(call, job(call), call.id("reportId")));

        // --- decline ---
        r.register("GET", "jobs/{id}/decline_reason_groups", call -> {
            job(call);
            return call.store.array("decline_reason_groups");
        });
        // {reason_id, comment}: the job leaves the caller's schedule.
        r.register("POST", "jobs/{id}/decline", call -> {
            JsonObject job = job(call);
            JsonObject body = call.body();
            JsonObject reason = body.has("reason_id") && !body.get("reason_id").isJsonNull()
                    ? findReason(call, body.get("reason_id").getAsLong()) : null;
            if (reason == null) throw new ApiError(INVALID, "Please choose a reason");
            boolean needsComment = reason.has("require_comment") && reason.get("require_comment").getAsBoolean();
            String comment = string(body, "comment");
            if (needsComment && (comment == null || comment.trim().isEmpty())) {
                throw new ApiError(INVALID, "Please add a comment");
            }
            job.remove("user_id");
            JsonObject entry = new JsonObject();
            entry.addProperty("job_id", job.get("id").getAsLong());
            entry.addProperty("user_id", userId(call));
            entry.addProperty("reason_id", reason.get("id").getAsLong());
            entry.addProperty("comment", comment);
            call.store.array("declined_jobs").add(entry);
            call.success(0, reason.has("success_message") ? reason.get("success_message").getAsString() : "Job declined");
            return null;
        });

        // --- price ---
        r.register("GET", "jobs/{id}/services_price_modifiers", call -> {
            long jobId = job(call).get("id").getAsLong();
            JsonArray services = new JsonArray();
            for (JsonElement element : call.store.array("services_price_modifiers")) {
                if (element.getAsJsonObject().get("job_id").getAsLong() == jobId) services.add(element);
            }
            return services;
        });
        // {read_only, price_modifications:[{id, value, comment}]} -> {price_formatted}; applied
        // (the modifiers' values and the job's total change) unless read_only.
        r.register("POST", "jobs/{id}/modify_price", call -> modifyPrice(call, job(call)));

        // --- client contact ---
        r.register("GET", "call_client_reasons", call -> call.store.array("call_client_reasons"));
        // {call_client_reason_id, client_contact_id, client_contact_type} -> {phone}
        r.register("POST", "jobs/{id}/call_client", call -> {
            JsonObject job = job(call);
            JsonObject body = call.body();
            if (!body.has("call_client_reason_id") || body.get("call_client_reason_id").isJsonNull()
                    || Store.findById(call.store.array("call_client_reasons"), body.get("call_client_reason_id").getAsLong()) == null) {
                throw new ApiError(INVALID, "Please choose why you are calling");
            }
            JsonObject contact = clientContact(job, body.has("client_contact_id") && !body.get("client_contact_id").isJsonNull()
                    ? body.get("client_contact_id").getAsLong() : null);
            if (contact == null || string(contact, "value") == null) throw new ApiError(NO_VALID_PHONE, "The client has no valid phone number");
            JsonObject entry = body.deepCopy();
            entry.addProperty("job_id", job.get("id").getAsLong());
            entry.addProperty("user_id", userId(call));
            call.store.array("call_client_requests").add(entry);
            JsonObject data = new JsonObject();
            data.addProperty("phone", contact.get("value").getAsString());
            return data;
        });
        // {message_template_id, vars:[{variable, value}]}: fills the template and keeps the text.
        r.register("POST", "jobs/{id}/send_message", call -> {
            JsonObject job = job(call);
            JsonObject body = call.body();
            JsonObject template = body.has("message_template_id")
                    ? Store.findById(array(job, "message_templates"), body.get("message_template_id").getAsLong()) : null;
            if (template == null) throw new ApiError(NOT_FOUND, "Unknown message template");
            if (clientContact(job, null) == null) throw new ApiError(NO_VALID_PHONE, "The client has no valid phone number");
            String text = string(template, "message");
            JsonArray vars = body.has("vars") && body.get("vars").isJsonArray() ? body.getAsJsonArray("vars") : new JsonArray();
            for (JsonElement element : vars) {
                JsonObject var = element.getAsJsonObject();
                String value = string(var, "value");
                if (value == null) throw new ApiError(INVALID, "Please fill in " + string(var, "title"));
                text = text.replace("[" + string(var, "variable") + "]", value);
            }
            JsonObject message = new JsonObject();
            message.addProperty("job_id", job.get("id").getAsLong());
            message.addProperty("user_id", userId(call));
            message.addProperty("text", text);
            call.store.array("sent_messages").add(message);
            call.success(0, "Message sent");
            return null;
        });
        r.register("GET", "jobs/{id}/available_cross_sales", call -> {
            long jobId = job(call).get("id").getAsLong();
            JsonArray result = new JsonArray();
            for (JsonElement element : call.store.array("cross_sales")) {
                if (element.getAsJsonObject().get("job_id").getAsLong() == jobId) result.add(element);
            }
            return result;
        });
        // {filter:{source: from_me|for_me}}: the tasks linked to the job (store "tasks", "job" = id
        // or job object); answered with the job object, as the app reads it.
        r.register("GET", "jobs/{id}/tasks", call -> {
            JsonObject job = job(call);
            long jobId = job.get("id").getAsLong();
            String source = string(call.filter(), "source");
            JsonArray result = new JsonArray();
            for (JsonElement element : call.store.array("tasks")) {
                JsonObject task = element.getAsJsonObject();
                JsonElement taskJob = task.get("job");
                long taskJobId = taskJob == null || taskJob.isJsonNull() ? -1
                        : taskJob.isJsonObject() ? taskJob.getAsJsonObject().get("id").getAsLong() : taskJob.getAsLong();
                if (taskJobId != jobId) continue;
                if (task.has("user_id") && task.get("user_id").getAsLong() != userId(call)) continue;
                if (source != null && !source.equals(string(task, "source"))) continue;
                JsonObject answer = task.deepCopy();
                answer.add("job", job);
                result.add(answer);
            }
            return call.page(result);
        });

        // --- phone number of the worker ---
        // {phone}: keeps a pending 4-digit code for the number (sent by SMS in real life).
        r.register("POST", "request_update_phone", call -> {
            String phone = string(call.body(), "phone");
            if (phone == null || !phone.replace(" ", "").matches("\\+?[0-9]{7,15}")) {
                throw new ApiError(INVALID, "The phone number is not valid");
            }
            call.user.addProperty("pending_phone", phone);
            call.user.addProperty("pending_phone_code", String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
            call.success(0, "A code was sent to " + phone);
            return null;
        });
        // {phone, validation_code}: the number becomes the profile's phone when the code matches.
        r.register("POST", "validate_phone", call -> {
            JsonObject body = call.body();
            String phone = string(body, "phone");
            String code = string(body, "validation_code");
            if (phone == null || !phone.equals(string(call.user, "pending_phone"))
                    || code == null || !code.equals(string(call.user, "pending_phone_code"))) {
                throw new ApiError(INVALID, "The verification code is not valid");
            }
            call.user.remove("pending_phone");
            call.user.remove("pending_phone_code");
            call.userObject("profile").addProperty("phone", phone);
            call.success(0, "Phone number verified");
            return null;
        });

        // --- on-demand offers ---
        // {job_offer_id} (the offer's id) or none: that offer or every offer made to the caller.
        r.register("GET", "job_offers", call -> {
            JsonElement offerId = call.params.get("job_offer_id");
            JsonArray result = new JsonArray();
            for (JsonElement element : offers(call)) {
                JsonObject offer = element.getAsJsonObject();
                if (offerId != null && offer.get("id").getAsLong() != offerId.getAsLong()) continue;
                if (isOfferedTo(offer, userId(call))) result.add(offer);
            }
            return result;
        });
        // {reply: 1 accept / 2 decline, job_offer_id} -> {responses:[offer]}
        r.register("POST", "reply_job_offer", call -> {
            JsonObject body = call.body();
            if (!body.has("job_offer_id") || !body.has("reply")) throw new ApiError(INVALID, "Missing offer reply");
            long offerId = body.get("job_offer_id").getAsLong();
            int reply = body.get("reply").getAsInt();
            JsonObject offer = null;
            for (JsonElement element : offers(call)) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("offer_id").getAsLong() == offerId && isOfferedTo(candidate, userId(call))) offer = candidate;
            }
            if (offer == null) throw new ApiError(NOT_FOUND, "Unknown job offer");
            boolean expired = offer.get("offer_expire_time").getAsLong() < now();
            if (offer.has("taken_by") && offer.get("taken_by").getAsLong() != userId(call)) {
                throw new ApiError(JOB_OFFER_TAKEN, "This job has already been taken");
            }
            if (reply == 1) {
                if (expired) throw new ApiError(JOB_OFFER_TAKEN, "This offer is no longer available");
                offer.addProperty("taken_by", userId(call));
                offer.addProperty("available", false);
                JsonObject job = offer.deepCopy();
                for (String key : new String[]{"offer_id", "offer_expire_time", "available", "offered_to", "taken_by"}) job.remove(key);
                job.addProperty("user_id", userId(call));
                if (Store.findById(call.store.array("jobs"), job.get("id").getAsLong()) == null) call.store.array("jobs").add(job);
            } else if (reply == 2) {
                if (expired) throw new ApiError(JOB_OFFER_EXPIRED, "This offer has expired");
                offer.getAsJsonArray("offered_to").remove(new JsonPrimitive(userId(call)));
            } else {
                throw new ApiError(INVALID, "Unknown reply");
            }
            JsonObject answer = offer.deepCopy();
            answer.remove("offered_to");
            answer.remove("taken_by");
            JsonArray responses = new JsonArray();
            responses.add(answer);
            JsonObject data = new JsonObject();
            data.add("responses", responses);
            return data;
        });
    }

    // ------------------------------------------------------------------------------ jobs

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long userId(ApiCall call) {
        return call.user.get("id").getAsLong();
    }

    /** Turns the seed's relative times (seconds from now) into epoch seconds, once. */
    private static JsonArray timed(Store store, String name) {
        JsonArray list = store.array(name);
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            for (String key : new String[]{"app_time", "offer_expire_time", "valid_to"}) {
                if (object.has(key + "_in")) {
                    object.addProperty(key, now() + object.get(key + "_in").getAsLong());
                    object.remove(key + "_in");
                }
            }
        }
        return list;
    }

    private static JsonArray ownJobs(ApiCall call, String name) {
        JsonArray own = new JsonArray();
        for (JsonElement element : timed(call.store, name)) {
            JsonObject job = element.getAsJsonObject();
            if (job.has("user_id") && job.get("user_id").getAsLong() == userId(call)) own.add(job);
        }
        return own;
    }

    /** The caller's job of the path's {id}; another worker's job counts as unknown. */
    private static JsonObject job(ApiCall call) throws ApiError {
        return ownJob(call, "jobs");
    }

    private static JsonObject historyJob(ApiCall call) throws ApiError {
        return ownJob(call, "jobs_history");
    }

    private static JsonObject ownJob(ApiCall call, String name) throws ApiError {
        JsonObject job = Store.findById(timed(call.store, name), call.id("id"));
        if (job == null || !job.has("user_id") || job.get("user_id").getAsLong() != userId(call)) {
            throw new ApiError(NOT_FOUND, "Unknown job");
        }
        return job;
    }

    private static JsonArray offers(ApiCall call) {
        return timed(call.store, "job_offers");
    }

    private static boolean isOfferedTo(JsonObject offer, long userId) {
        return offer.has("offered_to") && offer.getAsJsonArray("offered_to").contains(new JsonPrimitive(userId));
    }

    private static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The client contact with that id, or the first with a value when id is null. */
    private static JsonObject clientContact(JsonObject job, Long id) {
        if (!job.has("client") || !job.get("client").isJsonObject()) return null;
        for (JsonElement element : array(job.getAsJsonObject("client"), "contacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (id == null ? contact.has("value") : contact.get("id").getAsLong() == id) return contact;
        }
        return null;
    }

    private static JsonObject findReason(ApiCall call, long reasonId) {
        for (JsonElement group : call.store.array("decline_reason_groups")) {
            JsonObject reason = Store.findById(array(group.getAsJsonObject(), "decline_reasons"), reasonId);
            if (reason != null) return reason;
        }
        return null;
    }

    /** Stores a posted child under the job's list key with a new id and returns it. */
    private static JsonObject keep(ApiCall call, JsonObject job, String key) {
        JsonObject child = call.body().deepCopy();
        child.addProperty("id", call.store.nextId());
        array(job, key).add(child);
        return child;
    }

    // ------------------------------------------------------------------------------ events

    private static JsonElement addEvent(ApiCall call, JsonObject job) throws ApiError {
        JsonObject body = call.body();
        if (!body.has("type")) throw new ApiError(INVALID, "Missing event type");
        int type = body.get("type").getAsInt();
        if ((type == 1 && hasEvent(job, 1)) || (type == 2 && hasEvent(job, 2))) {
            throw new ApiError(INVALID, type == 1 ? "The job is already checked in" : "The job is already checked out");
        }
        if (type == 2 && !hasEvent(job, 1)) throw new ApiError(INVALID, "The job is not checked in");
        if (!body.has("event_time")) body.addProperty("event_time", now());
        JsonObject event = keep(call, job, "events");
        if (type == 2) {
            job.addProperty("performed", 1);
            // A report needed (1) is due once the job is done: required (3), which the app lists
            // in the daily report and the Reports menu (2 and 3); 0 and 4 stay as they are.
            if (job.has("require_summary") && job.get("require_summary").getAsInt() == 1) {
                job.addProperty("require_summary", 3);
            }
        }
        return event;
    }

    private static boolean hasEvent(JsonObject job, int type) {
        return eventTime(job, type) >= 0;
    }

    private static long eventTime(JsonObject job, int type) {
        for (JsonElement element : array(job, "events")) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("type").getAsInt() == type) return event.has("event_time") ? event.get("event_time").getAsLong() : 0;
        }
        return -1;
    }

    private static JsonElement addComment(ApiCall call, JsonObject job) throws ApiError {
        String text = string(call.body(), "comment");
        if (text == null || text.trim().isEmpty()) throw new ApiError(INVALID, "The note is empty");
        JsonObject comment = keep(call, job, "comments");
        if (!comment.has("created_at")) comment.addProperty("created_at", now());
        if (!comment.has("sender")) comment.addProperty("sender", string(profileOf(call), "name"));
        return comment;
    }

    private static JsonObject profileOf(ApiCall call) {
        return call.user.has("profile") ? call.user.getAsJsonObject("profile") : new JsonObject();
    }

    /** {app_token, mime_type, note}: a picture uploaded before (upload_file) joins the job. */
    private static JsonElement addAttachment(ApiCall call, JsonObject job) throws ApiError {
        String token = string(call.body(), "app_token");
        Store.StoredFile file = token == null ? null : call.store.files.get(token);
        if (file == null) throw new ApiError(NOT_FOUND, "Unknown file");
        JsonObject attachment = keep(call, job, "attachments");
        if (!attachment.has("mime_type")) attachment.addProperty("mime_type", file.contentType);
        if (!attachment.has("url") || attachment.get("url").isJsonNull()) {
            attachment.addProperty("url", "/files/" + token + "/" + file.name);
        }
        if (!attachment.has("thumbnailURL")) attachment.add("thumbnailURL", attachment.get("url"));
        return attachment;
    }

    /** {comment, money_collected}: the report of a job; it counts as sent from then on. */
    private static JsonElement addSummary(ApiCall call, JsonObject job) throws ApiError {
        int required = job.has("require_summary") ? job.get("require_summary").getAsInt() : 0;
        if (required == 0) throw new ApiError(INVALID, "This job needs no report");
        JsonObject summary = call.body().deepCopy();
        job.add("summary", summary);
        job.addProperty("require_summary", 4);
        return summary;
    }

    /**
     * {type, checklist_id, choice_items:[{id, value}]}: saved (replacing the report of that id);
     * every required choice of the checklist needs one answered item.
     */
    private static JsonElement saveChecklistReport(ApiCall call, JsonObject job, Long reportId) throws ApiError {
        JsonObject report = call.body().deepCopy();
        JsonObject checklist = report.has("checklist_id") ? Store.findById(array(job, "checklists"), report.get("checklist_id").getAsLong()) : null;
        if (checklist == null) throw new ApiError(NOT_FOUND, "Unknown checklist");
        JsonArray answers = array(report, "choice_items");
        for (JsonElement choiceElement : array(checklist, "choices")) {
            JsonObject choice = choiceElement.getAsJsonObject();
            if (!choice.has("required") || !choice.get("required").getAsBoolean()) continue;
            boolean answered = false;
            for (JsonElement itemElement : array(choice, "choice_items")) {
                JsonObject answer = Store.findById(answers, itemElement.getAsJsonObject().get("id").getAsLong());
                if (answer != null && isAnswered(answer.get("value"))) answered = true;
            }
            if (!answered) throw new ApiError(INVALID, "Please answer: " + string(choice, "title"));
        }
        JsonArray reports = array(job, "checklist_reports");
        JsonObject old = reportId != null ? Store.findById(reports, reportId) : null;
        if (reportId != null && old == null) throw new ApiError(NOT_FOUND, "Unknown checklist report");
        if (old != null) reports.remove(old);
        report.addProperty("id", reportId != null ? reportId : call.store.nextId());
        reports.add(report);
        return report;
    }

    private static boolean isAnswered(JsonElement value) {
        if (value == null || value.isJsonNull()) return false;
        if (value.isJsonArray()) return value.getAsJsonArray().size() > 0;
        String text = value.getAsString().trim();
        return !text.isEmpty() && !text.equals("0") && !text.equals("0.0");
    }

    // ------------------------------------------------------------------------------ price

    private static JsonElement modifyPrice(ApiCall call, JsonObject job) throws ApiError {
        JsonObject body = call.body();
        boolean readOnly = body.has("read_only") && body.get("read_only").getAsBoolean();
        JsonArray modifications = body.has("price_modifications") && body.get("price_modifications").isJsonArray()
                ? body.getAsJsonArray("price_modifications") : new JsonArray();
        long jobId = job.get("id").getAsLong();

        // Current values, replaced by the posted ones.
        java.util.Map<Long, JsonObject> modifiers = new java.util.LinkedHashMap<>();
        for (JsonElement service : call.store.array("services_price_modifiers")) {
            if (service.getAsJsonObject().get("job_id").getAsLong() != jobId) continue;
            for (JsonElement modifier : array(service.getAsJsonObject(), "price_modifiers")) {
                modifiers.put(modifier.getAsJsonObject().get("id").getAsLong(), modifier.getAsJsonObject());
            }
        }
        java.util.Map<Long, String> values = new java.util.HashMap<>();
        for (java.util.Map.Entry<Long, JsonObject> entry : modifiers.entrySet()) {
            values.put(entry.getKey(), currentValue(entry.getValue()));
        }
        for (JsonElement element : modifications) {
            JsonObject modification = element.getAsJsonObject();
            long id = modification.get("id").getAsLong();
            JsonObject modifier = modifiers.get(id);
            if (modifier == null) throw new ApiError(NOT_FOUND, "Unknown price modifier");
            String value = string(modification, "value");
            checkLimits(modifier, value);
            values.put(id, value);
        }

        double total = job.has("base_price") ? job.get("base_price").getAsDouble() : 0;
        for (java.util.Map.Entry<Long, JsonObject> entry : modifiers.entrySet()) {
            total += effect(entry.getValue(), values.get(entry.getKey()));
        }
        String currency = job.has("currency") ? job.get("currency").getAsString() : "";
        String formatted = currency + String.format(Locale.US, "%.2f", total);

        if (!readOnly) {
            for (java.util.Map.Entry<Long, JsonObject> entry : modifiers.entrySet()) {
                JsonObject options = entry.getValue().has("type_options") ? entry.getValue().getAsJsonObject("type_options") : new JsonObject();
                entry.getValue().add("type_options", options);
                String value = values.get(entry.getKey());
                if (value == null) options.add("value", null);
                else options.addProperty("value", value);
            }
            job.addProperty("total_formatted", formatted);
            JsonArray log = call.store.array("price_modifications");
            JsonObject entry = new JsonObject();
            entry.addProperty("job_id", jobId);
            entry.add("price_modifications", modifications);
            entry.addProperty("price_formatted", formatted);
            log.add(entry);
        }
        JsonObject data = new JsonObject();
        data.addProperty("price_formatted", formatted);
        return data;
    }

    private static String currentValue(JsonObject modifier) {
        JsonObject options = modifier.has("type_options") && modifier.get("type_options").isJsonObject()
                ? modifier.getAsJsonObject("type_options") : null;
        return options != null ? string(options, "value") : null;
    }

    private static void checkLimits(JsonObject modifier, String value) throws ApiError {
        int type = modifier.get("type").getAsInt();
        if (type == 4 || value == null || value.isEmpty()) return;
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(INVALID, "The value of " + string(modifier, "name") + " is not a number");
        }
        JsonObject options = modifier.has("type_options") && modifier.get("type_options").isJsonObject()
                ? modifier.getAsJsonObject("type_options") : new JsonObject();
        if (type == 13) {
            if (Store.findById(array(options, "select_options"), (long) number) == null) {
                throw new ApiError(INVALID, "Unknown option for " + string(modifier, "name"));
            }
            return;
        }
        if (options.has("min") && options.get("min").getAsDouble() != 0 && number < options.get("min").getAsDouble()) {
            throw new ApiError(INVALID, string(modifier, "name") + " is below the minimum");
        }
        if (options.has("max") && options.get("max").getAsDouble() != 0 && number > options.get("max").getAsDouble()) {
            throw new ApiError(INVALID, string(modifier, "name") + " is over the maximum");
        }
    }

    /**
     * What a modifier adds to the price: unit_price times its value (check 1/0, steps, hours,
     * distance); decimal fields (10, 11) are amounts; a dropdown adds its option's unit_price;
     * text adds nothing; always-apply adds its unit_price.
     */
    private static double effect(JsonObject modifier, String value) {
        int type = modifier.get("type").getAsInt();
        double unitPrice = modifier.has("unit_price") ? modifier.get("unit_price").getAsDouble() : 0;
        if (type == 9) return unitPrice;
        if (type == 4 || value == null || value.isEmpty()) return 0;
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (type == 10 || type == 11) return number;
        if (type == 13) {
            JsonObject options = modifier.getAsJsonObject("type_options");
            JsonObject option = options == null ? null : Store.findById(array(options, "select_options"), (long) number);
            return option != null && option.has("unit_price") ? option.get("unit_price").getAsDouble() : 0;
        }
        return unitPrice * number;
    }
}
