package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Base of the forgot-password steps: the host activity, when it implements
 * IForgotPasswordListener, receives each step's outcome while the fragment is attached.
 */
abstract class BaseForgotPasswordFragment : Fragment() {

    var forgotPasswordListener: IForgotPasswordListener? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        forgotPasswordListener = context as? IForgotPasswordListener
    }

    override fun onDetach() {
        super.onDetach()
        forgotPasswordListener = null
    }
}
