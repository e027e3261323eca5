/*
 * Factory that hands one fixed task to the details view model; create ignores the requested class
 * and always builds a FOSTaskDetailsViewModel.
 */
package com.daltavia.bfantastic.app.application.ui.tasks.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.daltavia.bfantastic.app.application.models.tasks.FOSTask

/**
 * Builds FOSTaskDetailsViewModel for the given task.
 */
class FOSTaskDetailsViewModelFactory(private val task: FOSTask) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FOSTaskDetailsViewModel(task) as T
    }
}
