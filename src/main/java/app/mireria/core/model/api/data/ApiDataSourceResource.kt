/*
 * Base resource whose id and sort fields Gson maps by name. It is made Parcelable by writing both
 * as nullable values.
 */
package app.mireria.core.model.api.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ApiDataSourceResource (): Parcelable {

    @SerializedName("id")
    @Expose
    var id: Long? = null

    @SerializedName("sort")
    @Expose
    var sort: Long? = null

    /**
     * Returns null here, and subclasses may override it.
     */
    open fun getPath(): String? {
        return null
    }

    /**
     * Reads id, then sort, in the order writeToParcel writes them. A value that is null or not a
     * Long becomes null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        sort = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always builds the base class, so subclass state is not restored through this creator.
     */
    companion object CREATOR : Parcelable.Creator<ApiDataSourceResource> {
        override fun createFromParcel(parcel: Parcel): ApiDataSourceResource {
            return ApiDataSourceResource(parcel)
        }

        override fun newArray(size: Int): Array<ApiDataSourceResource?> {
            return arrayOfNulls(size)
        }
    }

}
