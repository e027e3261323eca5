/*
 * Abstract navigation step: a subclass configures itself from a fragment in configFromFragment,
 * then acts in execute; both fields start null.
 */
package app.mireria.core.presentation.navigation.command.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class Command {

    protected var fragmentManager: FragmentManager? = null
    protected var delegateFragmentKey: String? = null

    abstract fun configFromFragment(fragment: Fragment)

    abstract fun execute()
}
