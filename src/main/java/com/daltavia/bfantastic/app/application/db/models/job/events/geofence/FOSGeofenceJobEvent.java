/*
 * Room entity storing geofence events in the JobEventGeofences table, keyed by local_id, with the
 * radius id and distance exposed under the JSON keys radius_id and distance.
 */
package com.daltavia.bfantastic.app.application.db.models.job.events.geofence;

import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(
        tableName = FOSGeofenceJobEvent.TABLE_NAME,
        primaryKeys = {"local_id"}
)
public class FOSGeofenceJobEvent extends FOSJobEvent {

    public static final String TABLE_NAME = "JobEventGeofences";

    @Expose
    @SerializedName("radius_id")
    private int radiusId;

    @Expose
    @SerializedName("distance")
    private float distance;

    // No-argument form, used by FOSGeofenceJobEventDao_Impl when building entities from cursor
    // rows.
    public FOSGeofenceJobEvent() {
        super();
    }

    // Passes job and type to FOSJobEvent, then stores the radius id and distance as given.
    public FOSGeofenceJobEvent(FOSJob job, Type type, int radiusId, float distance) {
        super(job, type);
        this.radiusId = radiusId;
        this.distance = distance;
    }

    public int getRadiusId() {
        return radiusId;
    }

    public void setRadiusId(int radiusId) {
        this.radiusId = radiusId;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

}
