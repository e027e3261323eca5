/*
 * Models one call event, with an action code, call id, creation time and optional payload, which
 * Gson maps to and from the JSON keys of the FOS v2 "call_events" resource. It can also travel
 * between Android components as a Parcel, and that only works while the Parcel constructor and
 * writeToParcel handle the same fields in the same order.
 */
package com.daltavia.video.call.resources.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltavia.video.call.utils.VideoCallUtils;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.FOSV2ServiceResource;

public class CallEvent implements FOSV2ServiceResource, Parcelable {
    // Events
    public static final int ACTION_RING = 210;
    public static final int ACTION_RINGING = 220;
    public static final int ACTION_PICK_UP = 230;
    public static final int ACTION_HANG_UP = 240;
    public static final int ACTION_ROOM_CREATED = 250;

    public static final int ACTION_CONNECTED = 260;
    public static final int ACTION_DISCONNECTED = 270;


    public static final String REST_API_PATH = "call_events";

    @Expose
    @SerializedName("id")
    protected long m_id;

    @Expose
    @SerializedName("sort")
    protected int m_sortOrder;

    /**
     * Stamped when the object is built; setCreatedAt or a Parcel read replaces this value.
     */
    @Expose
    @SerializedName("created_at")
    private long m_createdAt = VideoCallUtils.getCurrentTimestampShort();

    @Expose
    @SerializedName("call_id")
    private int callId;

    @Expose
    @SerializedName("action")
    private int m_action;

    @Expose
    @SerializedName("payload")
    private CallEventPayload m_callEventPayload;

    public CallEvent () {
    }

    protected CallEvent(Parcel in) {

        // Reads in exactly the order writeToParcel writes: long id, int sort, long time, int call
        // id, int action, then payload. Reordering one side without the other shifts every later
        // field.
        m_id = in.readLong();
        m_sortOrder = in.readInt();
        m_createdAt = in.readLong();
        callId = in.readInt();
        m_action = in.readInt();
        m_callEventPayload = in.readParcelable(CallEventPayload.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(m_id);
        dest.writeInt(m_sortOrder);
        dest.writeLong(m_createdAt);
        dest.writeInt(callId);
        dest.writeInt(m_action);
        // The payload may be null, which writeParcelable records so that readParcelable gives back
        // null.
        dest.writeParcelable(m_callEventPayload, flags);

    }

    public static final Creator<CallEvent> CREATOR = new Creator<CallEvent>() {
        @Override
        public CallEvent createFromParcel(Parcel in) {
            return new CallEvent(in);
        }

        @Override
        public CallEvent[] newArray(int size) {
            return new CallEvent[size];
        }
    };

    @Override
    public boolean hasObjectId () {
        // An id of zero, the default for an event not yet stored, or a negative id counts as
        // having no server id.
        return m_id > 0;
    }

    @Override
    public String getObjectPath() {
        return REST_API_PATH;
    }

    @Override
    public String getPath() {
        return REST_API_PATH;
    }

    public void setCreatedAt(long createdAt) {
        m_createdAt = createdAt;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setAction(int action) {
        m_action = action;
    }

    public void setPayload(CallEventPayload payload) {
        m_callEventPayload = payload;
    }

    @Override
    public JsonElement getSerializedResource() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
