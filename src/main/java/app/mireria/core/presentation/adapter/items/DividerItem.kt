/*
 * Draws a solid line of one colour: createViewHolder reads the divider thickness from resources
 * and bindViewHolder sets the view's size and background. The thickness is stored only in
 * createViewHolder, so binding an instance that never created a view gives a zero-thick line.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.mireria.core.R

class DividerItem(
    val orientation: Byte,
    @ColorInt val color: Int,
    itemMargin: ItemMargin?,
    itemPadding: ItemPadding?
) : BaseItem(itemMargin, itemPadding), BaseItem.IViewHolderConfigurator<View> {

    private var dividerSize: Int = 0

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        dividerSize = context.resources.getDimensionPixelSize(R.dimen.divider_item_height)
        return View(context)
    }

    override fun bindViewHolder(view: View) {
        // The cast needs the parent to have given the view FrameLayout.LayoutParams; otherwise it
        // throws.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // Any other orientation value leaves both sizes unchanged and only the colour is applied.
        when (orientation) {
            ORIENTATION_VERT -> {
                layoutParams.width = dividerSize
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            ORIENTATION_HORIZ -> {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = dividerSize
            }
        }
        view.setBackgroundColor(color)
        // Assigning the params back makes the view request a new layout with the changed size.
        view.layoutParams = layoutParams
    }

    companion object {
        const val ORIENTATION_VERT: Byte = 0
        const val ORIENTATION_HORIZ: Byte = 1
    }

}
