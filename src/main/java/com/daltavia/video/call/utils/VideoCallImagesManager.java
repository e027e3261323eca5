/*
 * Loads and transforms images for video calls. getInstance lazily creates and caches one shared
 * instance, whose constructor builds a Picasso with an OkHttp downloader and a base64 request
 * handler and lists the bundled asset images once. load redirects http or https URLs whose last
 * path segment names a bundled file to the asset copy, then hands strings, resource ids, Files or
 * Uris to Picasso. The remaining methods are bitmap helpers for base64 decoding, scaling, EXIF
 * rotation and file handling.
 */
package com.daltavia.video.call.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Manager for loaded all external images (like photos, icons etc), using the Picasso library.
 */

public class VideoCallImagesManager
{
    /**
     * Connect timeout in seconds; because retryOnConnectionFailure is off, a failed connect is not
     * retried by OkHttp.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    /**
     * Read timeout in seconds, applied to each read on the download connection.
     */
    private static final int READ_TIMEOUT_SECONDS = 60;

    // Instance
    private static VideoCallImagesManager mInstance = null;

    // Application context
    private Context mContext;

    // Image file names bundled in the assets "Images" folder
    private ArrayList<String> mFileNames;

    // The Picasso built with the request handler and downloader below; load() uses it
    private Picasso mPicasso;

    /**
     * Return or create new instance
     * @return VideoCallImagesManager
     */
    public static synchronized VideoCallImagesManager getInstance(Context context) {
        // Synchronized, so concurrent first callers share one instance; the context from the first
        // call is kept and later contexts are ignored.
        if (mInstance == null) mInstance = new VideoCallImagesManager(context);
        return mInstance;
    }

    /**
     * Default class constructor
     */
    public VideoCallImagesManager(Context context) {
        mFileNames   = new ArrayList<>();
        mContext = context;
        Picasso.Builder builder = new Picasso.Builder(mContext);
        // Registering this handler lets Picasso resolve base64-scheme URIs.
        builder.addRequestHandler(new VideoCallPicassoRequestHandler(mContext));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        builder.downloader(new OkHttp3Downloader(okHttpClient));
        mPicasso = builder.build();
        mPicasso.setIndicatorsEnabled(false);
        mPicasso.setLoggingEnabled(false);
        try {
            // Asset names are read once; if listing fails the list stays empty and load never
            // redirects to assets.
            mFileNames.addAll(Arrays.asList(mContext.getAssets().list("Images")));
        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Load image, url or {@link File}.
     */
    public RequestCreator load(Object url) {
        if (url instanceof String) {
            String strUrl = (String) url;
            if (strUrl.startsWith("http://") || strUrl.startsWith("https://")) {
                String fileName = strUrl.substring(
                        strUrl.lastIndexOf('/') + 1, strUrl.length());
                if (mFileNames.contains(fileName)) {
                    url = "file:///android_asset/Images/" + fileName;
                }
            }
        }
        Picasso picasso = mPicasso;
        if (url instanceof Integer) {
            return picasso.load((Integer) url);
        } else if (url instanceof String) {
            String strUrl = (String) url;
            // An empty string is swapped for the text null before loading, since Picasso rejects
            // an empty path.
            if (TextUtils.isEmpty(strUrl)) strUrl = "null";
            VideoCallUtils.logDebug(strUrl);
            return picasso.load(strUrl);
        } else if (url instanceof File) {
            return picasso.load((File) url);
        } else if (url instanceof Uri) {
            return picasso.load((Uri) url);
        }
        // Any other type, null included, ends in a load with a null path.
        return picasso.load((String) null);
    }

    /**
     * Invalid base64 throws and is caught, and undecodable image bytes make BitmapFactory return
     * null, so callers get null in both cases.
     */
    public Bitmap base64ToBitmap(String image) {
        Bitmap bitmap = null;
        try {
            byte[] decodedString = Base64.decode(image, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Scales down so the longer side equals maxDimension, keeping the aspect ratio with integer
     * division; e.g. 4000x3000 with max 1000 gives 1000x750, and a square takes the else branch.
     * Bitmaps already within the limit come back unchanged, never enlarged.
     */
    public Bitmap resizeBitmap(int maxDimension, Bitmap bitmap) {
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxDimension && height <= maxDimension) return bitmap;
        int i = 0;
        int j = 0;
        if (width > height) {
            i = maxDimension;
            j = height * maxDimension / width;
        } else {
            j = maxDimension;
            i = width * maxDimension / height;
        }
        return Bitmap.createScaledBitmap(bitmap, i, j, false);
    }

    /**
     * A null id returns null instead of failing when unboxed.
     */
    public Drawable getDrawable(Integer resId) {
        if (resId == null) return null;
        return ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Wraps the drawable with a 3 dp inset on every side; e.g. at density 2.0 the padding is 6 px.
     */
    public Drawable getDrawableForMenu(int resId) {
        Drawable drawable = getDrawable(resId);
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (3 * density);
        return new InsetDrawable(drawable, padding);
    }

    public Bitmap fixImageOrientation(Bitmap bitmap, String path) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
        } catch (IOException exc) {
            return bitmap;
        }
        // A missing tag reads as undefined; it and the flip orientations fall through unchanged,
        // and only the three pure rotations are applied.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotate(bitmap, 90);
                break;
                
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotate(bitmap, 180);
                break;
                
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotate(bitmap, 270);
                break;
        }
        return bitmap;
    }

    /**
     * Rotates about the centre; on success the source is recycled and the caller must use only the
     * returned bitmap, while a zero degree, null source or out-of-memory failure returns the
     * original.
     */
    public Bitmap rotate(Bitmap src, int degree) {
        if (degree == 0 || src == null) return src;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, src.getWidth() / 2.0F, src.getHeight() / 2.0F);
        try {
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if (src != dst) {
                src.recycle();
                src = dst;
            }
        } catch (OutOfMemoryError exc) {
            exc.printStackTrace();
        }
        return src;
    }

    /**
     * Creates the file if absent and overwrites it with a JPEG at quality 100; any exception, a
     * null bitmap included, gives false, and the stream is closed in finally either way.
     */
    public static boolean saveBitmapInFile(String filePath, Bitmap bitmap) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                if (!file.createNewFile())
                return false;
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean deleteBitmapFile(String filePath) {
        File file = new File(filePath);
        // False both when the file is absent and when deletion fails.
        return (file.exists() && file.delete());
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Decodes at full size in ARGB_8888; a missing, unreadable or undecodable file gives null.
     */
    public static Bitmap bitmapFromFilePath(String imageFilePath) {
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = 1;
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fileInStream = new FileInputStream(imageFilePath);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInStream, null, bmOptions);
            fileInStream.close();
            return bitmap;
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }
}
