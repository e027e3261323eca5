/*
 * Exposes a GenericModule bridge method that pulls a name and params out of the event map and
 * posts them to the listener on the main thread.
 */
package com.daltavia.crossplatform.application.modules.generic

import android.os.Handler
import android.os.Looper

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

import java.util.HashMap

class GenericReactModule(context: ReactApplicationContext, private val genericListener: GenericListener?) :
    ReactContextBaseJavaModule(context) {
    @ReactMethod
    fun didReceiveEvent(params: Dynamic?) {
        val map: ReadableMap? = params?.asMap()

        // A null argument or null name falls back to "Unknown", and missing params become null, so
        // the listener is still called.
        val method: String = map?.getString("name") ?: "Unknown"
        val convertedParams: HashMap<String, Any?>? = map?.getMap("params")?.toHashMap()

        // The post runs the callback later on the UI thread, after this method has returned.
        Handler(Looper.getMainLooper()).post {
            genericListener?.onResult(method, convertedParams)
        }
    }

    override fun getName(): String {
        return "GenericModule"
    }
}
