/*
 * Base model with an optional id and sort order, turned into JSON by Gson and passed between
 * Android components as a Parcelable. In the Parcel form each nullable Long is preceded by a
 * presence byte, so null values survive the round trip. The Parcel constructor and writeToParcel
 * must therefore read and write the same fields in the same order.
 */
package fos.api.v2.service.client.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils

open class ApiResource constructor() : FOSV2ServiceResource, Parcelable {

  // ---------------------------------------------------------------------------------------------
  // Variables
  // ---------------------------------------------------------------------------------------------

  /**
   * ID.
   */
  @SerializedName("id")
  @Expose
  var id: Long? = null

  /**
   * Sort order.
   */
  @SerializedName("sort")
  @Expose
  var sortOrder: Long? = null

  // ---------------------------------------------------------------------------------------------
  // Initialization
  // ---------------------------------------------------------------------------------------------

  constructor(parcel: Parcel) : this() {
    // A byte of 1 means a Long follows, and any other byte leaves the field null. For example, the
    // bytes 1, 42, 0 restore id=42 and sortOrder=null.
    if (parcel.readByte().toInt() == 1) {
      id = parcel.readLong()
    }
    if (parcel.readByte().toInt() == 1) {
      sortOrder = parcel.readLong()
    }
  }

  /**
   * Copy constructor. Makes copy of all values from passed instance.
   *
   * @param apiResource Resource which to make copy.
   */
  constructor(apiResource: ApiResource) : this() {
    id = apiResource.id
    sortOrder = apiResource.sortOrder
  }

  // ---------------------------------------------------------------------------------------------
  // Methods ~ FOSV2ServiceResource
  // ---------------------------------------------------------------------------------------------

  override fun writeToParcel(parcel: Parcel?, flags: Int) {
    // Must match the Parcel constructor's order: a flag byte, then the value, with id first and
    // sortOrder second.
    parcel?.writeByte(if (id != null) 1 else 0)
    id?.let { parcel?.writeLong(it) }
    parcel?.writeByte(if (sortOrder != null) 1 else 0)
    sortOrder?.let { parcel?.writeLong(it) }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun hasObjectId(): Boolean {
    return id != null
  }

  override fun getObjectPath(): String? = null

  override fun getSerializedResource(): JsonElement? {
    // Gson serializes the runtime class, so subclass fields are included according to the shared
    // Gson configuration.
    return FOSV2ServiceUtils.getInstance().gson.toJsonTree(this)
  }

  override fun getPath(): String? = null

  /**
   * This creator always builds a plain ApiResource, so a subclass unparcels as this base type
   * unless it declares its own CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<ApiResource> {
    override fun createFromParcel(parcel: Parcel): ApiResource {
      return ApiResource(parcel)
    }

    override fun newArray(size: Int): Array<ApiResource?> {
      return arrayOfNulls(size)
    }
  }
}
