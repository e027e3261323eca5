/*
 * Describes a reason as Gson reads it from JSON and as it is passed between Android components as
 * a Parcelable. Gson fills title from the name key and requiresComment from requires_comment. Both
 * setters are private, so only Gson or parcel reading sets them. The parcel constructor must read
 * the parent's fields first and then these two fields, in the same order writeToParcel writes
 * them.
 */
package app.mireria.core.model.data.reasons

import android.os.Parcel
import android.os.Parcelable

import app.mireria.core.model.api.data.ApiDataSourceResource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReasonResponse: ApiDataSourceResource {

    @SerializedName("name")
    @Expose
    var title: String? = null
        private set

    @SerializedName("requires_comment")
    @Expose
    var requiresComment: Boolean? = null
        private set

    companion object CREATOR : Parcelable.Creator<ReasonResponse> {
        override fun createFromParcel(parcel: Parcel): ReasonResponse {
            return ReasonResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReasonResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        // A null flag is written as 0, so after a parcel round trip it comes back as false, not
        // null.
        requiresComment = parcel.readByte() == 1.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeByte(if (requiresComment == true) 1 else 0)
    }

}
