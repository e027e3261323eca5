/*
 * Runs a password-recovery flow in one activity by showing one fragment at a time in a single
 * container, chosen from the current Step. The starting step comes from a reset_password deep
 * link, which also supplies a token, or from intent extras built by createIntent. Fragments report
 * progress through IForgotPasswordListener, whose callbacks either advance the step or finish the
 * activity. Step, email and token are saved and restored with the instance state, so recreation
 * keeps the flow where it was.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.confirmemail.ConfirmEmailFragment
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.recoverylink.RecoveryLinkSentFragment
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.resetpassword.ResetPasswordFragment
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity

class ForgotPasswordActivity : FOSBaseActivity(), IForgotPasswordListener {

    private var step: Step? = null
    private var email: String? = null
    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // After recreation the fragment manager restores the shown fragment itself and
        // onRestoreInstanceState refills the fields, so building a fresh fragment here would
        // replace it.
        if (savedInstanceState != null) {
            return
        }
        val deepLinkUri: Uri? = intent.data
        // A missing data URI gives a null host and falls to the extras branch. For example, a link
        // with host reset_password and query token=abc starts at ResetPassword with token "abc",
        // and a link without that parameter passes a null token on.
        if (deepLinkUri?.host == HOST_RESET_PASSWORD) {
            step = Step.ResetPassword
            token = deepLinkUri?.getQueryParameter("token")
        } else {
            // A missing or non-Step extra makes the as? cast yield null, so the flow defaults to
            // ConfirmEmail.
            step = (intent.extras?.getSerializable(EXTRA_STEP) as? Step) ?: Step.ConfirmEmail
            email = intent.extras?.getString(EXTRA_EMAIL)
        }
        showFragmentForCurrentStep()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any new intent carrying a data URI jumps straight to the reset step and replaces
        // whatever step is showing; intents without data change nothing.
        intent?.data?.let { deepLinkUri ->
            step = Step.ResetPassword
            token = deepLinkUri.getQueryParameter("token")
            showFragmentForCurrentStep()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match the intent extra keys; the enum value is stored as Serializable, and a
        // null step is stored as null.
        outState.putSerializable(EXTRA_STEP, step)
        outState.putString(EXTRA_EMAIL, email)
        outState.putString(EXTRA_TOKEN, token)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        step = savedInstanceState.getSerializable(EXTRA_STEP) as? Step
        email = savedInstanceState.getString(EXTRA_EMAIL)
        token = savedInstanceState.getString(EXTRA_TOKEN)
    }

    /**
     * Keeps the confirmed email so the next fragment can show it, then advances to
     * RecoveryLinkSent.
     */
    override fun onConfirmEmail(email: String?) {
        this.email = email
        step = Step.RecoveryLinkSent
        showFragmentForCurrentStep()
    }

    /**
     * Cancelling, tapping the recovery link and finishing the reset all end the activity instead
     * of moving to another step.
     */
    override fun onConfirmEmailCancelled() {
        finish()
    }

    override fun onRecoveryLinkTapped() {
        finish()
    }

    override fun onPasswordReseted() {
        finish()
    }

    private fun showFragmentForCurrentStep() {
        // A null step, which arises only if nothing set or restored it, shows nothing.
        when (step) {
            Step.ConfirmEmail -> {
                val fragment = ConfirmEmailFragment.newInstance(email)
                replaceFragment(fragment)
            }
            Step.RecoveryLinkSent -> {
                val fragment = RecoveryLinkSentFragment.newInstance(email)
                replaceFragment(fragment)
            }
            Step.ResetPassword -> {
                val fragment = ResetPasswordFragment.newInstance(token)
                replaceFragment(fragment)
            }
            else -> {}
        }
    }

    /**
     * The transaction replaces the container content and is not added to the back stack, so Back
     * leaves the activity instead of returning to the previous step.
     */
    private fun replaceFragment(fragment: BaseForgotPasswordFragment) {
        supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.content_forgot_password, fragment)
            .commit()
    }

    enum class Step {
        ConfirmEmail,
        RecoveryLinkSent,
        ResetPassword
    }

    companion object {
        /**
         * Lets Java callers invoke createIntent as a static method.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            step: Step,
            email: String? = null
        ): Intent {
            // Only step and email are passed; the token is filled only from a deep link.
            return Intent(context, ForgotPasswordActivity::class.java).apply {
                putExtra(EXTRA_STEP, step)
                putExtra(EXTRA_EMAIL, email)
            }
        }

        private const val EXTRA_STEP = "step"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_TOKEN = "token"
        private const val HOST_RESET_PASSWORD = "reset_password"
    }
}
