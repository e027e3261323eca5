/*
 * Background task that turns each input path into a downscaled, orientation-corrected JPEG at a
 * fresh path and reports the saved paths on the main thread. Each image is decoded, capped at 2000
 * pixels by fixImageOrientation and saved; an entry that fails is dropped. The constructor used
 * decides which of the two listeners is set, and so whether a single path or the whole list is
 * reported.
 */
package com.daltavia.bfantastic.app.application.utils.images;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class FOSResizeAndSaveBitmapTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {

    private static final String TAG = "ImageOperations";
    private OnImageFileResizedListener mOnImageFileResizedListener;
    private OnImageFilesResizedListener mOnImageFilesResizedListener;


    public FOSResizeAndSaveBitmapTask (OnImageFileResizedListener onImageFileResizedListener) {
        mOnImageFileResizedListener = onImageFileResizedListener;
    }

    public FOSResizeAndSaveBitmapTask (OnImageFilesResizedListener onImageFilesResizedListener) {
        mOnImageFilesResizedListener = onImageFilesResizedListener;
    }

    @Override
    protected ArrayList<String> doInBackground(ArrayList<String>... params) {
        // Only the first argument list is read; any further lists passed to execute are ignored.
        ArrayList<String> imagePaths = params[0];
        ArrayList<String> resultImagePaths = new ArrayList<>();

        for (String imagePath: imagePaths) {
            File originalFile = new File(imagePath);
            Uri originalImageUri = Uri.parse(imagePath);
            ContentResolver cr = FOSCacheManager.getInstance().getContext().getContentResolver();
            String newImagePath;
            Bitmap bitmap = null;

            // A path that is not an existing file is read as a URI through MediaStore at full
            // size, leaving the 2000 cap to fixImageOrientation; any exception leaves the bitmap
            // null.
            if (!originalFile.exists()) {
                try {
                    FOSLogUtils.debug(TAG, "START --> get bitmap from media");
                    bitmap = MediaStore.Images.Media.getBitmap(cr, originalImageUri);
                    FOSLogUtils.debug(TAG, "END --> get bitmap from media");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                newImagePath = FOSImageUtils.getRandomImagePath();
            }

            else {
                newImagePath = FOSImageUtils.getRandomImagePath();
                FOSLogUtils.debug(TAG, "START --> get bitmap from file");
                // Subsampled so the decode stays no smaller than 2000x2000 where the source
                // allows, before exact scaling below.
                bitmap = FOSImageUtils.fromFilePath(imagePath, 2000, 2000);
                FOSLogUtils.debug(TAG, "END --> get bitmap from file");
            }

            // Undecodable images are skipped, so the result can be shorter than the input and
            // positions need not line up.
            if (bitmap == null) {
                continue;
            }

            try {
                FOSLogUtils.debug(TAG, "START --> fix image orientation");
                Bitmap scaledBitmap = FOSImageUtils.fixImageOrientation(cr, originalImageUri, bitmap, 2000);
                FOSLogUtils.debug(TAG, "END --> fix image orientation");
                FOSLogUtils.debug(TAG, "START --> save");
                FOSImageUtils.save(scaledBitmap, newImagePath);
                FOSLogUtils.debug(TAG, "END --> save");
            } catch (IOException ex) {
                ex.printStackTrace();
                continue;
            }

            // Added only when decoding and the save above both completed.
            resultImagePaths.add(newImagePath);
        }

        return resultImagePaths;
    }

    @Override
    protected void onPostExecute(ArrayList<String> resultImagePaths) {
        super.onPostExecute(resultImagePaths);

        // The single-image listener takes precedence when set: it gets the first saved path, or
        // null when none was saved.
        if (mOnImageFileResizedListener != null) {
            String resultImagePath = null;

            if (!resultImagePaths.isEmpty()) {
                resultImagePath = resultImagePaths.get(0);
            }

            mOnImageFileResizedListener.onImageFileResized(resultImagePath);
        }

        else if (mOnImageFilesResizedListener != null) {
            mOnImageFilesResizedListener.onImageFilesResized(resultImagePaths);
        }
    }
}
