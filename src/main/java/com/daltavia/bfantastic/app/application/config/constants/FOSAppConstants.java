/*
 * Shared constants for bundle keys, notification keys, a fixed rating value, external app package
 * names, and timing intervals.
 */
package com.daltavia.bfantastic.app.application.config.constants;

public class FOSAppConstants {

    public static final String BUNDLE_AFTER_LOG_IN = "afterLogIn";
    public static final String BUNDLE_ERROR_CODE   = "errorCode";

    public static final String NOTIFICATION = "notification";


    public static final String NOTIFICATION_NSUFFICIENT_TRAVEL_TIME_WARNING_TIME_JOB_ID =
            "notificationinsufficientTravelTimeWarningTimeJobId";

    public static final double COMPANY_AVERAGE_RATING = 4.3;

    public static final String PACKAGE_NAME_SKYPE = "com.skype.raider";
    public static final String PACKAGE_NAME_MAPS = "com.google.android.apps.maps";
    public static final String PACKAGE_NAME_WAZE = "com.waze";

    public static final String START_ACTIVITY_MAPS = "com.google.android.maps.MapsActivity";


    // 15 minutes
    public static final long GET_JOBS_TIME_INTERVAL_AS_MILLISECONDS = 1000L * 60 * 15;

    /**
     * This interval is in seconds, not milliseconds: 60*60*24*30 = 2,592,000, which is 30 days and
     * fits in an int.
     */
    public static final int FLYERS_REMINDER_INTERVAL = 60 * 60 * 24 * 30;//every month
}
