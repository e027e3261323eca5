/*
 * Immutable login screen state: a logo resource id, a nullable username and three visibility
 * flags.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.viewdata

data class LoginScreenViewData(
    val logoResId: Int,
    val username: String?,
    val shouldShowRegister: Boolean,
    val shouldShowForgotPassword: Boolean,
    val shouldShowNeedsHelp: Boolean
)
