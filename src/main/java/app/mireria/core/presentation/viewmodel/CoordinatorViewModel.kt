/*
 * View model for a coordinator. Unlike SceneViewModel it accepts any Command in
 * executeNavigationCommand. It adds a separate finishCommand event that finish raises so an
 * observer can end the flow. Subclasses supply start.
 */
package app.mireria.core.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.navigation.command.base.Command

abstract class CoordinatorViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application, fragmentKey, savedStateHandle) {

    val finishCommand: LiveData<Event<Unit>>
        get() = _finishCommand
    private val _finishCommand = MutableLiveData<Event<Unit>>()

    fun executeNavigationCommand(command: Command) {
        baseExecuteNavigationCommand(command)
    }

    abstract fun start()

    /**
     * Each call posts a fresh Event, so repeated calls each reach the observer.
     */
    fun finish() {
        _finishCommand.value = Event(Unit)
    }
}
