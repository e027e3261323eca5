/*
 * Push notification resource: an action code chooses how the app reacts, and a free-form JSON
 * payload carries the details. The nested Action enum maps numeric codes to named actions with an
 * optional priority. Helpers read the payload: inbox and notification models are parsed from its
 * nested "message" object, while task and note ids come from its top level. getPath names the
 * collection, so getObjectPath yields, for example, "push_notifications/42".
 */
package com.daltavia.bfantastic.app.application.models.notifications;

import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotification;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

public class FOSPushNotification extends FOSBaseResourceModel {

    public enum Action {
        UNDEFINED(-1), // not specified

        UPDATE_JOBS(1),

        POPUP_MESSAGE(2),

        INBOX_MESSAGE(3, 4),

        NEW_TASK(25, 4),

        NEW_TASK_NOTE(26, 4),

        UPDATE_LOCATION(5),

        ON_DEMAND_JOB(7),

        NEW_RATING(10, 3),

        NEW_BONUS(13, 2),

        ADDED_NEW_JOB(14, 1),

        REMOVED_NEW_JOB(15, 1),

        JOB_APPOINTMENT_TIME_CHANGED(16, 1),

        JOB_PRICE_CHANGED(17, 1),

        JOB_PAYMENT_METHOD_CHANGED(18, 1),

        JOB_PAYMENT_STATUS_CHANGED(19, 1),

        JOB_NEW_COMMENT(20, 1),

        SEND_DATABASE(100);

        /**
         * Linear scan over values() that returns the first match. For example, 13 gives NEW_BONUS
         * and 8 gives UNDEFINED.
         */
        public static Action notificationActionForAction(int action) {
            for (Action notificationAction : values()) {
                if (notificationAction.getAction() == action) {
                    return notificationAction;
                }
            }
            return UNDEFINED;
        }

        /**
         * priority stays 0 for constants built with the one-argument constructor, such as
         * UPDATE_JOBS.
         */
        private int action, priority;

        Action(int action) {
            this.action = action;
        }

        Action(int action, int priority) {
            this.action = action;
            this.priority = priority;
        }

        public int getAction() {
            return action;
        }

        public int getPriority() {
            return priority;
        }
    }

    @Expose private String      umid;
    @Expose private int         status;
    /**
     * Raw action code; Action.notificationActionForAction turns it into an enum constant.
     */
    @Expose private int         action;
    @Expose private String      message;
    /**
     * Kept as an untyped JsonElement; the helpers below read it as an object.
     */
    @Expose private JsonElement payload;

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getPayload() {
        return payload;
    }

    public void setPayload(JsonElement payload) {
        this.payload = payload;
    }

    public boolean hasPayload() {
        return this.getPayload() != null;
    }

    /**
     * Returns null unless payload is a JSON object whose "message" member is itself an object. A
     * string or array under "message" also yields null.
     */
    private JsonObject getPayloadMessage() {
        if (!this.hasPayload()) return null;
        JsonElement payload = this.getPayload();
        if (payload == null || !payload.isJsonObject()) return null;
        JsonObject payloadObject = payload.getAsJsonObject();
        if (!payloadObject.has("message")) return null;
        JsonElement payloadMessage = payloadObject.get("message");
        if (payloadMessage == null || !payloadMessage.isJsonObject()) return null;
        return payloadMessage.getAsJsonObject();
    }

    public FOSNotification getPayloadAsNotification() {
        JsonObject payloadMessage = this.getPayloadMessage();
        if (payloadMessage == null) return null;
        return initWithJson(FOSNotification.class, payloadMessage);
    }

    public FOSInboxMessagePayload getPayloadAsInboxMessage() {
        JsonObject payloadMessage = this.getPayloadMessage();
        if (payloadMessage == null) return null;
        return FOSInboxMessagePayload.initWithJson(FOSInboxMessagePayload.class, payloadMessage);
    }

    /**
     * Reads task_id from the top level of payload, not from "message". getAsInt throws if the
     * value is not numeric, for example a JSON null or a non-numeric string.
     */
    public Integer getPayloadTaskId() {
        if (this.payload == null || !this.payload.isJsonObject()) return null;
        JsonObject payload = this.getPayload().getAsJsonObject();
        if (payload == null || !payload.has("task_id")) return null;
        return payload.get("task_id").getAsInt();
    }

    /**
     * Follows the same rules as getPayloadTaskId, for note_id.
     */
    public Integer getPayloadNoteId() {
        if (this.payload == null || !this.payload.isJsonObject()) return null;
        JsonObject payload = this.getPayload().getAsJsonObject();
        if (payload == null || !payload.has("note_id")) return null;
        return payload.get("note_id").getAsInt();
    }

    @Override
    public String getPath() {
        return "push_notifications";
    }

}
