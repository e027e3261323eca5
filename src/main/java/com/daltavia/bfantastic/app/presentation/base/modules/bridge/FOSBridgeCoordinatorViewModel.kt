/*
 * Runs the navigation command handed in at construction, then turns results coming back from that
 * flow into a completion event. Results are filtered by request code: the badge flow completes
 * only on status 1, and the cross-platform flow on status 1 or 2.
 */
package com.daltavia.bfantastic.app.presentation.base.modules.bridge

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.navigation.command.base.Command
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult

class FOSBridgeCoordinatorViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val command: Command?
) : CoordinatorViewModel(application, fragmentKey, savedStateHandle) {

    private val _coordinatorCompleted = MutableLiveData<Event<Boolean>>()
    val coordinatorCompleted: LiveData<Event<Boolean>>
        get() = _coordinatorCompleted

    /**
     * Skipped when the view model is restored, so a restored instance does not replay navigation.
     */
    init {
        if (isRestored().not()) {
            start()
        }
    }

    override fun start() {
        command?.let { executeNavigationCommand(it) }
    }

    override fun onViewModelResult(result: ViewModelResult?) {
        super.onViewModelResult(result)
        // A null result, or one without data, is ignored after the base class has handled it.
        result?.data?.let { data ->
            when (result.requestCode) {
                REQUEST_CODE_BADGE -> {
                    if (data.statusCode == 1) {
                        _coordinatorCompleted.value = Event(true)
                    }
                }
                REQUEST_CODE_CROSS_PLATFORM -> {
                    // For example, a cross-platform result with status 2 completes, while a badge
                    // result with status 2 does not.
                    when (data.statusCode) {
                        1,
                        2 -> _coordinatorCompleted.value = Event(true)
                    }
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_BADGE = 1001
        const val REQUEST_CODE_CROSS_PLATFORM = 1002
        const val REQUEST_CODE_AUTH = 1003
    }
}
