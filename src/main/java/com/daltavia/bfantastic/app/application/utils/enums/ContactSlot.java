/*
 * Numbered slots for the screens and dialogs from which a contact action starts. Each constant
 * carries an explicit integer from 1 to 11, read through getType.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum ContactSlot {

    PLACE_NAV_RIGHT_BTN_JOB_LIST_VIEW (1),
    PLACE_NAV_RIGHT_BTN_MAP_VIEW (2),
    PLACE_CONTACT_US_CHECK_IN_OUT_VIEW (3),
    PLACE_NAV_RIGHT_BTN_HISTORY_VIEW (4),
    PLACE_NAV_RIGHT_BTN_INBOX_VIEW (5),
    PLACE_NAV_RIGHT_BTN_SETTINGS_VIEW (6),
    PLACE_CANCELLATION_DIALOG (7),
    PLACE_NAV_RIGHT_BTN_JOB_DETAILS (8),
    PLACE_NAV_RIGHT_BTN_DAILY_REPORT_VIEW (9),
    PLACE_CHECK_IN_NOTIFICATION_CANCEL(10),
    PLACE_NAV_RIGHT_BTN_RATING_VIEW(11);

    private int type;

    ContactSlot (int type) {
        this.type = type;
    }

    public int getType () {
        return type;
    }
}
