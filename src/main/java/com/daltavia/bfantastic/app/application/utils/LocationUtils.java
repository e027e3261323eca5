/*
 * Checks whether the GPS provider is enabled, using the system LocationManager reached through the
 * FOSCacheManager context.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.Context;
import android.location.LocationManager;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class LocationUtils {

    public static boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) FOSCacheManager.getInstance().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on does not make this
        // true.
        return locationManager != null
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
