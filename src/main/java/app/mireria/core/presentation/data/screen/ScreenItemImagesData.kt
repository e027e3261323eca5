/*
 * Gson model pairing the selected and unselected star images; each is a ScreenItemImage that stays
 * null if absent.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemImagesData {

    @SerializedName("star_selected")
    @Expose
    val starSelected: ScreenItemImage? = null

    @SerializedName("star_unselected")
    @Expose
    val starUnselected: ScreenItemImage? = null
}
