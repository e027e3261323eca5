/*
 * Uploads the local file of one attachment event through the photos manager and forwards progress
 * and results to an optional listener. On success it either keeps the file and broadcasts it to
 * the media scanner, or deletes it. It then stores the returned token and URL on the event and
 * saves it. shouldExecute skips events without a local path. Upload success and upload failure
 * both complete the operation with a true flag.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.content.Intent;
import android.net.Uri;

import com.daltavia.bfantastic.app.application.db.models.job.events.FOSEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.manager.FOSPhotosManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;

import java.io.File;
import java.net.URLConnection;

public class FOSFileUploadOperation extends FOSBaseOperation {


    /**
     * The event is both the upload source and the record updated and saved after a successful
     * upload.
     */
    private FOSAttachmentJobEvent mEvent;

    /**
     * This listener is optional. Every call to it is null-checked, and it must be set before run
     * to receive anything.
     */
    private FOSPhotosManager.OnSingleFileUploadListener mOnSingleFileUploadListener;


    public FOSFileUploadOperation(String tag, FOSAttachmentJobEvent event) {
        super(tag, FOSOperationPriority.MEDIUM);
        mEvent = event;
    }


    public void setOnFileUploadListener(FOSPhotosManager.OnSingleFileUploadListener listener) {
        mOnSingleFileUploadListener = listener;
    }


    public FOSEvent getEvent() {
        return mEvent;
    }


    @Override
    public boolean shouldExecute() {
        // With no local path the operation completes with a false flag and no status, and no
        // upload starts.
        if (!mEvent.hasLocalPath()) {
            // path is empty, no need upload
            onOperationCompleted(false, null, null);
            return false;
        }
        return super.shouldExecute();
    }


    @Override
    public void run() {
        uploadFile(mEvent);
    }


    private void uploadFile(FOSAttachmentJobEvent event) {
        final String localPath = event.getLocalPath();

        // The path is read once, before the upload, and handed to the photos manager.
        FOSCacheManager.getInstance().getPhotosManager().uploadSingleFile(localPath, new FOSPhotosManager.OnSingleFileUploadListener() {
            @Override
            public void onProgressUpdate(int percentage) {
                // inform listener about progress
                if (mOnSingleFileUploadListener != null) {
                    mOnSingleFileUploadListener.onProgressUpdate(percentage);
                }
            }

            @Override
            public void onFileUploadedSuccessfully(String filePath, String token, String url) {

                boolean isSavePhotosOnDevice = FOSCacheManager.getInstance().getSharedPrefsManager().isSavePhotosOnDevice();
                int source = event.getSource();

                // whether the local file is kept (and announced to the gallery) instead of deleted
                boolean isPhotoFromGallery = true;

                // For source 0 the file is kept only if the save-photos setting is on. For source
                // 1 it is kept only when a content type is guessed and is not an image: a name
                // guessed as image/jpeg is deleted, and a name with no guess (null) is deleted
                // too. Any other source keeps the default of true.
                switch (source) {
                    case 0: {
                        isPhotoFromGallery = isSavePhotosOnDevice;
                        break;
                    }
                    case 1: {
                        String format = URLConnection.guessContentTypeFromName(filePath);
                        isPhotoFromGallery = format != null && !format.startsWith("image");
                        break;
                    }
                }


                // The file is built from the path the callback returns, not from the localPath
                // captured before the upload.
                File file = new File(filePath);

                if (isPhotoFromGallery) {
                    // update gallery
                    Uri fileContentUri = Uri.fromFile(file);
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileContentUri);
                    FOSCacheManager.getInstance().getContext().sendBroadcast(mediaScanIntent);
                }
                else {
                    file.delete();
                }

                // clear local path before submit changes to database
                event.setLocalPath(null);
                event.setAppToken(token);
                event.setUrl(url);
                // One save stores the cleared path, token and URL together. After it,
                // shouldExecute skips this event because it no longer has a local path.
                event.save();

                // inform listener about successfully file upload
                if (mOnSingleFileUploadListener != null) {
                    // The listener hears of success before the operation reports completion.
                    mOnSingleFileUploadListener.onFileUploadedSuccessfully(filePath, token, url);
                }
                onOperationCompleted(true, null, null);
            }

            @Override
            public void onFileUploadedFailed(String errorMessage) {
                // inform listener about upload error
                if (mOnSingleFileUploadListener != null) {
                    mOnSingleFileUploadListener.onFileUploadedFailed(errorMessage);
                }
                // Failure leaves the local path set and the event unsaved, so a later operation
                // for the same event still passes shouldExecute.
                onOperationCompleted(true, null, null);
            }
        });
    }

}
