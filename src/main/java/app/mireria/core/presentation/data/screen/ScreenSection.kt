/*
 * Gson model of one screen section: a name, its items, an optional layout and a sort value.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenSection {

    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("items")
    @Expose
    val items: ArrayList<ScreenItem>? = null

    @SerializedName("layout")
    @Expose
    val layout: ScreenItemLayout? = null

    @SerializedName("sort")
    @Expose
    val sortOrder: Int? = null

    /**
     * A linear scan that returns true at the first item whose type equals viewName exactly; null
     * or empty items give false.
     */
    fun containsView(viewName: String): Boolean {
        items?.forEach { item ->

            if (item.type == viewName) {
                return true
            }
        }

        return false
    }

}
