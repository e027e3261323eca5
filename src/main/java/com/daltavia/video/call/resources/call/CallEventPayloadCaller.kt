/*
 * A Parcelable holder for one call party's name and avatar, filled by Gson from the JSON keys
 * "name" and "avatar"; Expose marks both for Gson setups that only handle exposed fields.
 * writeToParcel writes name then avatar, and the parcel constructor reads them in that same order,
 * so the two must change together. Either field may be null.
 */
package com.daltavia.video.call.resources.call

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The other side of a call, as the call payload names it.
 */
class CallEventPayloadCaller() : Parcelable {

    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("avatar")
    @Expose
    var avatar: String? = null

    /**
     * Reads in the order writeToParcel writes; swapping either side would swap name and avatar.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        avatar = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the CREATOR companion to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CallEventPayloadCaller> {
        override fun createFromParcel(parcel: Parcel): CallEventPayloadCaller {
            return CallEventPayloadCaller(parcel)
        }

        override fun newArray(size: Int): Array<CallEventPayloadCaller?> {
            return arrayOfNulls(size)
        }
    }
}
