/*
 * Uploads user-picked files to the server and re-sends pending attachment events. uploadSingleFile
 * checks the context and URI, resolves a DocumentFile and works out its MIME type. It uses the
 * document's own type first, then guesses from its name or the URI's last path segment. Images are
 * resized and saved by FOSImageUtils and the resulting file is uploaded, while every other file is
 * uploaded as it is. uploadFile turns the service manager's callback into
 * OnSingleFileUploadListener calls, and it reports success only when the parsed response carries a
 * token.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.daltavia.bfantastic.app.application.db.models.base.FOSModifiableServerModel;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.net.model.result.FOSUploadFile;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.Utils;
import com.daltavia.bfantastic.app.application.utils.images.FOSImageUtils;
import com.google.gson.JsonElement;

import java.net.URLConnection;
import java.util.List;

public class FOSPhotosManager extends FOSBaseManager {

    /**
     * Callback contract for uploadSingleFile. Every call site checks for a null listener, so
     * callers may pass null.
     */
    public interface OnSingleFileUploadListener {
        void onProgressUpdate(int progress);
        void onFileUploadedSuccessfully(String originalFilename, String token, String url);
        void onFileUploadedFailed(String errorMessage);
    }

    public FOSPhotosManager(Context context) {
        super(context);
    }

    /**
     * Does nothing without internet. Otherwise it passes the attachments that DataManager reports
     * as unset, together with clearNotSuccessful, to the workflow manager's uploadImages.
     */
    public <T extends FOSModifiableServerModel> void checkForPendingPhotos(boolean clearNotSuccessful) {
        if (!InternetConnectivity.hasInternet()) {
            return;
        }

        List<FOSLocalAttachmentJobEvent> localAttachmentJobEvents = FOSCacheManager.getInstance().getDataManager().getUnsetAttachments();
        FOSCacheManager.getInstance().getWorkflowManager().uploadImages(clearNotSuccessful, localAttachmentJobEvents, null, null);
    }

    /**
     * A null context or a null or empty URI is reported through the listener. Later failures
     * return without any callback: an unparseable URI, a DocumentFile that cannot be resolved, or
     * a resize that yields no file.
     */
    public void uploadSingleFile(String contentUri, final OnSingleFileUploadListener fileUploadListener) {
        final Context context = getContext();
        if (context == null) {
            if (fileUploadListener != null) {
                fileUploadListener.onFileUploadedFailed("Context is null!");
            }
            return;
        }

        if (contentUri == null || contentUri.isEmpty()) {
            if (fileUploadListener != null) {
                fileUploadListener.onFileUploadedFailed("contentUri is null or empty!");
            }
            return;
        }

        Uri contentUri_ = Uri.parse(contentUri);
        if (contentUri_ == null) {
            return;
        }

        final DocumentFile documentFile = Utils.getDocumentFile(context, contentUri_);
        if (documentFile == null) {
            return;
        }

        // MIME fallback chain. When the document reports no type, the name is used, and failing
        // that the URI's last path segment; for example, "photo.jpg" is guessed as "image/jpeg".
        String fileMimeType = documentFile.getType();
        if (fileMimeType == null) {
            String name = documentFile.getName();
            if (name == null) {
                name = contentUri_.getLastPathSegment();
            }

            fileMimeType = URLConnection.guessContentTypeFromName(name);
        }

        // When the type is still unknown, the file is uploaded as it is, with no compression
        // attempt.
        if (fileMimeType == null) {
            uploadFile(documentFile, fileUploadListener);
            return;
        }

        // The prefix check covers every image subtype, such as "image/png" and "image/jpeg".
        if (fileMimeType.startsWith("image")) { // if file is image, compress it first then upload
            FOSImageUtils.resizeAndSaveBitmap(context, documentFile, imageFile -> {
                if (imageFile != null) {
                    uploadFile(imageFile, fileUploadListener);
                }
            });
        } else {
            uploadFile(documentFile, fileUploadListener);
        }
    }

    private void uploadFile(final DocumentFile documentFile, final OnSingleFileUploadListener fileUploadListener) {
        FOSCacheManager.getInstance().getServiceManager().uploadFile(documentFile, new FOSServiceManager.OnFileUploadListener<JsonElement>() {
            @Override
            public void onProgressUpdate(int progressPercentage) {
                if (fileUploadListener != null) {
                    fileUploadListener.onProgressUpdate(progressPercentage);
                }
            }

            @Override
            public void onSuccess(JsonElement jsonResponse) {
                // A response without a token counts as a failure even though the request
                // succeeded. For images, originalFilename is the name of the resized file, not the
                // name of the source document.
                FOSUploadFile result = FOSUploadFile.initWithJson(FOSUploadFile.class, jsonResponse);
                if (result != null && result.hasToken()) {
                    if (fileUploadListener != null) {
                        fileUploadListener.onFileUploadedSuccessfully(documentFile.getName(), result.getToken(), result.getUrl());
                    }
                } else {
                    if (fileUploadListener != null) {
                        fileUploadListener.onFileUploadedFailed("Unknown error...");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (fileUploadListener != null) {
                    fileUploadListener.onFileUploadedFailed(errorMessage);
                }
            }
        });
    }
}
