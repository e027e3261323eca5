/*
 * A singleton of formatting and lookup helpers built on the Context held by FOSCacheManager. It
 * formats currency amounts, checks whether a package is installed, and turns pairs of HH:mm:ss
 * times into signed differences. getDelayTimeArray builds on that difference to class a delay as
 * earlier, later or on time. getTimeStampWordsString renders a minute count as hours-and-minutes
 * text.
 */
package com.daltavia.bfantastic.app.application.ui.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class HelperService {

    private static HelperService Instance;
    private static final String TAG = "HelperService";

    private Context mContext;

    public static HelperService GetInstance() {
        if (Instance == null) {
            Instance = new HelperService();
        }
        return Instance;
    }

    private HelperService() {
        // The Context is captured once, on the first GetInstance call, so FOSCacheManager must
        // already hold one by then.
        mContext = FOSCacheManager.getInstance().getContext();
    }

    public String formatCurrency(String currencyCode, double amount) {

        DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
        df.setCurrency(Currency.getInstance(currencyCode));
        String pattern = df.toLocalizedPattern();
        boolean currencyPrecedes = pattern.length() > 0 && pattern.charAt(0) == '\u00A4';

        StringBuilder financialStr = new StringBuilder();
        if (currencyPrecedes) {
            financialStr.append(df.getCurrency().getSymbol(Locale.UK));
        }

        // append(double) uses Double.toString, so 12.5 becomes "12.5" with no rounding, grouping
        // or fixed decimals; the symbol itself always comes from Locale.UK.
        financialStr.append(amount);

        if (!currencyPrecedes) {
            financialStr.append(df.getCurrency().getSymbol(Locale.UK));
        }

        // For AUD, removes the first "AU", then the first "A", then the first "U" found anywhere
        // in the built string.
        if ("AUD".equals(df.getCurrency().getCurrencyCode())) {
            financialStr = new StringBuilder(financialStr.toString().replaceFirst("AU", ""));
            financialStr = new StringBuilder(financialStr.toString().replaceFirst("A", ""));
            financialStr = new StringBuilder(financialStr.toString().replaceFirst("U", ""));
        }
        return financialStr.toString();
    }

    public boolean isAppInstalled(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean isInstalled = false;
        try {
            // Throws NameNotFoundException when the package is absent, which is the only path to
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    public String getDifferenceBetweenTwoTimes(String from, String to) {
        try {
            DateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.UK);
            Date dateTime1 = df.parse(from);
            Date dateTime2 = df.parse(to);

            // The difference is from minus to, in milliseconds. Example: from 10:00:00 and to
            // 11:01:01 give -3661000, so Hours, Mins and Secs are each -1 and the padding yields
            // "0-1:0-1:0-1".
            long diff = dateTime1.getTime() - dateTime2.getTime();

            int Hours = (int) (diff / (1000 * 60 * 60));
            int Mins = (int) (diff / (1000 * 60)) % 60;
            int Secs = (int) (diff / 1000) % 60;

            return (Hours < 10 && Hours > -10 ? "0" : "") + Hours + ":" + (Mins < 10 && Mins > -10 ? "0" : "") + Mins + ":" + (Secs < 10 && Secs > -10 ? "0" : "") + Secs;
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure gives an empty string instead of throwing.
            return "";
        }
    }

    public int[] getDelayTimeArray(long startTime, long endTime, boolean sameTimeZone) {
        // A time of 0 stands for the current local time.
        String startDate = startTime == 0 ? DateAndTimeUtils.getInstance(DateAndTimeUtils.LOCAL_TIME_ZONE).getTime() : DateAndTimeUtils.getInstance(startTime).getTime();
        String endDate = endTime == 0 ? DateAndTimeUtils.getInstance(DateAndTimeUtils.LOCAL_TIME_ZONE).getTime() : sameTimeZone ? DateAndTimeUtils.getInstance(endTime).getLocalTimeString() : DateAndTimeUtils.getInstance(endTime).getTime();

        int stringId = R.string.textWarningEarlier;

        String time = getDifferenceBetweenTwoTimes(startDate, endDate);

        // A negative difference selects the "later" text and strips every minus sign, so
        // "0-1:0-1:0-1" from the example above becomes "01:01:01".
        if (time.contains("-")) {
            time = time.replace("-", "");
            stringId = R.string.textWarningLater;
        }

        if (time.equalsIgnoreCase("00:00:00")) {
            stringId = R.string.textWarningOnTime;
        }

        String[] mins = time.split(":");

        // Returns hours, minutes, seconds and the chosen string resource id, in that order.
        return new int[]{Integer.valueOf(mins[0]), Integer.valueOf(mins[1]), Integer.valueOf(mins[2]), stringId};
    }

    public String getTimeStampWordsString(long minutes, boolean shortHand) {
        String result = "";
        // Zero or negative minutes skip all of this and return an empty string.
        if (minutes > 0) {
            Context context = FOSCacheManager.getInstance().getContext();

            // Example: 125 minutes gives hours 2 and mins 5. The long form yields the hours text,
            // then a <br/> that Html.fromHtml turns into a line break, then "05" and the minutes
            // text.
            long hours = (minutes / 60);
            long mins = minutes % 60;

            String hoursQualifier = shortHand ? context.getString(R.string.textHoursShortened)
                    : " " + context.getResources().getQuantityString(R.plurals.textHours, (int) hours);

            String minutesQualifier = shortHand ? context.getString(R.string.textMinutesShortened)
                    : " " + context.getString(R.string.textMinutes);

            result = hours + hoursQualifier + " ";

            if (mins > 0) {

                if (!shortHand) result += "<br/>";

                if (mins < 10) {
                    result += "0";
                }

                result += mins + minutesQualifier;
            }
        }
        return Html.fromHtml(result).toString();
    }
}
