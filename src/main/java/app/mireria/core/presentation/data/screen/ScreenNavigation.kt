package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenNavigation {

    @SerializedName("tint")
    @Expose
    val tintColor: String? = null

    @SerializedName("left")
    @Expose
    val navigationItemLeft: NavigationItem? = null

    /**
     * The right side is a list and the left a single item; both may be null.
     */
    @SerializedName("right")
    @Expose
    val navigationItemsRight: ArrayList<NavigationItem>? = null
}
