/*
 * Subclass of RNActivity that supplies "AvailabilityModule" as its moduleName and adds nothing
 * else.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.react

import com.daltavia.bfantastic.app.presentation.base.RNActivity

class RNAvailabilityActivity : RNActivity() {
    override val moduleName: String
        get() {
            return "AvailabilityModule"
        }
}
