/*
 * Gson model of spacing for a section or item: edge insets, spacing between items and spacing
 * between lines, each nullable.
 */
package app.mireria.core.presentation.data.screen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemLayout {

    @SerializedName("insets")
    @Expose
    val insets: ScreenItemInset? = null

    @SerializedName("interitem_spacing")
    @Expose
    val interItemSpacing: Int? = null

    @SerializedName("line_spacing")
    @Expose
    val lineSpacing: Int? = null
}
