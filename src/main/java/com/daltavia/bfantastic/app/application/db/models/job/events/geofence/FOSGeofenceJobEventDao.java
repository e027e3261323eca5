/*
 * Room DAO for geofence events that adds no queries beyond the inherited base operations.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.geofence;

import androidx.room.Dao;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

@Dao
public interface FOSGeofenceJobEventDao extends FOSBaseDatabaseModelDao<FOSGeofenceJobEvent> {

}
