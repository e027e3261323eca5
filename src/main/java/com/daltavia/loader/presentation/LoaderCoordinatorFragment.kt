/*
 * Hosts the loader flow. newInstance stores a string argument, and the factory reads it back to
 * build LoaderCoordinatorViewModel with the application, this fragment's key and the handle passed
 * to the lambda.
 */
package com.daltavia.loader.presentation

import app.mireria.core.extensions.addArgument
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseCoordinatorFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

class LoaderCoordinatorFragment : BaseCoordinatorFragment<LoaderCoordinatorViewModel>() {

    override fun provideViewModelClass(): Class<LoaderCoordinatorViewModel> =
        LoaderCoordinatorViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<LoaderCoordinatorViewModel> {
        // Creating the factory throws IllegalArgumentException when the fragment was built without
        // newInstance and so lacks the argument.
        val param = arguments?.getString(EXTRA_CUSTOM_PARAMETER) ?: throw IllegalArgumentException("Missing param!")
        return ViewModelFactory(this) {
            LoaderCoordinatorViewModel(application(), uniqueKey, it, param)
        }
    }

    companion object {

        private const val EXTRA_CUSTOM_PARAMETER = "custom_parameter"

        fun newInstance(param: String): LoaderCoordinatorFragment = LoaderCoordinatorFragment()
            .apply { addArgument(EXTRA_CUSTOM_PARAMETER, param) }
    }
}
