/*
 * Integer codes identifying what an incoming push notification asks the app to do. The annotation
 * has SOURCE retention, so only the constants reach the compiled code.
 */
package com.daltavia.bfantastic.app.application.models.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOSPushNotificationAction {

    /**
     * A sentinel for a code that matches none of the known values.
     */
    int UNDEFINED = -1;
    int UPDATE_JOBS = 1;
    int POPUP_MESSAGE = 2;
    int INBOX_MESSAGE = 3;
    int ON_DEMAND_JOB = 7;
    int NEW_RATING = 10;
    /**
     * The values are sparse and not listed in numeric order, so compare by constant rather than by
     * position.
     */
    int UPDATE_LOCATION = 5;
    int SEND_DATABASE = 100;
    int NEW_BONUS = 13;
    int ADDED_NEW_JOB = 14;
    int REMOVED_NEW_JOB = 15;
    int JOB_APPOINTMENT_TIME_CHANGED = 16;
    int JOB_PRICE_CHANGED = 17;
    int JOB_PAYMENT_METHOD_CHANGED = 18;
    int JOB_PAYMENT_STATUS_CHANGED = 19;
    int JOB_NEW_COMMENT = 20;

    int NEW_TASK = 25;
    int NEW_TASK_NOTE = 26;
}
