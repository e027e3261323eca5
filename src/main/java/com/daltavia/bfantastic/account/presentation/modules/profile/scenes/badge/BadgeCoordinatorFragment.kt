/*
 * Fragment for the badge coordinator: it tells its base class to use BadgeCoordinatorViewModel and
 * how to build one.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge

import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseCoordinatorFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

/**
 * Create instances through newInstance.
 */
class BadgeCoordinatorFragment : BaseCoordinatorFragment<BadgeCoordinatorViewModel>() {

    companion object {
        fun newInstance() = BadgeCoordinatorFragment()
    }

    override fun provideViewModelClass(): Class<BadgeCoordinatorViewModel> {
        return BadgeCoordinatorViewModel::class.java
    }

    override fun provideViewModelFactory(): ViewModelFactory<BadgeCoordinatorViewModel> {
        // The lambda's parameter becomes the view model's SavedStateHandle, passed along with the
        // application and this fragment's uniqueKey.
        return ViewModelFactory(this)
        { BadgeCoordinatorViewModel(application(), uniqueKey, it) }
    }
}
