// Stand-in for Huawei Mobile Services: not served by Maven Central; only the members this app calls.
// HMS core is never present here: the check answers "service missing".
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    /** 0 would mean available; 1 is HMS's "service missing". */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
