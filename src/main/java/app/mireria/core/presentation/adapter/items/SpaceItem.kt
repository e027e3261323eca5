/*
 * Adds empty space of one size along one direction. size may be a dimension resource id or a raw
 * pixel count, and bindViewHolder works out which before setting the height or width.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space

class SpaceItem(
    private var orientation: Int,
    private var size: Int
) : BaseItem(null, null), BaseItem.IViewHolderConfigurator<Space> {

    companion object {
        const val ORIENTATION_VERTICAL = 0
        const val ORIENTATION_HORIZONTAL = 1
    }

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return Space(context)
    }

    override fun bindViewHolder(view: Space) {
        view.context?.let {
            val resources = it.resources
            // Starts as a raw pixel value and is replaced only if size turns out to be a resource
            // id.
            var dimension = size
            try {
                // getResourceName throws NotFoundException for an id that does not exist. For
                // example, size 16 is not a valid id, so the exception is caught and the space is
                // 16 pixels.
                if (resources.getResourceName(size) != null) {
                    dimension = resources.getDimensionPixelSize(size)
                }
            } catch (e: Resources.NotFoundException) {
                // size is not a resource id, so it is used as a raw pixel value
            }
            // The cast needs FrameLayout.LayoutParams from the parent; only the size along the
            // chosen direction is changed.
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            when (orientation) {
                ORIENTATION_VERTICAL -> {
                    layoutParams.height = dimension
                }
                ORIENTATION_HORIZONTAL -> {
                    layoutParams.width = dimension
                }
                else -> {
                    // An unknown orientation returns without applying any size.
                    return
                }
            }
            view.layoutParams = layoutParams
        }
    }

    override fun providesOwnClickListener(): Boolean {
        return true
    }
}
