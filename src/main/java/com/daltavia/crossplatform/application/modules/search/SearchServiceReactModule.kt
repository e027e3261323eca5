/*
 * Exposes SearchServicesModule bridge methods that relay service selection and search bar focus
 * and blur to the listener. Each call is posted to the main looper, so the listener runs on the UI
 * thread after the bridge method has returned.
 */
package com.daltavia.crossplatform.application.modules.search

import android.os.Handler
import android.os.Looper

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class SearchServiceReactModule(
        context: ReactApplicationContext,
        private val searchServiceListener: SearchServiceListener?
) : ReactContextBaseJavaModule(context) {
    @ReactMethod
    fun serviceSelected(params: Dynamic?) {
        // The URL is read from params.link.url; a null at any level gives a null deep link, which
        // is still forwarded.
        val deepLink = params?.asMap()?.getMap("link")?.getString("url")

        Handler(Looper.getMainLooper()).post {
            searchServiceListener?.serviceSelected(deepLink)
        }
    }

    @ReactMethod
    fun searchBarFocused() {
        Handler(Looper.getMainLooper()).post {
            searchServiceListener?.searchBarFocused()
        }
    }

    @ReactMethod
    fun searchBarBlurred() {
        Handler(Looper.getMainLooper()).post {
            searchServiceListener?.searchBarBlurred()
        }
    }

    override fun getName(): String {
        return "SearchServicesModule"
    }
}
