/*
 * Replaces whatever occupies the container with the destination fragment. The arguments pass
 * unchanged to AddReplaceNavigationCommand, which uses replace for every subclass except
 * AddNavigationCommand.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.Fragment

class ReplaceNavigationCommand(
    fragmentManagerHost: FragmentManagerHost,
    containerId: Int,
    destinationFragment: Fragment,
    addToBackStack: Boolean = false,
    delegateFragmentRequestCode: Int? = null,
    performViewTransitions: Boolean = false
) : AddReplaceNavigationCommand(
    fragmentManagerHost = fragmentManagerHost,
    containerId = containerId,
    destinationFragment = destinationFragment,
    addToBackStack = addToBackStack,
    delegateFragmentRequestCode = delegateFragmentRequestCode,
    performViewTransitions = performViewTransitions
)
