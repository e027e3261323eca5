/*
 * Runs a queued operation that leads the user through turning on location. It first checks that a
 * user is logged in and still needs tracking. It then shows a one-time usage warning, asks for
 * fine and coarse location permission, and checks the location service state, ending with a single
 * status reported through onOperationCompleted. Each step begins the next from inside a
 * screen-manager or location-manager callback rather than by returning. The shared-preferences
 * warning flag is set only when the warning screen returns true, so any other result shows the
 * warning again on a later run.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.profile.permissions.FOSProfilePermission;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;

public class FOSEnableLocationOperation extends FOSBaseOperation<Void, FOSEnableLocationOperation.FOSEnableLocationOperationCompletionStatus> {


    /**
     * Values starting with Failed end the flow early. LocationPermissionNotNeeded is reported from
     * shouldExecute, and LocationPermissionEnabled ends the service-check loop.
     */
    public enum FOSEnableLocationOperationCompletionStatus {
        FailedUserIsLoggedOut,
        FailedLocationServicesDisabled,
        FailedLocationPermissionsMissing,
        FailedSomethingWentWrong,

        LocationPermissionEnabled,
        LocationPermissionNotNeeded
    }


    public FOSEnableLocationOperation() {
        super(FOSEnableLocationOperation.class.getSimpleName());
    }


    @Override
    public boolean shouldExecute() {
        // A logged-out state and a missing user both report FailedUserIsLoggedOut and return
        // false, so run is skipped.
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            // user logged out during execution of this operation, we need stop workflow
            onOperationCompleted(true, null, FOSEnableLocationOperationCompletionStatus.FailedUserIsLoggedOut);
            return false;
        }

        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
        if (user == null) {
            onOperationCompleted(true, null, FOSEnableLocationOperationCompletionStatus.FailedUserIsLoggedOut);
            return false;
        }

        FOSProfilePermission permissions = user.getPermissions();

        // A user with no permissions object is treated as needing location, so the flow runs.
        if (permissions == null) {
            return true;
        }

        // The prompt is skipped only when both flags are set. For example, opting out of geofence
        // tracking while still allowing location tracking still runs the flow.
        if (permissions.isDoNotTrackGeofence() && permissions.isDoNotTrackLocation()) {
            onOperationCompleted(true, null, FOSEnableLocationOperationCompletionStatus.LocationPermissionNotNeeded);
            return false;
        }

        return true;
    }


    @Override
    public void run() {
        // The flag is read from shared preferences, so the warning shows at most once per stored
        // flag.
        if (FOSCacheManager.getInstance().getSharedPrefsManager().isLocationUsageWarningShowed()) {
            checkLocationPermissions();
        }
        else {
            showLocationUsageWarning();
        }
    }


    private void showLocationUsageWarning() {
        FOSCacheManager.getInstance().getScreenManager().showInfoTemplateActivity(
                FOSInfoTemplateActivity.Type.EnableLocation,
                R.drawable.location_arrow,
                FOSStringUtils.getString(R.string.location_usage_warning_title),
                FOSStringUtils.getString(R.string.location_usage_warning_description),
                FOSStringUtils.getString(R.string.location_usage_warning_hint),
                FOSStringUtils.getString(R.string.location_usage_warning_button_text),
                new FOSOnProcessCompletedListener<Boolean>() {
                    @Override
                    public void onProcessCompleted(Boolean data, String errorMessage) {
                        // The Boolean is unboxed here, so the listener must pass a non-null value.
                        if (data) {
                            FOSCacheManager.getInstance().getSharedPrefsManager().setLocationUsageWarningShowed(true);
                            checkLocationPermissions();
                        }
                        else {
                            onOperationCompleted(
                                    false,
                                    null,
                                    FOSEnableLocationOperationCompletionStatus.FailedSomethingWentWrong);
                        }
                    }
                }
        );
    }


    private void checkLocationPermissions() {
        if (isPermissionGranted()) {
            checkLocationService();
        }
        else {
            requestLocationPermissions();
        }
    }


    private void requestLocationPermissions() {
        // With no current activity the permission screen cannot be shown, so the flow fails before
        // any request is made.
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            onOperationCompleted(
                    false,
                    null,
                    FOSEnableLocationOperationCompletionStatus.FailedSomethingWentWrong);
            return;
        }

        FOSCacheManager.getInstance().getScreenManager().showLocationPermissionsActivity((data, errorMessage) -> {

            // The callback's arguments are ignored. Permission state is read again from the system
            // to decide the outcome.
            if (isPermissionGranted()) {
                checkLocationService();
            }
            else {
                onOperationCompleted(
                        false,
                        null,
                        FOSEnableLocationOperationCompletionStatus.FailedLocationPermissionsMissing);
            }
        });
    }


    private boolean isPermissionGranted() {
        Context context = FOSCacheManager.getInstance().getContext();
        // Both permissions must be granted. A user who grants only coarse location counts as not
        // granted and goes back to the request path.
        return  (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

    }


    private void checkLocationService() {
        // This forms a loop. When the result is true, turnOnLocationServices shows a screen whose
        // callback calls this method again. The loop ends only when the result is false, which
        // then either re-requests permission (if it was revoked meanwhile) or completes with
        // LocationPermissionEnabled.
        FOSCacheManager.getInstance().getLocationManager().checkLocationStatus(enabled -> {

            if (enabled) {
                turnOnLocationServices();
            }
            else {
                if (!isPermissionGranted()) {
                    requestLocationPermissions();
                }
                else {
                    onOperationCompleted(
                            true,
                            null,
                            FOSEnableLocationOperationCompletionStatus.LocationPermissionEnabled
                    );
                }
            }
        });
    }


    private void turnOnLocationServices() {
        // Whatever the screen returns, the service state is checked again rather than trusted from
        // the callback.
        FOSCacheManager.getInstance().getScreenManager().showEnableLocationActivity((data, errorMessage) -> {
            checkLocationService();
        });
    }

}
