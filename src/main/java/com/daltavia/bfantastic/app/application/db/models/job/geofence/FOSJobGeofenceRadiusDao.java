/*
 * Declares database access for geofence radius rows: the base DAO operations plus a query
 * returning every row whose job_id equals the given job id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.geofence;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobGeofenceRadiusDao extends FOSBaseDatabaseModelDao<FOSJobGeofenceRadius> {

    @Query("SELECT * FROM " + FOSJobGeofenceRadius.TABLE_NAME + " WHERE job_id = (:jobId)")
    List<FOSJobGeofenceRadius> getAllByJobId(long jobId);

}
