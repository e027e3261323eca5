package com.daltavia.bfantastic.app.application.db.models.geofence;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;

/**
 * A geofence registered for a job; job_id is the job's server id (the geofence request id).
 */
@Entity(tableName = FOSJobGeofence.TABLE_NAME)
public class FOSJobGeofence extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "JobGeofences";

    @ColumnInfo(name = "job_id")
    private int jobId;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

}
