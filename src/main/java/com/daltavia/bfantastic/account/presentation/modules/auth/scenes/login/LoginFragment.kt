/*
 * Renders the login screen and forwards each tap to LoginViewModel, which it builds through a
 * factory with the account repository. Screen state comes back through screenViewData into
 * LoginScreenObserver, while wrongPasswordViewData triggers a one-off shake of the input fields. A
 * keyboard listener, registered in onViewCreated and released in onDestroyView, hides the sign-up,
 * forgot-password and help buttons while the keyboard is open. When the keyboard closes, the
 * listener restores those buttons from the latest screen data. Loading swaps the sign-in label for
 * a progress bar.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider
import com.daltavia.bfantastic.app.application.utils.KeyboardEventListener
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginFragment : BaseFragment<LoginViewModel>() {

    // Created in onViewCreated only when the host is an AppCompatActivity, and cleared in
    // onDestroyView so it does not outlive the view.
    private var keyboardEventListener: KeyboardEventListener? = null

    companion object {

        /**
         * Creates a new instance of the fragment.
         */
        fun newInstance() = LoginFragment()

    }

    override fun provideViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun provideViewModelFactory(): ViewModelFactory<LoginViewModel> {
        // Builds the view model from the application, uniqueKey, the saved-state handle supplied
        // by the factory and the account repository.
        return ViewModelFactory(this) { savedStateHandle ->
            LoginViewModel(
                application(), uniqueKey, savedStateHandle,
                RepositoryProvider.provideAccountRepository()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.logoImageView.setOnClickListener {
            viewModel.onLogoClicked()
        }

        view.signInFrameLayout.setOnClickListener {
            // Hides the soft keyboard before signing in; the step is skipped when the service is
            // unavailable or nothing has focus.
            val imm: InputMethodManager? =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
            (activity?.currentFocus)?.let {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            // The username is trimmed, but the password is passed exactly as typed, so spaces
            // around it are kept.
            val username = view.usernameEditText.text?.toString()?.trim()
            val password = view.passwordEditText.text?.toString()
            viewModel.onSignInClicked(username, password)
        }

        view.signupButton.setOnClickListener {
            viewModel.onSignUpClicked()
        }

        view.forgotPasswordButton.setOnClickListener {
            // Passes the raw username text, without trimming.
            val username = view.usernameEditText.text?.toString()
            viewModel.onForgotPasswordClicked(username)
        }

        view.needHelpButton.setOnClickListener {
            viewModel.onNeedHelpClicked()
        }

        viewModel.screenViewData.observe(viewLifecycleOwner,
            LoginScreenObserver(view)
        )

        // The shake runs only when contentIfNotHandled yields a non-null value.
        viewModel.wrongPasswordViewData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                shakeFields()
            }
        }
        (activity as? AppCompatActivity)?.let {
            // Each button is visible only when the keyboard is closed and its flag is true. For
            // example, isOpen=false with shouldShowRegister=true shows sign-up, while isOpen=true
            // hides it. A null screen value hides all three buttons.
            keyboardEventListener = KeyboardEventListener(it) { isOpen ->
                val screenData = viewModel.screenViewData.value
                view.signupButton.visibility =
                    if (!isOpen && screenData?.shouldShowRegister == true) View.VISIBLE else View.GONE
                view.forgotPasswordButton.visibility =
                    if (!isOpen && screenData?.shouldShowForgotPassword == true) View.VISIBLE else View.GONE
                view.needHelpButton.visibility =
                    if (!isOpen && screenData?.shouldShowNeedsHelp == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun showLoading(text: String?) {
        // The text argument is ignored, and the label is cleared so only the progress bar shows.
        view?.signInProgressBar?.visibility = View.VISIBLE
        view?.signInTextView?.text = ""
    }

    override fun hideLoading() {
        view?.signInProgressBar?.visibility = View.INVISIBLE
        view?.signInTextView?.setText(R.string.activity_login_button_sign_in)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops keyboard callbacks from touching the captured, now destroyed view.
        keyboardEventListener?.unregisterKeyboardListener()
        keyboardEventListener = null
    }

    private fun shakeFields() {
        // Posted to the main looper so the animation starts on the UI thread; view is read again
        // when the post runs and may be null by then, in which case nothing animates.
        Handler(Looper.getMainLooper()).post {
            view?.loginFieldsLinearLayout?.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.anim_bounce_horizontal)
            )
        }
    }

}
