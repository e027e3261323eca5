/*
 * Lets JavaScript close the current screen through a React Native bridge module registered as
 * "AvailabilityViewController". Its one bridge method prints a log line, then finishes whatever
 * activity FOSCacheManager's screen manager holds.
 */
package com.daltavia.bfantastic.app.application.ui.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.IllegalViewOperationException
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager

class AvailabilityNativeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        // JavaScript reaches this module under the name returned here.
        return "AvailabilityViewController"
    }

    @ReactMethod
    fun leftNavBarItemPressed() {
        try {
            println("Greetings from Java")
            // The ?. call skips finish when the screen manager holds no activity.
            FOSCacheManager.getInstance().screenManager.activity?.finish()
        } catch (e: IllegalViewOperationException) {

        }
    }
}
