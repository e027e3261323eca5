package app.mireria.core.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.mireria.core.presentation.adapter.items.BaseItem
import app.mireria.core.presentation.adapter.items.PlaceholderItem

/**
 * Adapter over BaseItem rows. Each row is a FrameLayout container whose first child is the view
 * the item creates.
 */
class BaseRecyclerAdapter(
    private val context: Context,
    private val containerLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
) : RecyclerView.Adapter<BaseRecyclerAdapter.UiBuilderViewHolder>() {

    private var itemClickListener: ItemClickListener? = null
    private val items = ArrayList<BaseItem>()


    override fun getItemCount() = items.size

    /**
     * The item supplies the type, so items sharing a type share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiBuilderViewHolder {
        val viewHolderContainer = FrameLayout(context)
        viewHolderContainer.layoutParams = containerLayoutParams
        // The first item in the list with the requested type creates the child view.
        // UiBuilderViewHolder reads that view back at index 0.
        getItemWithViewType(viewType)?.let { item ->
            if (item is BaseItem.IViewHolderConfigurator<*>) {
                viewHolderContainer.addView(item.createViewHolder(context, parent))
            }
        }
        return UiBuilderViewHolder(viewHolderContainer)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     *
     *
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     *
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: UiBuilderViewHolder, position: Int) {
        val item = items[position]
        // Items that set up their own click handling keep it. Every other item gets the
        // adapter-wide callback on its child view.
        if (!item.providesOwnClickListener()) {
            holder.childView.setOnClickListener {
                itemClickListener?.onItemClick(position)
            }
        }
        // Zero or below means no colour resource. Transparent is set explicitly so a recycled
        // container does not keep the previous row's background.
        if (item.backgroundColorResId > 0) {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(context.resources, item.backgroundColorResId, null))
        } else {
            holder.itemView.setBackgroundColor(ResourcesCompat.getColor(context.resources, android.R.color.transparent, null))
        }

        // Any value other than VISIBLE, including INVISIBLE, collapses the row to GONE.
        if (item.visibility == View.VISIBLE) {
            holder.itemView.visibility = View.VISIBLE
        } else {
            holder.itemView.visibility = View.GONE
        }
        // Base layout params are applied first, then the item's container and child adjustments,
        // then binding, so item-specific settings override the defaults.
        item.layout(holder.childView)
        item.adjustContainerLayoutParams(holder.itemView as FrameLayout)
        item.adjustChildLayoutParams(holder.childView)
        (items[position] as? BaseItem.IViewHolderConfigurator<View>)?.bindViewHolder(
            holder.childView
        )
    }

    /**
     * The hidden placeholder reserves an id that updateItemById can later replace.
     */
    fun addPlaceholderItem(itemId: Int) {
        val placeholderItem = PlaceholderItem()
        placeholderItem.id = itemId
        placeholderItem.visibility = View.GONE
        items.add(placeholderItem)
    }

    /**
     * Unlike setItems, this does not notify RecyclerView; the caller must notify after adding.
     */
    fun addItem(item: BaseItem) {
        items.add(item)
    }

    /**
     * This does not notify RecyclerView either.
     */
    fun addItems(items: List<BaseItem>) {
        this.items.addAll(items)
    }

    fun setItems(newItems: List<BaseItem>) {
        items.clear()
        items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    /**
     * position must be within the list, or ArrayList.set throws IndexOutOfBoundsException.
     */
    fun updateItem(position: Int, item: BaseItem) {
        this.items[position] = item
        this.notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        // An out-of-range position does nothing. A valid removal triggers a full refresh.
        if (position < 0 || position > items.size - 1) return
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Only the first item with a matching id is replaced. If no id matches, nothing changes and
     * nothing is notified.
     */
    fun updateItemById(itemId: Int, updatedItem: BaseItem) {
        for ((index, item) in this.items.withIndex()) {
            if (item.id == itemId) {
                this.items[index] = updatedItem
                this.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Returns null instead of throwing for positions outside the list.
     */
    fun getItem(position: Int): BaseItem? = items.getOrNull(position)

    fun getItemById(itemId: Int): BaseItem? {
        this.items.forEach { item ->
            if (item.id == itemId) return item
        }
        return null
    }

    /**
     * Returns -1 when no item has the id. With duplicate ids, the first match wins.
     */
    fun getItemIndexById(id: Int): Int {
        this.items.forEachIndexed { index, item ->
            if (item.id == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the next item, or null at the last position.
     */
    fun getItemBlowItem(itemPosition: Int): BaseItem? {
        return items.getOrNull(itemPosition + 1)
    }

    /**
     * Returns the previous item, or null at position 0.
     */
    fun getItemAboughItem(itemPosition: Int): BaseItem? {
        return items.getOrNull(itemPosition - 1)
    }

    /**
     * Holder creation depends on an item of this type still being in the list when RecyclerView
     * asks for it.
     */
    private fun getItemWithViewType(viewType: Int): BaseItem? {
        this.items.forEach { item ->
            if (item.type == viewType) {
                return item
            }
        }
        return null
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setItemClickListener(clickListener: ItemClickListener) {
        itemClickListener = clickListener
    }

    class UiBuilderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * onCreateViewHolder places the item's view as the container's only child, at index 0.
         */
        var childView: View = (itemView as ViewGroup).getChildAt(0)
    }

    interface ItemClickListener {
        fun onItemClick(itemPosition: Int)
    }
}
