/*
 * Pops the back stack of the source fragment's child fragment manager.
 */
package app.mireria.core.presentation.navigation.command

class PopChildNavigationCommand : PopNavigationCommand(FragmentManagerHost.FragmentChild)
