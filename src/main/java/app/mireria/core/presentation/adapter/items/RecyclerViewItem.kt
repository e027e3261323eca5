/*
 * Places a nested RecyclerView in the list and connects it to the adapter and layout manager held
 * in this item's fields. Both fields must be set before binding to show content.
 */
package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mireria.core.presentation.adapter.BaseRecyclerAdapter

class RecyclerViewItem(itemMargin: ItemMargin?, itemPadding: ItemPadding?) :
    BaseItem(itemMargin, itemPadding), BaseItem.IViewHolderConfigurator<RecyclerView> {

    var recyclerAdapter: BaseRecyclerAdapter? = null

    var layoutManager: RecyclerView.LayoutManager? = null

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        return RecyclerView(context)
    }

    override fun bindViewHolder(view: RecyclerView) {
        // Keeps a layout manager already attached to a reused view. A layout manager can belong to
        // only one RecyclerView, so the item's own manager is attached just once.
        if (view.layoutManager == null) {
            view.layoutManager = layoutManager
        }
        // Assigned on every bind; a null adapter leaves the list empty.
        view.adapter = recyclerAdapter
    }

    override fun providesOwnClickListener(): Boolean {
        return true
    }

}
