package app.mireria.core.extensions

import android.view.View
import android.view.ViewGroup

// Returns this view group followed by its children and their subtrees; empty for a plain view
fun View.childrens(): List<View> {
    if (this !is ViewGroup) {
        return emptyList()
    }

    val views = arrayListOf<View>()
    views.add(this)

    (0 until childCount).forEach {
        // Children are visited in index order, each followed by its own subtree, so the list is
        // depth-first.
        val view = getChildAt(it)
        // A child group adds itself as the head of its own list.
        if (view !is ViewGroup) views.add(view)
        views.addAll(view.childrens())
    }

    return views
}
