/*
 * Top-level Gson model of a screen description. It combines the screen's name and type with its
 * navigation, footer and view parts, and every field stays null when the JSON omits it.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenData {

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("type")
    @Expose
    val type: String? = null

    @SerializedName("navigation")
    @Expose
    val navigation: ScreenNavigation? = null

    @SerializedName("footer")
    @Expose
    val footer: ScreenFooter? = null

    @SerializedName("view")
    @Expose
    val view: ScreenView? = null
}
