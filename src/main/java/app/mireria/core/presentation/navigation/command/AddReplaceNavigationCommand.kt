/*
 * Shared logic for commands that put a fragment on screen, either as a dialog or inside a
 * container through add or replace. configFromFragment must run before execute. It sets the
 * destination's fade transitions, resolves the fragment manager from the source fragment, and
 * stores the source's unique key when a request code was given. execute then links the destination
 * to the source through that key and code, and either shows a dialog or commits a transaction.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade

import app.mireria.core.extensions.addArgument
import app.mireria.core.presentation.fragment.BaseDialogFragment
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.fragment.interfaces.DelegateFragment
import app.mireria.core.presentation.navigation.command.base.Command

abstract class AddReplaceNavigationCommand(
    private val fragmentManagerHost: FragmentManagerHost,
    private val containerId: Int,
    private val destinationFragment: Fragment,
    private val addToBackStack: Boolean = false,
    private val delegateFragmentRequestCode: Int? = null,
    private val performViewTransitions: Boolean = false
) : Command() {

    override fun configFromFragment(fragment: Fragment) {
        if (performViewTransitions) {
            destinationFragment.enterTransition = Fade()
            destinationFragment.exitTransition = Fade()
        } else {
            destinationFragment.enterTransition = null
            destinationFragment.exitTransition = null
        }
        fragmentManager = fragmentManagerHost.findFragmentManagerByFragment(fragment)
        if (delegateFragmentRequestCode != null) {
            delegateFragmentKey = (fragment as? DelegateFragment)?.provideUniqueKey()
        }
    }

    override fun execute() {
        // This throws if configFromFragment was not called, or if the host returned no manager.
        val fm = fragmentManager ?: throw RuntimeException("fragmentManager must not be null")
        val df = (destinationFragment as? DelegateFragment)
        // The link is made only when the source was a DelegateFragment, a request code was given,
        // and the destination is a DelegateFragment.
        if (delegateFragmentKey != null && delegateFragmentRequestCode != null && df != null) {
            df.setDelegateFragment(delegateFragmentKey!!, delegateFragmentRequestCode)
        }
        if (destinationFragment is BaseDialogFragment<*>) {
            (df as? BaseDialogFragment<*>)?.let { it.show(fm, it.provideUniqueKey()) }
        } else {
            // A destination that is not a dialog must be both a DelegateFragment and a
            // BaseFragment, or this throws.
            val bf = df as? BaseFragment<*> ?: throw RuntimeException("destinationFragment must not be null")
            // The screen is flagged as modal only when it is placed through the activity's
            // fragment manager.
            bf.addArgument("IsModalScreen", fragmentManagerHost == FragmentManagerHost.Activity)
            val ft = fm.beginTransaction()
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            if (this is AddNavigationCommand) ft.add(containerId, bf)
            else ft.replace(containerId, bf)
            if (addToBackStack) ft.addToBackStack(df?.provideUniqueKey())
            ft.commit()
        }
    }
}
