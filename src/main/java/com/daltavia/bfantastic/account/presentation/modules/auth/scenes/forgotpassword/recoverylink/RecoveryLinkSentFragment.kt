/*
 * Shows the email address a recovery link was sent to, and reports a tap anywhere on the screen to
 * the forgot-password listener. The address is placed in the fragment arguments by newInstance and
 * read into the email field in onCreate. It is written to the text view in onActivityCreated and
 * stored again in onSaveInstanceState, so a recreated fragment reads it from saved state first.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.recoverylink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword.BaseForgotPasswordFragment
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView

class RecoveryLinkSentFragment : BaseForgotPasswordFragment() {

    companion object {
        /**
         * One key serves both the arguments bundle and the saved-state bundle.
         */
        private const val EXTRA_EMAIL = "email"

        fun newInstance(email: String?): RecoveryLinkSentFragment {
            val fragment = RecoveryLinkSentFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_EMAIL, email)
            }
            return fragment
        }
    }

    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments. If neither holds the key, email stays
        // null.
        email = savedInstanceState?.getString(EXTRA_EMAIL) ?: arguments?.getString(EXTRA_EMAIL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recovery_link, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-null assertion depends on onCreateView having returned the inflated layout
        // before this callback runs.
        view!!.findViewById<FOSTextView>(R.id.emailTextView).text = email
        // The listener sits on the root view, so a tap anywhere counts. If forgotPasswordListener
        // is null, the tap does nothing.
        view?.setOnClickListener {
            forgotPasswordListener?.onRecoveryLinkTapped()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated fragment that had lost its arguments would have no address to
        // show.
        outState.putString(EXTRA_EMAIL, email)
    }
}
