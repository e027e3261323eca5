/*
 * Holds one day's availability as returned under the availability path. It has the date string,
 * the pending requests for that day and the time intervals. Gson fills the fields, and the
 * has-methods tell callers whether each list has entries.
 */
package com.daltavia.bfantastic.app.application.models.availability;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSAvailability extends FOSBaseResourceModel {


    @Expose
    @SerializedName("date")
    private String date;
    @SerializedName("pending_requests")
    @Expose
    private List<FOSAvailabilityRequest> pendingRequests;
    @SerializedName("intervals")
    @Expose
    private List<FOSAvailabilityRequestInterval> intervals;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<FOSAvailabilityRequest> getPendingRequests() {
        return pendingRequests;
    }

    public void setPendingRequests(List<FOSAvailabilityRequest> pendingRequests) {
        this.pendingRequests = pendingRequests;
    }

    public boolean hasPendingRequests() {
        // Negates ListUtils.isEmpty, so an empty list reports that there are no pending requests.
        return !ListUtils.isEmpty(pendingRequests);
    }

    public List<FOSAvailabilityRequestInterval> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<FOSAvailabilityRequestInterval> intervals) {
        this.intervals = intervals;
    }

    public boolean hasIntervals() {
        // Same test as hasPendingRequests, applied to the intervals.
        return !ListUtils.isEmpty(intervals);
    }

    @Override
    public String getPath() {
        return "availability";
    }
}
