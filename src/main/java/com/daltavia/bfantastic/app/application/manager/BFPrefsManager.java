/*
 * Gets and sets strings in a private SharedPreferences file, which is opened through
 * FOSCacheManager's context on each call. One lazily made instance is shared by all callers.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

/**
 * Plain string settings kept in their own preferences file.
 */
public class BFPrefsManager {

    private static final String FILE_NAME = "BFPrefs";

    private static BFPrefsManager sInstance;

    public static synchronized BFPrefsManager GetInstance() {
        if (sInstance == null) {
            sInstance = new BFPrefsManager();
        }
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        return FOSCacheManager.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A null value removes
        // the key, so getString then returns null.
        getPreferences().edit().putString(key, value).apply();
    }
}
