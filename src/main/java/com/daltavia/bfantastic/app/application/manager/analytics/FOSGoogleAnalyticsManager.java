/*
 * Sends screen views and events to Google Analytics through one Tracker built at construction from
 * the global_tracker XML configuration. Both sending paths return without sending anything when
 * FOSAppConfiguration.isDev() is true.
 */
package com.daltavia.bfantastic.app.application.manager.analytics;

import android.content.Context;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FOSGoogleAnalyticsManager extends FOSBaseManager {

    private Tracker mTracker;

    /**
     * The tracker is created once per manager instance, using the context supplied by the base
     * manager.
     */
    public FOSGoogleAnalyticsManager(Context context) {
        super(context);
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(getContext());
        mTracker = googleAnalytics.newTracker(R.xml.global_tracker);
    }

    public void sendToAnalytics(String address) {
        if(FOSAppConfiguration.isDev())
            return;
        // The screen name is the address with an "Image~" prefix, so "home" is reported as
        // "Image~home"; it is set on the shared tracker, so hits sent later through it carry it as
        // well.
        mTracker.setScreenName("Image~" + address);
        mTracker.enableExceptionReporting(false);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEventToAnalytics(String category, String action) {
        // Delegates with a null label, so the dev-build check lives only in the three-argument
        // form.
        sendEventToAnalytics(category, action, null);
    }

    public void sendEventToAnalytics(String category, String action, String label) {
        if(FOSAppConfiguration.isDev())
            return;
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
