/*
 * Applies each LoginScreenViewData emission to the login layout: the logo image, a prefilled
 * username and the visibility of the sign-up, forgot-password and help buttons.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login

import android.view.View
import androidx.lifecycle.Observer
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.viewdata.LoginScreenViewData
import kotlinx.android.synthetic.main.fragment_login.view.*

internal class LoginScreenObserver(
    private val view: View
): Observer<LoginScreenViewData> {

    override fun onChanged(data: LoginScreenViewData) {
        view.logoImageView.setImageResource(data.logoResId)

        // Overwrites whatever username was typed on every emission.
        view.usernameEditText.setText(data.username)

        // These visibilities ignore keyboard state; LoginFragment's keyboard listener reapplies
        // the same flags together with it.
        view.signupButton.visibility =
            if (data.shouldShowRegister) View.VISIBLE else View.GONE
        view.forgotPasswordButton.visibility =
            if (data.shouldShowForgotPassword) View.VISIBLE else View.GONE
        view.needHelpButton.visibility =
            if (data.shouldShowNeedsHelp) View.VISIBLE else View.GONE
    }

}
