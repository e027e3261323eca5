/*
 * Sends app events and user properties to Firebase Analytics. Callers pass the event and parameter
 * names from the companion constants. logEvent turns loosely typed key/value pairs into a Bundle
 * and writes a debug log line. It then sets the cached user's id on Firebase when one exists, and
 * only after that sends the event.
 */
package com.daltavia.bfantastic.app.application.manager.analytics

import android.content.Context
import android.os.Bundle

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils
import com.google.firebase.analytics.FirebaseAnalytics

class FOSFirebaseAnalyticsManager(
    context: Context
) : FOSBaseManager(context) {
    companion object {
        private var TAG = FOSFirebaseAnalyticsManager::class.java.simpleName

        const val USER_PROPERTY_LANGUAGE_CODE = "language_code"

        const val EVENT_VIRTUAL_BADGE_BUTTON_VIEW = "virtualBadgeButtonView"
        const val EVENT_VIRTUAL_BADGE_BUTTON_CLICK = "virtualBadgeButtonClick"

        const val EVENT_SERVER_REQUEST = "serverRequest"
        const val EVENT_SERVER_REQUEST_PARAM_PATHS = "serverRequestPaths"
        const val EVENT_SERVER_REQUEST_PARAM_NETWORK_STATUS = "serverRequestNetworkStatus"
        const val EVENT_SERVER_REQUEST_PARAM_DURATION = "serverRequestDuration"

        const val EVENT_COMMENT_TRANSLATED = "commentTranslated"
        const val EVENT_COMMENT_TRANSLATED_PARAM_FROM_LANGUAGE_CODE = "commentTranslatedFromLanguageCode"
        const val EVENT_COMMENT_TRANSLATED_PARAM_TO_LANGUAGE_CODE = "commentTranslatedtoLanguageCode"
        const val EVENT_COMMENT_TRANSLATED_PARAM_FOR_SERVICE = "commentTranslatedForService"

        const val EVENT_CHAT_NOW_BANNER_VIEW = "chatNowBannerView"
        const val EVENT_CHAT_NOW_BANNER_OPEN_CLICK = "chatNowBannerOpenClick"
        const val EVENT_CHAT_NOW_BANNER_DISMISS_CLICK = "chatNowBannerDismissClick"

        const val EVENT_EMERGENCY_LINE_REQUESTED = "emergencyLineRequested"
        const val EVENT_EMERGENCY_LINE_REQUESTED_PARAM_UNIT_ID = "unitId"
        const val EVENT_EMERGENCY_LINE_REQUESTED_PARAM_UNIT_NAME = "unitName"
        const val EVENT_EMERGENCY_LINE_REQUESTED_PARAM_REASON = "reason"

    }

    /**
     * Obtained once per manager from the given context and used by both methods below.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * A null params sends the event with no Bundle, while an empty list sends an empty Bundle.
     */
    fun logEvent(eventName: String, params: ArrayList<Pair<String, Any>>? = null) {
        val bundle = params?.let {
            Bundle().apply {
                for (pair in params) {
                    val key = pair.first
                    val value = pair.second

                    // Any type other than String, Long, Boolean or Double is stored as its
                    // toString() text, so an Int 5 arrives as the string "5". A repeated key keeps
                    // the last value written.
                    when (value) {
                        is String -> putString(key, value)
                        is Long -> putLong(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Double -> putDouble(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }
        }

        if (bundle != null) FOSLogUtils.debug(TAG, "$eventName -> $bundle")
        else FOSLogUtils.debug(TAG, eventName)

        // Done before sending so the event goes out after the user id is set. If no user or id is
        // cached, setUserId is not called at all.
        FOSCacheManager.getInstance().dataManager.user?.id?.let {
            firebaseAnalytics.setUserId(it.toString())
        }

        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * The key and value go to Firebase unchanged, and a null value is passed through as null.
     */
    fun setUserProperty(key: String, value: String?) {
        firebaseAnalytics.setUserProperty(key, value)
    }
}
