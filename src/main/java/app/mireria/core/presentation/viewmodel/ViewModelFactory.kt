/*
 * Builds view models through a caller-supplied lambda that receives the SavedStateHandle tied to
 * the owner's saved state. getViewModel then fetches the instance from an activity's or fragment's
 * store, or creates it.
 */
package app.mireria.core.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelFactory<VM>(
    owner: SavedStateRegistryOwner,
    val creator: ((SavedStateHandle) -> VM)
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Ignores key and modelClass and casts the creator's result to T unchecked, so the class
     * passed to getViewModel must match what the lambda returns.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return creator.invoke(handle) as T
    }

    companion object {
        /**
         * The provider caches by class: a second call with the same class returns the existing
         * instance without invoking creator. A null factory falls back to the default factory.
         */
        fun <VM : ViewModel> getViewModel(scope: FragmentActivity, viewModelFactory: ViewModelFactory<VM>?, viewModelClass: Class<VM>): VM {
            val viewModelProviders = ViewModelProviders.of(scope, viewModelFactory)
            return viewModelProviders.get(viewModelClass)
        }

        fun <VM : ViewModel> getViewModel(scope: Fragment, viewModelFactory: ViewModelFactory<VM>?, viewModelClass: Class<VM>): VM {
            val viewModelProviders = ViewModelProviders.of(scope, viewModelFactory)
            return viewModelProviders.get(viewModelClass)
        }
    }
}
