/*
 * A Parcelable link with a type and a nullable url. The type travels as its ordinal and is read
 * back by indexing Type.values(), so reordering Type constants changes how existing parcels
 * decode.
 */
package app.mireria.core.model.data.link

import android.os.Parcel
import android.os.Parcelable

data class LinkDTO(val type: Type = Type.Unknown, val url: String?) : Parcelable {
    enum class Type {
        Unknown, Internal, Embedded, External
    }

    /**
     * Reads in writeToParcel's order: an int, then a string. For example, Embedded is written as 2
     * and read back as values()[2].
     */
    constructor(parcel: Parcel) : this(Type.values()[parcel.readInt()], parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkDTO> {
        override fun createFromParcel(parcel: Parcel) = LinkDTO(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LinkDTO>(size)
    }
}
