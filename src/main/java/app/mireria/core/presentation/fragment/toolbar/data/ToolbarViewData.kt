/*
 * Describes a toolbar's configuration: a left item that defaults to a back icon, an optional title
 * and image, right-hand option items, a collapse icon, an elevation flag and colours.
 */
package app.mireria.core.presentation.fragment.toolbar.data

import android.graphics.drawable.Drawable
import android.view.View

import app.mireria.core.R
import app.mireria.core.presentation.data.screen.ScreenNavigation

/**
 * Title, right items and both colours are vars, so they can change after construction; both
 * colours default to 0.
 */
data class ToolbarViewData(
    val leftItem: OptionItem = OptionItem(imageResId = R.drawable.ic_action_back),
    var title: String? = null,
    val image: Int? = null,
    var rightItems: List<OptionItem>? = null,
    val collapseIcon: Int? = null,
    val shouldDisableElevation: Boolean = false,
    var backgroundColor: Int = 0,
    var titleTextColor: Int = 0
) {

    /**
     * Describes one toolbar option, with group, item and order ids, an icon given as a resource id
     * or a drawable, an optional action view and search flags.
     */
    data class OptionItem(
        var groupId: Int = 0,
        var itemId: Int = 0,
        var order: Int = 0,
        var imageResId: Int = 0,
        var imageDrawable: Drawable? = null,
        var title: String? = null,
        var actionView: View? = null,
        var isSearchItem: Boolean = false,
        var searchItemExpandedByDefault: Boolean = false
    )

    companion object {

        // Always yields no toolbar data for the given navigation.
        fun createFromNavigationData(navigationData: ScreenNavigation) : ToolbarViewData? {
            return null
        }
    }
}
