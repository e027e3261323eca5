/*
 * Fetches the available system languages, publishes them with a localized title as
 * PickLanguageViewData, and reports the chosen language code to the delegate. load runs from init
 * only when the scene is not restored. On success it sets the live data; on failure it posts an
 * alert message. onLanguageSelected looks up the index in the data currently held and sends
 * RESULT_LANGUAGE_SELECTED with that language's code.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.viewmodel.SceneViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language.viewdata.LanguageViewData
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language.viewdata.PickLanguageViewData
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.ISystemRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnSystemLanguagesResponseListener

class PickLanguageViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val systemRepository: ISystemRepository
) : SceneViewModel(application, fragmentKey, savedStateHandle) {

    companion object {
        /**
         * These result codes are passed to sendResultDataToDelegate to say how the scene ended.
         */
        const val RESULT_CANCELLED = 1001
        const val RESULT_LANGUAGE_SELECTED = 1002
    }

    /**
     * Only this class writes the mutable holder. Observers get the read-only pickLanguageLiveData
     * view.
     */
    private val mutablePickLanguageLiveData = MutableLiveData<PickLanguageViewData>()
    val pickLanguageLiveData: LiveData<PickLanguageViewData>
        get() = mutablePickLanguageLiveData

    init {
        // Only the first creation requests the language list. A restored instance skips the
        // request.
        if (!isRestored()) {
            load()
        }
    }

    override fun load() {
        systemRepository.systemLanguages(object : OnSystemLanguagesResponseListener {
            override fun onSuccess(data: ArrayList<FOSSystemLanguage>?) {
                // Assigning value directly requires the main thread, so this relies on the
                // repository delivering its callback on that thread.
                mutablePickLanguageLiveData.value = PickLanguageViewData(
                    title = getApplication<Application>().getString(R.string.activity_login_choose_language),
                    languages = data?.map { LanguageViewData(it.title, it.code) }
                )
            }

            override fun onError(code: Int, message: String) {
                // An error replaces nothing in the language list. It posts an alert dialog that
                // shows the repository's message text with a single neutral button, wrapped in an
                // Event.
                _message.value = Event(
                    Message(
                        messageType = Message.MessageType.ALERT_DIALOG,
                        title = getApplication<Application>().getString(R.string.bfbase_dialog_dialog_title_error),
                        message = message,
                        neutralButton = getApplication<Application>().getString(R.string.activity_login_dialog_network_error_negative_button)
                    )
                )
            }
        })
    }

    /**
     * position is already a language index, because the fragment removes the title offset. A
     * negative or out-of-range index, missing data or a null code sends no result. For example, -1
     * finds nothing through getOrNull and does nothing.
     */
    fun onLanguageSelected(position: Int) {
        pickLanguageLiveData.value?.languages
            ?.getOrNull(position)
            ?.code
            ?.let {
                sendResultDataToDelegate(
                    RESULT_LANGUAGE_SELECTED,
                    ViewModelResultParams(it)
                )
            }
    }
}
