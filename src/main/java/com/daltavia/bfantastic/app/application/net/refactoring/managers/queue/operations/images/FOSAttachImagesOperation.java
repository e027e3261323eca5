/*
 * Drives the attach-photos flow for one job: a permission check, image picking, a preview dialog
 * for review and a comment, then adding the chosen files to the job and uploading them. run starts
 * the picker, and each picker result is merged into mAttachmentFiles before the preview is
 * rebuilt. The preview's browse button loops back to the picker, so files collect across rounds
 * until the user confirms or cancels. Completion is reported from the permission error dialog, an
 * empty selection, a missing activity, the preview's cancel, or the upload callbacks.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.ui.adapter.FOSPhotosAttachAdapter;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.images.preview.FOSPreviewImagesDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.images.preview.FOSPreviewImagesView;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile;

import java.util.ArrayList;
import java.util.List;

public class FOSAttachImagesOperation extends FOSBaseOperation<Void, FOSAttachImagesOperation.FOSAttachImagesCompletedStatus>
        implements FOSPhotosAttachAdapter.OnPhotoItemClickListener, FOSPreviewImagesView.OnCommentTextChangedListener {

    private FOSPreviewImagesDialog mPreviewImagesDialog;

    /**
     * Accumulates picked files across picker rounds. The newest picks sit at the front, and the
     * preview dialog's positions run one ahead of this list's indexes.
     */
    private final List<AttachmentFile> mAttachmentFiles;

    /**
     * Kept on the operation so the text typed in the preview survives when browsing rebuilds the
     * dialog. It is passed into each new dialog and set as the note on every uploaded attachment.
     */
    private String mCommentText;

    private FOSJob mJob;

    public FOSAttachImagesOperation(FOSJob job) {
        super(FOSAttachImagesOperation.class.getSimpleName());
        this.mJob = job;
        this.mAttachmentFiles = new ArrayList<>();
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_attach_images);
    }

    @Override
    public void run() {
        showPickImages();
    }

    @Override
    public void onBrowsePhotosClicked() {
        // The current preview is dismissed before picking more. showPickImages builds a fresh one
        // afterwards unless the list is empty.
        mPreviewImagesDialog.dismiss();
        showPickImages();
    }

    @Override
    public void onPhotoDeleteClicked(int position) {
        // Dialog positions are offset by one against the file list
        mAttachmentFiles.remove(position - 1);
        mPreviewImagesDialog.removeItemAtPosition(position);
    }

    @Override
    public void onCommentTextChanged(String comment) {
        mCommentText = comment;
    }

    private void showPickImages() {
        // The permission check runs on every picker round, including rounds started from the
        // browse button.
        JobPermissionStatus status = FOSJobPermissionsHelper.canAttachPhoto(mJob);
        if (!status.getCanExecuteAction()) {
            showErrorDialog(status.getMessage());
            return;
        }
        FOSCacheManager.getInstance().getWorkflowManager().pickMultipleImagesAsync((success, resultData, status1) -> {
            if (success && status1 == FOSPickImagesOperation.FOSPickImagesCompletedStatus.Success &&
                    !ListUtils.isEmpty(resultData)) {
                // New files go to the front: with [A, B] already held and [C] picked, the list
                // becomes [C, A, B]. A failed or empty pick keeps what was already collected.
                mAttachmentFiles.addAll(0, resultData);
            }
            // An empty list after a round, such as a cancelled first pick, reports ErrorCancelled
            // with success still true.
            if (mAttachmentFiles.isEmpty()) {
                onOperationCompleted(true, null, FOSAttachImagesCompletedStatus.ErrorCancelled);
            } else {
                showPreviewImages();
            }
        });
    }

    private void showErrorDialog(String message) {
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        // Without an activity no dialog can be shown, so the operation ends as
        // ErrorActivityNotFound with success false. The same status in showPreviewImages passes
        // true.
        if (activity == null) {
            onOperationCompleted(false, null, FOSAttachImagesCompletedStatus.ErrorActivityNotFound);
            return;
        }

        BFBaseDialog.showError(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onOperationCompleted(false, null, FOSAttachImagesCompletedStatus.ErrorDoNotHavePermissions);
            }
        });
    }

    private void showPreviewImages() {
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            onOperationCompleted(true, null, FOSAttachImagesCompletedStatus.ErrorActivityNotFound);
            return;
        }

        // Init preview image dialog
        mPreviewImagesDialog = new FOSPreviewImagesDialog(activity, mAttachmentFiles, mCommentText);
        mPreviewImagesDialog.setOnPhotoItemClickListener(this);
        mPreviewImagesDialog.setOnCommentTextChangedListener(this);

        mPreviewImagesDialog.setDialogClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button other than positive counts as a cancel.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    onOperationCompleted(true, null, FOSAttachImagesCompletedStatus.ErrorCancelled);
                } else {
                    // The upload events come from the dialog, not directly from mAttachmentFiles.
                    List<FOSLocalAttachmentJobEvent> lFOSAttachmentJobEvent = mPreviewImagesDialog.getAttachmentsForUpload();
                    boolean isSendOverWiFi = mPreviewImagesDialog.isSendOverWiFiChecked();

                    // Add all selected files to job
                    for (FOSLocalAttachmentJobEvent attachmentJobEvent : lFOSAttachmentJobEvent) {
                        attachmentJobEvent.setNote(mCommentText);
                        attachmentJobEvent.setSendOverWiFi(isSendOverWiFi);

                        // Each event is registered on the job before uploadImages is called.
                        FOSJobEventsHelper.addAttachmentToBeAttached(mJob, attachmentJobEvent);
                    }

                    // Upload images
                    FOSCacheManager.getInstance().getWorkflowManager().uploadImages(true, lFOSAttachmentJobEvent, new FOSUploadImagesOperation.OnHideButtonClickListener() {
                        @Override
                        public void onHideButtonClicked() {
                            onOperationCompleted(true, null, FOSAttachImagesCompletedStatus.Success);
                        }
                    }, new FOSUploadImagesOperation.OnAttachmentsSentListener() {
                        @Override
                        public void onAttachmentsSent() {
                            // The pending-data check runs even when the hide button has already
                            // completed the operation.
                            FOSCacheManager.getInstance().getServiceManager().checkForPendingData(false);
                            // Complete only if the hide button has not completed the operation already
                            if (!isFinished()) {
                                onOperationCompleted(true, null, FOSAttachImagesCompletedStatus.Success);
                            }
                        }
                    });
                }
            }
        });

        mPreviewImagesDialog.show();
    }

    public enum FOSAttachImagesCompletedStatus {
        Success,
        ErrorCancelled,
        ErrorActivityNotFound,
        ErrorDoNotHavePermissions
    }
}
