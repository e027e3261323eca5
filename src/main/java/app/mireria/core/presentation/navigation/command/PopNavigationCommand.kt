/*
 * Pops one back-stack entry from the manager resolved from the source fragment; the default host
 * is the manager holding that fragment. The top fragment's view model is told before the pop,
 * which runs immediately. If no manager was resolved, nothing happens.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.Fragment

import app.mireria.core.extensions.topFragment
import app.mireria.core.presentation.navigation.command.base.Command

open class PopNavigationCommand(
    private val fragmentManagerHost: FragmentManagerHost = FragmentManagerHost.Fragment
) : Command()
{
    override fun configFromFragment(fragment: Fragment) {
        fragmentManager = fragmentManagerHost.findFragmentManagerByFragment(fragment)
    }

    override fun execute() {
        fragmentManager?.topFragment()?.viewModel?.onPopBackStack()
        fragmentManager?.popBackStackImmediate()
    }
}
