/*
 * An immutable duration split into whole hours, minutes and rounded seconds, built from
 * milliseconds, seconds or minutes, with subtraction between durations and zero-padded "HH:MM:SS"
 * formatting. Static helpers also give the current epoch time in seconds and format an interval
 * given in seconds.
 */
package com.daltavia.bfantastic.app.application.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeOffsetUtils {
    private final int hours;
    private final int minutes;
    private final int seconds;

    /**
     * The constructor is package-private, so code outside this package builds instances through
     * fromTimestamp or fromMinutes.
     */
    TimeOffsetUtils(final long miliseconds) {
        final double miliseconds60min = 60 * 60 * 1000;
        // For 3725600 ms: hours = floor(3725600 / 3600000) = 1, leaving 125600; minutes =
        // floor(125600 / 60000) = 2; seconds = round(5600 / 1000) = 6, so toString gives
        // "01:02:06".
        this.hours = (int) Math.floor(miliseconds / miliseconds60min);
        final long remainingMiliseconds = miliseconds - (this.hours * (long) miliseconds60min);
        final double miliseconds60sec = 60 * 1000;
        this.minutes = (int) Math.floor(remainingMiliseconds / miliseconds60sec);
        this.seconds = (int) Math.round((remainingMiliseconds - (this.minutes * (long) miliseconds60sec)) / 1000.0d);
    }

    public static TimeOffsetUtils fromTimestamp(long timestamp) {
        // The argument is in seconds, so 90 gives 00:01:30.
        return new TimeOffsetUtils(timestamp * 1000);
    }

    public static TimeOffsetUtils fromMinutes(int minutes) {
        return fromTimestamp(minutes * 60);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getTimestampFromMinutes(int minutes) {
        return (System.currentTimeMillis() + minutes * 60 * 1000) / 1000;
    }

    public TimeOffsetUtils difference(TimeOffsetUtils value) {
        // A negative result floors toward minus infinity: -1000 ms gives hours -1, minutes 59 and
        // seconds 59, which still sum back to -1000.
        return new TimeOffsetUtils(this.getMiliseconds() - value.getMiliseconds());
    }

    public long getMiliseconds() {
        // The total is rebuilt from the stored parts, so any milliseconds lost to rounding in the
        // constructor do not come back.
        return this.hours * 60L * 60 * 1000 + this.minutes * 60 * 1000L + this.seconds * 1000L;
    }

    public int getHours() {
        return this.hours;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public int getSeconds() {
        return this.seconds;
    }

    public String getHoursAsString(boolean leadingZero) {
        return leadingZero ? addLeadingZero(this.hours) : String.valueOf(this.hours);
    }

    public String getMinutesAsString(boolean leadingZero) {
        return leadingZero ? addLeadingZero(this.minutes) : String.valueOf(this.minutes);
    }

    public String getHoursAndMinutes() {
        return getHoursAsString(true) + ":" + getMinutesAsString(true);
    }

    public String getHoursMinutesAndSeconds() {
        return getHoursAsString(true) + ":" + getMinutesAsString(true) + ":" + getSecondsAsString(true);
    }

    public String getSecondsAsString(boolean leadingZero) {
        return leadingZero ? addLeadingZero(this.seconds) : String.valueOf(this.seconds);
    }

    private String addLeadingZero(int component) {
        // Only single digits are padded, so 7 becomes "07" and 125 stays "125".
        return (component < 10) ? "0" + component : String.valueOf(component);
    }

    @Override
    public String toString() {
        return getHoursAsString(true) + ":" + getMinutesAsString(true) + ":" + getSecondsAsString(true);
    }

    /**
     * Takes seconds and leaves out the hour part when it is zero: 3725 gives "01:02:05" and 125
     * gives "02:05".
     */
    public static String getIntervalAsStringInMinutes(long interval) {
        Long hours = TimeUnit.SECONDS.toHours(interval);
        Long remainingSeconds = interval - TimeUnit.HOURS.toSeconds(hours);
        Long minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds);
        Long seconds = remainingSeconds - TimeUnit.MINUTES.toSeconds(minutes);
        StringBuilder timeRepresentation = new StringBuilder();
        if (hours > 0) {
            timeRepresentation.append(String.format(Locale.US, "%02d:", hours));
        }
        timeRepresentation.append(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        return timeRepresentation.toString();
    }

}
