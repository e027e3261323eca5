/*
 * Carries the session details needed to connect a call: call id, room, auth token, participant
 * identity and caller. Gson fills the fields from snake_case JSON keys. The Parcelable methods let
 * the object travel in a Parcel, and the parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.daltavia.video.call.resources.call

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This class holds the call session details
 * that are used for connecting
 *
 */

class CallEventPayload() : Parcelable {

    @SerializedName("call_id")
    @Expose
    var callId: Int? = null
    @SerializedName("room_sid")
    @Expose
    var roomSid: String? = null
    @SerializedName("room_name")
    @Expose
    var roomName: String? = null
    @SerializedName("auth_token")
    @Expose
    var authToken: String? = null
    @SerializedName("participant_identity")
    @Expose
    var participantIdentity: String? = null
    @SerializedName("caller")
    @Expose
    var caller: CallEventPayloadCaller? = null


    /**
     * The reading order mirrors writeToParcel, so any change to one must be made in the other or
     * later fields shift.
     */
    constructor(parcel: Parcel) : this() {
        // writeValue also records null, so a missing callId reads back as null.
        callId = parcel.readValue(Int::class.java.classLoader) as? Int
        roomSid = parcel.readString()
        roomName = parcel.readString()
        authToken = parcel.readString()
        participantIdentity = parcel.readString()
        caller = parcel.readParcelable(CallEventPayloadCaller::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(callId)
        parcel.writeString(roomSid)
        parcel.writeString(roomName)
        parcel.writeString(authToken)
        parcel.writeString(participantIdentity)
        parcel.writeParcelable(caller, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallEventPayload> {
        override fun createFromParcel(parcel: Parcel): CallEventPayload {
            return CallEventPayload(parcel)
        }

        override fun newArray(size: Int): Array<CallEventPayload?> {
            return arrayOfNulls(size)
        }
    }
}
