/*
 * A Parcelable ApiResource that holds the list Gson maps from the "android" JSON key. The parcel
 * constructor and writeToParcel must keep the same order: superclass fields first, then the list.
 */
package app.mireria.core.model.data.configuration.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fos.api.v2.service.client.android.models.ApiResource

class FOSOnBoardings : ApiResource {
    @Expose
    @SerializedName("android")
    var onBoarding: List<FOSOnBoarding>?

    constructor(parcel: Parcel) : super(parcel) {
        val list = ArrayList<FOSOnBoarding>()
        // Fills a new list in place using FOSOnBoarding's class loader, so onBoarding is never
        // null after unparceling.
        parcel.readList(list as MutableList<Any?>, FOSOnBoarding::class.java.classLoader)

        onBoarding = list
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        // When dest is null, only the superclass call runs.
        dest?.writeList(onBoarding)
    }

    companion object CREATOR : Parcelable.Creator<FOSOnBoardings> {
        override fun createFromParcel(parcel: Parcel): FOSOnBoardings {
            return FOSOnBoardings(parcel)
        }

        override fun newArray(size: Int): Array<FOSOnBoardings?> {
            return arrayOfNulls(size)
        }
    }
}
