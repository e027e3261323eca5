/*
 * Pairs a coordinator view model with one add/replace command; start queues that command on the
 * view model.
 */
package app.mireria.core.presentation.viewmodel

import app.mireria.core.presentation.navigation.command.AddReplaceNavigationCommand

class Coordinator(
    private val viewModel: CoordinatorViewModel,
    private val command: AddReplaceNavigationCommand
) {

    fun start() {
        viewModel.executeNavigationCommand(command)
    }
}
