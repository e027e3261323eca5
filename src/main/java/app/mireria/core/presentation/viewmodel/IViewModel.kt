/*
 * Streams a host observes on any view model: results for a delegate in two forms, queued
 * navigation command lists, removal notices, and child view models to attach or detach.
 */
package app.mireria.core.presentation.viewmodel

import androidx.lifecycle.LiveData

import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.navigation.command.base.Command
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultData

interface IViewModel {

    val resultForDelegate: LiveData<Event<ViewModelResultData>>
    val resultForDelegate2: LiveData<Event<ViewModelResultData>>
    val navigationCommand: LiveData<Event<List<Command>>>
    val fragmentRemovedToDelegate: LiveData<Event<Unit>>
    val attachViewModel: LiveData<Event<IViewModel>>
    val detachViewModel: LiveData<Event<IViewModel>>
}
