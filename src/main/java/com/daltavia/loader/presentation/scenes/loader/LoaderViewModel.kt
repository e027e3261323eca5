/*
 * Loads the configuration as soon as a fresh instance is created and reports it to the delegate as
 * a Bundle under status 1.
 */
package com.daltavia.loader.presentation.scenes.loader

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.viewmodel.SceneViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams
import com.daltavia.loader.domain.IConfigurationRepository

class LoaderViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val configurationRepository: IConfigurationRepository,
    private val param: String
) : SceneViewModel(application, fragmentKey, savedStateHandle) {

    init {
        if (!isRestored()) {
            load()
        }
    }

    /**
     * Runs synchronously from init, calling the repository on the thread that constructs the view
     * model. It then converts the result with toBundle and sends it.
     */
    override fun load() {
        val bundle = configurationRepository.configuration().toBundle()
        sendResultDataToDelegate(RESULT_CONFIGURATION_LOADED, ViewModelResultParams(bundle))
    }

    companion object {

        const val RESULT_CONFIGURATION_LOADED = 1
    }
}
