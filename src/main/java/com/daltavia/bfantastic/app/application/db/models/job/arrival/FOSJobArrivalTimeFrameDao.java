/*
 * Declares the Room data access interface for arrival time frame rows, adding a lookup of every
 * frame belonging to one job id.
 */
package com.daltavia.bfantastic.app.application.db.models.job.arrival;

import androidx.room.Dao;
import androidx.room.Query;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

@Dao
public interface FOSJobArrivalTimeFrameDao extends FOSBaseDatabaseModelDao<FOSJobArrivalTimeFrame> {

    @Query("SELECT * FROM JobArrivalTimeFrames WHERE job_id = (:id)")
    List<FOSJobArrivalTimeFrame> getAllByJobId(long id);
}
