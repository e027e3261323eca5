/*
 * Resource and text helpers. Lookups use the current activity when one is registered, and
 * otherwise the app context held by FOSCacheManager. Name-based lookup returns the name itself on
 * failure, equality treats null and empty as the same, and a script check compares counts of
 * Cyrillic and other characters.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

@SuppressWarnings({"unused", "WeakerAccess", "ConstantConditions"})
public class FOSStringUtils {

    // Falls back to the cached app context when no activity is showing, so these calls also work
    // from the background.
    private static Context getContext() {
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        return activity != null ? activity : FOSCacheManager.getInstance().getContext();
    }

    public static String getQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        return getContext().getResources().getQuantityString(resId, quantity, formatArgs);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    // getIdentifier returns 0 when no string has that name. getString(0) then throws
    // Resources.NotFoundException, which is caught here, so "missing_key" comes back as
    // "missing_key".
    public static String getStringByName(String stringName) {
        try {
            String packageName = getContext().getPackageName();
            int strResId = getContext().getResources().getIdentifier(stringName, "string", packageName);
            return getString(strResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringName;
    }

    // Any index equal to or past the array length gives null instead of throwing.
    public static String getStringFromStringArray(int index, int arrayStringId) {
        String[] arry = getStringArray(arrayStringId);
        if (index < arry.length) { return arry[index]; }
        return null;
    }

    // Unlike the other lookups, this one always uses the cached app context, never the activity.
    public static String[] getStringArray(int arrayStringId) {
        return FOSCacheManager.getInstance().getContext().getResources().getStringArray(arrayStringId);
    }

    // Lowercases value, removes every occurrence of key and parses what is left. For example,
    // value "Item12" with key "item" gives 12. If key is not found or nothing remains, the result
    // is 0.
    public static int getIndex(String value, String key) {
        if (value.toLowerCase().contains(key)) {
            String index = value.toLowerCase().replace(key, "");
            if (index != null && !index.isEmpty()) {
                return Integer.parseInt(index);
            }
        }
        return 0;
    }

    // null and "" count as equal, so isEquals(null, "") is true. Otherwise the comparison is
    // case-sensitive, and null against non-empty text is false.
    public static boolean isEquals(String a, String b) {
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    // Every character outside the Cyrillic ranges counts on the latin side, including digits,
    // spaces and punctuation. "Да 1" therefore has 2 against 2 and returns false, because a tie is
    // not a majority.
    public static boolean isCyrillicText(String value) {
        if (value == null || value.isEmpty()) { return false; }

        int cyrillicCharactersCount = 0;
        int latinCharactersCount    = 0;

        for (char ch : value.toCharArray()) {
            if (isCyrillicCharacter(ch)) {
                cyrillicCharactersCount++;
            } else {
                latinCharactersCount++;
            }
            if (cyrillicCharactersCount > value.length() || latinCharactersCount > value.length()) { break; }
        }

        return cyrillicCharactersCount > latinCharactersCount;
    }

    // Covers only the contiguous ranges а–я and А–Я; ё and Ё lie outside them and count as
    // non-Cyrillic.
    private static boolean isCyrillicCharacter(char character) {
        return character >= 'а' && character <= 'я' || character >= 'А' && character <= 'Я';
    }
}
