/*
 * Callbacks through which the recovery fragments report user actions to their host.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.forgotpassword

interface IForgotPasswordListener {
    fun onConfirmEmail(email: String?)
    fun onConfirmEmailCancelled()
    fun onRecoveryLinkTapped()
    fun onPasswordReseted()
}
