/*
 * Coordinates a cross-platform screen by switching a child container between a loading fragment
 * and the cross-platform scene as update states arrive. start subscribes to the version-check use
 * case. The observer pops whichever child the state field says is showing and replaces it with the
 * next one, and onCleared detaches that subscription. Results from the scene come back through
 * onViewModelResult and are relayed to the delegate.
 */
package com.daltavia.crossplatform.presentation

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.navigation.command.FragmentManagerHost
import app.mireria.core.presentation.navigation.command.PopChildNavigationCommand
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

import com.daltavia.crossplatform.R
import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler
import com.daltavia.crossplatform.domain.update.UpdateState
import com.daltavia.crossplatform.domain.version.ICrossPlatformVersionCheckUseCase
import com.daltavia.crossplatform.presentation.scenes.CrossPlatformSceneFactory
import com.daltavia.crossplatform.presentation.scenes.crossplatform.data.CrossPlatformResultData

class CrossPlatformCoordinatorViewModel  internal constructor(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val componentName: String,
    private val launchOptions: Bundle,
    private val crossPlatformVersionCheckUseCase: ICrossPlatformVersionCheckUseCase
) : CoordinatorViewModel(application, fragmentKey, savedStateHandle) {

    companion object {
        /**
         * Request codes tag the child fragments so onViewModelResult knows which one returned;
         * only the cross-platform code is acted on.
         */
        const val REQUEST_CODE_CROSS_PLATFORM = 1001
        const val REQUEST_CODE_LOADING = 1002

        /**
         * Status codes read from the scene's result and passed on unchanged to the delegate.
         */
        const val RESULT_REACT_ACTION_RECEIVED = 1
        const val RESULT_DISMISS = 2
    }

    /**
     * Which child is currently shown; null until the first update state is handled.
     */
    private var state: State? = null

    /**
     * Detaches the update-state observer registered in start().
     */
    private var removeUpdateObserver: (() -> Unit)? = null

    init {
        // start runs only when isRestored() is false, so the subscription and first child are set
        // up once per fresh coordinator.
        if (!isRestored()) {
            start()
        }
    }

    override fun start() {
        val updates = crossPlatformVersionCheckUseCase.execute()
        val observer = Observer<UpdateState?> {
            if(it !=null ) {
                when(it) {
                    UpdateState.Initializing,
                    UpdateState.Updating -> {
                        // The scene is popped before loading is shown again, so the loader
                        // replaces it rather than stacking on top.
                        if (state == State.CrossPlatform)
                            executeNavigationCommand(PopChildNavigationCommand())

                        state = State.Loading
                        showLoadingFragment()
                    }

                    UpdateState.Ready -> {
                        // Example: Initializing then Ready moves state from null to Loading and
                        // pushes the loader, then pops the loader, sets CrossPlatform and shows
                        // the scene built from JSBundleFilePath.
                        if (state == State.Loading)
                            executeNavigationCommand(PopChildNavigationCommand())

                        val bundlePath = ReactUpdateHandler.getInstance().JSBundleFilePath


                        state = State.CrossPlatform
                        showCrossPlatformScene(ReactUpdateHandler.getInstance().JSBundleFilePath)
                    }

                    else -> {

                    }
                }
            }

        }
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // calls removeUpdateObserver.
        updates.observeForever(observer)
        removeUpdateObserver = { updates.removeObserver(observer) }
    }

    override fun onCleared() {
        removeUpdateObserver?.invoke()
        removeUpdateObserver = null
        super.onCleared()
    }

    override fun onViewModelResult(result: ViewModelResult?) {
        super.onViewModelResult(result)

        val data = result?.data
        // Results with any other request code or status code get only the base handling.
        when (result?.requestCode) {
            REQUEST_CODE_CROSS_PLATFORM -> {
                when(data?.statusCode) {
                    RESULT_REACT_ACTION_RECEIVED -> {
                        // The payload becomes null if it is not CrossPlatformResultData, and the
                        // delegate still receives the result.
                        val crossPlatformResultData = data.params?.data as? CrossPlatformResultData
                        sendResultDataToDelegate(
                            RESULT_REACT_ACTION_RECEIVED,
                            ViewModelResultParams(crossPlatformResultData)
                        )
                    }

                    RESULT_DISMISS -> {
                        sendResultDataToDelegate(RESULT_DISMISS)
                    }
                }
            }
        }
    }

    private fun showLoadingFragment() {
        val loadingFragment = CrossPlatformSceneFactory.createLoadingFragment()
        executeNavigationCommand(
            ReplaceNavigationCommand(
                FragmentManagerHost.FragmentChild,
                R.id.container,
                loadingFragment,
                true,
                REQUEST_CODE_LOADING
            ))
    }

    private fun showCrossPlatformScene(
        bundlePath: String
    ) {
        // The scene receives the bundle path plus the component name and launch options taken from
        // the fragment arguments.
        val crossPlatformFragment = CrossPlatformSceneFactory.createCrossPlatformFragment(
            bundlePath,
            componentName,
            launchOptions
        )

        executeNavigationCommand(
            ReplaceNavigationCommand(
                FragmentManagerHost.FragmentChild,
                R.id.container,
                crossPlatformFragment,
                true,
                REQUEST_CODE_CROSS_PLATFORM
            ))
    }

    enum class State {
        Loading,
        CrossPlatform
    }
}
