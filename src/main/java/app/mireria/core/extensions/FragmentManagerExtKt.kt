/*
 * Picks the last fragment that is added, user-visible and a BaseFragment, or returns null if no
 * fragment qualifies.
 */
package app.mireria.core.extensions

import androidx.fragment.app.FragmentManager
import app.mireria.core.presentation.fragment.BaseFragment

fun FragmentManager.topFragment(): BaseFragment<*>? {
    return fragments.lastOrNull { it.isAdded && it.userVisibleHint && it is BaseFragment<*> } as? BaseFragment<*>
}
