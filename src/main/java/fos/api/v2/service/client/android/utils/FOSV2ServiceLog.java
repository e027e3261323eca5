package fos.api.v2.service.client.android.utils;

import android.util.Log;

/**
 * Debug logging of the service client under one tag.
 */
public class FOSV2ServiceLog {

    private static final String TAG = "FOSV2Service";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
