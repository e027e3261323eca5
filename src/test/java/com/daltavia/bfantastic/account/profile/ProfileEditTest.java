/*
 * Robolectric tests that edit the signed-in worker's profile from the edit-profile screen in
 * MainActivity. Each test taps a row, answers the dialog or the screen it opens, and waits until
 * the server's profile for user 1 holds the new value and the app shows or caches it. Screens
 * started for a result go through a HolderActivity. The launched() method finds that holder and
 * the intent it starts. The phone and photo tests later hand a result back to the holder with
 * receiveResult, which lets the app go on. GalleryProvider stands in for the gallery app that
 * answers the photo pick with one JPEG file.
 */
package com.daltavia.bfantastic.account.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.AccountTestAccess;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit.FOSEditProfileFragment;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.ScreensTestSupport;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.job.JobTestSupport;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.BFPhoneEditText;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.FOSAddPhoneNumberActivity;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify.FOSEnterVerificationCodeActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FOSServer;

/**
 * Editing the profile's photo, birth date, gender and phone from the edit-profile screen, as the
 * worker taps each row; the server keeps what the app sends and the row shows it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private FOSServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        AccountTestAccess.logIn();
        activity = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // The edit-profile fragment is shown, then the setup waits for the worker's name so that
        // every row has loaded before a test taps it.
        activity.displayFragment(FOSEditProfileFragment.FRAGMENT_TAG, false);
        AccountTestAccess.waitForText(activity, "Alex Worker");
    }

    @After
    public void tearDown() {
        FOSServer.stop();
    }

    private JsonObject serverProfile() {
        // The profile object of user 1 in the server store, read again on each call so that waits
        // see later changes.
        return server.store().user(1).getAsJsonObject("profile");
    }

    /** The screen that the screen manager starts for a result through RxActivityResult's holder (a null type: another app's). */
    private static <T extends Activity> T launched(Activity caller, Class<T> type, ActivityController<HolderActivity>[] holder, Intent[] intent) {
        // Waits until the caller has started something, the holder, then builds that holder. The
        // holder's next started-for-result intent is the real target. Both are written into
        // one-element arrays so the caller can later deliver a result to this holder with that
        // same intent. With a null type nothing is built and null is returned, but both arrays are
        // still filled.
        ScreensTestSupport.waitFor("holder started", () -> shadowOf(caller).peekNextStartedActivity() != null);
        holder[0] = ScreensTestSupport.holderLaunching(caller, type);
        intent[0] = shadowOf(holder[0].get()).getNextStartedActivityForResult().intent;
        return type == null ? null : Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    @Test
    public void genderPickedFromTheListIsKept() {
        activity.findViewById(R.id.item_gender).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second item, index 1, of the gender list, which the asserts expect to be
        // Female.
        shadowOf(list.getListView()).performItemClick(1);

        ScreensTestSupport.waitFor("gender stored", () -> serverProfile().has("gender"));
        assertEquals("Female", serverProfile().get("gender").getAsString());
        // Waits for the user cached in the data manager as well, not only the server, before
        // checking the row's text.
        ScreensTestSupport.waitFor("profile saved", () -> "Female".equals(FOSCacheManager.getInstance().getDataManager().getUser().getGender()));
        assertTrue(AccountTestAccess.shown(activity).contains("Female"));
    }

    @Test
    public void birthDatePickedIsKeptInSeconds() {
        activity.findViewById(R.id.item_birth_date).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 1990, 4, 17 is 17 May 1990.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ScreensTestSupport.waitFor("birth date stored", () -> serverProfile().has("birthdate"));
        // The birth date is stored as epoch seconds; converting them back in the system default
        // zone must give 17 May 1990, which the row then shows as "17 May 1990".
        long seconds = serverProfile().get("birthdate").getAsLong();
        assertEquals(LocalDate.of(1990, 5, 17),
                java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate());
        AccountTestAccess.waitForText(activity, "17 May 1990");
    }

    @Test
    public void phoneChangedThroughTheSmsCodeIsShown() {
        activity.findViewById(R.id.item_phone).performClick();
        // A generic array cannot be created with its type argument, so a raw array is used and the
        // warning is suppressed.
        @SuppressWarnings("unchecked")
        ActivityController<HolderActivity>[] holder = new ActivityController[1];
        Intent[] intent = new Intent[1];
        FOSAddPhoneNumberActivity enter = launched(activity, FOSAddPhoneNumberActivity.class, holder, intent);
        // Lays out the phone screen before its field is used.
        ScreensTestSupport.layOut(enter);
        ((BFPhoneEditText) enter.findViewById(R.id.phone_edit_text))
                .getEditText().setText("07700900123");
        // The number screen finishes once the number has been sent; its result code and data are
        // passed to the holder with the intent it started, so the flow continues to the
        // verification screen.
        enter.findViewById(R.id.btn_action).performClick();
        ScreensTestSupport.waitFor("number sent", enter::isFinishing);
        shadowOf(holder[0].get()).receiveResult(intent[0], shadowOf(enter).getResultCode(), shadowOf(enter).getResultIntent());

        // launched() is called again with the same arrays, which now hold the second holder and
        // its intent.
        FOSEnterVerificationCodeActivity verify = launched(activity, FOSEnterVerificationCodeActivity.class, holder, intent);
        JsonObject user = server.store().user(1);
        ((android.widget.EditText) verify.findViewById(R.id.et_sms_code)).setText(user.get("pending_phone_code").getAsString());
        verify.findViewById(R.id.btn_apply).performClick();
        ScreensTestSupport.waitFor("code verified", verify::isFinishing);
        shadowOf(holder[0].get()).receiveResult(intent[0], shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        // The typed 07700900123 is kept in international form: the leading 0 becomes +44, giving
        // +447700900123.
        assertEquals("+447700900123", serverProfile().get("phone").getAsString());
        AccountTestAccess.waitForText(activity, "+447700900123");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPickedFromTheGalleryIsUploadedAndBecomesTheAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers GalleryProvider under its authority so that the picked content URI resolves to
        // it.
        Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        // The provider reads this static file, so it has to be set before the app queries or opens
        // the URI.
        GalleryProvider.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(GalleryProvider.photo)) {
            // A blank 40 by 40 bitmap compressed at quality 90 is enough to make a valid JPEG
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider ignores the path, so any URI under its authority returns the same photo.
        Uri picked = Uri.parse("content://" + GalleryProvider.AUTHORITY + "/images/1");

        activity.findViewById(R.id.item_photo).performClick();
        AccountTestAccess.waitForText(activity, activity.getString(R.string.textAttachImagesFrom));
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the source list has to start a pick, which the ACTION_PICK check below
        // confirms.
        shadowOf(sources.getListView()).performItemClick(1);
        @SuppressWarnings("unchecked")
        ActivityController<HolderActivity>[] holder = new ActivityController[1];
        Intent[] intent = new Intent[1];
        // A null type only captures the holder and the intent, since no app screen is started.
        launched(activity, null, holder, intent);
        assertEquals(Intent.ACTION_PICK, intent[0].getAction());
        // Hands the holder RESULT_OK with the picked URI as data, as a gallery app would.
        shadowOf(holder[0].get()).receiveResult(intent[0], Activity.RESULT_OK, new Intent().setData(picked));

        ScreensTestSupport.waitFor("avatar stored", () -> serverProfile().has("avatar"));
        JsonObject avatar = serverProfile().getAsJsonObject("avatar");
        // The avatar's token must be a key of the server's stored files, which ties the avatar to
        // the upload.
        assertTrue("the avatar is the uploaded file", server.store().files.containsKey(avatar.get("token").getAsString()));
        String url = avatar.get("url").getAsString();
        ScreensTestSupport.waitFor("avatar saved", () -> FOSCacheManager.getInstance().getDataManager().getUser().hasAvatar());
        // The cached avatar URL must equal the URL the server stored.
        assertEquals(url, FOSCacheManager.getInstance().getDataManager().getUser().getAvatar().getUrl());
    }

    /** The gallery app that answers ACTION_PICK: one JPEG, described as a media store describes it. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Must match the authority in the picked URI and the one given to setupContentProvider.
         */
        static final String AUTHORITY = "com.example.gallery";
        /**
         * Static, because the test sets the file on the class and never holds the provider
         * instance.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // With no projection, the three columns a media store usually offers are returned.
            String[] columns = projection != null ? projection
                    : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type"};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            // Fills each requested column from the photo; any other column is given null.
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case OpenableColumns.DISPLAY_NAME: row[i] = photo.getName(); break;
                    case OpenableColumns.SIZE: row[i] = photo.length(); break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    default: row[i] = null;
                }
            }
            // A single row, for the one photo, whatever the URI or selection.
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the same file read-only for any URI and any mode asked for.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing; the app only reads from this provider.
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
