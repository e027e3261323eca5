package com.daltavia.bfantastic.app.application.db.models.job.arrival;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An arrival time frame the worker can announce for a job; its id is sent in the arrival time
 * frame event.
 */
@Entity(tableName = FOSJobArrivalTimeFrame.TABLE_NAME)
public class FOSJobArrivalTimeFrame extends FOSJobChildModel {

    public static final String TABLE_NAME = "JobArrivalTimeFrames";

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
