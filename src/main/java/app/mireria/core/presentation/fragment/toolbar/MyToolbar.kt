/*
 * Toolbar that rebuilds its menu from option items, tinting icons with colorToolbarText and
 * turning search items into themed search views. Each setMenuItems call clears the menu and the
 * stored search view first, then adds and wires items. The click listener is set last.
 */
package app.mireria.core.presentation.fragment.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MenuItem

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat

import app.mireria.core.R
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData
import app.mireria.core.presentation.fragment.toolbar.interfaces.OnSearchViewExpandCollapseListener

class MyToolbar : Toolbar {
    /**
     * Read only inside setMenuItems, so it must be set before that call. Changing it later leaves
     * existing icons untouched.
     */
    var colorToolbarText: Int = Color.WHITE
    /**
     * Null when the last built menu had no search item. With several search items it holds the
     * last one.
     */
    var searchView: FantasticSearchView? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.toolbarStyle)

    fun setMenuItems(items: List<ToolbarViewData.OptionItem>?, onMenuItemClickListener: Toolbar.OnMenuItemClickListener?, searchViewExpandCollapseListener: OnSearchViewExpandCollapseListener?, searchViewBackButtonListener: FantasticSearchView.FantasticSearchViewListener?) {
        this.menu.clear()
        searchView = null
        val typedValue = TypedValue()
        // The resolved style resource themes each search view's context.
        context.theme.resolveAttribute(R.attr.coreToolbarStyle, typedValue, true)
        if (items != null) {
            for (item in items) {
                val menuItem = this.menu.add(item.groupId, item.itemId, item.order, item.title)?.setIcon(item.imageResId)
                menuItem?.icon?.let {
                    DrawableCompat.setTint(DrawableCompat.wrap(it), colorToolbarText)
                }
                if (item.isSearchItem) {
                    searchView = FantasticSearchView(ContextThemeWrapper(context, typedValue.resourceId))
                    searchView?.searchViewListener = searchViewBackButtonListener
                    menuItem?.actionView = searchView
                }
                // Every item shows in the bar when there is room and can collapse an action view.
                menuItem?.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_IF_ROOM or MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
                // The listener is attached only to search items expanded by default, so other
                // search items never reach searchViewExpandCollapseListener.
                if (item.isSearchItem && item.searchItemExpandedByDefault) {
                    menuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                            searchViewExpandCollapseListener?.onSearchViewCollapsed()
                            return true
                        }

                        override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                            searchViewExpandCollapseListener?.onSearchViewExpanded()
                            return true
                        }
                    })
                    // The listener is set before expanding, so this expansion also reaches
                    // onSearchViewExpanded.
                    menuItem?.expandActionView()
                }
            }
        }
        // Passing null removes any earlier click listener.
        this.setOnMenuItemClickListener(onMenuItemClickListener)
    }
}
