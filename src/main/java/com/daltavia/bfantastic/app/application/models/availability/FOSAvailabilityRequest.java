/*
 * Models one availability request, such as time off, days off or work time, with its status,
 * period, optional day-off type, weekday, comment and intervals. Gson maps the JSON strings onto
 * the Type and Status enums through their @SerializedName values. Each enum constant also carries
 * the same string and a string resource id for display. The has-methods let callers hide optional
 * parts that are missing.
 */
package com.daltavia.bfantastic.app.application.models.availability;

import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FOSAvailabilityRequest extends FOSBaseResourceModel {

    /**
     * Simple class name, meant for use as a log tag.
     */
    public static final String TAG = FOSAvailabilityRequest.class.getSimpleName();


    public enum Type {
        @SerializedName("time_off")
        TimeOff("time_off", R.string.fragment_availability_requests_time_off),
        @SerializedName("days_off")
        DaysOff("days_off", R.string.fragment_availability_requests_days_off),
        @SerializedName("work_time")
        WorkTime("work_time", R.string.fragment_availability_requests_work_time);

        private String rawValue;
        /**
         * String resource id for the label shown in the availability requests screen.
         */
        private int valueResId;

        private Type(String rawValue, int valueResId) {
            this.rawValue = rawValue;
            this.valueResId = valueResId;
        }

        /**
         * Returns the same string Gson uses for this constant, for example "days_off" for DaysOff.
         */
        public String getRawValue() {
            return rawValue;
        }


        public int getValueResId() {
            return valueResId;
        }

    }

    /**
     * Parsed the same way as Type. A status string outside approved, pending and declined does not
     * match any constant, so Gson leaves the field null rather than failing.
     */
    public enum Status {
        @SerializedName("approved")
        Approved("approved", R.string.fragment_availability_requests_approved),
        @SerializedName("pending")
        Pending("pending", R.string.fragment_availability_requests_pending),
        @SerializedName("declined")
        Declined("declined", R.string.fragment_availability_requests_declined);

        private String rawValue;
        private int valueResId;


        private Status(String rawValue, int valueResId) {
            this.rawValue = rawValue;
            this.valueResId = valueResId;
        }

        public String getRawValue() {
            return rawValue;
        }

        public int getValueResId() {
            return valueResId;
        }
    }

    @Expose
    @SerializedName("type")
    private Type type;
    @Expose
    @SerializedName("from_formatted")
    private String fromFormatted;
    @Expose
    @SerializedName("to_formatted")
    private String toFormatted;
    @Expose
    @SerializedName("dayoff_type_id")
    private Integer dayOffTypeId;
    @Expose
    @SerializedName("day_of_week")
    private FOSDayOfWeek dayOfWeek;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("intervals")
    private List<FOSAvailabilityRequestInterval> intervals;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getFromFormatted() {
        return fromFormatted;
    }

    public void setFromFormatted(String fromFormatted) {
        this.fromFormatted = fromFormatted;
    }


    public boolean hasFromFormatted() {
        // TextUtils.isEmpty treats null and "" alike, so either one reports that there is no start
        // value.
        return !TextUtils.isEmpty(fromFormatted);
    }

    public String getToFormatted() {
        return toFormatted;
    }

    public void setToFormatted(String toFormatted) {
        this.toFormatted = toFormatted;
    }

    public boolean hasToFormatted() {
        return !TextUtils.isEmpty(toFormatted);
    }

    public Integer getDayOffTypeId() {
        return dayOffTypeId;
    }

    public void setDayOffTypeId(Integer dayOffTypeId) {
        this.dayOffTypeId = dayOffTypeId;
    }

    public boolean hasDayOffTypeId() {
        return dayOffTypeId != null;
    }

    public FOSDayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(FOSDayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean hasComment() {
        return !TextUtils.isEmpty(comment);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<FOSAvailabilityRequestInterval> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<FOSAvailabilityRequestInterval> intervals) {
        this.intervals = intervals;
    }

    @Override
    public String getObjectPath() {
        return super.getObjectPath();
    }

    @Override
    public String getPath() {
        return "availability_requests";
    }
}
