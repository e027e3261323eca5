/*
 * Sets the spacing around each item of a RecyclerView whose adapter is a BaseRecyclerAdapter,
 * reading insets and spacing from the item's defaultLayout and converting dp to pixels with
 * CoreUtils.dpToPx. Vertically, the first item gets its top inset plus spacing below, the last
 * item gets its bottom inset, and all others get spacing below. Every matched item gets left and
 * right insets. Missing values fall back to 5 dp vertically and 10 dp horizontally.
 */
package app.mireria.core.presentation.adapter.items.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.mireria.core.presentation.adapter.BaseRecyclerAdapter
import app.mireria.core.utils.CoreUtils

class JsonItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        private const val FIRST_ITEM = 0
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // If the adapter is not a BaseRecyclerAdapter, or it yields no item, the method returns
        // and keeps whatever offsets super left in outRect.
        val item = parent.adapter?.let {
            return@let if (it is BaseRecyclerAdapter) {
                it.getItem(itemPosition)
            } else null
        } ?: return
        val itemLayout = item.defaultLayout
        // Clears the offsets from super so only the sides set below apply. The top stays 0 for
        // every item except the first.
        outRect.setEmpty()

        // Vertical Margin
        when (itemPosition) {
            FIRST_ITEM -> {
                outRect.top = CoreUtils.dpToPx(view.context, itemLayout?.insets?.top ?: 5)
                // Spacing prefers lineSpacing, then interItemSpacing, then 5 dp.
                outRect.bottom = CoreUtils.dpToPx(view.context, itemLayout?.lineSpacing ?: itemLayout?.interItemSpacing ?: 5)
            }

            // With a single item, position 0 matches the FIRST_ITEM branch first. That item gets
            // spacing below, not its bottom inset.
            state.itemCount - 1 -> {
                outRect.bottom = CoreUtils.dpToPx(view.context, itemLayout?.insets?.bottom ?: 5)
            }

            else -> {
                outRect.bottom = CoreUtils.dpToPx(view.context, itemLayout?.lineSpacing ?: itemLayout?.interItemSpacing ?: 5)
            }
        }
        // Horizontal Margin
        outRect.left = CoreUtils.dpToPx(view.context, itemLayout?.insets?.left ?: 10)
        outRect.right = CoreUtils.dpToPx(view.context, itemLayout?.insets?.right ?: 10)
    }
}
