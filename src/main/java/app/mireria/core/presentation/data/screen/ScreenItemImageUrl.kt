/*
 * Gson model of per-platform image URLs under the keys default, ios and android;
 * ScreenItemImage.getImageUrl reads only android and default.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemImageUrl {

    @SerializedName("default")
    @Expose
    val defaultValue: String? = null

    @SerializedName("ios")
    @Expose
    val ios: String? = null

    @SerializedName("android")
    @Expose
    val android: String? = null
}
