/*
 * Runs a long-lived tracker that requests high-accuracy fused location updates. For each fix it
 * checks the location against job radii and saves it through the location manager. On Android O
 * and later it runs in the foreground with an ongoing notification. startServiceIfNeeded starts it
 * only if it is not already running, a user is logged in and the location tracking warning has
 * been shown. The location callback stops the service once the user is logged out or the profile
 * sets do-not-track. onDestroy unregisters the callback that onCreate registered.
 */
package com.daltavia.bfantastic.app.application.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

public class FOSLocationService extends FOSBaseService {

    private static final String TAG = "FOSLocationService";

    private static final String NOTIFICATION_CHANNEL_ID = "schedule-up-to-date-channel-id";
    private static final String NOTIFICATION_CHANNEL_NAME = "schedule-up-to-date-channel";
    /**
     * Id of the foreground notification. startForeground does not accept zero as an id.
     */
    private static final int NOTIFICATION_ID = 1;

    // Location
    private static final long LOCATION_INTERVAL_UPDATES = TimeUnit.SECONDS.toMillis(10);
    /**
     * Updates are requested about every 10 seconds (10,000 ms). The 100 value is a minimum
     * displacement in metres, so a fix is only delivered after moving at least that far.
     */
    private static final float LOCATION_SMALLEST_DISPLACEMENT = 100;

    public static void startServiceIfNeeded(Context context) {
        // Returns early when an instance is already reported as running, so repeated calls do not
        // start it again.
        if (isMyServiceRunning(context, FOSLocationService.class)) return;

        FOSCacheManager cm = FOSCacheManager.getInstance();
        if (!cm.getDataManager().isUserLogged()) {
            FOSLoggingManager.getInstance().logEvent(TAG, null, "Location service wont start because user is not logged in");
            return;
        }
        if (!cm.getSharedPrefsManager().isLocationUsageWarningShowed()) {
            FOSLoggingManager.getInstance().logEvent(TAG, null, "Location service wont start because user is not read location tracking warning");
            return;
        }

        FOSLoggingManager.getInstance().logEvent(TAG, null, "START Location service");

        Intent intent = new Intent(context, FOSLocationService.class);

        // On O and later a service started with startForegroundService must call startForeground
        // soon after. onCreate does that through showForegroundNotification.
        if (shouldShowForegroundNotification()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, FOSLocationService.class));
    }

    /**
     * Runs on the main looper. Only the most recent fix in each result is used.
     */
    private LocationCallback mTrackProLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            if (location == null) return;

            FOSDataManager dataManager = FOSCacheManager.getInstance().getDataManager();
            // Tracking continues only while a user is logged in and the profile does not set
            // do-not-track. Otherwise the service stops itself from inside the callback.
            if (dataManager.isUserLogged() && !getShouldNotTrackLocation()) {
                FOSLoggingManager.getInstance().logEvent(TAG, null, "TRACK location (" + location.getLatitude() + ", " + location.getLongitude() + ")");
                FOSCacheManager.getInstance().getLocationManager().checkLocationIsInRadiusOfJobs(location);
                FOSCacheManager.getInstance().getLocationManager().saveLocation(location.getLatitude(), location.getLongitude());
            } else {
                // The reasons are checked in order, and the internet check only labels the log,
                // never causes the stop. For example, a logged-in, offline user with do-not-track
                // set is logged as "No internet".
                String reason = "Undefined";
                if (!dataManager.isUserLogged()) {
                    reason = "User is logged out";
                } else if (!InternetConnectivity.hasInternet()) {
                    reason = "No internet";
                } else if (getShouldNotTrackLocation()) {
                    reason = "No permission";
                }

                FOSLoggingManager.getInstance().logEvent(TAG, null, "STOP Location service (" + reason + ")");
                if (shouldShowForegroundNotification()) {
                    // stopForeground(true) also removes the ongoing notification, so it is called
                    // before stopSelf.
                    removeForegroundNotification();
                }
                stopSelf();
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder, which gives bound clients no access to this service's methods.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The notification is shown before the do-not-track check. That way a service started with
        // startForegroundService still enters the foreground even when it requests no updates.
        if (shouldShowForegroundNotification()) {
            showForegroundNotification();
        }

        if (getShouldNotTrackLocation()) return;

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setSmallestDisplacement(LOCATION_SMALLEST_DISPLACEMENT);
        mLocationRequest.setInterval(LOCATION_INTERVAL_UPDATES);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Updates are requested if at least one of fine or coarse location permission is granted.
        // If neither is granted, onCreate returns with no updates registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Passing the main looper makes the callback's logging and saving run on the UI thread.
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, mTrackProLocationCallback, Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // runs onCreate again; the intent is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same callback instance that onCreate registered. This also runs when
        // onCreate returned before registering it.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mTrackProLocationCallback);
    }

    /**
     * True only when a user exists, has permissions and those permissions set do-not-track. A
     * missing user or missing permissions means tracking is allowed.
     */
    private boolean getShouldNotTrackLocation() {
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
        if (user == null) return false;

        if (!user.hasPermission()) return false;

        return user.getPermissions().isDoNotTrackLocation();
    }

    // Notifications
    private void showForegroundNotification() {
        // The channel is created at IMPORTANCE_NONE, with badges off and private lock-screen
        // visibility.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE);
        channel.setDescription(getString(R.string.location_service_notification_message));
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Any channel with id LocationId is deleted before this service's own channel is
            // created.
            manager.deleteNotificationChannel("LocationId");
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_location_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentTitle(getString(R.string.location_service_notification_message))
                .build();

        // Moves the service into the foreground, which fulfils the obligation created by
        // startForegroundService.
        startForeground(NOTIFICATION_ID, notification);
    }

    private void removeForegroundNotification() {
        stopForeground(true);
    }

    private static boolean shouldShowForegroundNotification() {
        // Notification channels and startForegroundService both need API 26 (O), so this single
        // check gates both.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
