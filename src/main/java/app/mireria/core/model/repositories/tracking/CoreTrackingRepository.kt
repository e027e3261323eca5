/*
 * Sends each tracking call to every registered data source in insertion order, so one call reaches
 * all analytics backends. Sources are added by initTracking, which appends a Firebase source when
 * given a context, or by addDataSource. Until one of these runs, every tracking call does nothing.
 * The list is not deduplicated, so calling initTracking twice or adding the same source again
 * makes each event reach that backend twice.
 */
package app.mireria.core.model.repositories.tracking

import android.content.Context

import app.mireria.core.model.data.tracking.TrackingItem
import app.mireria.core.sources.tracking.firebase.CoreFirebaseDataSource

open class CoreTrackingRepository() : ICoreTrackingInterface {

    // region Fields

    protected val dataSourceArrayList = ArrayList<ICoreTrackingInterface>()

    // endregion Fields

    // region Public methods

    fun initTracking(context: Context?) {
        // A null context adds nothing and leaves the existing sources as they are.
        if (context != null) {
            dataSourceArrayList.add(CoreFirebaseDataSource(context))
        }
    }

    /**
     * Accepts any implementation, including another CoreTrackingRepository, which would then
     * forward calls to its own sources.
     */
    fun addDataSource(dataSource: ICoreTrackingInterface) {
        dataSourceArrayList.add(dataSource)
    }

    // endregion Public methods

    // region Public interface implementation

    override fun appFirstOpened() {
        // Sources are called one after another. An exception from one ends the loop, so later
        // sources miss that event.
        for (icti in dataSourceArrayList) {
            icti.appFirstOpened()
        }
    }

    override fun appVersionFirstOpened(version: String?, buildNumber: Int?) {
        for (icti in dataSourceArrayList) {
            icti.appVersionFirstOpened(version, buildNumber)
        }
    }

    override fun appOpened(utmSource: String?, utmMedium: String?, utmCampaign: String?) {
        for (icti in dataSourceArrayList) {
            icti.appOpened(utmSource, utmMedium, utmCampaign)
        }
    }

    override fun appClosed() {
        for (icti in dataSourceArrayList) {
            icti.appClosed()
        }
    }

    override fun screenViewed(screenName: String?, screenClass: String?) {
        for (icti in dataSourceArrayList) {
            icti.screenViewed(screenName, screenClass)
        }
    }

    override fun setUser(id: Long, isAnonymous: Boolean) {
        for (icti in dataSourceArrayList) {
            icti.setUser(id, isAnonymous)
        }
    }

    override fun setUserProperty(key: String, value: String) {
        for (icti in dataSourceArrayList) {
            icti.setUserProperty(key, value)
        }
    }

    override fun pushEvent(eventName: String, vararg trackingItems: TrackingItem) {
        for (icti in dataSourceArrayList) {
            // The spread operator passes the received array on as varargs, so each source sees the
            // same items in the same order.
            icti.pushEvent(eventName, *trackingItems)
        }
    }

    // endregion Public interface implementation
}
