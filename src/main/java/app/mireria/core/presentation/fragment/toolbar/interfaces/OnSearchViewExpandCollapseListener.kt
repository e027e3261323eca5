/*
 * Declares callbacks for a search view expanding and collapsing.
 */
package app.mireria.core.presentation.fragment.toolbar.interfaces

interface OnSearchViewExpandCollapseListener {

    fun onSearchViewExpanded()

    fun onSearchViewCollapsed()
}
