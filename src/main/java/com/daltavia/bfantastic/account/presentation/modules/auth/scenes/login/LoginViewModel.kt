/*
 * Runs the login screen and reports the user's choice to a delegate through numeric result codes.
 * On a fresh start it logs the screen view, sends an empty geofence request and publishes the
 * screen's view data. A sign-in goes through three steps: the inputs are checked, available
 * instances are checked for the username, and then the repository signs in. Only a successful
 * sign-in reports RESULT_SIGNED_IN. A failure clears the loading flag, emits the wrong-password
 * event and may show a dialog. The other buttons report their result code straight away, and logo
 * taps are counted with a handler on the main looper.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.viewmodel.SceneViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.viewdata.LoginScreenViewData
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.account.IAccountRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSUtils

/**
 * accountRepository is used for both sign-in and, after a successful sign-in, sendUserApplication.
 */
class LoginViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
    private val accountRepository: IAccountRepository
) : SceneViewModel(application, fragmentKey, savedStateHandle) {

    /**
     * Each code is passed to sendResultDataToDelegate so the receiver can tell which action ended
     * the scene. The values must stay distinct.
     */
    companion object {
        const val RESULT_CANCELLED = 1001
        const val RESULT_SIGN_UP = 1002
        const val RESULT_FORGOT_PASSWORD = 1003
        const val RESULT_NEED_HELP = 1004
        const val RESULT_SIGNED_IN = 1005
    }

    /**
     * Holds the number of logo taps counted so far. It goes back to 0 either when
     * sendDatabaseRunnable fires after 5 seconds without a tap or when the fourth tap sends the
     * database.
     */
    private var sendDatabaseCounter = 0
    /**
     * The handler is bound to the main looper, so the counter reset always runs on the main
     * thread.
     */
    private val sendDatabaseHandler = Handler(Looper.getMainLooper())
    private val sendDatabaseRunnable = object : Runnable {
        override fun run() {
            sendDatabaseCounter = 0
        }
    }

    private val mutableScreenViewData = MutableLiveData<LoginScreenViewData>()
    val screenViewData: LiveData<LoginScreenViewData> = mutableScreenViewData

    /**
     * Only the value true is ever emitted here, once for each failed sign-in, whatever the cause
     * of the failure.
     */
    private val mutableWrongPasswordViewData = MutableLiveData<Event<Boolean>>()
    val wrongPasswordViewData: LiveData<Event<Boolean>> = mutableWrongPasswordViewData

    init {
        // load is skipped when the scene is restored, so the analytics event and the geofence
        // request fire only on a fresh start.
        if (!isRestored()) {
            load()
        }
    }

    /**
     * The current activity doubles as the context for strings. It may be null, and then every
     * dialog text built from it is null.
     */
    private fun getLocalizedContext(): Context? {
        return FOSCacheManager.getInstance().screenManager.activity
    }

    override fun load() {
        FOSCacheManager.getInstance().googleAnalyticsManager.sendToAnalytics("FOSGoogleAnalyticsScreenLogin")
        FOSCacheManager.getInstance().locationManager.requestCreateGeofences(ArrayList())

        // The username comes from shared preferences, so the last saved name can be shown in the
        // form.
        mutableScreenViewData.value = LoginScreenViewData(
            FOSAppConfiguration.LOGO_RES_ID,
            FOSCacheManager.getInstance().sharedPrefsManager.getUsername(),
            FOSAppConfiguration.isRegistrationEnabled(),
            FOSAppConfiguration.shouldShowForgotPasswordOnLogin(),
            FOSAppConfiguration.isCallOnLoginEnabled()
        )

    }

    private fun doSignIn(username: String, password: String) {
        // Loading starts before the instance check and is only switched off again on a failure
        // path.
        _isLoading.value = true

        FOSCacheManager.getInstance().workflowManager.checkAvailableInstancesIfNeeded(username, false, FOSBaseOperation.OnOperationCompletionListener { aBoolean, o, checkAvailableInstancesCompletedStatus ->
            if (aBoolean) {
                performSignIn(username, password)
            } else {
                _isLoading.value = false
                // The listener's second argument is used as the message body only when it is a
                // String. Otherwise the body is null.
                _message.value = Event(Message(
                    Message.MessageType.ALERT_DIALOG,
                    getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_title_error),
                    o as? String,
                    getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_button_positive)
                ))
            }
        })
    }

    private fun performSignIn(username: String, password: String) {
        // On success the loading flag stays true, because the scene result is sent instead.
        accountRepository.signIn(username, password, FOSBaseOperation.OnOperationCompletionListener { aBoolean, errorMessage, operationStatus ->

            if (aBoolean) {
                accountRepository.sendUserApplication()

                sendResultDataToDelegate(RESULT_SIGNED_IN)
            } else {
                _isLoading.value = false

                mutableWrongPasswordViewData.value = Event(true)

                // A timeout shows a question dialog instead of the alert, and its positive button
                // opens a web page on how to connect. When a failure is not a timeout and
                // errorMessage is null, only the wrong-password event is emitted.
                if (operationStatus == FOSLoginOperation.OperationStatus.ErrorRequestTimeout) {
                    BFBaseDialog.showQuestion(
                        FOSCacheManager.getInstance().screenManager.activity,
                        getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_title_error),
                        getLocalizedContext()?.getString(R.string.activity_login_dialog_network_error_message),
                        getLocalizedContext()?.getString(R.string.activity_login_dialog_network_error_positive_button),
                        getLocalizedContext()?.getString(R.string.activity_login_dialog_network_error_negative_button),
                        null
                    ) { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            FOSCacheManager.getInstance().screenManager.showWebViewActivity(
                                getLocalizedContext()?.getString(R.string.activity_login_how_to_connect_to_internet_title),
                                FOSAppConfiguration.getHowToConnectToInternetURL(),
                                null
                            )
                        }
                    }
                } else if (errorMessage != null) {
                    _message.value = Event(
                        Message(
                            Message.MessageType.ALERT_DIALOG,
                            getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_title_error),
                            errorMessage,
                            getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_button_positive)
                        )
                    )
                }
            }
        })
    }

    fun onSignInClicked(username: String?, password: String?) {
        // Blank input is rejected only when it is null or empty. A username made only of spaces
        // still passes this check.
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            _message.value = Event(Message(
                Message.MessageType.ALERT_DIALOG,
                getLocalizedContext()?.getString(R.string.textEmptyUserOrPassTitle),
                getLocalizedContext()?.getString(R.string.textEmptyUserOrPassText),
                getLocalizedContext()?.getString(R.string.bfbase_dialog_dialog_button_positive)
            ))
        } else {
            // The null-or-empty check smart-casts both values to non-null String here.
            doSignIn(username, password)
        }
    }

    fun onSignUpClicked() {
        sendResultDataToDelegate(RESULT_SIGN_UP)
    }

    fun onForgotPasswordClicked(username: String?) {
        // The typed username is forwarded as entered, possibly null or empty, inside the result
        // params.
        sendResultDataToDelegate(RESULT_FORGOT_PASSWORD, ViewModelResultParams(username))
    }

    fun onNeedHelpClicked() {
        sendResultDataToDelegate(RESULT_NEED_HELP)
    }

    // Four logo taps, each within 5 seconds of the previous one, send the database to support.
    fun onLogoClicked() {
        // Cancelling the pending reset makes the 5-second window restart from this tap.
        sendDatabaseHandler.removeCallbacks(sendDatabaseRunnable)

        // Example: taps one to three raise the counter from 0 to 3, and each of them reschedules
        // the reset. A fourth tap within 5 seconds sees 3, so it clears the counter and sends the
        // database. A gap longer than 5 seconds resets the counter to 0 first.
        if (sendDatabaseCounter == 3) {
            sendDatabaseCounter = 0
            FOSUtils.sendDatabaseToSupport()
        } else {
            sendDatabaseHandler.postDelayed(sendDatabaseRunnable, 5000)
            sendDatabaseCounter++
        }

    }

}
