/*
 * Drives the auth flow. On a fresh start it shows either a language picker or the login scene in
 * the child container. When those scenes report results, it routes by request code and status code
 * to the next step. Picking a language saves it, refreshes the activity's locale and moves to
 * login. Login results open registration, password recovery, a call-the-office dialog or the
 * dashboard. Each scene is shown through a ReplaceNavigationCommand tagged with the request code
 * that its results later carry.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth

import android.app.Activity
import android.app.Application

import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.navigation.command.FragmentManagerHost
import app.mireria.core.presentation.navigation.command.ReplaceNavigationCommand
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.ForgotPasswordActivity
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.DialogCallToOffice
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity

class AuthCoordinatorViewModel(
    application: Application, fragmentKey: String?, savedStateHandle: SavedStateHandle
) : CoordinatorViewModel(application, fragmentKey, savedStateHandle)
{
    /**
     * start() runs only when isRestored() is false, so a restored view model doesn't navigate to a
     * first scene again.
     */
    init
    {
        if (!isRestored())
            start()
    }

    companion object
    {
        const val RESULT_CANCELLED = 1

        // Request codes passed with each scene's navigation command; onViewModelResult matches on
        // them to tell which scene replied.
        private const val REQUEST_CODE_PICK_LANGUAGE_FRAGMENT = 1001
        private const val REQUEST_CODE_LOGIN_FRAGMENT = 1002
    }

    override fun onViewModelResult( result: ViewModelResult? )
    {
        super.onViewModelResult(result)

        // Results without data are ignored once the base class has handled them.
        val data = result?.data ?: return

        when (result.requestCode)
        {
            // Results coming back from the pick-language scene
            REQUEST_CODE_PICK_LANGUAGE_FRAGMENT -> when (data.statusCode)
            {
                // Status 1001 goes straight to login without changing the saved language.
                1001 -> showLoginScene()
                1002 ->
                {
                    // The chosen language arrives as a String in params.data; any other value
                    // becomes null.
                    val language = data.params?.data as? String
                    FOSCacheManager.getInstance().sharedPrefsManager.selectedLanguageOnStart = language
                    val activity: Activity? = FOSCacheManager.getInstance().screenManager.activity
                    (activity as? BFBaseActivity)?.updateLocale()
                    showLoginScene()
                }
            }
            // Results coming back from the login scene
            REQUEST_CODE_LOGIN_FRAGMENT -> when (data.statusCode)
            {
                1002 -> FOSCacheManager.getInstance().screenManager.showRNRegisterActivity(null)
                1003 ->
                {
                    // The trimmed email is passed to the forgot-password screen, which opens at
                    // its ConfirmEmail step. If there is no current activity, nothing is opened.
                    val email = (data.params?.data as? String)?.trim()
                    val activity: Activity? = FOSCacheManager.getInstance().screenManager.activity
                    if (activity != null)
                        activity.startActivity(
                            ForgotPasswordActivity.createIntent(
                                activity, ForgotPasswordActivity.Step.ConfirmEmail, email
                            )
                        )
                }
                1004 ->
                {
                    val activity: Activity? = FOSCacheManager.getInstance().screenManager.activity
                    DialogCallToOffice(activity).showDialog()
                }
                // Once the dashboard reports completion, onboarding and reminders are shown and
                // addPhoneNumberIfNeeded is called with MEDIUM priority.
                1005 -> FOSCacheManager.getInstance().screenManager.showDashboardActivity(
                    FOSOnProcessCompletedListener<Void> { _, _ ->
                        FOSCacheManager.getInstance().workflowManager.showOnBoardingAndReminders()
                        FOSCacheManager.getInstance().workflowManager
                            .addPhoneNumberIfNeeded(FOSOperationPriority.MEDIUM, null)
                    }
                )
            }
        }
    }

    override fun start()
    {
        val fosCacheManager = FOSCacheManager.getInstance()
        // The picker is shown only when no start language has been saved and the configuration
        // enables it; otherwise login comes first.
        if (fosCacheManager.sharedPrefsManager.selectedLanguageOnStart == null &&
            FOSAppConfiguration.isPickLanguageOnStartEnabled()
        )
            showPickLanguageScene()
        else
            showLoginScene()
    }

    private fun showPickLanguageScene()
    {
        val fragment = AuthSceneFactory.createPickLanguageFragment()
        val navigationCommand = ReplaceNavigationCommand(
            FragmentManagerHost.FragmentChild, R.id.container, fragment, false,
            REQUEST_CODE_PICK_LANGUAGE_FRAGMENT
        )
        executeNavigationCommand(navigationCommand)
    }

    private fun showLoginScene()
    {
        val fragment = AuthSceneFactory.createLoginFragment()
        val navigationCommand = ReplaceNavigationCommand(
            FragmentManagerHost.FragmentChild, R.id.container, fragment, false,
            REQUEST_CODE_LOGIN_FRAGMENT
        )
        executeNavigationCommand(navigationCommand)
    }
}
