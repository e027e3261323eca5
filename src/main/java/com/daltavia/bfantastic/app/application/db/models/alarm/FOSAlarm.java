package com.daltavia.bfantastic.app.application.db.models.alarm;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;

/**
 * A reminder set with the system alarm manager, kept so it can be found and cancelled again: its
 * kind and the server id of its job.
 */
@Entity(tableName = FOSAlarm.TABLE_NAME)
public class FOSAlarm extends FOSBaseDatabaseModel {

    public static final String TABLE_NAME = "Alarms";

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "job_id")
    private int jobId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

}
