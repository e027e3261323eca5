/*
 * Gson model of one element in a section: an id, a type string that ScreenSection.containsView
 * compares against, and its properties.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItem {

    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("type")
    @Expose
    val type: String? = null

    @SerializedName("properties")
    @Expose
    val properties: ScreenItemProperties? = null
}
