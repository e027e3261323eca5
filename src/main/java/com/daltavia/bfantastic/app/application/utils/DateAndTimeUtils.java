/*
 * Holds one Calendar, made in a chosen time zone (GMT by default) with UK locale, and renders its
 * instant in several display formats. The instant is set from epoch seconds or parsed from
 * "dd.MM.yyyy" text. Most string getters format in the device zone captured at class load, while
 * toString, set(String, boolean) and getField use the calendar's own zone. Instances come only
 * from the getInstance factories, and ordering, equality and hashing all rest on the millisecond
 * instant.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateAndTimeUtils implements Comparable<DateAndTimeUtils> {

    public static final TimeZone GMT_TIME_ZONE;
    public static final TimeZone LOCAL_TIME_ZONE;

    private static final String DATE_PATTERN = "dd.MM.yyyy";
    private static final String FORMAT_DD_MMM_YYYY = "dd MMM yyyy";
    private static final String TIME_NOSEC_PATTERN = "HH:mm";
    private static final String TIME_NOSEC_12_PATTERN = "hh:mm a";
    private static final String DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm:ss";
    private static final String DAY_NAME_DATE_PATTERN = "EEE, MMM dd, yyyy";
    private static final String UPSELLS_DATE_PATTERN = "dd MMM HH:mm";
    private static final String JOBOFFER_DATE_PATTERN = "dd-MMM HH:mm";
    public static final String TIME_PATTERN = "HH:mm:ss";

    static {
        // Both zones are read once at class load, and the display getters keep using that captured
        // default zone.
        GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
        LOCAL_TIME_ZONE = TimeZone.getDefault();
    }

    public static DateAndTimeUtils getInstance() {
        return getInstance(GMT_TIME_ZONE);
    }

    public static DateAndTimeUtils getInstance(long timeInMillis) {
        // The argument goes through set(long), which multiplies it by 1000, so it is read as epoch
        // seconds.
        return getInstance(timeInMillis, GMT_TIME_ZONE);
    }

    public static DateAndTimeUtils getInstance(TimeZone timeZone) {

        return new DateAndTimeUtils(Calendar.getInstance(timeZone, Locale.UK));
    }

    public static DateAndTimeUtils getInstance(long timeInMillis, TimeZone timeZone) {

        DateAndTimeUtils result = DateAndTimeUtils.getInstance(timeZone);
        result.set(timeInMillis);

        return result;
    }

    public static DateAndTimeUtils getInstance(String date, boolean shouldHaveTime, TimeZone timeZone) throws ParseException {

        DateAndTimeUtils result = DateAndTimeUtils.getInstance(timeZone);
        result.set(date, shouldHaveTime);

        return result;
    }

    private final Calendar calendar;

    private DateAndTimeUtils(Calendar calendar) {

        this.calendar = calendar;
    }

    public void set(long timeInSeconds) {

        // For example, 1600000000 becomes 1600000000000 ms, so the instant always lands on a whole
        // second.
        calendar.setTimeInMillis(timeInSeconds * 1000L);
    }

    public void set(String date, boolean shouldHaveTime) throws ParseException {
        SimpleDateFormat format;
        if (shouldHaveTime) {
            format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.UK);
        } else {
            format = new SimpleDateFormat(DATE_PATTERN, Locale.UK);
        }
        // The text is read as wall-clock time in the calendar's zone, so one string gives
        // different instants for a GMT instance and a local one. Without a time part it means
        // midnight.
        format.setTimeZone(this.calendar.getTimeZone());
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over. ParseException
        // comes only when the start of the text cannot be parsed.
        Date dateObject = format.parse(date);
        this.calendar.setTime(dateObject);
    }


    public long getTimestamp() {

        return calendar.getTimeInMillis() / 1000L;
    }

    public String getDate() {

        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getLocalDateString() {

        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getLocalDayNameDateString() {

        SimpleDateFormat format = new SimpleDateFormat(DAY_NAME_DATE_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getDateUpsells() {

        SimpleDateFormat format = new SimpleDateFormat(UPSELLS_DATE_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getDateAppTime() {

        SimpleDateFormat format = new SimpleDateFormat(JOBOFFER_DATE_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());

    }

    public String getDDMMYYYY() {

        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DD_MMM_YYYY, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getTime() {

        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getShortTime() {

        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        // This is built from getField, which reads hour and minute in the calendar's own zone, not
        // LOCAL_TIME_ZONE. A GMT instance therefore shows GMT time here while getTime shows device
        // time. Hour 9 and minute 5 give "09:05".
        return getFieldAsString(Field.HOURS, true) + ":" + getFieldAsString(Field.MINUTES, true);
    }

    public String getLocalTimeString() {

        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.UK);
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    public String getTimeNoSec() {
        SimpleDateFormat format;
        // Chooses 24-hour or 12-hour output from the user's system setting, read through
        // FOSCacheManager's context, which must be set before this call.
        if (DateFormat.is24HourFormat(FOSCacheManager.getInstance().getContext())) {
            format = new SimpleDateFormat(TIME_NOSEC_PATTERN, Locale.UK);
        } else {
            format = new SimpleDateFormat(TIME_NOSEC_12_PATTERN, Locale.UK);
        }
        format.setTimeZone(LOCAL_TIME_ZONE);

        return format.format(calendar.getTime());
    }

    @Override
    public String toString() {

        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.UK);
        // Uses the calendar's own zone, so the text parses back to the same instant with set(text,
        // true) on an instance of that zone.
        format.setTimeZone(calendar.getTimeZone());

        return format.format(calendar.getTime());
    }

    public Date getDateObject() {

        return calendar.getTime();
    }

    public Calendar getCalendar() {

        // Returns the live calendar, so changes made to it change this instance.
        return calendar;
    }

    /**
     * Labels the job's appointment time, taken as epoch seconds. It returns the today or tomorrow
     * resource string plus getTimeNoSec, or otherwise "dd-MMM HH:mm". The day checks use the
     * current moment in the device zone and ignore this instance's own calendar.
     */
    public String getDateAppTime(FOSJob fosJob) {
        Context context = FOSCacheManager.getInstance().getContext();

        Calendar calendar3 = Calendar.getInstance();
        Date today = calendar3.getTime();

        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar1.getTime();

        Date otherDate = DateAndTimeUtils.getInstance(fosJob.getAppTime()).getDateObject();

        if (isSameDay(otherDate, today)) {
            return context.getString(R.string.textToday) + " " + DateAndTimeUtils.getInstance(fosJob.getAppTime()).getTimeNoSec();
        } else if (isSameDay(otherDate, tomorrow)) {
            return context.getString(R.string.textTomorrow) + " " + DateAndTimeUtils.getInstance(fosJob.getAppTime()).getTimeNoSec();
        }
        return DateAndTimeUtils.getInstance(fosJob.getAppTime()).getDateAppTime();

    }

    // Compares year, month and day of month in the local time zone.
    private static boolean isSameDay(Date first, Date second) {
        return first.getYear() == second.getYear()
                && first.getMonth() == second.getMonth()
                && first.getDate() == second.getDate();
    }

    public int getField(Field field) {
        // Read in the calendar's own zone. Calendar months run 0 to 11, so MONTHS is shifted to 1
        // to 12 (January gives 1). DAY_OF_WEEK keeps Calendar's numbering, with Sunday as 1.
        int value1 = calendar.get(field.value);

        if (field == Field.MONTHS) {
            value1++;
        }

        return value1;
    }

    public String getFieldAsString(Field field, boolean forceTwoDigits) {

        int value = getField(field);

        String result;

        // Only one zero is added, and only below ten: 7 gives "07", while 12 stays "12".
        if (forceTwoDigits && value < 10) {
            result = "0" + value;
        } else {
            result = String.valueOf(value);
        }

        return result;
    }

    public DateAndTimeUtils cloneWithDifferentTimeZone(TimeZone timeZone) {
        // Cloning leaves this instance untouched. The new zone keeps the instant but changes the
        // wall clock that getField and toString show.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.setTimeZone(timeZone);

        return new DateAndTimeUtils(calendar);
    }

    @Override
    public int compareTo(DateAndTimeUtils another) {
        // Calendar.compareTo compares millisecond instants only and ignores the zone, which keeps
        // it consistent with equals and hashCode.
        int result = this.calendar.compareTo(another.calendar);
        return result;
    }

    @Override
    public boolean equals(Object object) {

        boolean result;

        if (object instanceof DateAndTimeUtils) {

            DateAndTimeUtils another = (DateAndTimeUtils) object;
            result = this.compareTo(another) == 0;

        } else {

            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {

        long time = calendar.getTimeInMillis();
        return (int) (time ^ (time >>> 32));
    }

    /**
     * Copies the date, hour and minute read in this calendar's zone onto a device-zone calendar,
     * keeping the clock reading while the instant shifts. A GMT instance at 14:30 on a GMT+2
     * device yields 14:30 local, which is 12:30 GMT. Seconds are zeroed, but milliseconds stay
     * those of the current moment.
     */
    public long createCalendarForAlarm() {
        Calendar mCalendar = Calendar.getInstance(DateAndTimeUtils.LOCAL_TIME_ZONE);
        mCalendar.set(Calendar.DAY_OF_MONTH, getField(Field.DATE));
        mCalendar.set(Calendar.MONTH, getField(Field.MONTHS) - 1);
        mCalendar.set(Calendar.YEAR, getField(Field.YEARS));
        mCalendar.set(Calendar.HOUR_OF_DAY, getField(Field.HOURS));
        mCalendar.set(Calendar.MINUTE, getField(Field.MINUTES));
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    public enum Field {

        SECONDS(Calendar.SECOND),
        MINUTES(Calendar.MINUTE),
        HOURS(Calendar.HOUR_OF_DAY),
        DATE(Calendar.DAY_OF_MONTH),
        MONTHS(Calendar.MONTH),
        YEARS(Calendar.YEAR),
        DAY_OF_WEEK(Calendar.DAY_OF_WEEK);

        private final int value;

        private Field(int value) {
            this.value = value;
        }
    }
}
