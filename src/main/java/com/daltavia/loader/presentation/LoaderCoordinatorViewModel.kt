/*
 * Coordinates the loader flow. On a fresh start it places a LoaderFragment as a child in the
 * container, tagged with request code 1001. When that scene reports status 1, it forwards the
 * bundle to its own delegate under the same status and finishes.
 */
package com.daltavia.loader.presentation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.navigation.command.FragmentManagerHost
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams
import com.daltavia.loader.R
import com.daltavia.loader.presentation.scenes.LoaderSceneFactory

class LoaderCoordinatorViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val param: String
) : CoordinatorViewModel(application, fragmentKey, savedStateHandle) {

    /**
     * start runs only when isRestored() returns false, so a restored instance does not replace the
     * child scene again.
     */
    init {
        if (!isRestored()) {
            start()
        }
    }

    override fun start() {
        val fragment = LoaderSceneFactory.createLoaderFragment(param)
        executeNavigationCommand(
            ReplaceNavigationCommand(
                fragmentManagerHost = FragmentManagerHost.FragmentChild,
                containerId = R.id.container,
                destinationFragment = fragment,
                addToBackStack = false,
                delegateFragmentRequestCode = REQUEST_CODE_LOADER
            )
        )
    }

    //region ViewModelResult
    override fun onViewModelResult(result: ViewModelResult?) {
        super.onViewModelResult(result)
        val data = result?.data
        // Results with any other request code or status code are ignored after the base handling.
        // A params payload that is not a Bundle is forwarded as null.
        when (result?.requestCode) {
            REQUEST_CODE_LOADER -> {
                when (data?.statusCode) {
                    RESULT_CONFIGURATION_LOADED -> {
                        sendResultDataToDelegate(
                            RESULT_CONFIGURATION_LOADED,
                            ViewModelResultParams(data?.params?.data as? Bundle)
                        )
                        finish()
                    }
                }
            }
        }
    }
    //endregion

    companion object {
        const val REQUEST_CODE_LOADER = 1001

        /**
         * Equals LoaderViewModel.RESULT_CONFIGURATION_LOADED, but the two are separate constants,
         * so changing only one breaks the match in onViewModelResult.
         */
        const val RESULT_CONFIGURATION_LOADED = 1
    }
}
