/*
 * Gson model of a screen's main view: its type and its list of sections, which containsView
 * searches.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenView {

    @SerializedName("type")
    @Expose
    val type: String? = null

    @SerializedName("sections")
    @Expose
    val sections: ArrayList<ScreenSection>? = null

    /**
     * Returns true as soon as any section reports an item of that type; null sections give false.
     */
    fun containsView(viewName: String): Boolean {

        sections?.forEach { section ->
            if (section.containsView(viewName)) {
                return true
            }
        }

        return false
    }
}
