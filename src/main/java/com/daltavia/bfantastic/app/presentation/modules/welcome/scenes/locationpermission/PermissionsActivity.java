/*
 * Asks for whichever of five location and network permissions the app still lacks, shows
 * plain-language reasons for the missing ones, and closes once all are granted. The button either
 * starts the system permission request or, after an earlier denial where the system will no longer
 * prompt, opens the app's settings page. The hasDeniedPermissions flag links the steps:
 * onRequestPermissionsResult sets it, and the next button click reads it. Returning from settings
 * re-checks the list and either closes or asks again.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class PermissionsActivity extends FOSBaseActivity implements View.OnClickListener {
    /**
     * Returns false for every key without calling the base class, so back and other keys get no
     * default handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_GRANT_PERMISSIONS = 1002;
    /**
     * Matched in onActivityResult when the settings page returns.
     */
    private static final int REQUEST_CODE_PERMISSIONS_ACTIVITY = 1003;

    /**
     * True after the latest request result held a denial; it starts false, so the first click
     * always goes to the system prompt.
     */
    private boolean hasDeniedPermissions = false;

    private TextView mPermissionsDescriptionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        initUI();
        // The description text is filled once, at creation, and is not refreshed after later
        // grants.
        setPermissionsDescriptionText();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enable_location_services) {
            onGrantPermissionsButtonClicked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PERMISSIONS_ACTIVITY) {
            ArrayList<String> permissions = getNotGrantedPermissions();

            // Otherwise asks for the remaining permissions again, and the answer arrives in
            // onRequestPermissionsResult.
            if (permissions.isEmpty()) {
                finish();
            } else requestPermissions(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_GRANT_PERMISSIONS: {
                // An empty result array means the request was interrupted; the flag keeps its old
                // value and the screen stays open.
                if (grantResults.length > 0) {
                    hasDeniedPermissions = false;

                    // Any single denial sets the flag and keeps the screen open; if all are
                    // granted, the screen closes.
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            hasDeniedPermissions = true;
                            break;
                        }
                    }

                    if (!hasDeniedPermissions) finish();
                }
            }
        }
    }

    private void initUI() {
        mPermissionsDescriptionTextView = findViewById(R.id.tv_permissions_description);
        // The layout also holds the draw-over-apps screen's title and button, which this screen does not use.
        findViewById(R.id.permissionsTextView).setVisibility(View.GONE);
        findViewById(R.id.ctaButton).setVisibility(View.GONE);

        Button grantPermissionsButton = findViewById(R.id.btn_enable_location_services);
        grantPermissionsButton.setOnClickListener(this);
    }

    private void setPermissionsDescriptionText() {
        ArrayList<String> notGrantedPermissions = getNotGrantedPermissions();

        // With nothing missing, the layout's default text stays.
        if (notGrantedPermissions.isEmpty()) return;

        // A set, so fine and coarse location, which share one string, give a single line; a set's
        // iteration order is unspecified, so lines may appear in any order.
        HashSet<String> permissionDescriptions = new HashSet<>();

        // Of the permissions getNotGrantedPermissions can return, only the two location ones match
        // a case here; wifi state, extra location commands and network state add no line.
        for (String permission : notGrantedPermissions) {
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    permissionDescriptions.add(getString(R.string.textPermissionLocation));
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionDescriptions.add(getString(R.string.textPermissionStorage));
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionDescriptions.add(getString(R.string.textPermissionPhone));
                    break;
                case Manifest.permission.CAMERA:
                    permissionDescriptions.add(getString(R.string.textPermissionCamera));
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    permissionDescriptions.add(getString(R.string.textPermissionContacts));
                    break;
            }
        }

        String permissionDescriptionsText = TextUtils.join("\n", permissionDescriptions);
        mPermissionsDescriptionTextView.setText(permissionDescriptionsText);
    }

    private void onGrantPermissionsButtonClicked() {
        ArrayList<String> permissions = getNotGrantedPermissions();
        boolean neverAskAgain = false;

        // neverAskAgain turns true as soon as any missing permission has no rationale to show.
        // That call is also false before the first request, which is why the settings branch also
        // needs hasDeniedPermissions. For example, the first click has the flag false and shows
        // the system prompt; a denial with don't ask again sets the flag, and the next click opens
        // settings.
        for (String permission : permissions) {
            neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (neverAskAgain) break;
        }

        // After a denial with "don't ask again", the only way left is the app's settings screen
        if (hasDeniedPermissions && neverAskAgain) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            // REQUEST_CODE_PERMISSIONS_ACTIVITY brings control back to onActivityResult after the
            // user leaves settings.
            startActivityForResult(intent, REQUEST_CODE_PERMISSIONS_ACTIVITY);
        } else requestPermissions(permissions);
    }

    private void requestPermissions(ArrayList<String> permissions) {
        // An empty list is ignored, so no request is made with zero permissions.
        if (permissions.isEmpty()) return;

        // Copies into a String array of exact size, the form the request API takes.
        String[] permissionsArray = new String[permissions.size()];
        permissions.toArray(permissionsArray);
        ActivityCompat.requestPermissions(PermissionsActivity.this, permissionsArray, REQUEST_CODE_GRANT_PERMISSIONS);
    }

    /**
     * Checks five permissions one by one in fixed order and returns those not granted; an empty
     * list means every one is granted.
     */
    private ArrayList<String> getNotGrantedPermissions() {
        ArrayList<String> notGrantedPermissions = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED)
            notGrantedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED)
            notGrantedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) !=
                PackageManager.PERMISSION_GRANTED)
            notGrantedPermissions.add(Manifest.permission.ACCESS_WIFI_STATE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) !=
                PackageManager.PERMISSION_GRANTED)
            notGrantedPermissions.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED)
            notGrantedPermissions.add(Manifest.permission.ACCESS_NETWORK_STATE);

        return notGrantedPermissions;
    }
}
