/*
 * Turns the device's location into three outputs: a single fix for a caller, a stored tracked
 * location, and job geofences registered with Play services. requestLocationUpdates picks a
 * provider, then either reports a recent cached fix or waits on the main looper for a new one,
 * with a timeout that falls back to the cached fix. requestCreateGeofences first clears every
 * existing geofence and its stored FOSJobGeofence rows, then registers and stores one per eligible
 * job. checkLocationIsInRadiusOfJobs reads those same stored rows back, so it only judges jobs
 * that the last geofence set included.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofence;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadius;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEvent;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.service.FOSGeofenceService;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Location fixes, the tracked locations that are uploaded, and one geofence per job address (its
 * request id is the job id) whose transitions reach FOSGeofenceService.
 */
public class FOSLocationManager extends FOSBaseManager {

    private static final String TAG = "FOSLocationManager";

    /**
     * A last known fix younger than this is used at once instead of waiting for a new one.
     */
    private static final long LAST_LOCATION_MAX_AGE = TimeUnit.MINUTES.toMillis(1);
    /**
     * How long a fix is waited for before the last known one (or none) is reported.
     */
    private static final long LOCATION_TIMEOUT = TimeUnit.SECONDS.toMillis(30);
    /**
     * Both add and remove build the PendingIntent with this code, so they refer to the same
     * intent.
     */
    private static final int GEOFENCE_REQUEST_CODE = 0;

    /**
     * A caller can get 0, 0 instead of a real fix, as described on requestLocationUpdates.
     */
    public interface FOSOnLocationReceivedListener {
        void onLocationReceived(double latitude, double longitude);
    }

    public interface OnLocationStatusListener {
        /**
         * @param statusIsOn true while the device location is switched off, i.e. while it still
         *                   has to be turned on
         */
        void onLocationStatus(boolean statusIsOn);
    }

    /**
     * Listener registration, the timeout and every delivery are posted here, so they all run on
     * one thread and the shared delivered flag needs no locking.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FOSLocationManager(Context context) {
        super(context);
    }

    //region Location fixes

    /**
     * Reports one location, on the main thread: a recent last known fix at once, else the next
     * fix. When none comes (no permission, location off, or no fix within 30 s) the last known
     * fix is reported, or 0, 0 when there is none, so the caller always goes on.
     */
    public void requestLocationUpdates(final FOSOnLocationReceivedListener listener) {
        final LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Read before any provider is checked, so the timeout and no-provider paths have something
        // to fall back on.
        final Location lastLocation = getLastKnownLocation(locationManager);

        String provider = null;
        if (locationManager != null && hasLocationPermission()) {
            // GPS is preferred whenever it is on; network is used only when GPS is off.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }

        // With no permission or both providers off, provider stays null and the cached fix
        // (possibly null) is reported. Example: a cached fix 40 s old is reported at once, while
        // one 90 s old with GPS on leads to waiting for a new fix.
        if (provider == null || (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < LAST_LOCATION_MAX_AGE)) {
            deliverLocation(listener, lastLocation);
            return;
        }

        final String fixProvider = provider;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets both anonymous classes share the flag, so whichever of
                // first fix or timeout comes first reports, and the other does nothing.
                final boolean[] delivered = {false};
                final LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Unregisters on the first fix so only a single update is consumed.
                        locationManager.removeUpdates(this);
                        if (!delivered[0]) {
                            delivered[0] = true;
                            deliverLocation(listener, location);
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                try {
                    // A minimum time and distance of 0 ask for the next fix as soon as the
                    // provider has one; callbacks arrive on the main looper.
                    locationManager.requestLocationUpdates(fixProvider, 0, 0, locationListener, Looper.getMainLooper());
                } catch (SecurityException e) {
                    // When registration fails the timeout below still runs, so the caller gets the
                    // cached fix after 30 s.
                    FOSLogUtils.debug(TAG, "requestLocationUpdates: " + e.getMessage());
                }
                // The timeout is scheduled even when a fix arrives first; by then delivered is
                // true, so it only unregisters.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationManager.removeUpdates(locationListener);
                        if (!delivered[0]) {
                            delivered[0] = true;
                            deliverLocation(listener, lastLocation);
                        }
                    }
                }, LOCATION_TIMEOUT);
            }
        });
    }

    private void deliverLocation(final FOSOnLocationReceivedListener listener, final Location location) {
        if (listener == null) {
            return;
        }
        // A null location becomes 0, 0 rather than being skipped, so the listener is still called.
        final double latitude = location != null ? location.getLatitude() : 0;
        final double longitude = location != null ? location.getLongitude() : 0;
        // Posting again means the listener never runs inside the caller's own call, even on the
        // immediate path.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationReceived(latitude, longitude);
            }
        });
    }

    private Location getLastKnownLocation(LocationManager locationManager) {
        if (locationManager == null || !hasLocationPermission()) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. The newest fix wins: a GPS fix at
            // time 100 and a network fix at time 200 yield the network one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            FOSLogUtils.debug(TAG, "getLastKnownLocation: " + e.getMessage());
        }
        return best;
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports whether the device location (GPS or network) still has to be switched on.
     */
    public void checkLocationStatus(OnLocationStatusListener listener) {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either GPS or network is enabled; a null LocationManager
        // counts as off.
        boolean locationOn = locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (listener != null) {
            // Negated because the listener's flag means "still has to be turned on".
            listener.onLocationStatus(!locationOn);
        }
    }

    //endregion

    //region Tracked locations

    /**
     * Stores the fix as a tracked location, sent with the next pending-data sync.
     */
    public void saveLocation(double latitude, double longitude) {
        FOSLocationEvent locationEvent = new FOSLocationEvent();
        locationEvent.setLatitude(latitude);
        locationEvent.setLongitude(longitude);
        // Stamped with server time, not the device clock.
        locationEvent.setEventTime(FOSDateTimeUtils.getServerTime());
        // Marked unsent so the sync picks it up.
        locationEvent.setSend(false);
        locationEvent.save();
    }

    //endregion

    //region Geofences

    /**
     * Replaces the geofences with one per given job that has an address and a geofence radius.
     * An empty list (or a user who must not be tracked) only removes them.
     */
    public void requestCreateGeofences(List<FOSJob> jobs) {
        // Clearing comes before every check, so a null or empty list, a do-not-track user or
        // missing fine permission all leave no geofences behind.
        removeAllGeofences();

        // Geofences need ACCESS_FINE_LOCATION; coarse alone, enough for a fix, is not enough here.
        if (jobs == null || jobs.isEmpty() || shouldNotTrackGeofences() || !hasFineLocationPermission()) {
            return;
        }

        List<Geofence> geofences = new ArrayList<>();
        List<FOSJobGeofence> jobGeofences = new ArrayList<>();
        for (FOSJob job : jobs) {
            if (!job.hasAddresses() || !job.hasGeofenceRadiuses()) {
                continue;
            }
            // Only the first address and the first radius of a job are used.
            FOSJobAddress address = job.getAddresses().get(0);
            Float radius = job.getGeofenceRadiuses().get(0).getDistance();
            // A missing, zero or negative radius skips the job; it gets no geofence and no stored
            // row.
            if (radius == null || radius <= 0) {
                continue;
            }
            geofences.add(new Geofence.Builder()
                    .setRequestId(String.valueOf(job.getId()))
                    .setCircularRegion(address.getLatitude(), address.getLongitude(), radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
            FOSJobGeofence jobGeofence = new FOSJobGeofence();
            jobGeofence.setJobId(job.getId());
            jobGeofences.add(jobGeofence);
        }

        // Nothing is sent when no job qualified.
        if (geofences.isEmpty()) {
            return;
        }

        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        try {
            // This call only starts the registration; the rows below are saved once it returns,
            // and an exception thrown here skips saving them.
            LocationServices.getGeofencingClient(getContext()).addGeofences(request, getGeofencePendingIntent());
            for (FOSJobGeofence jobGeofence : jobGeofences) {
                jobGeofence.save();
            }
            FOSLoggingManager.getInstance().logEvent("Geofence", null, "Created geofences for " + jobGeofences.size() + " jobs");
        } catch (Exception e) {
            FOSLogUtils.debug(TAG, "addGeofences: " + e.getMessage());
        }
    }

    public void removeAllGeofences() {
        try {
            // Removing by the PendingIntent drops every geofence registered with it, not only
            // those still stored as rows.
            LocationServices.getGeofencingClient(getContext()).removeGeofences(getGeofencePendingIntent());
        } catch (Exception e) {
            FOSLogUtils.debug(TAG, "removeGeofences: " + e.getMessage());
        }
        // The stored rows are deleted even when the client call threw.
        for (FOSJobGeofence jobGeofence : getDataManager().getJobGeofences()) {
            jobGeofence.delete();
        }
    }

    /**
     * The same check as a geofence transition, for a tracked fix: entering the radius of a job
     * with a geofence sends its arrived event, leaving it the departed event.
     */
    public void checkLocationIsInRadiusOfJobs(Location location) {
        // A null fix or a do-not-track user makes this a no-op.
        if (location == null || shouldNotTrackGeofences()) {
            return;
        }
        FOSDataManager dataManager = getDataManager();
        // Jobs no longer found by id, or that lost their address or radius, are skipped.
        for (FOSJobGeofence jobGeofence : dataManager.getJobGeofences()) {
            FOSJob job = dataManager.getJobById(jobGeofence.getJobId());
            if (job == null || !job.hasAddresses() || !job.hasGeofenceRadiuses()) {
                continue;
            }
            FOSJobAddress address = job.getAddresses().get(0);
            FOSJobGeofenceRadius radius = job.getGeofenceRadiuses().get(0);
            if (radius.getDistance() == null) {
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(address.getLatitude(), address.getLongitude(), location.getLatitude(), location.getLongitude(), distance);
            // The edge counts as inside. Example: radius 100 and distance 100.0 m is inside, 100.5
            // m is outside.
            boolean inside = distance[0] <= radius.getDistance();

            FOSOnJobEventCreatedListener onEventCreated = new FOSOnJobEventCreatedListener() {
                @Override
                public void onEventCreated(FOSJobEvent event) {
                    // Once an event exists, pending data is synced at once so it reaches the
                    // server without waiting.
                    FOSCacheManager.getInstance().getServiceManager().checkForPendingData(false);
                }
            };
            // The arrived and departed events are gated by FOSJobPermissionsHelper on the job's
            // last event, so a fix that stays inside or outside does not create the same event on
            // every call.
            if (inside && FOSJobPermissionsHelper.isLastEventArrive(job)) {
                FOSLoggingManager.getInstance().logEvent("Geofence", job.getId(), "Arrived by tracked location");
                FOSJobEventsHelper.createArrivedOnAddressEvent(job, onEventCreated);
            } else if (!inside && FOSJobPermissionsHelper.isLastEventDepart(job)) {
                FOSLoggingManager.getInstance().logEvent("Geofence", job.getId(), "Departed by tracked location");
                FOSJobEventsHelper.createDepartedFromAddressEvent(job, onEventCreated);
            }
        }
    }

    private PendingIntent getGeofencePendingIntent() {
        Intent intent = new Intent(getContext(), FOSGeofenceService.class);
        // The same component, action-less intent and request code yield a matching PendingIntent
        // on every call, which is what lets removeGeofences find the one given to addGeofences.
        return PendingIntent.getService(getContext(), GEOFENCE_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean shouldNotTrackGeofences() {
        FOSProfile user = getDataManager().getUser();
        // A missing user or missing permissions means geofences are tracked.
        return user != null && user.hasPermission() && user.getPermissions().isDoNotTrackGeofence();
    }

    private FOSDataManager getDataManager() {
        // Always fetched from the cache manager rather than held, so the current data manager is
        // used.
        return FOSCacheManager.getInstance().getDataManager();
    }

    //endregion
}
