/*
 * Room DAO for JobGeofences rows; getAll adds one query that returns every row, or an empty list
 * when none exist.
 */
package com.daltavia.bfantastic.app.application.db.models.geofence;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobGeofenceDao extends FOSBaseDatabaseModelDao<FOSJobGeofence> {

    @Query("SELECT * FROM JobGeofences")
    List<FOSJobGeofence> getAll();
}
