/*
 * Backs the container fragment with a scene view model whose load step does nothing.
 */
package app.mireria.core.presentation.fragment.container

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.viewmodel.SceneViewModel

class BaseContainerViewModel(application: Application, fragmentKey: String?, savedStateHandle: SavedStateHandle) : SceneViewModel(application, fragmentKey, savedStateHandle) {
    override fun load() {
    }
}
