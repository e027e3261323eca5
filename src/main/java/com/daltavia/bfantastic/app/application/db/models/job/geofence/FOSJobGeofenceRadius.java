/*
 * Describes one geofence radius row tied to a job: a nullable distance column in the
 * JobGeofenceRadiuses table, alongside the job link and id columns it inherits.
 */
package com.daltavia.bfantastic.app.application.db.models.job.geofence;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJobChildModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
@Entity(tableName = FOSJobGeofenceRadius.TABLE_NAME)
public class FOSJobGeofenceRadius extends FOSJobChildModel {

    @Ignore
    public static final String TABLE_NAME = "JobGeofenceRadiuses";

    // Gson reads and writes this under the key distance; a null distance is stored as SQL NULL.
    @Expose
    @SerializedName("distance")
    @ColumnInfo(name = "distance")
    private Float distance;

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }
}
