/*
 * Holds a time interval as two time strings and tests whether two such intervals overlap. The
 * strings are converted to Date values only at the moment of comparison, so they are stored
 * exactly as received.
 */
package com.daltavia.bfantastic.app.application.models.availability;

import android.text.TextUtils;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FOSAvailabilityRequestInterval extends FOSBaseSerializableModel {

    @Expose
    @SerializedName("from_time")
    private String fromTime;
    @Expose
    @SerializedName("to_time")
    private String toTime;

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public boolean hasFromTime() {
        // Treats both null and "" as no start time.
        return !TextUtils.isEmpty(fromTime);
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public boolean hasToTime() {
        return !TextUtils.isEmpty(toTime);
    }

    /**
     * Returns true only when the two intervals strictly overlap. For example, 9–12 against 11–13
     * gives 9 before 13 and 12 after 11, so the result is true. For 9–12 against 12–13, 12 is not
     * after 12, so intervals that merely touch do not overlap. A null interval, or any null
     * endpoint, gives false.
     */
    public boolean isOverlappedWithInterval(FOSAvailabilityRequestInterval interval) {
        if (interval == null) {
            return false;
        }

        String intervalFromTime = interval.getFromTime();
        String intervalToTime = interval.getToTime();

        boolean ret = false;

        // Only nulls are screened here, so an empty string still reaches getDateFromHHmm, unlike
        // in hasFromTime.
        if (this.fromTime != null && this.toTime != null
            && intervalFromTime != null && intervalToTime != null) {
            Date currentFromTime = FOSDateTimeUtils.getDateFromHHmm(this.fromTime);
            Date currentToTime = FOSDateTimeUtils.getDateFromHHmm(this.toTime);
            Date intervalFromTimeDate = FOSDateTimeUtils.getDateFromHHmm(intervalFromTime);
            Date intervalToTimeDate = FOSDateTimeUtils.getDateFromHHmm(intervalToTime);
            ret = (currentFromTime.before(intervalToTimeDate) && currentToTime.after(intervalFromTimeDate));
        }

        return ret;
    }
}
