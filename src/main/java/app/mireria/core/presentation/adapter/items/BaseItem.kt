/*
 * Base class for rows shown by BaseRecyclerAdapter, holding each row's id, view type, visibility,
 * background, gravity, size, margin and padding. On every bind the adapter calls layout, then
 * adjustContainerLayoutParams and adjustChildLayoutParams, then bindViewHolder if the subclass
 * implements IViewHolderConfigurator. Hooks and binding can therefore override what layout set.
 * layout reads each margin and padding value as a dimension resource id when the resources
 * recognise it, and otherwise uses it as raw pixels.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mireria.core.presentation.data.screen.ScreenItem
import app.mireria.core.presentation.data.screen.ScreenItemLayout

/**
 * Constructor arguments only seed the mutable properties below, and later changes take effect on
 * the next layout call.
 */
abstract class BaseItem(
    margin: ItemMargin? = null,
    padding: ItemPadding? = null,
    itemContainerProperties: ItemContainerProperties? = null,
) {

    var margin: ItemMargin? = margin
    var padding: ItemPadding? = padding
    var itemContainerProperties: ItemContainerProperties? = itemContainerProperties
    /**
     * Zero or negative means no color; the adapter then paints the container transparent.
     */
    var backgroundColorResId: Int = 0

    /**
     * Stores the default layout.
     */
    open fun setupWithJson(
        context: Context,
        jsonUiItem: ScreenItem?,
        defaultLayout: ScreenItemLayout?
    ) {
        // Context and jsonUiItem are ignored here, so an override that skips this call leaves
        // defaultLayout null.
        this.defaultLayout = defaultLayout
    }

    var defaultLayout: ScreenItemLayout? = null
        private set
    var id: Int = 0
    /**
     * Defaults to a hash of the runtime class, so all instances of one subclass share a view type.
     * The adapter creates holders from the first item with a matching type.
     */
    var type: Int = this::class.java.hashCode()
    /**
     * Zero is View.VISIBLE; the adapter turns any other value into GONE.
     */
    var visibility: Int = 0
    var layoutGravity: Int = 0

    var layoutWidth = FrameLayout.LayoutParams.MATCH_PARENT
    var layoutHeight = FrameLayout.LayoutParams.WRAP_CONTENT

    /**
     * Expects view.layoutParams to be FrameLayout.LayoutParams, otherwise the cast throws. A null
     * margin or padding resets it to zero, so a recycled view never keeps the previous item's
     * spacing.
     */
    open fun layout(view: View) {
        val resources = view.context.resources ?: return
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = layoutGravity
        layoutParams.width = layoutWidth
        layoutParams.height = layoutHeight
        // Values are resource ids when resolvable, raw pixel values otherwise
        margin?.let { _margin ->
            layoutParams.topMargin = try {
                // A number that is not a resource id makes getResourceName throw
                // NotFoundException. For example, top = 16 is then used as 16 px, while a dimen id
                // resolves to its pixel size.
                if (resources.getResourceName(_margin.top) != null)
                    resources.getDimensionPixelSize(_margin.top) else _margin.top
            } catch (ex: Resources.NotFoundException) {
                _margin.top
            }
            layoutParams.bottomMargin =
                try {
                    if (resources.getResourceName(_margin.bottom) != null)
                        resources.getDimensionPixelSize(_margin.bottom) else _margin.bottom
                } catch (ex: Resources.NotFoundException) {
                    _margin.bottom
                }

            layoutParams.leftMargin = try {
                if (resources.getResourceName(_margin.left) != null)
                    resources.getDimensionPixelSize(_margin.left) else _margin.left
            } catch (ex: Resources.NotFoundException) {
                _margin.left
            }

            layoutParams.rightMargin = try {
                if (resources.getResourceName(_margin.right) != null)
                    resources.getDimensionPixelSize(_margin.right) else _margin.right
            } catch (ex: Resources.NotFoundException) {
                _margin.right
            }
        } ?: layoutParams.setMargins(0, 0, 0, 0)
        view.layoutParams = layoutParams

        // Same id-or-pixels resolution as the margins, passed in setPadding's left, top, right,
        // bottom order.
        this.padding?.let { _padding ->
            view.setPadding(
                try {
                    if (resources.getResourceName(_padding.left) != null)
                        resources.getDimensionPixelSize(_padding.left) else _padding.left
                } catch (ex: Resources.NotFoundException) {
                    _padding.left
                },
                try {
                    if (resources.getResourceName(_padding.top) != null)
                        resources.getDimensionPixelSize(_padding.top) else _padding.top
                } catch (ex: Resources.NotFoundException) {
                    _padding.top
                },
                try {
                    if (resources.getResourceName(_padding.right) != null)
                        resources.getDimensionPixelSize(_padding.right) else _padding.right
                } catch (ex: Resources.NotFoundException) {
                    _padding.right
                },
                try {
                    if (resources.getResourceName(_padding.bottom) != null)
                        resources.getDimensionPixelSize(_padding.bottom) else _padding.bottom
                } catch (ex: Resources.NotFoundException) {
                    _padding.bottom
                },
            )
        } ?: view.setPadding(0, 0, 0, 0)
    }

    open fun adjustContainerLayoutParams(containerView: FrameLayout) {}

    open fun adjustChildLayoutParams(childView: View) {}

    /**
     * Returning true stops the adapter from attaching its row click listener to the child view.
     */
    open fun providesOwnClickListener(): Boolean = false

    /**
     * The view from createViewHolder becomes the only child of the adapter's FrameLayout.
     * bindViewHolder later receives that view through an unchecked cast, so T must match the
     * created view.
     */
    interface IViewHolderConfigurator<T : View> {
        fun createViewHolder(context: Context, viewGroup: ViewGroup?): View
        fun bindViewHolder(view: T)
    }

    companion object {
        const val JSON_ITEM_MARGIN_LEFT_DP = 10
        const val JSON_ITEM_MARGIN_RIGHT_DP = 10
        const val JSON_ITEM_MARGIN_TOP_DP = 5
        const val JSON_ITEM_MARGIN_BOTTOM_DP = 5
    }
}
