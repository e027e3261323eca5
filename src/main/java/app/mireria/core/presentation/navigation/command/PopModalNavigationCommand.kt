/*
 * Pops the activity-level back stack, where modal screens are placed.
 */
package app.mireria.core.presentation.navigation.command

class PopModalNavigationCommand : PopNavigationCommand(FragmentManagerHost.Activity)
