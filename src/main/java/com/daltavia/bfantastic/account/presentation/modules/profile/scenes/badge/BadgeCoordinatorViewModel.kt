/*
 * Coordinator that shows the virtual badge fragment and closes itself when that fragment sends
 * back status code 1. On first creation the init block calls start, which issues a replace command
 * placing the fragment in R.id.container on the FragmentChild host, tagged with request code 1001.
 * A restored instance skips this step. Results then arrive in onViewModelResult after the base
 * class has handled them.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.navigation.command.FragmentManagerHost
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import com.daltavia.bfantastic.R

class BadgeCoordinatorViewModel(application: Application, fragmentKey: String?, savedStateHandle: SavedStateHandle) :
    CoordinatorViewModel(application, fragmentKey, savedStateHandle) {

    companion object {
        private const val REQUEST_CODE_BADGE_FRAGMENT: Int = 1001

        const val RESULT_CANCELLED = 1
    }

    init {
        if (!isRestored()) {
            start()
        }
    }

    override fun start() {
        val badgeFragment = BadgeSceneFactory.createBadgeFragment()
        executeNavigationCommand(
            ReplaceNavigationCommand(
                FragmentManagerHost.FragmentChild,
                R.id.container,
                badgeFragment,
                true,
                REQUEST_CODE_BADGE_FRAGMENT
            )
        )
    }

    override fun onViewModelResult(viewModelResult: ViewModelResult?) {
        super.onViewModelResult(viewModelResult)

        viewModelResult?.run {
            this.data?.also {
                // Both checks must hold: the result must carry the badge fragment's request code
                // and status 1. Only then does the coordinator finish and pass RESULT_CANCELLED to
                // its delegate.
                if (this.requestCode == REQUEST_CODE_BADGE_FRAGMENT && it.statusCode == 1) {
                    finish()
                    sendResultDataToDelegate(RESULT_CANCELLED)
                }
            }
        }
    }
}
