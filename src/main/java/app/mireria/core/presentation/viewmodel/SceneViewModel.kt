/*
 * View model for a single scene, with subclasses supplying load. Its executeNavigationCommand
 * overloads accept only pop, dismiss and show-dialog commands. Through this public entry point,
 * callers can therefore queue only those three kinds. Each overload hands the command to
 * baseExecuteNavigationCommand, which merges it into the pending navigation list.
 */
package app.mireria.core.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.navigation.command.DismissNavigationCommand
import app.mireria.core.presentation.navigation.command.PopNavigationCommand
import app.mireria.core.presentation.navigation.command.ShowDialogNavigationCommand

abstract class SceneViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application, fragmentKey, savedStateHandle) {

    abstract fun load()

    fun executeNavigationCommand(command: PopNavigationCommand) {
        baseExecuteNavigationCommand(command)
    }

    fun executeNavigationCommand(command: DismissNavigationCommand) {
        baseExecuteNavigationCommand(command)
    }

    fun executeNavigationCommand(command: ShowDialogNavigationCommand) {
        baseExecuteNavigationCommand(command)
    }
}
