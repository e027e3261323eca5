/*
 * Days of the week numbered from Monday as 1 to Sunday as 7. Each day has a string resource for
 * its label. Gson matches JSON values "1" to "7" to the constants through @SerializedName.
 */
package com.daltavia.bfantastic.app.application.models.availability;

import com.daltavia.bfantastic.R;
import com.google.gson.annotations.SerializedName;

public enum FOSDayOfWeek {

    /**
     * This numbering differs from java.util.Calendar, where Sunday is 1, so do not pass getDay to
     * Calendar without converting it.
     */
    @SerializedName("1") Monday(1, R.string.dayOfWeekMonday),
    @SerializedName("2") Tuesday(2, R.string.dayOfWeekTuesday),
    @SerializedName("3") Wednesday(3, R.string.dayOfWeekWednesday),
    @SerializedName("4") Thursday(4, R.string.dayOfWeekThursday),
    @SerializedName("5") Friday(5, R.string.dayOfWeekFriday),
    @SerializedName("6") Saturday(6, R.string.dayOfWeekSaturday),
    @SerializedName("7") Sunday(7, R.string.dayOfWeekSunday);

    private final int day;
    private final int dayResId;

    FOSDayOfWeek(int day, int dayResId) {
        this.day = day;
        this.dayResId = dayResId;
    }

    public int getDay() {
        return day;
    }

    /**
     * String resource id for the day's display name.
     */
    public int getDayResId() {
        return dayResId;
    }
}
