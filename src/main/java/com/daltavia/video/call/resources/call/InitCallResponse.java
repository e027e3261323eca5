/*
 * Holds the call id from a call setup response, read by Gson from "call_id" and able to travel as
 * a Parcel.
 */
package com.daltavia.video.call.resources.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitCallResponse implements Parcelable {

    @Expose
    @SerializedName("call_id")
    private Integer m_callId;

    protected InitCallResponse(Parcel in) {
        // A flag byte comes first so a null id survives the trip: 0 means null, while 1 means an
        // int follows, so id 42 is written as byte 1 and then int 42.
        if (in.readByte() == 0) {
            m_callId = null;
        } else {
            m_callId = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (m_callId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(m_callId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InitCallResponse> CREATOR = new Creator<InitCallResponse>() {
        @Override
        public InitCallResponse createFromParcel(Parcel in) {
            return new InitCallResponse(in);
        }

        @Override
        public InitCallResponse[] newArray(int size) {
            return new InitCallResponse[size];
        }
    };

    /**
     * Returns null when the response had no call_id.
     */
    public Integer getCallId() {
        return m_callId;
    }
}
