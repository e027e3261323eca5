/*
 * A fragment that shows the loader layout and is backed by a view model with no logic of its own.
 */
package com.daltavia.crossplatform.presentation.scenes.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import com.daltavia.loader.databinding.FragmentLoaderBinding

class LoadingFragment : BaseFragment<LoadingViewModel>() {
  companion object {
    fun newInstance(): LoadingFragment {
      return LoadingFragment()
    }
  }

  private var binding: FragmentLoaderBinding? = null

  override fun provideViewModelClass() = LoadingViewModel::class.java

  /**
   * The factory lambda receives the SavedStateHandle and builds the view model with the
   * application and this fragment's uniqueKey as its fragment key.
   */
  override fun provideViewModelFactory(): ViewModelFactory<LoadingViewModel> = ViewModelFactory(this) { savedStateHandle ->
    LoadingViewModel(application(), uniqueKey, savedStateHandle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager adds the returned view to container
    // itself.
    binding = FragmentLoaderBinding.inflate(inflater, container, false)
    return binding?.root
  }
}
