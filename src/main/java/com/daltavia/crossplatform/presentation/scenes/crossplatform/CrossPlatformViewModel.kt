/*
 * Checks that the JavaScript bundle exists and either publishes the data needed to start it or
 * ends the scene. load runs from init unless the model is restored. An empty path dismisses at
 * once, a missing file shows an error message, and otherwise viewData is set for the fragment's
 * observer. React actions are wrapped with their params and sent to the delegate as
 * RESULT_REACT_ACTION_RECEIVED. Native module failures share the same error message, which shows
 * at most once until it is answered, and answering it dismisses the scene.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.common.command.CommonCommandFactory
import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.viewmodel.SceneViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

import com.daltavia.crossplatform.presentation.scenes.crossplatform.data.CrossPlatformResultData
import com.daltavia.crossplatform.presentation.scenes.crossplatform.viewdata.CrossPlatformViewData

import java.io.File

class CrossPlatformViewModel(application: Application,
                             fragmentKey: String?,
                             savedStateHandle: SavedStateHandle,
                             private val bundlePath: String,
                             private val componentName: String,
                             private val launchOptions: Bundle
) : SceneViewModel(application, fragmentKey, savedStateHandle), ICrossPlatformViewModel {

    companion object {
        /**
         * Result codes for the delegate: one sent for every React action, and one that closes the
         * scene.
         */
        const val RESULT_REACT_ACTION_RECEIVED: Int = 1
        const val RESULT_DISMISS: Int = 2

        /**
         * Tags the error message so its answer can be recognized in onViewModelResult.
         */
        private const val REQUEST_CODE_MESSAGE = 1001
    }

    private val _viewData: MutableLiveData<CrossPlatformViewData> = MutableLiveData<CrossPlatformViewData>()
    val viewData: LiveData<CrossPlatformViewData>
        get() = _viewData

    /**
     * Set when the error message is shown and cleared when its result returns, so repeated
     * failures do not stack several messages.
     */
    private var errorDisplayed: Boolean = false

    init {
        if (!isRestored()) {
            load()
        }
    }

    override fun load() {
        // With no path there is nothing to load, so the scene closes without showing an error.
        if (bundlePath.isEmpty()) {
            sendResultDataToDelegate(RESULT_DISMISS)
            return
        }

        val bundle = File(bundlePath)
        if (!bundle.exists()) {
            showErrorDialog()
            return
        }

        _viewData.value = CrossPlatformViewData(
            bundlePath = bundlePath,
            componentName = componentName,
            launchOptions = launchOptions,
        )
    }

    override fun onViewModelResult(result: ViewModelResult?) {
        super.onViewModelResult(result)

        // Only the answer to the error message is handled here. Resetting the flag after
        // dismissing lets a later error show again.
        when (result?.requestCode) {
            REQUEST_CODE_MESSAGE -> {
                sendResultDataToDelegate(RESULT_DISMISS)
                errorDisplayed = false
            }
        }
    }

    override fun onReactActionReceived(action: String, params: HashMap<String, Any?>?) {
        val data = CrossPlatformResultData(
            action = action,
            params = params,
        )
        sendResultDataToDelegate(RESULT_REACT_ACTION_RECEIVED, ViewModelResultParams(data))
    }

    /**
     * The message text is ignored, so every native failure produces the same dialog.
     */
    override fun onNativeModuleCallException(message: String?) {
        showErrorDialog()
    }

    override fun onDismiss() {
        sendResultDataToDelegate(RESULT_DISMISS)
    }

    private fun showErrorDialog() {
        if (errorDisplayed) {
            return
        }

        errorDisplayed = true

        val data = Message(
            title = "Oops!",
            message = "Looks like something went wrong on our end. Please wait a moment and try again.",
            positiveButton = "OK",
        )

        executeNavigationCommand(
            CommonCommandFactory.createMessageCommand(REQUEST_CODE_MESSAGE, data)
        )
    }

}
