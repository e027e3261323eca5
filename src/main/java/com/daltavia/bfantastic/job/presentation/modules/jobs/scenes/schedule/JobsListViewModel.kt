/*
 * View model for the jobs list, whose shown work is creating the chat-now banner model and
 * publishing it. The constructor calls load only when the state is not restored. load builds the
 * banner from the same key, saved-state handle and data sources, registers it as a child, then
 * sets the LiveData the fragment observes.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.viewmodel.SceneViewModel

import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig.IChatNowRemoteConfigDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs.ISharedPrefsDataSource
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerViewModel

class JobsListViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val sharedPrefsDataSource: ISharedPrefsDataSource,
    private val remoteConfigDataSource: IChatNowRemoteConfigDataSource,
) : SceneViewModel(application, fragmentKey, savedStateHandle) {
    private val _chatNowBannerViewData = MutableLiveData<ChatNowBannerViewModel>()
    val chatNowBannerViewData: LiveData<ChatNowBannerViewModel> get() = _chatNowBannerViewData

    init {
        // When isRestored() reports true, load is skipped, so no second banner is created or
        // registered.
        if (!isRestored()) {
            load()
        }
    }

    override fun load() {
        val chatNowBannerViewModel = ChatNowBannerViewModel(
            getApplication(),
            fragmentKey,
            savedStateHandle,
            ChatNowBannerViewModel.Screen.JobsList,
            sharedPrefsDataSource,
            remoteConfigDataSource,
        )
        // The banner is registered before it is published, so observers always receive a banner
        // that is already a child.
        addChildViewModel(chatNowBannerViewModel)
        _chatNowBannerViewData.value = chatNowBannerViewModel
    }
}
