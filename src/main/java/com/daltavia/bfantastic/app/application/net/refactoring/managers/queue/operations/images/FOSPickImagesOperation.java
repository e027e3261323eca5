/*
 * Lets the user pick attachment files from one of the configured sources and returns them as the
 * operation's result. run shows a list dialog built from mPhotoSources, and the tapped row index
 * selects the source. Camera sources first settle whether to save files on the device, then open
 * the photo or video camera; the gallery opens in single or multiple mode. Every picker callback
 * follows the same pattern: an error message shows an error dialog and completes with
 * FailedWithError once that dialog is clicked, otherwise the files are returned with Success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.FOSSharedPrefsManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class FOSPickImagesOperation
        extends FOSBaseOperation<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> {

    // If it is set to true only one photo can be selected, otherwise max COUNT_MULTIPLE_IMAGES of photos can be selected
    private boolean mSingleSelection;

    /**
     * Order matters: row i of the source dialog is built from, and maps back to, element i of this
     * list.
     */
    private ArrayList<FOSPhotoSource> mPhotoSources;

    /**
     * Passed unchanged to the photo camera screen; the video camera does not receive it.
     */
    private ArrayList<FOSCameraSource> mCameraSources;

    /**
     * Passed as the duration limit to showRecordVideoCameraActivity.
     */
    private final int MAX_VIDEO_DURATION_SECONDS = 10;

    private static final int COUNT_SINGLE_IMAGES = 1;

    /**
     * Passed as the camera screen's count when single selection is off.
     */
    private static final int COUNT_MULTIPLE_IMAGES = 20;

    public FOSPickImagesOperation(boolean isSingleSelection, ArrayList<FOSPhotoSource> mPhotoSources, ArrayList<FOSCameraSource> mCameraSources) {
        super(FOSPickImagesOperation.class.getSimpleName());
        this.mSingleSelection = isSingleSelection;
        this.mPhotoSources = mPhotoSources;
        this.mCameraSources = mCameraSources;
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_pick_images);
    }

    @Override
    public void run() {
        showPickSourceDialog();
    }

    private void showPickSourceDialog() {
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        // Without an activity no dialog can be shown, so the operation fails straight away with
        // FailedActivityNotFound.
        if (activity == null) {
            onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedActivityNotFound);
            return;
        }

        // Labels are resolved from each source's string resource in list order, so adapter
        // position and mPhotoSources index stay aligned.
        List<String> sources = new ArrayList<>();
        for (FOSPhotoSource photoSource : mPhotoSources) {
            sources.add(activity.getString(photoSource.getTextResId()));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, sources);

        BFBaseDialog.showList(activity, activity.getString(R.string.textAttachImagesFrom), adapter, null, null, activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel button is checked as BUTTON_NEUTRAL. Any other value is used as a row
                // index into mPhotoSources, so which = 1 picks the second source.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedDialogClosed);
                    return;
                }

                FOSPhotoSource photoSource = mPhotoSources.get(which);

                switch (photoSource) {
                    case CameraPhoto:
                        showDialogForSavingPhotosOnDeviceIfNeeded();
                        break;

                    case CameraVideo:
                        showDialogForSavingVideoOnDeviceIfNeeded();
                        break;

                    case Gallery:
                        // Single selection opens the one-file gallery; otherwise the multi-photo
                        // picker is used.
                        if (mSingleSelection) {
                            openGalleryForSingleSelection();
                        } else {
                            openGalleryForMultipleSelection();
                        }
                        break;
                }
            }
        });
    }

    private void showDialogForSavingPhotosOnDeviceIfNeeded() {
        showDialogForSavingFiles(new OnShowDialogSavingPhotosListener() {
            @Override
            public void onDialogCompleted() {
                openCameraForTakingPhoto();
            }
        });
    }

    private void showDialogForSavingVideoOnDeviceIfNeeded() {
        showDialogForSavingFiles(new OnShowDialogSavingPhotosListener() {
            @Override
            public void onDialogCompleted() {
                openCameraForVideoRecording();
            }
        });
    }

    /**
     * Runs the listener at once when the save-on-device preference is already set; otherwise it
     * asks the question first and runs the listener after any button. With no activity it returns
     * without running the listener or completing the operation.
     */
    private void showDialogForSavingFiles(@Nullable final OnShowDialogSavingPhotosListener listener) {
        FOSSharedPrefsManager manager = FOSCacheManager.getInstance().getSharedPrefsManager();
        if (manager.isSavePhotosOnDeviceAlreadySet()) {
            if (listener != null) {
                listener.onDialogCompleted();
            }
            return;
        }

        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            return;
        }

        String message = FOSStringUtils.getString(R.string.operation_pick_images_dialog_save_photos_on_device_message);

        BFBaseDialog.showQuestion(activity, message, null, (dialog, which) -> {
            // Positive stores true and negative stores false. Other buttons leave the preference
            // untouched but still continue to the camera.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    manager.setSavePhotosOnDevice(true);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    manager.setSavePhotosOnDevice(false);
                    break;
            }

            if (listener != null) {
                listener.onDialogCompleted();
            }
        });
    }

    private void openCameraForTakingPhoto() {
        // With single selection off the camera screen gets a count of 20; with it on, 1.
        int count = mSingleSelection ? COUNT_SINGLE_IMAGES : COUNT_MULTIPLE_IMAGES;
        FOSCacheManager.getInstance().getScreenManager().showCameraActivity(count, mCameraSources, (attachmentFiles, errorMessage) -> {
            // A non-null error message takes precedence over any files delivered with it.
            if (errorMessage != null) {
                Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
                if (activity == null) {
                    onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                } else {
                    // Completion waits for the error dialog's button, so the caller sees
                    // FailedWithError only after the user clicks it.
                    BFBaseDialog.showError(activity, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                        }
                    });
                }
            } else {
                // A null file list becomes an empty result with Success, so callers get an empty
                // list rather than null here.
                onOperationCompleted(true, new ArrayList<AttachmentFile>() {{
                    if (attachmentFiles != null) {
                        addAll(attachmentFiles);
                    }
                }}, FOSPickImagesCompletedStatus.Success);
            }
        });
    }

    private void openCameraForVideoRecording() {
        // Uses the same error handling as the photo camera; a single returned file is wrapped in a
        // one-item list.
        FOSCacheManager.getInstance().getScreenManager().showRecordVideoCameraActivity(MAX_VIDEO_DURATION_SECONDS, (attachmentFile, errorMessage) -> {
            if (errorMessage != null) {
                Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
                if (activity == null) {
                    onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                } else {
                    BFBaseDialog.showError(activity, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                        }
                    });
                }
            } else {
                // A null file yields an empty list, still reported as Success.
                onOperationCompleted(true, new ArrayList<AttachmentFile>() {{
                    if (attachmentFile != null) {
                        add(attachmentFile);
                    }
                }}, FOSPickImagesCompletedStatus.Success);
            }
        });
    }

    private void openGalleryForSingleSelection() {
        // Same result handling as the video path: one file wrapped in a list, or an empty list
        // when the file is null.
        FOSCacheManager.getInstance().getScreenManager().showGalleryActivity(((attachmentFile, errorMessage) -> {
            if (errorMessage != null) {
                Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
                if (activity == null) {
                    onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                } else {
                    BFBaseDialog.showError(activity, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                        }
                    });
                }
            } else {
                onOperationCompleted(true, new ArrayList<AttachmentFile>() {{
                    if (attachmentFile != null) {
                        add(attachmentFile);
                    }
                }}, FOSPickImagesCompletedStatus.Success);
            }
        }));
    }

    private void openGalleryForMultipleSelection() {
        FOSCacheManager.getInstance().getScreenManager().showActivityToSelectMultiplePhotos((((attachmentFiles, errorMessage) -> {
            if (errorMessage != null) {
                Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();

                if (activity == null) {
                    onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                } else {
                    BFBaseDialog.showError(activity, errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOperationCompleted(false, null, FOSPickImagesCompletedStatus.FailedWithError);
                        }
                    });
                }
            } else {
                // The received list is passed on as is, without the wrapping the other pickers
                // apply.
                onOperationCompleted(true, attachmentFiles, FOSPickImagesCompletedStatus.Success);
            }
        })));
    }

    /**
     * Continuation run after the save-on-device question is settled or skipped.
     */
    private interface OnShowDialogSavingPhotosListener {
        void onDialogCompleted();
    }

    /**
     * FailedDialogClosed comes only from the source dialog's cancel button, and
     * FailedActivityNotFound only from a missing activity before that dialog.
     */
    public enum FOSPickImagesCompletedStatus {
        Success,
        FailedWithError,
        FailedDialogClosed,
        FailedActivityNotFound
    }
}
