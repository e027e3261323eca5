/*
 * Resource and media lookups that all go through the Context held by the FOSCacheManager
 * singleton, so callers need no Context of their own; the last method finds the newest entry in
 * the shared image store and returns its file path.
 */
package com.daltavia.bfantastic.app.application.utils;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.Log;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

public class ResourceUtils {

    public static String getStringFromResource(int resId) {
        return FOSCacheManager.getInstance().getContext().getString(resId);
    }

    public static int getColorFromResource(int resId) {
        return FOSCacheManager.getInstance().getContext().getResources().getColor(resId);
    }

    public static float getDimensionFromResource(int resId) {
        return FOSCacheManager.getInstance().getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawableFromResource(int resId) {
        return FOSCacheManager.getInstance().getContext().getResources().getDrawable(resId);
    }

    public static Resources getResources() {
        return FOSCacheManager.getInstance().getContext().getResources();
    }

    public static String getCameraLastImagePath() {
        final String [] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        // Sorting by _ID in descending order puts the most recently inserted image first, so only
        // the first row is read.
        final String imageOrderBy = MediaStore.Images.Media._ID+" DESC";
        final Cursor cursor = FOSCacheManager.getInstance().getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, imageOrderBy);

        // An empty result returns "" rather than null, and the cursor is closed on both return
        // paths.
        if(cursor.moveToFirst()){
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // The DATA column holds the image's file path on storage, and that path is what the
            // method returns.
            final String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

            Log.d("PhotoAttch", "getLastImageId::id " + id);
            Log.d("PhotoAttch", "getLastImageId::path " + filePath);

            cursor.close();
            return filePath;
        }

        cursor.close();
        return "";
    }

}
