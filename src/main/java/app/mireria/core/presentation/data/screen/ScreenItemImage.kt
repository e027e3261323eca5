/*
 * Gson model of a named image whose platform URLs are resolved through getImageUrl.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemImage {

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("url")
    @Expose
    val url: ScreenItemImageUrl? = null

    /**
     * Prefers the Android URL and falls back to the default one; returns null if both are missing.
     */
    fun getImageUrl(): String? = url?.android ?: url?.defaultValue
}
