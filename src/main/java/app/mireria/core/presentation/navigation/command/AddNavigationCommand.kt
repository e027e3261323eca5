/*
 * Navigation command that adds the destination fragment into the container on top of what is
 * already there. Every argument is passed unchanged to AddReplaceNavigationCommand, whose execute
 * checks for this subclass to choose add over replace.
 */
package app.mireria.core.presentation.navigation.command

import androidx.fragment.app.Fragment

class AddNavigationCommand(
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
