/*
 * Overrides moduleName from RNActivity with the fixed string ProfileDetailsModule and inherits all
 * other behaviour.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.fillprofiledetails

import com.daltavia.bfantastic.app.presentation.base.RNActivity

class RNFillProfileDetailsActivity : RNActivity() {
    override val moduleName: String
        get() {
            return "ProfileDetailsModule"
        }
}
