/*
 * Holds one weekday's working hours as a list of intervals. Gson fills it, and requests for it go
 * to the work_time resource path. The weekday is read through FOSDayOfWeek's numeric names.
 */
package com.daltavia.bfantastic.app.application.models.availability;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSWorkTime extends FOSBaseResourceModel {

    @Expose
    @SerializedName("day_of_week")
    private FOSDayOfWeek dayOfWeek;
    @Expose
    @SerializedName("intervals")
    private List<FOSAvailabilityRequestInterval> intervals;

    public FOSDayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(FOSDayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public List<FOSAvailabilityRequestInterval> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<FOSAvailabilityRequestInterval> intervals) {
        this.intervals = intervals;
    }

    @Override
    public String getPath() {
        return "work_time";
    }
}
