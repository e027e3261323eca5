/*
 * Bridge module named "RegisterViewController" that JavaScript calls when registration ends.
 * Completing and closing registration both finish the activity that FOSCacheManager's screen
 * manager holds, doing nothing when none is held.
 */
package com.daltavia.bfantastic.app.application.ui.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager

class RegisterNativeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RegisterViewController"
    }

    @ReactMethod
    fun registrationCompleted() {
        FOSCacheManager.getInstance().screenManager.activity?.finish()
    }

    @ReactMethod
    fun registrationClosed() {
        FOSCacheManager.getInstance().screenManager.activity?.finish()
    }
}
