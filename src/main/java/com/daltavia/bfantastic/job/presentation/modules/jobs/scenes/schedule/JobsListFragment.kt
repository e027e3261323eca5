/*
 * Jobs list screen that builds its view model through a factory and hands the chat-now banner
 * model to the banner view. The factory lambda receives the saved-state handle and supplies
 * shared-prefs and remote-config data sources. Once the activity is created, the fragment observes
 * the banner LiveData.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule

import android.os.Bundle

import app.mireria.core.extensions.application
import app.mireria.core.presentation.viewmodel.ViewModelFactory

import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider

class JobsListFragment : BFJobsListFragment<JobsListViewModel>() {
    override fun provideViewModelClass() = JobsListViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<JobsListViewModel> {
        return ViewModelFactory<JobsListViewModel>(this) { handle ->
            JobsListViewModel(
                application(), uniqueKey, handle,
                DataSourceProvider.provideSharedPrefsDataSource(application()),
                DataSourceProvider.provideRemoteConfigDataSource(),
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; when the
        // banner view is null the update is skipped.
        viewModel.chatNowBannerViewData.observe(viewLifecycleOwner) {
            mChatNowBannerView?.setViewModel(viewLifecycleOwner, it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): JobsListFragment {
            return JobsListFragment()
        }
    }

}
