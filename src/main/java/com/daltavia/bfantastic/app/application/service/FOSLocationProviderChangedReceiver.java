/*
 * Keeps geofences in line with the device's location setting. On each broadcast it re-checks
 * whether location services are on. If they are, it asks the location manager to create geofences
 * for all stored jobs; if not, it removes every geofence.
 */
package com.daltavia.bfantastic.app.application.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.LocationUtils;

import java.util.List;

public class FOSLocationProviderChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean enabled = LocationUtils.isLocationServiceEnabled();
        if (enabled) {
            FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
            List<FOSJob> jobs = dm.getJobs();
            // The whole job list is handed over, and requestCreateGeofences decides which jobs
            // actually get a geofence.
            FOSCacheManager.getInstance().getLocationManager().requestCreateGeofences(jobs);
        } else {
            FOSCacheManager.getInstance().getLocationManager().removeAllGeofences();
        }
    }
}
