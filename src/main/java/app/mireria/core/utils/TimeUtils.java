package app.mireria.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.mireria.core.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /** Long values that represent the time in milliseconds */
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60000L;
    public static final long HOUR = 3600000L;
    public static final long DAY = 86400000L;

    /**
     * This one is in seconds, unlike the millisecond constants above. It is a flat 365 days
     * (31,536,000 s), so leap days are not counted.
     */
    private static final long YEAR = TimeUnit.DAYS.toSeconds(365L);

    /**
     * Get the current timestamp (millisecond from Jan 1, 1970)
     */
    public static long getCurrentTimestamp()
    {
        long dateMillis = System.currentTimeMillis();
        return dateMillis;
    }

    /**
     * Get the current timestamp short (in seconds)
     */
    public static long getCurrentTimestampShort()
    {
        // Integer division truncates toward zero, so any partial second is dropped.
        long dateMillis = System.currentTimeMillis() / 1000L;
        return dateMillis;
    }

    /**
     * Get the date from the given timestamp
     */
    public static Date getDateFromTimestamp(Long timestamp)
    {
        // A null timestamp gives the current time, not null. Only a value of exactly 10 digits is
        // treated as seconds, so 1500000000 becomes 1500000000000 ms. Any other length is used as
        // milliseconds.
        if (timestamp == null) return new Date();

        // If the timestamp is in seconds, we need to converted to milliseconds
        if (timestamp.toString().length() == 10)
            timestamp *= 1000L;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timestamp);
        return calendar.getTime();
    }

    /**
     * Gets the date from the "yyyy-MM-dd" string
     */
    public static Date getDateFromYYYY_MM_DD(String date)
    {
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd");
        Date dateReturned;
        try {
            // Any parse failure, a null string included, gives the current time, so a bad input
            // cannot be told apart from now.
            dateReturned = format.parse(date);
        } catch (Exception e) {
            dateReturned = new Date();
        }

        return dateReturned;
    }

    /**
     * Gets the date from the "yyyy-MM-dd" string
     */
    public static Date getDateFromYYYY_MM_DD_Gtm(String date)
    {
        // Parses to midnight GMT rather than midnight in the device's time zone.
        SimpleDateFormat format = getSimpleDateFormatGtm("yyyy-MM-dd");
        Date dateReturned;
        try {
            dateReturned = format.parse(date);
        } catch (Exception e) {
            dateReturned = new Date();
        }

        return dateReturned;
    }


    /**
     * Gets the date from the "yyyy-MM-dd HH:mm" string
     */
    public static Date getDateFromYYYYMMDD_HHmm(String date)
    {
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateReturned;
        try {
            dateReturned = format.parse(date);
        } catch (Exception e) {
            dateReturned = new Date();
        }

        return dateReturned;
    }

    /**
     * Gets the date from the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" string
     */
    public static Date getDateFromYYYYMMDDHHmmSSz(String date)
    {
        // The trailing 'Z' is matched as literal text, not as a zone. Setting GMT makes the parsed
        // time read as UTC.
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date dateReturned;
        try {
            dateReturned = format.parse(date);
        } catch (Exception e) {
            dateReturned = new Date();
        }

        return dateReturned;
    }

    /**
     * Gets String value of the day of week, month and day for the given date
     */
    public static String getStringDDDMMMDD(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("EEE, MMM dd");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the day of week, month, day and time for the given date
     */
    public static String getStringDDDMMMDDHHmm(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("EEE, MMM dd, HH:mm");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the hour and minutes for the given date
     */
    public static String getStringHHmm(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("HH:mm");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the hour, minutes and seconds for the given date
     */
    public static String getStringHHmmss(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("HH:mm:ss");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the month, day and year for the given date
     */
    public static String getStringMMMDDYYYY(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMM dd, yyyy");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the year, month, day, hour and minutes for the given date
     */
    public static String getStringYYYYMMDDHHmm(Date date) {
        // Only this formatter returns null for a null date. The others pass null straight to
        // format().
        if (date == null) return null;

        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = format.format(date);
        return dateString;
    }


    /**
     * Gets String value of the day, month, year and day of week for the given date
     */
    public static String getStringDDMMMYYYYDDD(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd MMM yyyy', 'EEEE");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets String value of the day, month and year for the given date
     */
    public static String getStringDDMMYYYY(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd.MM.yyyy");
        String dateString = format.format(date);
        return dateString;
    }

    public static String getStringDDDDDMMMYYYYHHmm(Date date)
    {
        return getSimpleDateFormat("EEEE, dd MMM yyyy HH:mm").format(date);
    }

    public static String getStringHHmmDDDDddMMMyyyy(Date date)
    {
        return getSimpleDateFormat("HH:mm, EEEE, dd MMM yyyy").format(date);
    }

    public static String getStringMMMMYYYY(Date date)
    {
        return getSimpleDateFormat("MMMM yyyy").format(date);
    }

    /**
     * Gets String value of the day of week for the given date
     * @param date   The date to format
     * @return       The day of week for the given date
     */
    public static String getStringEEEE(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("EEEE");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets the month and the day of the month for the given date
     * @param date   The date to format
     * @return       The month and day of the month for the given date
     */
    public static String getStringMMMdd(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("MMM dd");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Gets the numeric day of the month for the given date
     * @param date   The date to format
     * @return       The day of the month for the given date
     */
    public static String getStringDD(Date date) {
        SimpleDateFormat format = getSimpleDateFormat("dd");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Checks if both dates are in the same month and year
     * @param date1   The first date to compare
     * @param date2   The second date to compare
     * @return        True if both dates are same month/year; else false
     */
    public static boolean isCurrentMonth(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Year and month are taken in the default time zone, so dates near a month boundary can
        // differ by zone.
        if ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))) {
            return true;
        } else {
            return false;
        }        
    }

    /**
     * Checks if date is Today
     */
    public static boolean isToday(Date date)
    {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar dateToCompare = Calendar.getInstance();
        dateToCompare.setTime(date);

        return isDateEquals(new Date(), date);
    }

    /**
     * Checks if dates are equals (year, month and day)
     */
    public static boolean isDateEquals(Date date1, Date date2)
    {
        boolean compare = false;

        // Returns false whenever either date is null.
        if (date1 != null && date2 != null)
        {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime(date1);
            calendar2.setTime(date2);

            compare = isDateEquals(date1, date2, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
        }

        return compare;
    }

    public static boolean isDateEquals(Date date1, Date date2, int... dateFields)
    {
        boolean compare = false;

        if (date1 != null && date2 != null)
        {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime(date1);
            calendar2.setTime(date2);

            // A null array compares the exact instants. Passing no fields gives an empty array,
            // not null, so any two non-null dates then count as equal.
            if (dateFields != null)
            {
                compare = true;

                for (int i = 0; i < dateFields.length; i++)
                {
                    // Each field is a Calendar constant such as Calendar.YEAR, read in the default
                    // time zone.
                    compare &= (calendar1.get(dateFields[i]) == calendar2.get(dateFields[i]));
                }
            }
            else
            {
                compare = (date1.compareTo(date2) == 0);
            }
        }

        return compare;
    }

    /**
     * Creates a SimpleDateFormat object for the given pattern
     * @param pattern   The pattern to use for this SimpleDateFormat object
     * @return          The SimpleDateFormat object created
     */
    private static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // Locale.UK keeps month and weekday names in English whatever the device locale is. Each
        // call builds a new instance, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.UK);
    }

    /**
     * Creates a SimpleDateFormat object for the given pattern in GMT timezone
     * @param pattern   The pattern to use for this SimpleDateFormat object
     * @return          The SimpleDateFormat object created
     */
    private static SimpleDateFormat getSimpleDateFormatGtm(String pattern) {
        SimpleDateFormat ret = new SimpleDateFormat(pattern, Locale.UK);
        ret.setTimeZone(TimeZone.getTimeZone("GMT"));
        return ret;
    }

    /**
     * Creates a formatted string using the local date format
     * @param date      The date to convert in string format
     * @param context   The application context
     * @return          The date in the local date format
     */
    public static String dateTimeToLocaleString(Date date, Context context) {
        // Follows the device locale rather than Locale.UK. The date must not be null.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /**
     * Creates a formatted string of a time using the local date format
     * @param date      The time to convert in string format
     * @param context   The application context
     * @return          The time in the local date format
     */
    public static String timeToLocaleString(Date date, Context context) {
        // Follows the device's locale and its 12/24-hour setting.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Checks if the current date is after the given date
     */
    public static boolean isCurrentDateAfter(Date date)
    {
        // A null date throws here rather than returning false.
        return new Date().after(date);
    }

    /**
     * Formats the time between two time stamps
     */
    public static String formattedTimeBetweenTimestamp(Context context, Long fromTimestamp, Long toTimestamp)
    {
        String formattedTime = null;
        formattedTime = formatedTimeBetweenTimestamps(context, false, fromTimestamp, toTimestamp);

        return formattedTime;
    }

    /**
     * Formats the time between two time stamps
     */
    public static String formattedTimeBetweenTimestampShort(Context context, Long fromTimestamp, Long toTimestamp)
    {
        String formattedTime = null;
        formattedTime = formatedTimeBetweenTimestamps(context, true, fromTimestamp, toTimestamp);

        return formattedTime;
    }

    private static String formatedTimeBetweenTimestamps(Context context, boolean shortFormat, Long fromTimestamp, Long toTimestamp)
    {
        if (fromTimestamp == null || toTimestamp == null)
            return null;

        // Both timestamps must be in seconds, because YEAR and the TimeUnit conversions below
        // count seconds. The order of the arguments does not matter. For example, 90061 gives 1
        // day, 1 hour, 1 minute, and the last second is dropped.
        long differenceInSeconds = Math.abs(toTimestamp - fromTimestamp);

        // Whole years are removed first, and the remainder is split into days, hours and minutes
        // in turn.
        int years = (int) (differenceInSeconds / YEAR);
        differenceInSeconds = differenceInSeconds - (YEAR * years);

        int days = (int) TimeUnit.SECONDS.toDays(differenceInSeconds);
        differenceInSeconds = differenceInSeconds - TimeUnit.DAYS.toSeconds(days);

        int hours = (int) TimeUnit.SECONDS.toHours(differenceInSeconds);
        differenceInSeconds = differenceInSeconds - TimeUnit.HOURS.toSeconds(hours);

        int minutes = (int) TimeUnit.SECONDS.toMinutes(differenceInSeconds);
        differenceInSeconds = differenceInSeconds - TimeUnit.MINUTES.toSeconds(minutes);

        List<String> timEntries = new ArrayList<>();
        // Zero-valued units are left out. Gaps under one minute have no entries and give an empty
        // string.
        if (years > 0)
            timEntries.add(shortFormat ?
                    context.getString(R.string.time_format_year_short, years) :
                    context.getResources().getQuantityString(R.plurals.time_format_year, years, years));

        if (days > 0)
            timEntries.add(shortFormat ? context.getString(R.string.time_format_days_short, days) :
                    context.getResources().getQuantityString(R.plurals.time_format_day, days, days));

        if (hours > 0)
            timEntries.add(shortFormat ? context.getString(R.string.time_format_hours_short, hours) :
                    context.getResources().getQuantityString(R.plurals.time_format_hour, hours, hours));

        if (minutes > 0)
            timEntries.add(shortFormat ? context.getString(R.string.time_format_minutes_short, minutes) :
                    context.getResources().getQuantityString(R.plurals.time_format_minute, minutes, minutes));

        // Entries are joined by single spaces in order from years down to minutes.
        return TextUtils.join(" ", timEntries);
    }

    public static String minutesToHoursAndMinutes(Context context, int totalMinutes)
    {
        // For example, 125 gives 2 hours and 5 minutes, and 60 gives hours only with no trailing
        // space. Zero or negative totals produce an empty string.
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;

        StringBuilder timeBuilder = new StringBuilder();
        boolean hasMinutes = minutes > 0;
        if(hours > 0) {
            timeBuilder.append(context.getResources().getQuantityString(R.plurals.time_format_hour, hours, hours));
            if(hasMinutes) {
                timeBuilder.append(" ");
            }
        }

        if(hasMinutes) {
            timeBuilder.append(context.getResources().getQuantityString(R.plurals.time_format_minute, minutes, minutes));
        }

        return timeBuilder.toString();
    }
}
