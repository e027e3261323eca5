/*
 * Chooses which fragment manager a command acts on, relative to the source fragment. The Activity
 * case yields null while the fragment is detached, so callers get a nullable result.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.FragmentManager

enum class FragmentManagerHost {

    Activity,
    Fragment,
    FragmentChild;

    fun findFragmentManagerByFragment(fragment: androidx.fragment.app.Fragment): FragmentManager? {
        return when (this) {
            Activity -> fragment.activity?.supportFragmentManager
            Fragment -> fragment.fragmentManager
            FragmentChild -> fragment.childFragmentManager
        }
    }
}
