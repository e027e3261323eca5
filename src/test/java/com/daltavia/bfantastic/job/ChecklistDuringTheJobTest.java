/*
 * Checks job 7001 in, then fills checklists from the Checklists button and reads the reports the
 * server stored. setUp adds a photo choice to the job's second checklist before logging in.
 * checkIn opens the screen, confirms the job and waits until the check-in event is stored; each
 * test starts with it. The photo test registers MediaStoreOnDevice as the device's media store,
 * which serves one photo and one video. It then walks the app's chain of screens: checklist,
 * source dialog, result-holder screen, gallery and back. The photo is handed back by hand through
 * the holder's result.
 */
package com.daltavia.bfantastic.job;

import static com.daltavia.bfantastic.job.JobTestSupport.click;
import static com.daltavia.bfantastic.job.JobTestSupport.waitFor;
import static com.daltavia.bfantastic.job.JobTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.FOSGalleryActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.FOSServer;
import stubserver.Store;

/**
 * The checklist filled during a job from the check-in/out screen's Checklists button: its required
 * dropdown question keeps Send off until an option is chosen, and the chosen option's id is
 * reported; its photo question takes pictures picked in the gallery, which are uploaded before the
 * report.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChecklistDuringTheJobTest {

    private FOSServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // Appends a non-required "Photos" choice with one item, 90221, of type 12 and source
        // local_storage to the job's second checklist. The gallery test answers this item, and it
        // is in the store before logIn and before any screen opens.
        Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("checklists").get(1).getAsJsonObject()
                .getAsJsonArray("choices").add(JsonParser.parseString("{\"id\":9022,\"required\":false,\"title\":\"Photos\","
                        + "\"choice_items\":[{\"id\":90221,\"type\":12,\"title\":\"Photo of the products\",\"source\":[\"local_storage\"]}]}"));
        JobTestSupport.logIn();
    }

    @After
    public void tearDown() {
        JobTestSupport.closeScreens();
        FOSServer.stop();
    }

    /**
     * Depth-first search that returns the first Spinner in child order; if the tree holds none, it
     * returns null.
     */
    private static Spinner findSpinner(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = findSpinner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Checks the job in on its check-in/out screen, as the worker does first. */
    private Activity checkIn() {
        // Opens the screen on job 7001 and confirms it before the check-in tap, in the same order
        // the check-in/out test uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobCheckInCheckOutActivity.class)
                .putExtra(JobCheckInCheckOutActivity.EXTRA_JOB_ID, 7001);
        Activity activity = JobTestSupport.open(JobCheckInCheckOutActivity.class, intent);
        JobTestSupport.confirmJob(activity);
        JobTestSupport.tap(activity.findViewById(R.id.buttonCheckinCheckOut));
        click(waitForDialog(activity.getString(R.string.textAlertDialogStartJobMessage)), DialogInterface.BUTTON_POSITIVE);
        // Polls job 7001's events until one of type 1, the check-in, appears.
        waitFor("checked in", () -> {
            for (JsonElement event : Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("events")) {
                if (event.getAsJsonObject().get("type").getAsInt() == 1) return true;
            }
            return false;
        });
        return activity;
    }

    @Test
    public void dropdownAnswerIsRequiredThenReported() {
        Activity activity = checkIn();
        activity.findViewById(R.id.buttonChecklists).performClick();
        AlertDialog checklist = waitForDialog("Main product");
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        // Send stays off while the required dropdown has no answer.
        assertFalse(checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        Spinner dropdown = findSpinner(checklist.getWindow().getDecorView());
        // Index 2 is selected; the report below expects "2" as that item's value.
        dropdown.setSelection(2);
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        // Polled, because Send may turn on only after the selection has been handled on the main
        // thread.
        waitFor("Send enabled", () -> checklist.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(checklist, DialogInterface.BUTTON_POSITIVE);

        JsonArray reports = Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("checklist_reports");
        // The array is taken once from the stored job; the wait checks its size until exactly one
        // report is there.
        waitFor("report on the server", () -> reports.size() == 1);
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals(902, report.get("checklist_id").getAsInt());
        // Stays false unless item 90211 appears among the answers, so a missing answer fails the
        // final assert.
        boolean reported = false;
        for (JsonElement item : report.getAsJsonArray("choice_items")) {
            JsonObject answer = item.getAsJsonObject();
            if (answer.get("id").getAsInt() == 90211) {
                // the second option, "Bleach"
                assertEquals("2", answer.get("value").getAsString());
                reported = true;
            }
        }
        assertTrue(report.toString(), reported);
    }

    @Test
    public void galleryPhotoJoinsTheChecklistAndIsUploadedWithTheReport() throws IOException {
        // A real 16x16 JPEG is written to the cache directory; the provider reports its length and
        // serves its bytes.
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "products.jpg");
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The static field is set before the provider is created, because query and openFile read
        // it.
        MediaStoreOnDevice.image = small;
        // Registering under MediaStore.AUTHORITY sends the app's media-store queries and file
        // opens to MediaStoreOnDevice.
        Robolectric.setupContentProvider(MediaStoreOnDevice.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity activity = checkIn();
        activity.findViewById(R.id.buttonChecklists).performClick();
        AlertDialog checklist = waitForDialog("Photo of the products");
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        // The first Spinner in the dialog is set to index 1 before the photo is added.
        findSpinner(checklist.getWindow().getDecorView()).setSelection(1);
        // the camera cell in front of the item's (still empty) photo strip
        RecyclerView strip = checklist.getWindow().getDecorView().findViewById(R.id.rv_attachments);
        JobTestSupport.layOut(checklist.getWindow().getDecorView());
        // Adapter position 0 of the photo strip is the camera cell. The strip is laid out just
        // before, so its view holder exists.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();

        AlertDialog sources = waitForDialog(activity.getString(R.string.textAttachImagesFrom));
        JobTestSupport.layOut(sources.getWindow().getDecorView());
        ListView list = sources.getListView();
        // Row 0 of the source list is chosen.
        list.performItemClick(list.getChildAt(0), 0, 0);

        // the app asks for the gallery's result through its result-holder screen
        Intent[] holderIntent = new Intent[1];
        // The started intent is kept in a one-element array, because the lambda cannot assign a
        // local variable.
        waitFor("gallery asked for", () -> (holderIntent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        HolderActivity holder = JobTestSupport.open(HolderActivity.class, holderIntent[0]);
        // The holder's startActivityForResult call is captured here, and its request intent is
        // later used to deliver the answer.
        ShadowActivity.IntentForResult request = shadowOf(holder).getNextStartedActivityForResult();
        assertEquals(FOSGalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        FOSGalleryActivity gallery = JobTestSupport.open(FOSGalleryActivity.class, request.intent);
        RecyclerView grid = gallery.findViewById(R.id.rv_recycler);
        // Two items are expected: the provider's single photo and single video.
        waitFor("gallery items", () -> grid.getAdapter().getItemCount() == 2);
        JobTestSupport.layOut(gallery.getWindow().getDecorView());
        // newest first: the small photo, then the video of more than 120 MB, which cannot be picked
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_gallery_content).performClick();
        waitForDialog(gallery.getString(R.string.activity_gallery_dialog_max_size_message));
        // Runs the main looper's queued tasks after the size dialog, before the next tap.
        ShadowLooper.idleMainLooper();
        // Position 0 is the photo; its date_added is 100 later than the video's, so it sorts
        // first.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_gallery_content).performClick();
        shadowOf(gallery).clickMenuItem(R.id.item_save);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Hands the gallery's result intent to the holder, paired with the original request, as if
        // the gallery had returned to it.
        shadowOf(holder).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        // back in the checklist, the picked photo is in the strip
        AlertDialog again = waitForDialog("Photo of the products");
        JobTestSupport.layOut(again.getWindow().getDecorView());
        RecyclerView stripAgain = again.getWindow().getDecorView().findViewById(R.id.rv_attachments);
        // Two cells: the camera cell plus the one picked photo.
        assertEquals(2, stripAgain.getAdapter().getItemCount());
        waitFor("Send enabled", () -> again.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(again, DialogInterface.BUTTON_POSITIVE);

        // the photo is uploaded first; the report then names the uploaded file
        JsonArray reports = Store.findById(server.store().array("jobs"), 7001).getAsJsonArray("checklist_reports");
        waitFor("report on the server", () -> reports.size() == 1);
        JsonElement photo = null;
        for (JsonElement item : reports.get(0).getAsJsonObject().getAsJsonArray("choice_items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == 90221) photo = item.getAsJsonObject().get("value");
        }
        // Exactly one file reaches the server's files. Its key must equal the first entry of the
        // photo item's value array, so the report refers to the upload.
        assertEquals(reports.toString(), 1, server.store().files.size());
        assertEquals(server.store().files.keySet().iterator().next(), photo.getAsJsonArray().get(0).getAsString());
    }

    /** The device's media store: one small photo and one video too big to upload. */
    public static class MediaStoreOnDevice extends ContentProvider {
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A path containing "/video/" selects the video row; every other path selects the
            // photo.
            boolean video = uri.getPath().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            // the collection holds one photo (id 5) or one video (id 6); a single item is asked by its id
            addRow(cursor, projection, video ? 6 : 5, video);
            return cursor;
        }

        /**
         * Fills only the columns the caller projects and leaves any other column null, so a
         * projection in any order gets matching values.
         */
        private static void addRow(MatrixCursor cursor, String[] projection, long id, boolean video) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = id; break;
                    case "date_added": row[i] = video ? 1700000000 : 1700000100; break;
                    // The photo's size is the real file length, cast to int; the video's size is
                    // fixed and never read from a file.
                    case "_size": row[i] = video ? 130 * 1024 * 1024 : (int) image.length(); break;
                    case "mime_type": row[i] = video ? "video/mp4" : "image/jpeg"; break;
                    case "_display_name": row[i] = video ? "tour.mp4" : "products.jpg"; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI, including the video's, opens the same image file read-only.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return uri.getPath().contains("/video/") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
