/*
 * Integer identifiers for notification kinds, read through getType. Most values are spaced in
 * blocks of a thousand, with sub-steps such as 7100 next to 7000.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum  NotificationId {

    /**
     * NONE uses Integer.MIN_VALUE, which no other constant shares, and ALL uses 0.
     */
    NONE (Integer.MIN_VALUE),
    ALL (0),
    CHECK_IN (1000),
    CHECK_OUT (1001),
    CHANGED_JOBS (1002),
    UPDATE_JOBS (2000),
    POPUP_MESSAGE (3000),
    INBOX_MESSAGE (4000),
    JOB_UPDATE_COMMENTS (5000),
    JOB_UPDATE_APP_TIME (6000),
    JOB_UPDATE_PAYMENT_METHOD (7000),
    JOB_UPDATE_PAYMENT_STATUS (7100),
    JOB_UPDATE_TOTAL (8000),
    JOB_UPDATE_PROPERTIES (9000),
    JOB_OFFERS (10000),
    ATTACHMENTS_COMPLETED (11000),
    JOB_UPDATE_NEW (12000),
    JOB_UPDATE_REMOVE (13000),
    RATING(14000),
    BONUS(15000),

    TEST (100333100),
    TEEST (1002100);

    private int type;

    NotificationId (int type) {
        this.type = type;
    }

    public int getType () {
        return type;
    }
}
