package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import java.io.File;

/**
 * The app's own file folder and the content URIs that share its files with other apps.
 */
public class BFFileManager {

    private static final String APP_FOLDER = "files";

    private static BFFileManager sInstance;

    public static synchronized BFFileManager GetInstance() {
        if (sInstance == null) {
            sInstance = new BFFileManager();
        }
        return sInstance;
    }

    private Context getContext() {
        return FOSCacheManager.getInstance().getContext();
    }

    /**
     * The folder is made if missing. The path ends with a separator, so a file name can be
     * appended directly.
     */
    public String getAppFolderPath() {
        File folder = new File(getContext().getFilesDir(), APP_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * A content URI for a file under the app's files or cache folders (see xml/file_paths),
     * served by the app's FileProvider.
     */
    public Uri getUriForFile(File file) {
        Context context = getContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
