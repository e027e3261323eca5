/*
 * Makes tracked_locations the API path this location event reports by overriding FOSEvent's
 * getPath.
 */
package com.daltavia.bfantastic.app.application.db.models.location

import com.daltavia.bfantastic.app.application.db.models.job.events.FOSEvent

class FOSLocationEvent : FOSEvent() {

    companion object {
        const val TABLE_NAME = "Locations"
        const val API_PATH = "tracked_locations"
    }

    override fun getPath(): String? {
        return API_PATH
    }
}
