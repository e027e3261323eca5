// Stand-in for Google Analytics (play-services-analytics): not served by Maven Central; only the members this app calls.
// Hits are logged and not sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void send(Map<String, String> params) {
        Log.d(TAG, "hit " + params + (screenName == null ? "" : " screen " + screenName));
    }
}
