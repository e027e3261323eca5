/*
 * Shows the email-entry step of password recovery and, on confirm, runs two asynchronous calls in
 * order: an instance availability check for the typed email, then the reset-password request,
 * which runs only if the check succeeds. A successful request hides the loading indicator and
 * passes the email to the host listener. Any failure shows an error dialog if the fragment still
 * has a context. The confirm button is enabled only while the field is non-empty, and the email
 * survives recreation through saved state.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.confirmemail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.BaseForgotPasswordFragment
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.IForgotPasswordListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.instances.CheckAvailableInstancesOperation
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import kotlinx.android.synthetic.main.fragment_confirm_email.*

class ConfirmEmailFragment : BaseForgotPasswordFragment() {

    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so an email typed before recreation takes
        // precedence over the one the fragment was created with.
        email = savedInstanceState?.getString(EXTRA_EMAIL) ?: arguments?.getString(EXTRA_EMAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirm_email, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The watcher is attached before setText, so prefilling the field also sets the confirm
        // button's enabled state from that email.
        emailEditText.addTextChangedListener(textChangedListener)

        emailEditText?.setText(email)

        confirmButton.setOnClickListener {
            val typedEmail = emailEditText?.text.toString()
            // Stored in the field so that requestResetPassword sends it, the host receives it and
            // onSaveInstanceState keeps it.
            email = typedEmail
            checkAvailableInstancesIfNeeded(typedEmail)
        }

        cancelButton.setOnClickListener {
            forgotPasswordListener?.onConfirmEmailCancelled()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_EMAIL, email)
    }

    // The check reports back through the completion listener. Its success triggers the reset
    // request, and on failure the data object is read as the error message.
    private fun checkAvailableInstancesIfNeeded(email: String) {
        FOSCacheManager.getInstance().workflowManager.checkAvailableInstancesIfNeeded(
            email,
            true,
            object : FOSBaseOperation.OnOperationCompletionListener<Any?, CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus?> {
                override fun onOperationCompletion(
                    success: Boolean,
                    data: Any?,
                    status: CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus?
                ) {
                    if (success) {
                        requestResetPassword()
                    } else {
                        // The cast expects data to be a String or null, and a null message reaches
                        // the dialog as is. No dialog appears if the fragment has lost its context
                        // by then.
                        val error = data as String?

                        val ctx = this@ConfirmEmailFragment.context ?: return
                        BFBaseDialog.showError(
                            ctx,
                            error,
                            null
                        )
                    }
                }
            })
    }

    // The same tag is used for showLoading and both hideLoading calls, so the indicator shown here
    // is the one hidden when the request ends.
    private fun requestResetPassword() {
        FOSCacheManager.getInstance().screenManager.showLoading(
            TAG_REQUEST_RESET_PASSWORD,
            context?.getString(R.string.textLoading)
        )
        // Sends the email field rather than a parameter; the confirm click set that field just
        // before the check started.
        FOSCacheManager.getInstance().serviceManager.requestResetPassword(
            email,
            object : FOSServiceManager.OnDataReceivedListener<Any?> {
                override fun onSuccess(data: Any?) {
                    FOSCacheManager.getInstance().screenManager.hideLoading(
                        TAG_REQUEST_RESET_PASSWORD
                    )
                    // The host stores the email and switches to the recovery-link-sent step.
                    forgotPasswordListener?.onConfirmEmail(email)
            }

            override fun onError(code: Int, message: String?) {
                    FOSCacheManager.getInstance().screenManager.hideLoading(
                        TAG_REQUEST_RESET_PASSWORD
                    )
                    // No dialog is shown if the fragment is detached by the time the error
                    // arrives.
                    val ctx = this@ConfirmEmailFragment.context ?: return
                    BFBaseDialog.showError(
                        ctx,
                        message,
                        null
                    )
                }
            })
    }

    // Created with the fragment instance, so it exists before onActivityCreated registers it.
    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Whitespace counts as text, so a field holding only spaces enables the button.
            confirmButton.isEnabled = !s.isNullOrEmpty()
        }

        override fun afterTextChanged(s: Editable?) { }
    }

    companion object {
        /**
         * The email goes into the arguments bundle, which the fragment manager keeps across
         * recreation, and onCreate reads it back when there is no saved state.
         */
        fun newInstance(email: String?): ConfirmEmailFragment {
            val fragment = ConfirmEmailFragment()
            fragment.arguments = Bundle().apply {
                this.putString(EXTRA_EMAIL, email)
            }
            return fragment
        }

        private const val EXTRA_EMAIL = "email"
        /**
         * Identifies this fragment's loading indicator to the screen manager.
         */
        private const val TAG_REQUEST_RESET_PASSWORD = "requestResetPassword"
    }
}
