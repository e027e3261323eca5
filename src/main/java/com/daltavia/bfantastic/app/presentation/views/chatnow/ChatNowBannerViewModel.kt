/*
 * Decides how a chat banner appears on one of three screens and reacts to its buttons. load reads
 * the remote config, checks that the screen's position is listed, and compares the seconds since
 * the stored dismiss time with the remind interval. It then publishes both the config and the
 * resulting State as LiveData, logging a view event whenever the banner is not closed. Closing
 * stores the current time as the dismiss timestamp, which the next load measures against. The
 * action button first expands a collapsed banner and, once it is expanded, opens the configured
 * URL in a browser.
 */
package com.daltavia.bfantastic.app.presentation.views.chatnow

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.presentation.viewmodel.SceneViewModel
import com.daltavia.bfantastic.app.application.models.chatnow.ChatNow
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig.IChatNowRemoteConfigDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs.ISharedPrefsDataSource
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils

class ChatNowBannerViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val screen: Screen,
    private val sharedPrefsDataSource: ISharedPrefsDataSource,
    private val remoteConfigDataSource: IChatNowRemoteConfigDataSource
) :
    SceneViewModel(application, fragmentKey, savedStateHandle) {
    /**
     * Only JobsList lets load fall back to Collapsed inside the remind interval; the other screens
     * close instead.
     */
    enum class Screen(val allowCollapse: Boolean) {
        JobsList(true),
        JobDetails(false),
        JobCheckinCheckout(false)
    }

    enum class State {
        Closed,
        Collapsed,
        Expanded
    }

    private val _chatNowViewData = MutableLiveData<ChatNow?>()
    val chatNowViewData: LiveData<ChatNow?>
        get() = _chatNowViewData

    private val _stateViewData = MutableLiveData<State?>()
    val stateViewData: LiveData<State?>
        get() = _stateViewData

    init {
        // load runs only when isRestored reports false, so a restored model neither reads the
        // config nor logs the view event again.
        if (!isRestored()) {
            load()
        }
    }

    override fun load() {
        val chatNow = remoteConfigDataSource.getChatNow()
        val validPosition = when (screen) {
            Screen.JobsList -> chatNow?.positions?.contains(ChatNow.Position.JobsList) ?: false
            Screen.JobDetails -> chatNow?.positions?.contains(ChatNow.Position.JobDetails)
                ?: false
            // The check-in/checkout screen is matched by the JobInfo position.
            Screen.JobCheckinCheckout -> chatNow?.positions?.contains(ChatNow.Position.JobInfo)
                ?: false
        }
        val remindTime: Long = FOSDateTimeUtils.getCurrentTimeAsSeconds() - sharedPrefsDataSource.chatNowBannerDismissTimestamp
        // With a remind interval of 3600 and a dismissal 1000 seconds ago, remindTime is 1000, so
        // this is false: JobsList collapses and the other screens close. A null config gives
        // interval 0, but validPosition is then false anyway.
        val validRemindInterval = remindTime > (chatNow?.remindInterval ?: 0L)
        _chatNowViewData.value = chatNow
        val result: State? = if (validPosition) {
            if (validRemindInterval) {
                FOSCacheManager.getInstance().googleTagManager.logEvent("chatNowBannerView")
                State.Expanded
            } else {
                if (screen.allowCollapse) {
                    FOSCacheManager.getInstance().googleTagManager.logEvent("chatNowBannerView")
                    State.Collapsed
                } else {
                    State.Closed
                }
            }
        } else {
            State.Closed
        }
        _stateViewData.value = result
    }

    fun onCloseButtonTapped() {
        FOSCacheManager.getInstance().googleTagManager.logEvent("chatNowBannerDismissClick")
        sharedPrefsDataSource.chatNowBannerDismissTimestamp = FOSDateTimeUtils.getCurrentTimeAsSeconds()
        // Mirrors allowCollapse: only JobsList stays visible, as Collapsed, after closing.
        _stateViewData.value = if (screen == Screen.JobsList) {
            State.Collapsed
        } else {
            State.Closed
        }
    }

    fun onActionButtonTapped() {
        // Does nothing while no state has been published.
        when (stateViewData.value ?: return) {
            State.Collapsed -> {
                _stateViewData.value = State.Expanded
            }
            State.Expanded -> {
                FOSCacheManager.getInstance().googleTagManager.logEvent("chatNowBannerOpenClick")
                // When a missing URL ends the method here, the open-click event has already been
                // logged.
                val url = remoteConfigDataSource.getChatNow()?.button?.url ?: return
                val uri = Uri.parse(url).buildUpon()
                // The user's id is appended whenever a user is present; email and name are
                // appended only when non-empty.
                FOSCacheManager.getInstance().dataManager.user?.let {
                    uri.appendQueryParameter("pro_id", it.id.toString())
                    if (!it.username.isNullOrEmpty()) {
                        uri.appendQueryParameter("pro_email", it.username)
                    }
                    if (!it.name.isNullOrEmpty()) {
                        uri.appendQueryParameter("pro_name", it.name)
                    }
                }
                FOSCacheManager.getInstance().screenManager.openBrowser(uri.build().toString())
            }
            State.Closed -> {
            }
        }
    }
}
