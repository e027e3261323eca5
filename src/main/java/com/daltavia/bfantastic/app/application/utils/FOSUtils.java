/*
 * Mixed app helpers: Gson instances set up with the app's type adapters, HTML parsing,
 * notification icon choice, file copying and reading of assets or raw resources, dialer launch and
 * reflective resource-id lookup. One flow, sendDatabaseToSupport, asks for storage permission,
 * copies the app database into the public Downloads folder and hands it to an email app as an
 * attachment. Read failures are printed and give null instead of throwing.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventTypeAdapter;
import com.daltavia.bfantastic.app.application.manager.BFFileManager;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnRequestPermissionsResultListener;
import com.daltavia.bfantastic.app.application.models.types.adapters.FOSArrayTypeAdapter;
import com.daltavia.bfantastic.app.application.models.types.adapters.FOSChecklistReportChoiceItemTypeAdapter;
import com.daltavia.bfantastic.app.application.models.types.adapters.FOSJsonTypeAdapter;
import com.daltavia.bfantastic.app.application.models.types.adapters.FOSNumberTypeAdapter;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Locale;

@SuppressWarnings("unused")
public class FOSUtils {

    /**
     * Builds a new Gson on each call; nothing is cached between calls.
     */
    public static Gson getGson() {
        return getDefaultGsonBuilder().create();
    }

    public static <T extends ExclusionStrategy> Gson getGson(T exclusionStrategy) {
        return getDefaultGsonBuilder().setExclusionStrategies(exclusionStrategy).create();
    }

    private static GsonBuilder getDefaultGsonBuilder() {
       return new GsonBuilder().registerTypeAdapter(JsonElement.class, new FOSJsonTypeAdapter())
                                .registerTypeAdapter(Number.class, new FOSNumberTypeAdapter())
                                .registerTypeHierarchyAdapter(Collection.class, new FOSArrayTypeAdapter())
                                .registerTypeAdapter(FOSChecklistReportChoiceItem.class, new FOSChecklistReportChoiceItemTypeAdapter())
                                .registerTypeAdapter(FOSJobEvent.class, new FOSJobEventTypeAdapter<>())
                                .excludeFieldsWithoutExposeAnnotation()
                                .excludeFieldsWithModifiers(Modifier.STATIC)
                                .setLenient()
                                .setPrettyPrinting();
    }

    /**
     * Null or empty text gives null. On API 24 and later, FROM_HTML_OPTION_USE_CSS_COLORS lets CSS
     * colour names in style attributes be read; older versions use the one-argument parse.
     */
    public static Spanned getHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            return Html.fromHtml(text);
        }

    }

    public static int getNotificationIconResId() {
        // API 21 and later get a dedicated drawable; older versions get the launcher mipmap.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_location_notification : R.mipmap.ic_launcher;
    }

    /**
     * Does nothing when no activity is in the foreground. The activity is captured up front
     * because the permission result arrives later on the listener.
     */
    public static void sendDatabaseToSupport() {
        final Activity activity   = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) { return; }
        String[]       permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        FOSCacheManager.getInstance().getScreenManager().requestPermissionsIfNeeded(activity, permissions, new FOSOnRequestPermissionsResultListener() {
            @Override
            public void onRequestPermissionsResult(boolean isAccepted) {
                if (isAccepted) {
                    String dbName   = FOSCacheManager.getInstance().getDataManager().getAppDatabase().getPath();
                    File inFile     = activity.getDatabasePath(dbName);
                    File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File outFile    = new File(downloadsDirectory.getPath() + "/" + dbName);

                    try {
                        if (!outFile.exists()) {
                            outFile.createNewFile();
                        }
                        // An IOException from creating or copying the file is printed, and no send
                        // intent is started.
                        copy(inFile, outFile);

                        /** Create an intent with the action type to be send */
                        Intent  intent  = new Intent(Intent.ACTION_SEND);

                        /** Set to what email address to send to */
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@company.example" });

                        /** Attach the copied database file */
                        intent.putExtra(Intent.EXTRA_STREAM, BFFileManager.GetInstance().getUriForFile(outFile));

                        /** Also supply a subject line to be used as the default title for a share message */
                        intent.putExtra(Intent.EXTRA_SUBJECT, "BFantastic database");

                        /** Set the MIME type */
                        intent.setType("vnd.android.cursor.dir/email");

                        /** Open the email client */
                        try {
                            // With no app to handle the intent, the exception is printed and the
                            // copied file stays in Downloads.
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) { e.printStackTrace(); }
                }
            }
        });
    }

    /**
     * Streams the file in 1024-byte chunks and overwrites dst, since FileOutputStream truncates
     * it. The nested finally blocks close the output first, and still close the input if opening
     * the output throws.
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream  in  = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int  len;
                while ((len = in.read(buf)) > 0) { out.write(buf, 0, len); }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer, and the user still places the call. Locale.US keeps
     * the "tel:" formatting the same in every locale, and startActivity throws
     * ActivityNotFoundException when no dialer is installed.
     */
    public static void showPhoneDialer(Context context, String phone) {
        Uri uri = Uri.parse(String.format(Locale.US, "tel:%s", phone));
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static String readFileFromAssets(String filename) {
        // Null or empty names give null. An asset that fails to open is printed, and the null
        // stream then makes readFileFromInputStream return null.
        if (TextUtils.isEmpty(filename)) { return null;}
        InputStream stream = null;
        try {
            stream = FOSCacheManager.getInstance().getContext().getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readFileFromInputStream(stream);
    }

    public static String readFileFromRaw(@RawRes int resId) {
        InputStream stream = null;
        try {
            // A missing resource id prints the NotFoundException and leads to a null result.
            stream = FOSCacheManager.getInstance().getContext().getResources().openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return readFileFromInputStream(stream);
    }

    /**
     * Sizes the buffer from available(), fills it with a single read and decodes the bytes as
     * UTF-8. A null stream or any IOException gives null.
     */
    private static String readFileFromInputStream(InputStream stream) {
        if (stream == null) { return null;}
        try {
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds a static int field by name on a resource class through reflection; for a static field
     * getInt ignores its argument. For example, getResId("app_name", R.string.class) gives that
     * string's id, and a missing field prints the error and returns null.
     */
    public static Integer getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a fixed build number rather than reading it from the package.
     */
    public static int getAppBuild() {
        return 1281;
    }
}
