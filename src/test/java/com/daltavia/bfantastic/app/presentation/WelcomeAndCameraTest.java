/*
 * Drives the permission, enable-location, draw-over-apps, information and camera screens with no
 * server, by setting shadow permission, location provider and overlay state and calling the
 * screens' callbacks directly. Each test checks when a screen finishes itself: permission screens
 * stay open until the missing grant or setting is present, a confirmation stays until its box is
 * ticked, back closes news but not a confirmation, and the camera closes once it has saved a
 * photo. Screens that open settings do so through a HolderActivity, whose result is delivered by
 * hand.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.holderOpenedBy;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.presentation.modules.media.scenes.camera.FOSCameraActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.DrawOverlaysPermissionActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.FOSEnableLocationActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.PermissionsActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * The permission and information screens the workflow shows, and the photo camera.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndCameraTest {

    @Test
    public void permissionsScreenAsksForWhatIsMissingAndClosesWhenGranted() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        TextView description = activity.findViewById(R.id.tv_permissions_description);
        // No location permission is granted in a fresh test, so the description names Location and
        // the call-to-action button stays hidden.
        assertTrue(description.getText().toString().contains("Location"));
        assertEquals(View.GONE, activity.findViewById(R.id.ctaButton).getVisibility());

        activity.findViewById(R.id.btn_enable_location_services).performClick();
        // The shadow records what the click asked for; the asked list must include fine location.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = java.util.Arrays.asList(request.requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // One result per requested permission, each PERMISSION_DENIED; the screen must stay open.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertFalse(activity.isFinishing());

        // The grant is made in the application's permission state as well as in the results; a new
        // int array is all zeros, which equals PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enableLocationScreenStaysWhileLocationIsOffAndClosesOnceItIsOn() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers off, so the screen has no location source.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FOSEnableLocationActivity activity = Robolectric.buildActivity(FOSEnableLocationActivity.class).setup().get();
        // The focus change makes the screen check location again; back is then pressed and must
        // not close it.
        activity.onWindowFocusChanged(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Turning on the network provider alone, with GPS still off, is enough to close the screen
        // on the next focus change.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity.onWindowFocusChanged(true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawOverAppsScreenClosesOnlyOnceThePermissionIsGiven() {
        ShadowSettings.setCanDrawOverlays(false);
        DrawOverlaysPermissionActivity activity = Robolectric.buildActivity(DrawOverlaysPermissionActivity.class,
                DrawOverlaysPermissionActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(texts(activity.findViewById(R.id.permissionsTextView)).contains(activity.getString(R.string.permission_system_alert)));
        // This screen uses the call-to-action button, with the location button hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_enable_location_services).getVisibility());

        // The click goes through a holder that starts the overlay settings screen for a result.
        activity.findViewById(R.id.ctaButton).performClick();
        HolderActivity holder = holderOpenedBy(activity);
        ShadowActivity.IntentForResult settings = shadowOf(holder).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // A cancelled result while overlays are still refused keeps the screen open.
        shadowOf(holder).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ctaButton).performClick();
        holder = holderOpenedBy(activity);
        settings = shadowOf(holder).getNextStartedActivityForResult();
        // Granted before the result arrives, so even a cancelled result closes the screen: it
        // checks the setting, not the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(holder).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConfirmationNeedsTheTickedBoxBeforeItIsAccepted() {
        Intent intent = FOSInfoTemplateActivity.createConfirmationIntent(RuntimeEnvironment.getApplication(),
                FOSInfoTemplateActivity.Type.ConfirmPolicy, "Our new policy", "I agree", "Continue");
        FOSInfoTemplateActivity activity = Robolectric.buildActivity(FOSInfoTemplateActivity.class, intent).setup().get();

        // Without the tick, pressing the button shows the "Please confirm first" dialog and the
        // screen stays.
        activity.findViewById(R.id.btn_got_it).performClick();
        waitForDialog("Please confirm first");
        assertFalse(activity.isFinishing());

        ((CheckBox) activity.findViewById(R.id.chb_confirmation)).setChecked(true);
        // With the box ticked the same button finishes the screen with RESULT_OK.
        activity.findViewById(R.id.btn_got_it).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backLeavesANewsScreenButNotAConfirmation() {
        // A description intent for WhatsNew, passing null for two of its values.
        FOSInfoTemplateActivity news = Robolectric.buildActivity(FOSInfoTemplateActivity.class,
                FOSInfoTemplateActivity.createDescriptionIntent(RuntimeEnvironment.getApplication(),
                        FOSInfoTemplateActivity.Type.WhatsNew, null, "What's new", "Faster sync", null, "Got it")).setup().get();
        // Back finishes news screens.
        news.onBackPressed();
        assertTrue(news.isFinishing());

        FOSInfoTemplateActivity policy = Robolectric.buildActivity(FOSInfoTemplateActivity.class,
                FOSInfoTemplateActivity.createConfirmationIntent(RuntimeEnvironment.getApplication(),
                        FOSInfoTemplateActivity.Type.ConfirmPolicy, "Our new policy", "I agree", "Continue")).setup().get();
        // A policy confirmation ignores back, so the only way out is through the ticked button.
        policy.onBackPressed();
        assertFalse(policy.isFinishing());
    }

    @Test
    public void theCameraReturnsThePhotoItTook() {
        // Both permissions are granted first so the screen can take and save the photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = FOSCameraActivity.getStartingIntent(RuntimeEnvironment.getApplication(), 1, new ArrayList<>());
        FOSCameraActivity activity = Robolectric.buildActivity(FOSCameraActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_take_photo).performClick();
        // Saving finishes asynchronously, so the looper is pumped until the screen closes.
        waitFor("photo saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<?> paths = (ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra(FOSCameraActivity.EXTRA_IMAGE_PATHS);
        assertEquals(1, paths.size());
        // Each path comes back as a URI string; its path part must name a file that is not empty.
        assertTrue(new java.io.File(android.net.Uri.parse((String) paths.get(0)).getPath()).length() > 0);
    }
}
