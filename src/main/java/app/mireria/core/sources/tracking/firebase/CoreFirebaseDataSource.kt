/*
 * Sends app lifecycle, screen and custom events to Firebase Analytics. Every custom event goes
 * through pushEvent, which drops null items, appends the current user id and logged-in flag, and
 * copies the items into a Bundle according to each value's type. setUser only stores the user
 * fields, so it must run before the events that should carry them. Until then, events report
 * userId 0 and isLogged "0".
 */
package app.mireria.core.sources.tracking.firebase

import android.content.Context
import android.os.Bundle
import android.util.Log

import app.mireria.core.model.data.tracking.TrackingItem
import app.mireria.core.model.repositories.tracking.ICoreTrackingInterface

import com.google.firebase.analytics.FirebaseAnalytics

open class CoreFirebaseDataSource(
        context: Context
) : ICoreTrackingInterface {


    private var userId: Long = 0
    protected val firebaseAnalyticsInstance: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private var userIsAnonymous: Boolean = true

    companion object {
        private const val TAG: String = "CoreFirebaseDataSource"
    }

    override fun appFirstOpened() {
        pushEvent(CoreFirebaseConstants.EVENT_APP_FIRST_OPEN)
    }

    override fun appOpened(utmSource: String?, utmMedium: String?, utmCampaign: String?) {

        // Each UTM value is added only when it is non-null and non-empty, so a launch without
        // campaign data still logs startApp with just the user params.
        val appStartParamList: MutableList<TrackingItem> = mutableListOf()
        if (!utmSource.isNullOrEmpty()) {
            appStartParamList.add(TrackingItem(CoreFirebaseConstants.KEY_APP_START_PARAM_UTM_SOURCE, utmSource))
        }

        if (!utmMedium.isNullOrEmpty()) {
            appStartParamList.add(TrackingItem(CoreFirebaseConstants.KEY_APP_START_PARAM_UTM_MEDIUM, utmMedium))
        }

        if (!utmCampaign.isNullOrEmpty()) {
            appStartParamList.add(TrackingItem(CoreFirebaseConstants.KEY_APP_START_PARAM_UTM_CAMPAIGN, utmCampaign))
        }


        pushEvent(CoreFirebaseConstants.EVENT_APP_START, *appStartParamList.toTypedArray())
    }

    override fun appVersionFirstOpened(version: String?, buildNumber: Int?) {

        val appVersionParamList: MutableList<TrackingItem> = mutableListOf()

        if (!version.isNullOrEmpty()) {
            appVersionParamList.add(TrackingItem(CoreFirebaseConstants.KEY_APP_VERSION_NAME, version))
        }

        // buildNumber is an Int, which pushEvent stores as text; for example, 42 becomes "42".
        if (buildNumber != null) {
            appVersionParamList.add(TrackingItem(CoreFirebaseConstants.KEY_APP_VERSION_CODE, buildNumber))
        }

        pushEvent(CoreFirebaseConstants.EVENT_APP_VERSION_FIRST_OPEN, *appVersionParamList.toTypedArray())
    }

    override fun appClosed() {
        pushEvent(CoreFirebaseConstants.EVENT_APP_EXIT)
    }

    override fun setUser(id: Long, isAnonymous: Boolean) {
        this.userId = id
        this.userIsAnonymous = isAnonymous
    }

    /**
     * Goes straight to Firebase and does not change the user id or flag that pushEvent attaches to
     * events.
     */
    override fun setUserProperty(key: String, value: String) {
        firebaseAnalyticsInstance.setUserProperty(key, value)
    }

    override fun screenViewed(screenName: String?, screenClass: String?) {
        Log.d(TAG, "Logging: $screenName : $screenClass")

        // Each call logs two events: Firebase's standard SCREEN_VIEW with name and class, then the
        // custom pageView carrying only the screen name plus the user params.
        val screenViewBundle = Bundle()
        screenViewBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        screenViewBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        firebaseAnalyticsInstance.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenViewBundle)

        // A null screenName falls to the else branch in pushEvent and is stored as the string
        // "null".
        pushEvent(CoreFirebaseConstants.EVENT_PAGE_VIEW, TrackingItem(CoreFirebaseConstants.KEY_SCREEN_NAME, screenName))
    }

    override fun pushEvent(eventName: String, vararg trackingItems: TrackingItem) {

        val cleanParamList: MutableList<TrackingItem> = mutableListOf()
        if (trackingItems.isNotEmpty()) {
            // Null entries are skipped, so the bundle loop below can treat every item as non-null.
            for (trackingItem: TrackingItem? in trackingItems) {
                if (trackingItem != null) cleanParamList.add(trackingItem)
            }
        }

        // User params come after the caller's items, so a caller item keyed userId or isLogged is
        // overwritten, because a later put on the same Bundle key replaces the earlier one.
        cleanParamList.add(TrackingItem(CoreFirebaseConstants.KEY_USER_ID, userId))
        cleanParamList.add(TrackingItem(CoreFirebaseConstants.KEY_IS_LOGGED, if (userIsAnonymous) "0" else "1"))

        val bundle = Bundle()
        for (trackingItem: TrackingItem in cleanParamList) {
            // Long, Boolean, Double and String values keep their types. Any other value, including
            // Int, Float and null, is stored through toString.
            when (trackingItem.value) {
                is Long -> {
                    bundle.putLong(trackingItem.key, trackingItem.value as Long)
                }
                is Boolean -> {
                    bundle.putBoolean(trackingItem.key, trackingItem.value as Boolean)
                }
                is Double -> {
                    bundle.putDouble(trackingItem.key, trackingItem.value as Double)
                }
                is String -> {
                    bundle.putString(trackingItem.key, trackingItem.value as String)
                }
                else -> {
                    Log.d(TAG, "Class --> ${trackingItem.value?.javaClass?.simpleName}")
                    bundle.putString(trackingItem.key, trackingItem.value.toString())
                }
            }
        }

        Log.d(TAG, "Logging: $eventName, userId: $userId, isAnonymous: $userIsAnonymous, bundle: $bundle")
        firebaseAnalyticsInstance.logEvent(eventName, bundle)
    }
}
