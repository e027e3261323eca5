/*
 * Supplies the class and the factory for the auth coordinator view model. The factory builds the
 * view model from the application, this fragment's uniqueKey and the SavedStateHandle that the
 * factory passes in.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth

import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseCoordinatorFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

/**
 * Create instances through newInstance; the public constructor exists for fragment restoration.
 */
class AuthCoordinatorFragment : BaseCoordinatorFragment<AuthCoordinatorViewModel>()
{
    override fun provideViewModelClass(): Class<AuthCoordinatorViewModel>
        = AuthCoordinatorViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<AuthCoordinatorViewModel>
    {
        return ViewModelFactory(this) {
            // uniqueKey becomes the view model's fragmentKey, which ties it to this fragment.
            AuthCoordinatorViewModel(application(), uniqueKey, it)
        }
    }

    companion object
    {
        fun newInstance(): AuthCoordinatorFragment
        {
            return AuthCoordinatorFragment()
        }
    }
}
