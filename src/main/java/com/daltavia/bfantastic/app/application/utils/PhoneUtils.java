/*
 * Gathers device, app and usage facts: the SIM line number without its country prefix, build and
 * version data, foreground state, the Android ID, traffic totals and storage sizes. Most methods
 * take their Context from the FOSCacheManager singleton, while getPhoneNumber and
 * isApplicationSentToBackground use the Context passed in. Byte counts become megabytes by
 * dividing by 1048576 and are rounded half-up to two decimals. The application size arrives
 * asynchronously through OnApplicationSizeCalculatedListener, because the system delivers package
 * stats to an observer callback.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.TrafficStats;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class PhoneUtils {

    public static String getPhoneNumber(Context context) {
        String phoneNumber = null;
        // Without READ_PHONE_STATE the telephony query is skipped and null is returned.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return phoneNumber;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return phoneNumber;
        }
        phoneNumber = tm.getLine1Number();
        // Both null and an empty string from the SIM become null, so callers see either a real
        // number or null.
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        String simCountryCode = tm.getSimCountryIso();
        // The SIM's ISO country code is upper-cased to a region such as "DE", which
        // PhoneNumberUtil maps to its calling code 49; an unknown region maps to 0.
        int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountryCode.toUpperCase());
        String code = String.format(Locale.US, "+%d", countryCode);
        // With code "+49", a line number "+49301234" becomes "301234"; numbers stored without the
        // prefix are returned unchanged.
        if (phoneNumber.startsWith(code)) {
            phoneNumber = phoneNumber.replace(code, "");
        }
        return phoneNumber;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static double getDensity() {
        return FOSCacheManager.getInstance().getContext().getResources().getDisplayMetrics().density;
    }

    public static int getAPI() {
        return Build.VERSION.SDK_INT;
    }

    public static String getVersion() {
        String versionName = null;
        try {
            Context context = FOSCacheManager.getInstance().getContext();
            // versionName may itself be null; a NameNotFoundException is printed and also leaves
            // null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            Context context = FOSCacheManager.getInstance().getContext();
            // Returns 0 if the package info cannot be found.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true when a process at foreground importance lists this app's package, so true means
     * the app is in the foreground, and false otherwise.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager.RunningAppProcessInfo appProcessInfo;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            appProcessInfo = appProcess;
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                for (String activeProcess : appProcessInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getAndroidId() {
        // The placeholder is returned only when the lookup throws; a null from Settings is
        // returned as null.
        String id = "NoAndroidId";
        try {
            id = Settings.Secure.getString(FOSCacheManager.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // do nothing
        }

        return id;
    }

    public static float getDataUsage() {
        int uid = android.os.Process.myUid();
        // Counts bytes received and sent for this app's UID since device boot and turns each into
        // megabytes; for example 5242880 received and 1048576 sent give 5.0 + 1.0 = 6.00.
        float consumedRxDataMb = ((long) TrafficStats.getUidRxBytes(uid)) / (1024f * 1024f);
        float consumedTxDataMb = ((long) TrafficStats.getUidTxBytes(uid)) / (1024f * 1024f);

        float consumedMobileDataMb = consumedRxDataMb + consumedTxDataMb;

        // new BigDecimal(float) takes the exact binary value of the float before it is rounded
        // half-up to two places.
        BigDecimal result = new BigDecimal(consumedMobileDataMb)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.floatValue();
    }

    public static void getApplicationSize(final Context context, final OnApplicationSizeCalculatedListener
            onApplicationSizeCalculatedListener) {
        try {
            // The size is queried for this fixed package name, not for context.getPackageName().
            String appPackageName = "com.daltavia.bfantastic";

            PackageManager pm = context.getPackageManager();
            // getPackageSizeInfo is a hidden API, so it is called through reflection
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);

            // The result arrives later on the observer callback, not before this call returns; a
            // reflection failure instead reports 0 right away from the catch block.
            getPackageSizeInfo.invoke(pm, appPackageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                        throws RemoteException {
                    int mask = 1048576;
                    Log.i("AppSizeUtils", "codeSize: "          + pStats.codeSize);
                    Log.i("AppSizeUtils", "cacheSize: "         + pStats.cacheSize);
                    Log.i("AppSizeUtils", "dataSize: "          + pStats.dataSize);
                    Log.i("AppSizeUtils", "externalCacheSize: " + pStats.externalCacheSize);
                    Log.i("AppSizeUtils", "externalDataSize: "  + pStats.externalDataSize);
                    Log.i("AppSizeUtils", "externalMediaSize: " + pStats.externalMediaSize);

                    // Sums code, data and cache sizes on internal and external storage; dividing
                    // by 1048576 turns bytes into megabytes, so a total of 15728640 bytes gives
                    // 15.00.
                    double fullApplicationSize = pStats.codeSize + pStats.dataSize + pStats.cacheSize +
                            pStats.externalCacheSize + pStats.externalDataSize + pStats.externalMediaSize;

                    double applicationSizeRounded = BigDecimal
                            .valueOf(fullApplicationSize / mask)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    if (onApplicationSizeCalculatedListener != null) {
                        onApplicationSizeCalculatedListener.onAppSizeCalculated(applicationSizeRounded);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onApplicationSizeCalculatedListener != null) {
                // A size of 0 tells the listener that the size could not be obtained.
                onApplicationSizeCalculatedListener.onAppSizeCalculated(0);
            }
        }
    }

    public static double getDbSize() {
        float mask = 1048576;
        // The path reported by the app database is resolved through getDatabasePath, and that
        // file's length in bytes is divided into megabytes and rounded to two decimals.
        String dbPath = FOSCacheManager.getInstance().getDataManager().getAppDatabase().getPath();
        float dbSizeMb = FOSCacheManager.getInstance().getContext().getDatabasePath(dbPath).length() / mask;
        return BigDecimal.valueOf(dbSizeMb).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Receives the application size in megabytes rounded to two decimals, or 0 when the query
     * failed.
     */
    public interface OnApplicationSizeCalculatedListener {

        void onAppSizeCalculated(double appSizeRounded);
    }

}
