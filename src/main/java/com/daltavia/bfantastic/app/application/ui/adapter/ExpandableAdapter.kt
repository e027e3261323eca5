package com.daltavia.bfantastic.app.application.ui.adapter

import android.content.Context
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter

/**
 * An Expandable RecyclerView Adapter that provides methods for which items are expanded,
 * each item having the capability of being expanded.
 */
abstract class ExpandableAdapter(context: Context) : FOSBaseRecyclerAdapter(context) {

    /**
     * Stores row positions, which is why every clear method below also empties it; otherwise a new
     * item at an old position would show as expanded.
     */
    private val mExpandedIndexes: MutableList<Int> = mutableListOf()

    override fun clear() {
        super.clear()
        mExpandedIndexes.clear()
    }

    override fun clearAnimated() {
        super.clearAnimated()
        mExpandedIndexes.clear()
    }

    override fun <T> clearAndAddAll(objects: MutableList<out T>?) {
        super.clearAndAddAll(objects)
        mExpandedIndexes.clear()
    }

    /**
     * Get whether the item at the input index is expanded or collapsed.
     *
     * @param index Index of the list
     *
     * @return true if the index is expanded else false
     */
    open fun isIndexExpanded(index: Int): Boolean = mExpandedIndexes.contains(index)

    /**
     * Toggle an index expanded or collapsed.
     *
     * @param index Index of the item
     *
     * */
    open fun toggleExpandIndex(index: Int) {
        if (isIndexExpanded(index))
            // Removes by value, not position, since Kotlin names positional removal removeAt; the
            // add branch keeps entries unique.
            mExpandedIndexes.remove(index)
        else
            mExpandedIndexes.add(index)

        // Rebinds just this row so the new state is drawn.
        this.notifyItemChanged(index)

    }
}
