/*
 * Bridge module, exposed to JavaScript as "ProfileDetailsViewController", that ends the profile
 * details screen. Each of its two methods finishes the activity held by FOSCacheManager's screen
 * manager, so closing and saving leave the screen the same way.
 */
package com.daltavia.bfantastic.app.application.ui.react.module

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager

class ProfileDetailsNativeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "ProfileDetailsViewController"
    }

    @ReactMethod
    fun profileDetailsClosed() {
        FOSCacheManager.getInstance().screenManager.activity?.finish()
    }

    @ReactMethod
    fun profileDetailsSaved(data: Dynamic?) {
        // Finishing is skipped when the screen manager holds no activity.
        FOSCacheManager.getInstance().screenManager.activity?.finish()
    }
}
