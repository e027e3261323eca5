package com.daltavia.bfantastic.account.presentation.modules.auth

import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.language.PickLanguageFragment
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login.LoginFragment

/**
 * Factory class to create scenes related to authentication.
 */
object AuthSceneFactory {
    /**
     * @return Returns pick language scene.
     */
    fun createPickLanguageFragment(): PickLanguageFragment {
        // This object keeps no state. Each method only delegates to the fragment's own
        // newInstance.
        return PickLanguageFragment.newInstance()
    }

    /**
     * @return Returns login scene.
     */
    fun createLoginFragment(): LoginFragment {
        return LoginFragment.newInstance()
    }
}
