package app.mireria.core.model.repositories.tracking

import app.mireria.core.model.data.tracking.TrackingItem

/**
 * Implemented by the individual sources and by CoreTrackingRepository, which forwards calls to
 * them.
 */
interface ICoreTrackingInterface {

    // region Tracking events

    fun appFirstOpened()
    fun appVersionFirstOpened(version: String?, buildNumber: Int?)
    /**
     * Overrides cannot redeclare these defaults. Callers that omit UTM values send nulls.
     */
    fun appOpened(utmSource: String? = null, utmMedium: String? = null, utmCampaign: String? = null)
    fun appClosed()
    fun screenViewed(screenName: String?, screenClass: String?)

    // endregion Tracking events

    // region Tracking user info

    fun setUser(id: Long, isAnonymous: Boolean)
    fun setUserProperty(key: String, value: String)

    // endregion Tracking user info

    // region Generic event

    fun pushEvent(eventName: String, vararg trackingItems: TrackingItem)

    // endregion Generic event

}
