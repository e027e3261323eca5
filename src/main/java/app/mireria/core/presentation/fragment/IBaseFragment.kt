/*
 * Contract shared by the base fragments: a unique key, their own and a shared view model, an
 * up-navigation check, and a delegate fragment key with its request code.
 */
package app.mireria.core.presentation.fragment

import app.mireria.core.presentation.fragment.interfaces.DelegateFragment
import app.mireria.core.presentation.viewmodel.BaseViewModel
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel

interface IBaseFragment<VM : BaseViewModel> : DelegateFragment {
    var uniqueKey: String?
    val viewModel: VM
    val sharedViewModel: SharedViewModel
    fun navigateUpEnabled(): Boolean
    /**
     * Implementations build viewModel from this factory and the class below.
     */
    fun provideViewModelFactory(): ViewModelFactory<VM>
    fun provideViewModelClass(): Class<VM>
    var delegateFragmentKey: String?
    var delegateRequestCode: Int
}
