/*
 * Follows a photo attachment from the workflow manager's attachImages call on job 7001 through to
 * the server's store. The flow passes the source list dialog, the camera activity, the preview
 * dialog with its comment, and the upload progress. The camera is reached through a
 * HolderActivity. The test takes the intent the holder launched for a result, runs
 * FOSCameraActivity on it by hand, and feeds the camera's result code and intent back to the
 * holder so the flow continues on the host screen. setUp waits for job 7001 to be in the cache,
 * because attachImages is given that job.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.holderOpenedBy;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.logIn;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps.UsefulAppsActivity;
import com.daltavia.bfantastic.app.presentation.modules.media.scenes.camera.FOSCameraActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * Photos attached to a job as the check-in screen's button starts it: the source list, the camera,
 * the preview with its comment, then the upload progress, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDialogsTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        logIn();
        waitFor("jobs saved", () -> FOSCacheManager.getInstance().getDataManager().getJobById(7001) != null);
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    @Test
    public void aPhotoTakenForAJobIsPreviewedWithItsCommentThenUploaded() {
        // Preferences, the overlay setting and the camera and storage permissions are all set
        // before the host screen is built and the flow starts.
        FOSCacheManager.getInstance().getSharedPrefsManager().setSavePhotosOnDevice(false);
        FOSCacheManager.getInstance().getSharedPrefsManager().setLocationUsageWarningShowed(true);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // UsefulAppsActivity only serves as the host activity here, so the dialogs have a screen
        // to appear on.
        UsefulAppsActivity screen = Robolectric.buildActivity(UsefulAppsActivity.class).setup().get();

        FOSCacheManager.getInstance().getWorkflowManager().attachImages(FOSCacheManager.getInstance().getDataManager().getJobById(7001));
        AlertDialog sources = waitForDialog(screen.getString(R.string.btn_camera));
        // Picks the first entry of the source list as if it had been tapped.
        sources.getListView().performItemClick(null, 0, 0);

        waitFor("camera opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        HolderActivity holder = holderOpenedBy(screen);
        // The holder's started-for-result intent is what opens the camera, and the same intent is
        // passed back with the result below.
        ShadowActivity.IntentForResult launched = shadowOf(holder).getNextStartedActivityForResult();
        FOSCameraActivity camera = Robolectric.buildActivity(FOSCameraActivity.class, launched.intent).setup().get();
        camera.findViewById(R.id.btn_take_photo).performClick();
        // The camera title counts the photos taken, so "Photos 1 of" shows the shot was stored.
        waitFor("photo saved", () -> texts(camera.findViewById(R.id.tv_title)).contains("Photos 1 of"));
        camera.findViewById(R.id.btn_done).performClick();
        waitFor("photo taken", camera::isFinishing);
        shadowOf(holder).receiveResult(launched.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        AlertDialog preview = waitForDialog(screen.getString(R.string.textAttachImages));
        RecyclerView photos = preview.findViewById(R.id.rv_images);
        // The preview adapter holds one tile for adding more photos plus the one photo taken,
        // giving 2 items.
        assertEquals("the add tile and the photo", 2, photos.getAdapter().getItemCount());
        ((EditText) preview.findViewById(R.id.et_comment)).setText("Oven before cleaning");
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress may already have closed again when the upload is quick: any shown one counts.
        AlertDialog[] uploading = new AlertDialog[1];
        waitFor("upload progress", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && texts(dialog.getWindow().getDecorView()).contains(
                        screen.getString(R.string.textAlertDialogUploading))) uploading[0] = (AlertDialog) dialog;
            }
            return uploading[0] != null;
        });

        JsonObject job = Store.findById(server.store().array("jobs"), 7001);
        // The store's job record is read in each poll until exactly one attachment has arrived.
        waitFor("photo on the server", () -> job.has("attachments") && job.getAsJsonArray("attachments").size() == 1);
        JsonArray attachments = job.getAsJsonArray("attachments");
        // The comment typed in the preview is stored on the attachment as its note.
        assertEquals("Oven before cleaning", attachments.get(0).getAsJsonObject().get("note").getAsString());
        waitFor("upload progress closed", () -> !uploading[0].isShowing());
    }
}
