/*
 * Debug messages without a tag use the fixed "BFantastic" tag and go through debug(tag, msg). A
 * blocked queue operation is reported by passing its identifier to the service manager's
 * logException.
 */
package com.daltavia.bfantastic.app.application.utils;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;

public class FOSLogUtils {

    private static final String LOG_TAG = "BFantastic";

    public static void debug(String msg) {

        debug(LOG_TAG, msg);
    }

    public static void debug(String tag, String msg) {
    }

    public static void sendDetailsOfTheBlockedOperation(FOSBaseOperation operation) {

        FOSCacheManager.getInstance().getServiceManager().logException(operation.getIdentifier());
    }
}
