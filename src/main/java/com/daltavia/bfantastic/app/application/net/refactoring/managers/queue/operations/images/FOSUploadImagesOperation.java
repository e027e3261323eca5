/*
 * Uploads a batch of local job attachments by turning each one into its own file-upload operation
 * and handing it to the shared file upload queue, optionally with a progress dialog on the main
 * thread. addImagesIfNeeded collects attachments, both from the constructor and from later calls,
 * and uploadAttachments queues only those at or past mQueuedCount, so no attachment is queued
 * twice. Per-file callbacks drive the overall progress, each item's state in the dialog and when
 * the hide button is enabled. Completion of the file at the last index finishes this operation and
 * notifies the attachments-sent listeners. When there is no internet, an offline dialog is shown
 * and nothing is queued.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.manager.FOSPhotosManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSFileUploadOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.images.uploading.FOSUploadingImagesDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;

import java.util.ArrayList;
import java.util.List;

public class FOSUploadImagesOperation extends FOSBaseOperation {

    /**
     * Three minutes in milliseconds. enableHideButtonIfNeeded compares it with elapsed time
     * multiplied by the image count, not with the raw elapsed time.
     */
    private static final long MAX_UPLOADING_DURATION = 3 * 60000;
    /**
     * Fifteen seconds. The enabling runnable is posted when a batch starts and again each time a
     * file begins. updateProgress cancels it, so the button is enabled if this much time passes
     * with no file finishing.
     */
    private static final long MAX_UPLOADING_IMAGE_DURATION = 15000;

    private boolean mShowUploadingImagesDialog;

    private FOSUploadingImagesDialog mUploadingImagesDialog;
    private AlertDialog mOfflineAlertDialog;

    private List<OnHideButtonClickListener> mOnHideButtonClickListeners = new ArrayList<>();
    private List<OnAttachmentsSentListener> mOnAttachmentsSentListeners = new ArrayList<>();

    private long mStartUploadingPhotosTimestamp;
    private boolean mHideButtonEnabled;
    /**
     * Bound to the main looper so the runnable touches the dialog on the UI thread.
     */
    private Handler mEnableHideButtonHandler = new Handler(Looper.getMainLooper());

    /**
     * mHideButtonEnabled is only ever set to true or OR-ed, so once the button is enabled it stays
     * enabled for this operation.
     */
    private Runnable mEnableHideButtonRunnable = new Runnable() {
        @Override
        public void run() {
            mHideButtonEnabled = true;
            updateHideButtonState();
        }
    };

    private List<FOSLocalAttachmentJobEvent> mAttachments = new ArrayList<>();
    /**
     * Number of attachments from the start of the list already handed to the upload queue.
     */
    private int mQueuedCount;

    public FOSUploadImagesOperation(boolean showUploadingImagesDialog, List<FOSLocalAttachmentJobEvent> attachments) {
        super(FOSUploadImagesOperation.class.getSimpleName());
        addImagesIfNeeded(showUploadingImagesDialog, attachments);
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_upload_images);
    }

    @Override
    public boolean shouldExecute() {
        // With nothing left to upload, the operation reports itself as not completed. It still
        // fires the attachments-sent listeners once so that callers waiting on them are released.
        if (mAttachments.isEmpty()) {
            onOperationCompleted(false, null, null);
            for (OnAttachmentsSentListener onAttachmentsSentListener : mOnAttachmentsSentListeners) {
                onAttachmentsSentListener.onAttachmentsSent();
            }
            mOnAttachmentsSentListeners.clear();

            return false;
        }

        return true;
    }

    @Override
    public void run() {
        goToMainThreadAndUploadAttachments();
    }

    private void showOfflineDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Reuses the dialog that is already showing, so repeated offline attempts don't stack
        // dialogs.
        if (mOfflineAlertDialog == null) {
            mOfflineAlertDialog = BFBaseDialog.showMessage(
                    activity,
                    activity.getString(R.string.you_are_offline),
                    activity.getString(R.string.you_are_offline_images),
                    activity.getString(R.string.bfbase_dialog_dialog_button_positive),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming the offline message ends this operation as not completed.
                            // The attachments stay unqueued.
                            onOperationCompleted(false, null, null);
                        }
                    }
            );
            mOfflineAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the reference lets a later offline attempt show a fresh dialog.
                    mOfflineAlertDialog = null;
                }
            });
        }
    }

    public void addImagesIfNeeded(boolean showUploadingImagesDialog, List<FOSLocalAttachmentJobEvent> attachments) {
        // Overwritten on every call, so the most recent caller decides whether the dialog is
        // shown.
        mShowUploadingImagesDialog = showUploadingImagesDialog;
        for (FOSLocalAttachmentJobEvent attachment : attachments) {
            boolean addToAttachmentList = true;
            // This reduces to: skip an attachment marked send-over-WiFi when WiFi is not
            // available. All other attachments are kept.
            if (attachment.isSendOverWiFi() && (!attachment.isSendOverWiFi() || !InternetConnectivity.hasWiFi())) {
                addToAttachmentList = false;
            }

            // Duplicates are detected with the attachment's equals, so an attachment passed again
            // in a later call is not added a second time.
            if (!mAttachments.contains(attachment) && addToAttachmentList) {
                mAttachments.add(attachment);
            }
        }

        if (mAttachments.isEmpty()) {
            return;
        }
        // Runs from the constructor as well, so files can be queued before run() is called. The
        // mQueuedCount guard keeps the later run() from queueing them again.
        goToMainThreadAndUploadAttachments();
    }

    public void setOnHideButtonClickListener(OnHideButtonClickListener onHideButtonClickListener) {
        if (onHideButtonClickListener == null) {
            return;
        }

        mOnHideButtonClickListeners.add(onHideButtonClickListener);
    }

    public void setOnAttachmentsSentListener(OnAttachmentsSentListener onAttachmentsSentListener) {
        if (onAttachmentsSentListener == null) {
            return;
        }

        mOnAttachmentsSentListeners.add(onAttachmentsSentListener);
    }

    private void goToMainThreadAndUploadAttachments() {
        // Posting to the main thread keeps the dialog work, the Handler calls and the reads and
        // writes of mQueuedCount on the one UI thread.
        FOSThreadUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                uploadAttachments();
            }
        });
    }

    private void uploadAttachments() {
        // Returns early when every collected attachment has already been queued, for example when
        // run() follows a constructor call that queued everything.
        if (mQueuedCount >= mAttachments.size()) {
            return;
        }

        // The check comes before mQueuedCount changes, so a later call retries the same
        // attachments once the device is back online.
        if (!InternetConnectivity.hasInternet()) {
            showOfflineDialog();
            return;
        }

        if (mShowUploadingImagesDialog) {
            createUploadingDialogIfNeeded();
        }

        mStartUploadingPhotosTimestamp = FOSDateTimeUtils.getCurrentTimeAsMilliseconds();
        mEnableHideButtonHandler.postDelayed(mEnableHideButtonRunnable, MAX_UPLOADING_IMAGE_DURATION);

        for (int i = mQueuedCount; i < mAttachments.size(); i++) {
            final FOSAttachmentJobEvent attachmentJobEvent = mAttachments.get(i);
            // Each attachment's queue position is captured so the callbacks can compute progress
            // and address the matching dialog row.
            final int finalI = i;

            FOSFileUploadOperation fileUploadOperation = new FOSFileUploadOperation("attachment_" + attachmentJobEvent.getLocalId(), attachmentJobEvent) {
                @Override
                public void run() {
                    super.run();

                    if (mUploadingImagesDialog != null) {
                        mUploadingImagesDialog.onAttachmentBeginUploading(finalI);
                    }

                    // Each file start restarts the 15-second countdown that enables the hide
                    // button.
                    mEnableHideButtonHandler.removeCallbacks(mEnableHideButtonRunnable);
                    mEnableHideButtonHandler.postDelayed(mEnableHideButtonRunnable, MAX_UPLOADING_IMAGE_DURATION);
                }
            };
            fileUploadOperation.setOnFileUploadListener(new FOSPhotosManager.OnSingleFileUploadListener() {
                @Override
                public void onProgressUpdate(int progress) {
                    // Gives each file an equal share of 100. Example with 4 images: file index 1
                    // at 50% gives 1/4*100 + 0.5*25 = 37.5, which truncates to 37.
                    int overallProgress = (int) (finalI / (float) getImagesCount() * 100 + (progress / 100f) * (100 / (float) getImagesCount()));
                    if (mUploadingImagesDialog != null) {
                        mUploadingImagesDialog.updateProgress(overallProgress);
                    }
                }

                @Override
                public void onFileUploadedSuccessfully(String fieldId, String uploadedImageToken, String uploadedImageId) {
                    // Checklist choice attachments are uploaded and then removed locally. Their
                    // app token is appended to the parent choice item's value array and saved, so
                    // the choice keeps a reference to the upload.
                    if (attachmentJobEvent.getParentClass() == FOSChecklistReportChoiceItem.class) {
                        attachmentJobEvent.delete();

                        Long reportChoiceLocalId = attachmentJobEvent.getParentId();
                        if (reportChoiceLocalId != null) {
                            FOSChecklistReportChoiceItem checklistReportChoiceItem = FOSCacheManager.getInstance().getDataManager().getChecklistReportChoiceItem(reportChoiceLocalId);
                            if (checklistReportChoiceItem != null) {
                                checklistReportChoiceItem.addValueArray(attachmentJobEvent.getAppToken());
                                checklistReportChoiceItem.save();
                            }
                        }
                    }

                    // Success, failure and operation completion all call updateProgress, so the
                    // same index can be reported more than once.
                    updateProgress(finalI);
                }

                @Override
                public void onFileUploadedFailed(String errorMessage) {
                    updateProgress(finalI);
                }
            });
            fileUploadOperation.setOnOperationCompletionListener(new OnOperationCompletionListener<Void, Void>() {
                @Override
                public void onOperationCompletion(boolean completed, Void result, Void data) {
                    updateProgress(finalI);

                    // Only the callback for the highest index finishes this operation. The index
                    // is compared with the attachment count at callback time, so attachments added
                    // later move the finishing point.
                    if (finalI < getImagesCount() - 1) {
                        return;
                    }

                    if (mUploadingImagesDialog != null) {
                        mUploadingImagesDialog.dismiss();
                    }

                    onOperationCompleted(true, null, null);

                    for (OnAttachmentsSentListener onAttachmentsSentListener : mOnAttachmentsSentListeners) {
                        onAttachmentsSentListener.onAttachmentsSent();
                    }
                    // Cleared after notifying, so each listener fires at most once.
                    mOnAttachmentsSentListeners.clear();
                }
            });

            FOSCacheManager.getInstance().getFileUploadQueueManager().addOperation(fileUploadOperation);
            // Advanced after each add, so if queueing stops partway, the next call resumes from
            // the first attachment not yet queued.
            mQueuedCount = i + 1;
        }
    }

    private void updateProgress(int finalI) {
        // Marks the file as fully done. Example: index 1 of 4 gives (1+1)/4*100 = 50.
        int progress = (int) ((float) (finalI + 1) / (float) getImagesCount() * 100);
        // Cancels the pending 15-second enable. From here on, only the duration check below can
        // enable the button.
        mEnableHideButtonHandler.removeCallbacks(mEnableHideButtonRunnable);
        if (mUploadingImagesDialog != null) {
            mUploadingImagesDialog.updateProgress(progress);
            enableHideButtonIfNeeded();
            mUploadingImagesDialog.onAttachmentEndUploading(finalI, false);
        }
    }

    private int getImagesCount() {
        return mAttachments.size();
    }

    private void enableHideButtonIfNeeded() {
        // Projects the total time by scaling elapsed time by the image count. Example: 4 images
        // after 50 s gives 200000 ms, which is more than 180000, so the button is enabled.
        long uploadingDuration = FOSDateTimeUtils.getCurrentTimeAsMilliseconds() - mStartUploadingPhotosTimestamp;
        uploadingDuration *= getImagesCount();

        mHideButtonEnabled |= uploadingDuration > MAX_UPLOADING_DURATION;
        updateHideButtonState();
    }

    private void updateHideButtonState() {
        if (mUploadingImagesDialog != null) {
            mUploadingImagesDialog.setPositiveButtonEnabled(mHideButtonEnabled);
        }
    }

    private void createUploadingDialogIfNeeded() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (mUploadingImagesDialog == null) {
            // The dialog starts with the current hide-button state, which may already be true from
            // the timer or from an earlier dialog.
            mUploadingImagesDialog = new FOSUploadingImagesDialog(activity, mHideButtonEnabled);

            mUploadingImagesDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    FOSDataManager dataManager = FOSCacheManager.getInstance().getDataManager();
                    for (FOSAttachmentJobEvent jobEvent : mAttachments) {
                        // Stores the value 1 as the hide-button state for every attachment,
                        // including ones not yet queued. This lets a later dialog enable the
                        // button at once through isHideButtonEnabled.
                        dataManager.updateAttachmentHideButtonState(1, jobEvent.getLocalId());
                    }

                    for (OnHideButtonClickListener onHideButtonClickListener : mOnHideButtonClickListeners) {
                        onHideButtonClickListener.onHideButtonClicked();
                    }
                    // Listeners are notified once and then dropped, so later clicks don't repeat
                    // the callback.
                    mOnHideButtonClickListeners.clear();
                }
            });

            mUploadingImagesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the reference lets a later batch create a new dialog. Callbacks
                    // that find it null skip their dialog updates.
                    mUploadingImagesDialog = null;
                }
            });

            mUploadingImagesDialog.show();

            // If any attachment was hidden before, the button is enabled straight away.
            for (FOSAttachmentJobEvent jobEvent : mAttachments) {
                mHideButtonEnabled |= jobEvent.isHideButtonEnabled();
            }
            updateHideButtonState();
        }

        // Runs on every call, not just when the dialog is created, so attachments added by later
        // addImagesIfNeeded calls appear in the existing dialog.
        mUploadingImagesDialog.updateAdapterData(mAttachments);
    }

    private Activity getActivity() {
        return FOSCacheManager.getInstance().getScreenManager().getActivity();
    }

    public interface OnHideButtonClickListener {
        void onHideButtonClicked();
    }

    public interface OnAttachmentsSentListener {
        void onAttachmentsSent();
    }

}
