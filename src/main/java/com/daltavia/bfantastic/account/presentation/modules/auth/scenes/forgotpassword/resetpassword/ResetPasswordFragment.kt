/*
 * Lets the user set a new password for the token passed to newInstance, and submits it through the
 * shared service manager. The token is kept in the arguments and the saved state, like the email
 * on the recovery-link screen. On a tap, the two fields are compared and a loading indicator is
 * shown under the key "resetPassword". Then resetPassword is called. Both callbacks hide the
 * indicator under the same key; success notifies forgotPasswordListener and an error shows the
 * server message in a dialog.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.BaseForgotPasswordFragment
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSEditText

class ResetPasswordFragment : BaseForgotPasswordFragment() {

    companion object {
        private const val EXTRA_TOKEN = "token"

        fun newInstance(token: String?): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_TOKEN, token)
            }
            return fragment
        }
    }

    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so a token survives recreation.
        token = savedInstanceState?.getString(EXTRA_TOKEN) ?: arguments?.getString(EXTRA_TOKEN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The click listener is attached here because the inflated view is guaranteed to exist
        // only after onCreateView.
        view!!.findViewById<FOSButton>(R.id.resetButton).setOnClickListener {
            // Both fields are read at tap time. Either may be null. The reset only proceeds when they
            // match; the link's token goes as the reset code, with the new password.
            val password = view!!.findViewById<FOSEditText>(R.id.passwordEditText).text?.toString()
            val confirmation = view!!.findViewById<FOSEditText>(R.id.repeatPasswordEditText).text?.toString()
            // This compares nullable strings. Two empty or two null fields count as equal and go
            // on to the request. Any mismatch shows a dialog and sends nothing.
            if (password != confirmation) {
                BFBaseDialog.showError(requireContext(), "Passwords do not match", null)
                return@setOnClickListener
            }

            // The key "resetPassword" must match the hideLoading calls in both callbacks.
            // Otherwise the indicator is never dismissed.
            FOSCacheManager.getInstance().screenManager.showLoading(
                "resetPassword", context?.getString(R.string.textLoading)
            )
            FOSCacheManager.getInstance().serviceManager
                .resetPassword(null, token, password, object : FOSServiceManager.OnDataReceivedListener<Any?> {
                    override fun onSuccess(data: Any?) {
                        FOSCacheManager.getInstance().screenManager.hideLoading("resetPassword")
                        forgotPasswordListener?.onPasswordReseted()
                    }

                    override fun onError(code: Int, message: String?) {
                        FOSCacheManager.getInstance().screenManager.hideLoading("resetPassword")
                        // If the fragment has no context when the error arrives, the message is
                        // dropped without any dialog.
                        context?.let { BFBaseDialog.showError(it, message, null) }
                    }
                })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keeps the token when the fragment is recreated, because onCreate reads saved state
        // first.
        outState.putString(EXTRA_TOKEN, token)
    }
}
