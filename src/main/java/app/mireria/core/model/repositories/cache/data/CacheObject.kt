package app.mireria.core.model.repositories.cache.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Cached payload with its creation time in epoch milliseconds; createdAt defaults to the moment of
 * construction.
 */
data class CacheObject(
    val createdAt: Long = System.currentTimeMillis(),
    val data: String?
) : Parcelable {
    /**
     * Named CREATOR so Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<CacheObject> {
        private const val JSON_KEY_CREATED_AT = "created_at"
        private const val JSON_KEY_DATA = "data"

        override fun createFromParcel(parcel: Parcel): CacheObject {
            return CacheObject(parcel)
        }

        override fun newArray(size: Int): Array<CacheObject?> {
            return arrayOfNulls(size)
        }

        /**
         * Convert a JSON string to a CacheObject.
         * @param jsonString String in a JSON format.
         * @return The CacheObject.
         */
        @JvmStatic
        fun fromJsonString(jsonString: String?): CacheObject? {
            // Null or empty input gives null instead of a parse error; malformed JSON or missing
            // keys still throw JSONException.
            if (jsonString.isNullOrEmpty()) return null

            val jsonObject = JSONObject(jsonString)

            return CacheObject(
                jsonObject.getLong(JSON_KEY_CREATED_AT),
                jsonObject.getString(JSON_KEY_DATA)
            )
        }
    }

    /**
     * The read order must match writeToParcel: the time first, then the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()
    )

    /**
     * Convert the CacheObject to a JSON string.
     * @return JSON string.
     */
    @Suppress("unused")
    fun toJsonString(): String {
        val jsonObject = JSONObject()
        jsonObject.put(JSON_KEY_CREATED_AT, createdAt)
        jsonObject.put(JSON_KEY_DATA, data)

        return jsonObject.toString()
    }

    /**
     * Check if the cache entry is valid or expired.
     * @param maxValidityDurationMs Max duration of cache validity in ms.
     */
    fun isValid(maxValidityDurationMs: Long): Boolean {
        // For example, created at 1000, now 4000 and a limit of 3000 gives 3000 <= 3000, so it is
        // still valid.
        return (System.currentTimeMillis() - createdAt) <= maxValidityDurationMs
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }
}
