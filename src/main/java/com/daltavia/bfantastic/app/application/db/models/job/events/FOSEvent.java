package com.daltavia.bfantastic.app.application.db.models.job.events;

import androidx.room.ColumnInfo;

import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Something that happened at a time and a place: the base of job events and tracked locations.
 * The JSON keys are "event_time", "lat" and "lng"; the columns are event_time, lat and longitude.
 */
public abstract class FOSEvent extends FOSModifiableServerModel {

    @Expose
    @SerializedName("event_time")
    @ColumnInfo(name = "event_time")
    private Long eventTime;

    @Expose
    @SerializedName("lat")
    @ColumnInfo(name = "lat")
    private double latitude;

    @Expose
    @SerializedName("lng")
    @ColumnInfo(name = "longitude")
    private double longitude;

    public FOSEvent() {
        super();
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Events are posted under the parent's path, e.g. "jobs/12/events".
     */
    @Override
    public String getPath() {
        return "events";
    }
}
