/*
 * Walks the user through turning on device location. A button click asks the Play services
 * settings client whether a high-accuracy location request can be met. If it can, the screen
 * finishes at once; if not, the system's resolution dialog opens and its outcome returns through
 * onActivityResult. Each resume, and each cancel of Google's error dialog, re-checks that Play
 * services is present and current. Window focus changes query the shared location manager, and a
 * loading view and a small arrow are toggled around these steps.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.FOSLocationManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStates;

public class FOSEnableLocationActivity extends FOSBaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Returns false for every key without calling the base class, so the activity's own key
     * handling, back included, is skipped while this screen is shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Request code for the location-settings resolution dialog; onActivityResult reacts only to
     * this code.
     */
    private static final int REQUEST_LOCATION = 199;
    /**
     * Passed to Google's error dialog; onActivityResult does not check it, and the Play services
     * check runs again from onResume instead.
     */
    private static final int REQUEST_GOOGLE_PLAY_SERVICES_UPDATE = 10000;

    @BindView(R.id.small_arrow)
    public ImageView mSmallArrow;
    @BindView(R.id.location_arrow)
    public ImageView mLocationArrow;
    @BindView(R.id.layout_loading_location)
    public BFLoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_location);

        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so coming back from a Play services update
        // re-checks it.
        checkGooglePlayServicesVersion();
    }

    private void setupUI() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Sizes the small arrow from the gap between screen height and width: on a 1080x1920
        // screen the gap is 840 px, giving 280 px wide and 420 px tall, pinned right with a 55 px
        // right margin.
        FrameLayout.LayoutParams smallArrowLayoutParams = new FrameLayout.LayoutParams((displayMetrics.heightPixels - displayMetrics.widthPixels) / 3, (displayMetrics.heightPixels - displayMetrics.widthPixels) / 2);
        smallArrowLayoutParams.gravity = Gravity.RIGHT;
        smallArrowLayoutParams.setMargins(0, 0, 55, 0);
        mSmallArrow.setLayoutParams(smallArrowLayoutParams);
        mSmallArrow.setVisibility(View.GONE);

        // Square location image half the screen width, e.g. 540x540 px on a 1080 px wide screen.
        LinearLayout.LayoutParams locationLayoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 2);
        locationLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLocationArrow.setLayoutParams(locationLayoutParams);
    }

    public void showLoadingView() {
        // Visibility changes only when needed, so repeated show or hide calls are harmless.
        if (mLoadingView.getVisibility() == View.GONE || mLoadingView.getVisibility() == View.INVISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Asks the shared location manager on every focus change; the screen closes only when the
        // window has just gained focus and location is reported off.
        FOSCacheManager.getInstance().getLocationManager().checkLocationStatus(new FOSLocationManager.OnLocationStatusListener() {
            @Override
            public void onLocationStatus(boolean statusIsOn) {
                if (hasFocus && !statusIsOn) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_enable_location_services)
    public void onEnableLocationServices() {
        showLoadingView();

        // High-accuracy request with a 30 s interval and a 5 s fastest interval, used only to ask
        // whether the current settings can satisfy it.
        final LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(30 * 1000).setFastestInterval(5 * 1000);
        // setAlwaysShow(true) marks location as required to continue, which changes how the
        // settings dialog is presented.
        LocationSettingsRequest locationRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build();

        // Success means the settings already satisfy the request, so the screen just closes.
        LocationServices.getSettingsClient(this).checkLocationSettings(locationRequestBuilder).addOnSuccessListener(response -> {
            hideLoadingView();
            finish();
        }).addOnFailureListener(e -> {
            hideLoadingView();

            // A resolvable failure opens the system dialog that can switch location on, with its
            // answer arriving in onActivityResult under REQUEST_LOCATION; any other failure closes
            // the screen.
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException apiException = (ResolvableApiException) e;
                    apiException.startResolutionForResult(FOSEnableLocationActivity.this, REQUEST_LOCATION);
                } catch (IntentSender.SendIntentException sie) {
                    sie.printStackTrace();
                }
                // The small arrow is shown even when launching the dialog threw.
                mSmallArrow.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOCATION) {
            LocationSettingsStates mLocationSettingsStates = null;

            // Wrapped so that any exception while reading the returned Intent leaves the states
            // null and the screen open.
            try {
                mLocationSettingsStates = LocationSettingsStates.fromIntent(data);
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            // Closes only when location is now usable; a declined dialog leaves the screen and the
            // arrow as they are.
            if (mLocationSettingsStates != null && mLocationSettingsStates.isLocationUsable()) {
                mSmallArrow.setVisibility(View.GONE);
                finish();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FOSLogUtils.debug("onCancel()");
        // Cancelling Google's error dialog re-runs the check, so the dialog reappears for as long
        // as Play services stays unavailable.
        checkGooglePlayServicesVersion();
    }

    /**
     * Shows Google's error dialog when Google Play Services is missing or out of date.
     * Cancelling the dialog triggers the check again.
     */
    private void checkGooglePlayServicesVersion() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(this);

        if (status != ConnectionResult.SUCCESS) {
            // getErrorDialog returns null when the error is not recoverable, and then nothing is
            // shown.
            Dialog errorDialog = availability.getErrorDialog(this, status, REQUEST_GOOGLE_PLAY_SERVICES_UPDATE, this);

            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }
}
