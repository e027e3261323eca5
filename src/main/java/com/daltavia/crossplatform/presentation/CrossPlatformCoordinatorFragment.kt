/*
 * Hosts the cross-platform coordinator. newInstance stores a component name and launch options as
 * fragment arguments. provideViewModelFactory reads them back, wraps
 * ReactUpdateHandler.getInstance() in a version-check use case and builds the view model through
 * ViewModelFactory. The view model, not the fragment, then decides which child screen appears.
 */
package com.daltavia.crossplatform.presentation

import android.os.Bundle

import app.mireria.core.extensions.addArgument
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseCoordinatorFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

import com.daltavia.crossplatform.domain.downloader.ReactUpdateHandler
import com.daltavia.crossplatform.domain.version.CrossPlatformVersionCheckUseCase

class CrossPlatformCoordinatorFragment :
    BaseCoordinatorFragment<CrossPlatformCoordinatorViewModel>() {

    override fun provideViewModelClass(): Class<CrossPlatformCoordinatorViewModel> =
        CrossPlatformCoordinatorViewModel::class.java

    override val backgroundColor: Int? = 0

    override fun provideViewModelFactory(): ViewModelFactory<CrossPlatformCoordinatorViewModel> {
        // Both arguments are required, so a fragment not built through newInstance fails here with
        // IllegalArgumentException.
        val componentName = arguments?.getString(EXTRA_COMPONENT_NAME) ?:
            throw IllegalArgumentException("Missing component name!")

        val launchOptions = arguments?.getParcelable<Bundle>(EXTRA_LAUNCH_OPTIONS) ?:
            throw IllegalArgumentException("Missing launch options!")

        // The use case is created before the factory lambda, which only captures it for when the
        // view model is built.
        val crossPlatformVersionCheckUseCase = CrossPlatformVersionCheckUseCase(ReactUpdateHandler.getInstance())

        return ViewModelFactory(this) { savedStateHandle ->
            CrossPlatformCoordinatorViewModel(
                application(),
                uniqueKey,
                savedStateHandle, componentName, launchOptions, crossPlatformVersionCheckUseCase)
        }
    }

    companion object {
        private const val EXTRA_COMPONENT_NAME = "component-name"
        private const val EXTRA_LAUNCH_OPTIONS = "launch-options"

        /**
         * Use this instead of the constructor so both required arguments are present.
         */
        fun newInstance(
            componentName: String,
            launchOptions: Bundle
        ): CrossPlatformCoordinatorFragment {
            return CrossPlatformCoordinatorFragment().apply {
                addArgument(EXTRA_COMPONENT_NAME, componentName)
                addArgument(EXTRA_LAUNCH_OPTIONS, launchOptions)
            }
        }
    }

}
