/*
 * Shows the loader scene. It inflates a view binding with a progress bar and toggles that bar for
 * the base fragment's loading calls. It builds LoaderViewModel from the repository given by
 * LoaderProvider plus the string argument stored by newInstance.
 */
package com.daltavia.loader.presentation.scenes.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mireria.core.extensions.addArgument
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import com.daltavia.loader.LoaderProvider
import com.daltavia.loader.databinding.FragmentLoaderBinding

class LoaderFragment : BaseFragment<LoaderViewModel>() {

    /**
     * Null until onCreateView runs, so showLoading and hideLoading do nothing before the view
     * exists.
     */
    private var binding: FragmentLoaderBinding? = null

    override fun provideViewModelClass(): Class<LoaderViewModel> =
        LoaderViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<LoaderViewModel> {
        // Fetched outside the lambda, so one repository instance is captured and used whenever the
        // factory creates the view model.
        val configurationRepository = LoaderProvider.provideConfigurationRepository()
        val param = arguments?.getString(EXTRA_CUSTOM_PARAMETER) ?: throw IllegalArgumentException("Missing param!")
        return ViewModelFactory(this) {
            LoaderViewModel(application(), uniqueKey, it, configurationRepository, param)
        }
    }

    //region Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoaderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The text argument is ignored; only the progress bar's visibility changes.
     */
    override fun showLoading(text: String?) {
        binding?.let {
            it.progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        binding?.let {
            it.progressBar.visibility = View.GONE
        }
    }
    //endregion

    companion object {

        private const val EXTRA_CUSTOM_PARAMETER = "custom_parameter"

        fun newInstance(param: String): LoaderFragment = LoaderFragment()
            .apply { addArgument(EXTRA_CUSTOM_PARAMETER, param) }
    }
}
