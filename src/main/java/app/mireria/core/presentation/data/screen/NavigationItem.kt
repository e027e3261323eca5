/*
 * Gson model of one navigation bar entry: an identifier plus an image, each left null when the
 * JSON omits it.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NavigationItem {

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("image")
    @Expose
    val image: ScreenItemImage? = null
}
