/*
 * Extends Android's DateUtils with app helpers for current and server-adjusted time, parsing fixed
 * patterns into Date, and formatting Dates with the locale from FOSCacheManager's data manager.
 * Day checks (same day, today, tomorrow, same month) use Calendars in the device default zone.
 * getDateFromHHmm and the two pattern parsers catch every exception and fall back to the current
 * moment. The relative-label methods combine the day checks with the formatters and with localized
 * strings from FOSStringUtils.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.text.format.DateUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FOSDateTimeUtils extends DateUtils {


    private static final String TAG = "FOSDateTimeUtils";

    public static long getCurrentTimeAsMilliseconds() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeAsSeconds() {
        return getCurrentTimeAsMilliseconds() / 1000;
    }


    public static long getServerTime() {
        long timeOffset = FOSCacheManager.getInstance().getSharedPrefsManager().getTimeOffset();
        // The stored offset is subtracted as seconds: local time 1000 with offset 30 gives server
        // time 970.
        return getCurrentTimeAsSeconds() - timeOffset;
    }

    public static Date getDateFromTimestamp(Long timestamp) {
        if (timestamp == null) {
            return new Date();
        }

        // Ten digits means seconds rather than milliseconds
        if (timestamp.toString().length() == 10)
            timestamp = timestamp * 1000;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp);
        Date date = calendar.getTime();
        return date;
    }


    public static Date getDateFromHHmm(String hhMM) {
        Date date;

        try {
            // Keeps today's date and the current seconds and milliseconds, replacing only hour and
            // minute, so "9:5" gives 09:05 today. A missing colon or a non-number throws and is
            // caught. Lenient setting rolls "25:00" into tomorrow.
            Calendar cal = Calendar.getInstance();
            String parts[] = hhMM.split(":");
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);

            cal.set(Calendar.HOUR_OF_DAY, h);
            cal.set(Calendar.MINUTE, m);
            date = cal.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public static Date getDateFromYYYY_MM_DD(String yyyyMMDD) {
        // Parsing uses the app locale and the device zone. Trailing text after a match is ignored,
        // and a failure yields the current moment.
        SimpleDateFormat dateFormat = getSimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = dateFormat.parse(yyyyMMDD);
        } catch (Exception ex) {
            date = new Date();
            FOSLogUtils.debug(TAG, "Parse date throw exception");
        }
        return date;
    }


    public static Date getDateFromYYYYMMDD_HHmm(String yyyyMMDD_HHmm) {
        SimpleDateFormat dateFormat = getSimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = dateFormat.parse(yyyyMMDD_HHmm);
        } catch (Exception ex) {
            date = new Date();
            FOSLogUtils.debug(TAG, "Parse date throw exception");
        }
        return date;
    }


    public static String getStringHHmm(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static String getStringYYYYMMDD(Date date) {

        // Only this method and getStringYYYYMMDD_HHmm map a null date to null.
        return date == null ? null : getSimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getStringYYYYMMDD_HHmm(Date date) {

        return date == null ? null : getSimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getStringDDMMMYYYY(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd MMM yyyy");
        return format.format(date);
    }

    public static String getStringDDMMMYYYYDDD(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd MMM yyyy', 'EEEE");
        return format.format(date);
    }

    public static String getStringDDMMYYYY(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd/MM/yyyy");
        return format.format(date);
    }

    public static String getStringDDMMMAtHHmm(Date date) {
        // The localized word is wrapped in single quotes so SimpleDateFormat prints it literally
        // instead of reading its letters as pattern fields. The translation must therefore not
        // contain a single quote.
        String format = String.format(Locale.getDefault(), "dd MMM '%s' HH:mm", FOSStringUtils.getString(R.string.at));
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static String getStringDDMMMHHmm(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd MMM, HH:mm");
        return format.format(date);
    }

    public static String getStringMMMMYYYY(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMMM yyyy");
        return format.format(date);
    }

    public static String getStringEEEE(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("EEEE");
        return format.format(date);
    }

    public static String getStringDDMMMM(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd MMMM");
        return format.format(date);
    }

    public static String getStringMMMdd(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMM dd");
        return format.format(date);
    }

    public static String getStringMMMM(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMMM");
        return format.format(date);
    }

    public static String getStringMMMMdd(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMMM dd");
        return format.format(date);
    }

    public static String getStringDD(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd");
        return format.format(date);
    }

    /**
     * Labels date relative to now, first checking whether it falls on the same day as theDate. The
     * branches differ only when date is today: on the same day as theDate it gives a bare "HH:mm",
     * otherwise the "today at" string. In both branches, tomorrow gives the "tomorrow at" string
     * and any other day gives "dd MMM at HH:mm".
     */
    public static String getStringRelativeToDate(Date date, Date theDate) {

        if (isInTheSameDayLike(date, theDate)) {
            if (isToday(date)) {
                StringBuilder builder = new StringBuilder();
                builder.append(getStringHHmm(date));
                return builder.toString();
            } else if (isTomorrow(date)) {
                return FOSStringUtils.getString(R.string.local_job_notifications_tomorrow_at, getStringHHmm(date));
            } else {
                return getStringDDMMMAtHHmm(date);
            }
        } else {
            if (isToday(date))
                return FOSStringUtils.getString(R.string.local_job_notifications_today_at, getStringHHmm(date));
            else if (isTomorrow(date))
                return FOSStringUtils.getString(R.string.local_job_notifications_tomorrow_at, getStringHHmm(date));
            else
                return getStringDDMMMAtHHmm(date);
        }
    }

    public static String getStringHourOrDate(Date date) {
        if (isToday(date)) {
            return FOSDateTimeUtils.getStringHHmm(date);
        } else {
            return FOSDateTimeUtils.getStringMMMdd(date);
        }
    }


    public static boolean isCurrnetMonth(Date date) {

        return isInSameMonth(new Date(), date);
    }


    public static boolean isInSameMonth(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Year and month are compared in the device zone, so the same instant can fall in
        // different months on devices in different zones.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
    }

    public static boolean isToday(Date date) {

        Date today = new Date();
        return isInTheSameDayLike(today, date);
    }

    private static boolean isTomorrow(Date date) {

        Calendar calendar3 = Calendar.getInstance();
        // Adding one day to now lands on tomorrow's date, and only the date part matters to the
        // check.
        calendar3.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar3.getTime();

        return isInTheSameDayLike(tomorrow, date);
    }

    public static boolean isInTheSameDayLike(Date firstDate, Date secondDate) {

        // A null on either side gives false, so isToday(null) is false.
        if (firstDate == null || secondDate == null) {

            return false;

        } else {

            Calendar firstCalendar = Calendar.getInstance();
            Calendar secondCalendar = Calendar.getInstance();
            firstCalendar.setTime(firstDate);
            secondCalendar.setTime(secondDate);

            // Calendar.DATE is the same field as DAY_OF_MONTH, so year, month and day are compared
            // in the device zone.
            return isDateEquals(firstDate, secondDate, Calendar.YEAR, Calendar.MONTH, Calendar.DATE);
        }
    }

    // Compares only the given calendar fields, or the full instant when none are given.
    private static boolean isDateEquals(Date firstDate, Date secondDate, int... fields) {

        boolean result;

        if (firstDate == null || secondDate == null) {

            return false;

        } else {

            Calendar firstCalendar = Calendar.getInstance();
            Calendar secondCalendar = Calendar.getInstance();
            firstCalendar.setTime(firstDate);
            secondCalendar.setTime(secondDate);

            // An empty field list leaves result true without comparing anything. The full-instant
            // branch runs only when the array itself is null.
            if (fields != null) {

                result = true;

                for (int i = 0; i < fields.length; i++) {

                    // The &= operator does not short-circuit, so every listed field is read.
                    result &= firstCalendar.get(fields[i]) == secondCalendar.get(fields[i]);
                }
            } else {

                result = firstDate.compareTo(secondDate) == 0;
            }

            return result;
        }
    }

    private static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // A new format is built on each call, so no SimpleDateFormat, which is not thread-safe, is
        // shared between callers.
        Locale mLocale = FOSCacheManager.getInstance().getDataManager().getLocale();
        return new SimpleDateFormat(pattern, mLocale);
    }

    public static String getStringWithHourAndMinutes(int hours, int mins) {
        String result = "";
        boolean previousAdded = false;

        // Parts of zero or less are left out, so (0, 0) returns an empty string. For (2, 30) the
        // result is "2" plus the hours plural chosen for 2, a space, then "30" plus the minutes
        // string.
        if (hours > 0) {
            previousAdded = true;
            String hour = FOSStringUtils.getQuantityString(R.plurals.textHours, hours);
            result += String.format(Locale.getDefault(), "%d%s", hours, hour);
        }

        if (mins > 0) {
            if (previousAdded)
                result += " ";
            String min = FOSStringUtils.getString(R.string.textMinutes);
            result += String.format(Locale.getDefault(), "%d%s", mins, min);
        }

        return result;
    }

    public static void addToDate(Date date, int dateField, int incrementValue) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.add(dateField, incrementValue);
        // The passed Date is changed in place, so every holder of that object sees the shifted
        // time. For example, field Calendar.DAY_OF_MONTH with -1 moves it back one day.
        date.setTime(mCalendar.getTimeInMillis());
    }

}
