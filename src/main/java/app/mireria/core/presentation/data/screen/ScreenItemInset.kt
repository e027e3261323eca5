/*
 * Gson model of four edge insets as nullable integers, so an edge missing from the JSON stays null
 * and is distinguishable from an explicit zero.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemInset {

    @SerializedName("top")
    @Expose
    val top: Int? = null

    @SerializedName("left")
    @Expose
    val left: Int? = null

    @SerializedName("bottom")
    @Expose
    val bottom: Int? = null

    @SerializedName("right")
    @Expose
    val right: Int? = null
}
