/*
 * Checks whether a service is running by looking for a class name in ActivityManager's
 * running-services list that matches the given name, ignoring case, and logs the answer. Any
 * exception during the lookup is printed, and the result falls back to false.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.app.ActivityManager;
import android.content.Context;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FOSServiceUtils {

    private static final String TAG = FOSServiceUtils.class.getSimpleName();

    public static boolean isServiceRunning(Context context, String name) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for the whole list with no cap. The full class name is
            // compared, so "com.x.MyService" matches "COM.X.MYSERVICE" but not "MyService".
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (name.equalsIgnoreCase(service.service.getClassName())) {
                    FOSLogUtils.debug(TAG, name + " is running");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FOSLogUtils.debug(TAG, name + " is not running");
        return false;
    }
}
