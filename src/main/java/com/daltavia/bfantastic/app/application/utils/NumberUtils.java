/*
 * Parsing helpers that return null instead of throwing when the text is not a number, and an
 * equality test for boxed numbers that accepts nulls.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.util.Log;

public class NumberUtils {

    private final static String TAG = NumberUtils.class.getSimpleName();

    private NumberUtils() {

    }

    static public final Integer IntegerOf(String str) {
        Integer result = null;
        try {
            // Any failure, including null input, is caught and logged, so callers must handle
            // null; "12a" gives null, and so does " 12" because parseInt does not trim.
            result = Integer.parseInt(str);
        } catch (Exception ex) {
            Log.w(TAG, String.format("Cannot parse %s to Integer. Exception - %s", str, ex.getMessage()), ex);
        }
        return result;
    }

    static public final Float FloatOf(String str) {
        Float result = null;
        try {
            // parseFloat trims surrounding whitespace, so " 1.5 " yields 1.5, while null or "abc"
            // yields null after a warning is logged.
            result = Float.parseFloat(str);
        } catch (Exception ex) {
            Log.w(TAG, String.format("Cannot parse %s to Float. Exception - %s", str, ex.getMessage()), ex);
        }
        return result;
    }

    static public final Double parseDouble(String str) {
        Double result = null;
        try {
            result = Double.parseDouble(str);
        } catch (Exception ex) {
            Log.w(TAG, String.format("Cannot parse %s to Double. Exception - %s", str, ex.getMessage()), ex);
        }

        return result;
    }

    public static boolean isEquals(Number str1, Number str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null || str2 == null) {
            return false;
        }

        // Number.equals also compares the boxed type, so Integer 1 and Long 1 are not equal, nor
        // are Double 1.0 and Float 1.0.
        return str1.equals(str2);
    }

}
