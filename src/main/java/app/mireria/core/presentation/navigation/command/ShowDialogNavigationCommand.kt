/*
 * Shows the destination as a dialog with fade transitions and no back-stack entry. Container id 0
 * is passed because the dialog branch of execute does not read it.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.Fragment

class ShowDialogNavigationCommand(
    fragmentManagerHost: FragmentManagerHost,
    destinationFragment: Fragment,
    delegateFragmentRequestCode: Int? = null
) : AddReplaceNavigationCommand(
    fragmentManagerHost = fragmentManagerHost,
    containerId = 0,
    destinationFragment = destinationFragment,
    addToBackStack = false,
    delegateFragmentRequestCode = delegateFragmentRequestCode,
    performViewTransitions = true
)
