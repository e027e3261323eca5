/*
 * An empty view model for the loading screen; all of its behavior comes from BaseViewModel, which
 * gets the application, fragment key and saved state.
 */
package com.daltavia.crossplatform.presentation.scenes.loading

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.viewmodel.BaseViewModel

class LoadingViewModel(
  application: Application,
  fragmentKey: String?,
  savedStateHandle: SavedStateHandle
) : BaseViewModel(application, fragmentKey, savedStateHandle) {
}
