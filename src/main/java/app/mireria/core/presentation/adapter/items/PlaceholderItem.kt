package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * This item is designed to be used as a placeholder
 *
 * #providesOwnClickListener is overridden to always return true because this is a pure
 * placeholder item
 *
 * @see BaseItem.providesOwnClickListener
 *
 */
class PlaceholderItem : BaseItem(null, null), BaseItem.IViewHolderConfigurator<View> {

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return View(context)
    }

    /**
     * Left empty because the plain View holds no data, so a recycled placeholder needs no reset.
     */
    override fun bindViewHolder(view: View) {

    }

    override fun providesOwnClickListener(): Boolean {
        return true
    }
}
