/*
 * Subclass of RNActivity whose moduleName getter always returns the fixed name "RegisterModule".
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.register

import com.daltavia.bfantastic.app.presentation.base.RNActivity

class RNRegisterActivity : RNActivity() {
    override val moduleName: String
        get() {
            return "RegisterModule"
        }
}
