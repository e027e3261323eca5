package com.daltavia.bfantastic.app.application.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

public class Utils {

    public static void performOnBackgroundThread(Runnable runnable) {
        FOSThreadUtils.executeOnBackground(runnable);
    }

    /**
     * A file:// uri or a plain path gives a file document; any other uri a single content document.
     * Null when there is no uri.
     */
    public static DocumentFile getDocumentFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return DocumentFile.fromFile(new File(uri.getPath()));
        }
        return DocumentFile.fromSingleUri(context, uri);
    }
}
