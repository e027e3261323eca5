package com.daltavia.bfantastic.app.application.service;

import android.app.Service;
import android.content.Context;

import com.daltavia.bfantastic.app.application.utils.FOSServiceUtils;

/**
 * Base of the app's own services.
 */
public abstract class FOSBaseService extends Service {

    /**
     * True when a service of the given class is running.
     */
    protected static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        return FOSServiceUtils.isServiceRunning(context, serviceClass.getName());
    }
}
