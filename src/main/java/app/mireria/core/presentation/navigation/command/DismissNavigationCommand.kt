/*
 * Dismisses the source fragment when it is a DialogFragment. For any other fragment,
 * configFromFragment stores null and execute does nothing.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.mireria.core.presentation.navigation.command.base.Command

class DismissNavigationCommand : Command() {

    private var fragment: DialogFragment? = null;

    override fun configFromFragment(fragment: Fragment) {
        this.fragment = (fragment as? DialogFragment);
    }

    override fun execute() {
        fragment?.dismiss()
    }
}
