/*
 * Schedules app workflows as operation objects handed to queue managers, so each step runs as a
 * queued unit instead of in the caller. Most methods build one operation, attach the caller's
 * completion listener and add it to the long-lived queue in mOperationsQueueManager. Others create
 * a separately named FOSQueueManager for that single call. Multi-step flows are chained through
 * completion listeners. Check-in waits on a confirmation and then queues the check-in checklist,
 * while checkout queues its checklist and then returns to the dashboard and offers arrival time
 * frames for the next job. Besides the queue, the only mutable state is the pending image upload,
 * which later upload calls merge into until it completes.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;

import com.daltavia.bfantastic.app.application.db.models.banner.FOSBanner;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItem;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSLocalAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.notifications.FOSPushNotification;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSQueueManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.ISystemRepository;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation.OnOperationCompletionListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSAddPhoneNumberOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSChangeJobPaymentMethodOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSChangeLanguageOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSCheckNewVersionOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSConfirmJobOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSDeclineJobOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSEnableLocationOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSFlyersReminderOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSJobExpiredReminderOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSPoliciesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSPushNotificationOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSShowJobContactsOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSValidateWithServerTimeOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSWhatsNewOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCancelAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCreateAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.banners.FOSBannerChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.FOSBaseChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin.FOSCheckinChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkin.FOSCheckinOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkout.FOSCheckoutChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.checkout.FOSCheckoutOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.duringthejob.DuringTheJobChecklistOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.reminder.FOSCreateChecklistRemindersOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.checklists.reminder.FOSRemoveChecklistRemindersOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.drawoverlays.DrawOverlaysPermissionOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSAttachImagesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSCameraSource;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSPhotoSource;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSPickImagesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSUploadImagesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.instances.CheckAvailableInstancesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt.FOSCreateITTReminderOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt.FOSRemoveITTReminderOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt.FOSShowArrivalTimeFramesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.messages.FOSSendMessageToClientOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.onboarding.FOSCommentTranslationOnBoardingOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.onboarding.FOSFlyersOnBoardingOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.policies.FOSBannersOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.price.FOSChangeJobPriceOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.profile.FOSFillProfileDetailsOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.userapplication.FOSSendUserApplicationOperation;
import com.daltavia.bfantastic.app.application.service.FOSLocationService;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history.BFJobsHistoryListFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * getContext(), inherited from FOSBaseManager, supplies the context for every queue manager this
 * class creates per call.
 */
public class FOSWorkflowManager extends FOSBaseManager {

    /**
     * Shared queue named "WorkflowQueue", created once in the constructor and used by most
     * methods. Operations added here are what getCurrentOperation reports and what
     * dropAllOperations clears.
     */
    private FOSQueueManager mOperationsQueueManager;

    /**
     * The upload operation still in progress, or null when there is none. uploadImages creates it
     * on the first call, and its completion listener resets it to null, so calls made in between
     * merge their images into it instead of starting a second upload.
     */
    private FOSUploadImagesOperation mUploadImagesOperation;

    public FOSWorkflowManager(Context context) {
        super(context);

        // Built once per manager instance. Every method that enqueues on mOperationsQueueManager
        // relies on it being non-null from here on.
        mOperationsQueueManager = new FOSQueueManager("WorkflowQueue", context);
    }

    /**
     * Reports only the operation on the shared workflow queue. Operations added to the per-call
     * queue managers (confirmation, image picking and upload, availability, reminders and the
     * rest) are not visible through this method.
     */
    public FOSBaseOperation getCurrentOperation() {
        return mOperationsQueueManager.getCurrentOperation();
    }

    /**
     * Clears the shared workflow queue only. Queue managers created per call are not kept in any
     * field, so this method has no reference to them.
     */
    private void dropAllOperations() {
        mOperationsQueueManager.dropAllOperations();
    }

    /**
     * Queues a login on the shared queue with the given credentials. The outcome arrives through
     * the listener as a String result plus a FOSLoginOperation status, not as a return value.
     */
    public void logIn(String login, String password, FOSBaseOperation.OnOperationCompletionListener<String, FOSLoginOperation.OperationStatus> onLoginCompletionListener) {
        FOSLoginOperation loginOperation = new FOSLoginOperation(login, password);
        loginOperation.setOnOperationCompletionListener(onLoginCompletionListener);

        mOperationsQueueManager.addOperation(loginOperation);
    }

    private void showWhatsNewIfNeeded() {
        FOSWhatsNewOperation operation = new FOSWhatsNewOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * showOnBoardingAndReminders still calls this despite the deprecation marker, so removing it
     * means changing that sequence too.
     */
    @Deprecated
    private void showFlyerOnBoardingIfNeeded() {
        FOSFlyersOnBoardingOperation operation = new FOSFlyersOnBoardingOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    private void showTranslateCommentOnBoardingIfNeeded() {
        FOSCommentTranslationOnBoardingOperation operation = new FOSCommentTranslationOnBoardingOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    private void showFlyerReminderIfNeeded() {
        FOSFlyersReminderOperation operation = new FOSFlyersReminderOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Package-private, so only classes in this package can queue a push notification display. It
     * goes on the shared workflow queue with no listener attached.
     */
    void showPushNotification(FOSPushNotification pushNotification) {
        FOSPushNotificationOperation operation = new FOSPushNotificationOperation(pushNotification);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Runs on its own "ValidateWithServerTimeQueue" manager, created for this call, not on the
     * shared workflow queue. No listener is attached, so callers get no result back.
     */
    public void validateWithServerTimeIfNeeded() {
        FOSValidateWithServerTimeOperation operation = new FOSValidateWithServerTimeOperation();
        FOSQueueManager queueManager = new FOSQueueManager("ValidateWithServerTimeQueue", getContext());

        queueManager.addOperation(operation);
    }

    /**
     * The operation is queued on the shared workflow queue. Any follow-up happens only inside its
     * completion listener.
     */
    public void showLocationUsageWarningIfNeeded() {
        FOSEnableLocationOperation operation = new FOSEnableLocationOperation();
        // Only the LocationPermissionEnabled status starts the location service. Every other
        // completion status, successful or not, leaves the service untouched.
        operation.setOnOperationCompletionListener((isOperationSuccess, operationResult, operationStatus) -> {
            if (operationStatus == FOSEnableLocationOperation.FOSEnableLocationOperationCompletionStatus.LocationPermissionEnabled) {
                FOSLocationService.startServiceIfNeeded(getContext());
            }
        });

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Queued on the shared workflow queue with no listener, so callers cannot observe whether the
     * permission was granted.
     */
    public void showDrawOverlaysPermissionIfNeeded() {
        DrawOverlaysPermissionOperation operation = new DrawOverlaysPermissionOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Chains three steps. First the confirmation operation runs on its own queue. If confirmation
     * succeeds, the check-in operation is added to the shared queue. A successful check-in then
     * queues the check-in checklist. The caller's listener may be null; it hears either the
     * check-in result or a failure built here when confirmation does not succeed.
     */
    public void checkinJob(FOSJob job, FOSBaseOperation.OnOperationCompletionListener<Void, FOSCheckinOperation.FOSCheckinCompletedStatus> checkinOperationCompletionListener) {

        showConfirmationDialogIfNeeded(job, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus>() {
            @Override
            public void onOperationCompletion(boolean isOperationSuccess, Void operationResult, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus operationStatus) {
                if (isOperationSuccess) {
                    FOSCheckinOperation operation = new FOSCheckinOperation(job);
                    operation.setOnOperationCompletionListener(new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCheckinOperation.FOSCheckinCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(boolean isOperationSuccess, Void operationResult, FOSCheckinOperation.FOSCheckinCompletedStatus operationStatus) {
                            // The caller is told the check-in outcome before the checklist is
                            // queued. So the listener runs while the checklist has not been added
                            // yet.
                            if (checkinOperationCompletionListener != null) {
                                checkinOperationCompletionListener.onOperationCompletion(isOperationSuccess, operationResult, operationStatus);
                            }
                            if (isOperationSuccess) {
                                showChecklistOnCheckIn(job);
                            }
                        }
                    });

                    mOperationsQueueManager.addOperation(operation);
                } else {
                    if (checkinOperationCompletionListener != null) {
                        checkinOperationCompletionListener.onOperationCompletion(false, null, FOSCheckinOperation.FOSCheckinCompletedStatus.ErrorConfirmDialogDismissed);
                    }
                }
            }
        });
    }

    /**
     * Queues the checkout on the shared queue and, on success, queues the checkout checklist. The
     * caller's listener receives the checklist's outcome, not the checkout's, so it is reached
     * only after a successful checkout. A successful checklist then leads back to the dashboard
     * and possibly to arrival time frames for the next job.
     */
    public void checkoutJob(FOSJob job, OnOperationCompletionListener<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus> checklistOperationCompletionListener) {
        FOSCheckoutOperation operation = new FOSCheckoutOperation(job);
        operation.setOnOperationCompletionListener(new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCheckoutOperation.FOSCheckoutCompletedStatus>() {
            @Override
            public void onOperationCompletion(boolean isOperationSuccess, Void operationResult, FOSCheckoutOperation.FOSCheckoutCompletedStatus operationStatus) {
                if (isOperationSuccess) {
                    showChecklistOnCheckout(job, new OnOperationCompletionListener<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(boolean isOperationSuccess, Void operationResult, FOSBaseChecklistOperation.FOSChecklistCompletedStatus operationStatus) {
                            if (checklistOperationCompletionListener != null) {
                                checklistOperationCompletionListener.onOperationCompletion(isOperationSuccess, operationResult, operationStatus);
                            }
                            if (isOperationSuccess) {
                                // History jobs return to the history list and all other jobs
                                // return to the schedule list. The choice is made through the
                                // fragment tag handed to the dashboard.
                                String fragmentTag;
                                if (FOSJobHelper.isHistoryJob(job)) {
                                    fragmentTag = BFJobsHistoryListFragment.FRAGMENT_TAG;
                                } else {
                                    fragmentTag = BFJobsListFragment.FRAGMENT_TAG;
                                }

                                FOSCacheManager.getInstance().getScreenManager().showDashboardActivity(
                                        fragmentTag,
                                        new FOSOnProcessCompletedListener<Void>() {
                                            @Override
                                            public void onProcessCompleted(Void results, String tag) {
                                                // Runs only after the dashboard reports completion.
                                                // It looks up the next job relative to this job's
                                                // app time; when none qualifies, nothing more is
                                                // queued.
                                                FOSJob nextJob = FOSCacheManager.getInstance().getDataManager()
                                                        .getNextJobForShowingArrivalTimeFramesWithAppTime(job.getAppTime());
                                                if (nextJob != null) {
                                                    // Goes through the workflow manager held by
                                                    // FOSCacheManager instead of calling this instance
                                                    // directly. The after-checkout path passes false to
                                                    // the arrival time frames operation, unlike the
                                                    // showArrivalTimeFramesIfNeeded path.
                                                    FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesAfterCheckout(nextJob);
                                                }
                                            }
                                        }
                                );
                            }

                        }
                    });
                }
            }
        });

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Queues the check-in checklist again for every scheduled job that is already checked in.
     * Nothing is queued when no user is logged in, when the schedule list is null, or when it is
     * empty.
     */
    public void showChecklistOnStartupIfNeeded() {
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            return;
        }

        List<FOSJob> scheduleJobs = FOSCacheManager.getInstance().getDataManager().getScheduleJobs();
        if (scheduleJobs == null) {
            return;
        }

        for (FOSJob job : scheduleJobs) {
            if (FOSJobEventsHelper.isCheckedIn(job)) {
                showChecklistOnCheckIn(job);
            }
        }
    }

    /**
     * No listener is set, so callers, including checkinJob, cannot observe the checklist's result.
     */
    public void showChecklistOnCheckIn(FOSJob job) {
        FOSCheckinChecklistOperation operation = new FOSCheckinChecklistOperation(job);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Unlike the check-in checklist, this one takes the caller's listener. checkoutJob relies on
     * that to continue to the dashboard.
     */
    public void showChecklistOnCheckout(FOSJob job, OnOperationCompletionListener<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus> onOperationCompletionListener) {
        FOSCheckoutChecklistOperation operation = new FOSCheckoutChecklistOperation(job);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * checklistIndex is passed to the operation unchanged, and no range check is done here. The
     * caller's listener receives the checklist status.
     */
    public void showChecklistsDuringTheJob(FOSJob job, int checklistIndex, OnOperationCompletionListener<Void, FOSBaseChecklistOperation.FOSChecklistCompletedStatus> onOperationCompletionListener) {
        DuringTheJobChecklistOperation operation = new DuringTheJobChecklistOperation(job, checklistIndex);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Default decline with MEDIUM priority. declineJobByUser queues the same operation with
     * HIGHEST priority, and the two differ only in that value.
     */
    public void declineJob(FOSJob job, OnOperationCompletionListener<Void, FOSDeclineJobOperation.FOSDeclineJobCompletedStatus> onOperationCompletionListener) {
        declineJob(FOSOperationPriority.MEDIUM, job, onOperationCompletionListener);
    }

    public void declineJobByUser(FOSJob job, OnOperationCompletionListener<Void, FOSDeclineJobOperation.FOSDeclineJobCompletedStatus> onOperationCompletionListener) {
        declineJob(FOSOperationPriority.HIGHEST, job, onOperationCompletionListener);
    }

    private void declineJob(FOSOperationPriority priority, FOSJob job, OnOperationCompletionListener<Void, FOSDeclineJobOperation.FOSDeclineJobCompletedStatus> onOperationCompletionListener) {
        FOSDeclineJobOperation operation = new FOSDeclineJobOperation(priority, job);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Passes true as the add-number flag with the caller's priority. changePhoneNumber uses the
     * same operation with false and always HIGHEST priority.
     */
    public void addPhoneNumberIfNeeded(FOSOperationPriority priority,
                                       OnOperationCompletionListener<Void, FOSAddPhoneNumberOperation.FOSAddPhoneNumberCompletedStatus> onOperationCompletionListener) {

        showAddPhoneNumberIfNeeded(true,
                priority,
                onOperationCompletionListener);
    }

    public void changePhoneNumber(
            OnOperationCompletionListener<Void, FOSAddPhoneNumberOperation.FOSAddPhoneNumberCompletedStatus> onOperationCompletionListener) {
        showAddPhoneNumberIfNeeded(false,
                FOSOperationPriority.HIGHEST,
                onOperationCompletionListener);
    }

    /**
     * Both public phone-number entry points end here. isAddingNumber and priority go to the
     * operation as given, and the result goes to the shared queue.
     */
    private void showAddPhoneNumberIfNeeded(boolean isAddingNumber,
                                            FOSOperationPriority priority,
                                            OnOperationCompletionListener<Void, FOSAddPhoneNumberOperation.FOSAddPhoneNumberCompletedStatus> onOperationCompletionListener) {
        FOSAddPhoneNumberOperation operation = new FOSAddPhoneNumberOperation(isAddingNumber, priority);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Queues four operations in a fixed order: what's-new, flyer onboarding, comment-translation
     * onboarding, then flyer reminder. Each call goes through the workflow manager held by
     * FOSCacheManager rather than through this, so the operations land on that manager's shared
     * queue.
     */
    public void showOnBoardingAndReminders() {
        FOSCacheManager.getInstance().getWorkflowManager().showWhatsNewIfNeeded();
        FOSCacheManager.getInstance().getWorkflowManager().showFlyerOnBoardingIfNeeded();
        FOSCacheManager.getInstance().getWorkflowManager().showTranslateCommentOnBoardingIfNeeded();
        FOSCacheManager.getInstance().getWorkflowManager().showFlyerReminderIfNeeded();
    }

    /**
     * Single selection offers camera photo and gallery sources, while pickMultipleImagesAsync also
     * adds camera video. Both allow front and rear cameras.
     */
    public void pickSingleImageAsync(OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> onOperationCompletionListener) {
        pickImagesAsync(true, FOSPhotoSource.getCameraPhotoAndGallerySources(), onOperationCompletionListener);
    }

    public void pickMultipleImagesAsync(OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> onOperationCompletionListener) {
        pickImagesAsync(false, FOSPhotoSource.getCameraPhotoVideoAndGallerySources(), onOperationCompletionListener);
    }

    private void pickImagesAsync(boolean isSingleImage,
                                 ArrayList<FOSPhotoSource> sources,
                                 OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> onOperationCompletionListener) {
        // waitInQueue is true here, so the picker runs on a separate "PickImagesQueue" manager
        // rather than on the shared workflow queue.
        pickImages(true,
                isSingleImage,
                sources,
                FOSCameraSource.getFrontAndRearCameraSources(),
                onOperationCompletionListener);
    }

    /**
     * Builds the picker sources from the checklist item's source strings. The LinkedHashSets drop
     * duplicates and keep first-seen order. For example, ["rear_camera", "local_storage",
     * "front_camera"] yields photo sources CameraPhoto, CameraVideo, Gallery and camera sources
     * RearCamera, FrontCamera. Unrecognised strings add nothing, and an empty list yields two
     * empty source lists.
     */
    public void pickMultipleImagesAsyncForChoiceItem(FOSJobChecklistChoiceItem choiceItem, OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> onOperationCompletionListener) {
        LinkedHashSet<FOSPhotoSource> photoSources = new LinkedHashSet<>();
        LinkedHashSet<FOSCameraSource> cameraSources = new LinkedHashSet<>();

        // getSource() must return a non-null list with non-null entries. The loop iterates it
        // directly, and switching on a null String throws NullPointerException.
        List<String> choiceItemSources = choiceItem.getSource();
        choiceItem.getAttachmentType();

        for (String choiceItemSource : choiceItemSources) {
            switch (choiceItemSource) {
                case "local_storage":
                    photoSources.add(FOSPhotoSource.Gallery);
                    break;
                case "front_camera":
                    photoSources.add(FOSPhotoSource.CameraPhoto);
                    photoSources.add(FOSPhotoSource.CameraVideo);
                    cameraSources.add(FOSCameraSource.FrontCamera);
                    break;
                case "rear_camera":
                    photoSources.add(FOSPhotoSource.CameraPhoto);
                    photoSources.add(FOSPhotoSource.CameraVideo);
                    cameraSources.add(FOSCameraSource.RearCamera);
                    break;
            }
        }

        // Always multi-select and always on the separate pick queue, whatever sources the item
        // lists.
        pickImages(true,
                false,
                new ArrayList<>(photoSources),
                new ArrayList<>(cameraSources),
                onOperationCompletionListener);
    }

    /**
     * waitInQueue picks the queue: true creates a fresh "PickImagesQueue" manager for this one
     * operation, and false uses the shared workflow queue. Every caller in this class passes true.
     */
    private void pickImages(boolean waitInQueue,
                            boolean isSingleImage,
                            ArrayList<FOSPhotoSource> sources,
                            ArrayList<FOSCameraSource> cameraSources,
                            OnOperationCompletionListener<List<AttachmentFile>, FOSPickImagesOperation.FOSPickImagesCompletedStatus> onOperationCompletionListener) {
        FOSPickImagesOperation operation = new FOSPickImagesOperation(isSingleImage, sources, cameraSources);

        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        if (waitInQueue) {
            FOSQueueManager queueManager = new FOSQueueManager("PickImagesQueue", getContext());
            queueManager.addOperation(operation);
        } else {
            mOperationsQueueManager.addOperation(operation);
        }
    }

    /**
     * Runs on its own "AttachImagesQueue" manager with no listener, so callers get no completion
     * signal from this method.
     */
    public void attachImages(FOSJob job) {
        FOSAttachImagesOperation operation = new FOSAttachImagesOperation(job);

        FOSQueueManager queueManager = new FOSQueueManager("AttachImagesQueue", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * Keeps at most one upload operation pending through this manager. The first call creates it,
     * registers a listener that clears the field, and queues it on a new "UploadImagesQueue"
     * manager. Calls made before it completes hand their images and allowHide to addImagesIfNeeded
     * on the pending operation.
     */
    public void uploadImages(boolean allowHide,
                             List<FOSLocalAttachmentJobEvent> images,
                             FOSUploadImagesOperation.OnHideButtonClickListener onHideButtonClickListener,
                             FOSUploadImagesOperation.OnAttachmentsSentListener onAttachmentsSentListener) {
        if (mUploadImagesOperation == null) {
            mUploadImagesOperation = new FOSUploadImagesOperation(allowHide, images);
            // The field is cleared on completion, whether or not the upload succeeded. That lets
            // the next call start a fresh upload instead of merging into a finished one.
            mUploadImagesOperation.setOnOperationCompletionListener((isOperationSuccess, operationResult, operationStatus) -> mUploadImagesOperation = null);
            mUploadImagesOperation.setOnHideButtonClickListener(onHideButtonClickListener);
            mUploadImagesOperation.setOnAttachmentsSentListener(onAttachmentsSentListener);

            FOSQueueManager queueManager = new FOSQueueManager("UploadImagesQueue", getContext());
            if (mUploadImagesOperation != null) {
                queueManager.addOperation(mUploadImagesOperation);
            }
        } else {
            // The pending operation's hide and sent listeners are replaced, not added to. Earlier
            // callers therefore stop receiving those callbacks, and only the latest caller's
            // listeners remain.
            mUploadImagesOperation.addImagesIfNeeded(allowHide, images);
            mUploadImagesOperation.setOnHideButtonClickListener(onHideButtonClickListener);
            mUploadImagesOperation.setOnAttachmentsSentListener(onAttachmentsSentListener);
        }
    }

    /**
     * Creating and cancelling availability requests both use queue managers named
     * "AvailabilityRequestsQueue", each created for its own call. isAvailable and the request go
     * to the operation unchanged.
     */
    public void createAvailabilityRequest(boolean isAvailable,
                                          FOSAvailabilityRequest availabilityRequest,
                                          FOSBaseOperation.OnOperationCompletionListener<Void, FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus> onOperationCompletionListener) {
        FOSCreateAvailabilityRequestOperation operation = new FOSCreateAvailabilityRequestOperation(isAvailable, availabilityRequest);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        FOSQueueManager queueManager = new FOSQueueManager("AvailabilityRequestsQueue", getContext());
        queueManager.addOperation(operation);
    }

    public void cancelAvailabilityRequest(FOSAvailabilityRequest availabilityRequest, FOSBaseOperation.OnOperationCompletionListener<Void, FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus> onOperationCompletionListener) {
        FOSCancelAvailabilityRequestOperation operation = new FOSCancelAvailabilityRequestOperation(availabilityRequest);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        FOSQueueManager queueManager = new FOSQueueManager("AvailabilityRequestsQueue", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * The language code is passed through unchanged. The operation runs on a "ChangeLanguageQueue"
     * manager created for this call.
     */
    public void changeLanguageIfNeeded(String languageCode, FOSBaseOperation.OnOperationCompletionListener<Void, FOSChangeLanguageOperation.FOSChangeLanguageCompletedStatus> onOperationCompletionListener) {
        FOSChangeLanguageOperation operation = new FOSChangeLanguageOperation(languageCode);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        FOSQueueManager queueManager = new FOSQueueManager("ChangeLanguageQueue", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * Checklist reminder creation and removal each build their own queue manager and attach no
     * listener, so callers cannot wait for them to finish.
     */
    public void createChecklistReminders() {
        FOSCreateChecklistRemindersOperation operation = new FOSCreateChecklistRemindersOperation();

        FOSQueueManager queueManager = new FOSQueueManager("CreateChecklistReminders", getContext());
        queueManager.addOperation(operation);
    }

    public void removeChecklistReminders() {
        FOSRemoveChecklistRemindersOperation operation = new FOSRemoveChecklistRemindersOperation();

        FOSQueueManager queueManager = new FOSQueueManager("RemoveChecklistReminders", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * ITT reminder creation and removal follow the same pattern for a single job: a separately
     * named queue manager per call and no listener.
     */
    public void createITTReminderIfNeeded(FOSJob job) {
        FOSCreateITTReminderOperation operation = new FOSCreateITTReminderOperation(job);

        FOSQueueManager queueManager = new FOSQueueManager("CreateITTReminder", getContext());
        queueManager.addOperation(operation);
    }

    public void removeITTReminder(FOSJob job) {
        FOSRemoveITTReminderOperation operation = new FOSRemoveITTReminderOperation(job);

        FOSQueueManager queueManager = new FOSQueueManager("RemoveITTReminder", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * Queues one arrival-time-frames operation, with the flag set to true, for each job the data
     * manager returns for the current time in seconds. An empty result queues nothing.
     */
    public void showArrivalTimeFramesIfNeeded() {
        for (FOSJob job : FOSCacheManager.getInstance().getDataManager()
                .getJobsAfterITT(FOSDateTimeUtils.getCurrentTimeAsSeconds())) {
            showArrivalTimeFramesIfNeeded(job);
        }
    }

    private void showArrivalTimeFramesIfNeeded(FOSJob job) {
        FOSShowArrivalTimeFramesOperation operation = new FOSShowArrivalTimeFramesOperation(job, true);

        mOperationsQueueManager.addOperation(operation);
    }

    public void showArrivalTimeFramesAfterCheckout(FOSJob job) {
        FOSShowArrivalTimeFramesOperation operation = new FOSShowArrivalTimeFramesOperation(job, false);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Runs on a fresh "ConfirmJobQueue" manager rather than the shared queue. checkinJob depends
     * on this listener to decide whether to queue the check-in at all.
     */
    public void showConfirmationDialogIfNeeded(FOSJob job, FOSBaseOperation.OnOperationCompletionListener<Void, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus> onOperationCompletionListener) {
        FOSConfirmJobOperation operation = new FOSConfirmJobOperation(job);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        FOSQueueManager queueManager = new FOSQueueManager("ConfirmJobQueue", getContext());
        queueManager.addOperation(operation);
    }

    /**
     * The service meta is passed to the operation as-is. The operation runs on the shared workflow
     * queue.
     */
    public void checkNewVersionIfNeeded(FOSV2ServiceMeta data) {
        FOSCheckNewVersionOperation operation = new FOSCheckNewVersionOperation(data);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Policy, banner and profile-details checks each queue one listener-less operation on the
     * shared workflow queue.
     */
    public void checkPolicies() {
        FOSPoliciesOperation operation = new FOSPoliciesOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    public void checkBanners() {
        FOSBannersOperation operation = new FOSBannersOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    public void fillProfileDetails() {
        FOSFillProfileDetailsOperation operation = new FOSFillProfileDetailsOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * The user-triggered variant uses HIGHEST priority and showBannerChecklist uses MEDIUM. Apart
     * from that, both queue the same operation on the shared queue.
     */
    public void showBannerChecklistByUser(FOSBanner items) {
        showBannerChecklist(items, FOSOperationPriority.HIGHEST);
    }

    public void showBannerChecklist(FOSBanner items) {
        showBannerChecklist(items, FOSOperationPriority.MEDIUM);
    }

    private void showBannerChecklist(FOSBanner items, FOSOperationPriority priority) {
        FOSBannerChecklistOperation operation = new FOSBannerChecklistOperation(items, priority);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Message, price and payment-method actions each queue one operation for the given job on the
     * shared queue. None takes a listener, so callers get no result back.
     */
    public void sendMessageToClient(FOSJob job) {
        FOSSendMessageToClientOperation operation = new FOSSendMessageToClientOperation(job);

        mOperationsQueueManager.addOperation(operation);
    }

    public void changeJobPrice(FOSJob job) {
        FOSChangeJobPriceOperation operation = new FOSChangeJobPriceOperation(job);

        mOperationsQueueManager.addOperation(operation);
    }

    public void showChangeJobPaymentMethod(FOSJob job) {
        FOSChangeJobPaymentMethodOperation operation = new FOSChangeJobPaymentMethodOperation(job);

        mOperationsQueueManager.addOperation(operation);
    }

    public void showJobExpiredReminderIfNeeded() {
        FOSJobExpiredReminderOperation operation = new FOSJobExpiredReminderOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Sends the user application only when the stored last build is lower than the running build.
     * A stored 120 with a running 121 sends; equal values send nothing.
     */
    public void sendUserApplicationIfAppIsUpdated() {
        if (FOSCacheManager.getInstance().getSharedPrefsManager().getLastApplicationBuild() < FOSUtils.getAppBuild()) {
            sendUserApplication();
        }
    }

    /**
     * Unconditional variant that sendUserApplicationIfAppIsUpdated calls. It queues on the shared
     * workflow queue.
     */
    public void sendUserApplication() {
        FOSSendUserApplicationOperation operation = new FOSSendUserApplicationOperation();

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * forceCheckinDueToSoloJob goes to the operation unchanged. The listener receives an Integer
     * result together with the completion status.
     */
    public void showJobContacts(FOSJob job, boolean forceCheckinDueToSoloJob, FOSBaseOperation.OnOperationCompletionListener<Integer, FOSShowJobContactsOperation.FOSShowJobContactsCompletedStatus> onOperationCompletionListener) {
        FOSShowJobContactsOperation operation = new FOSShowJobContactsOperation(job, forceCheckinDueToSoloJob);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        mOperationsQueueManager.addOperation(operation);
    }

    /**
     * Gives the operation both the primary and the fallback system gateway repository, plus the
     * instance and whether it has changed. The operation runs on its own "AvailableInstancesQueue"
     * manager.
     */
    public void checkAvailableInstancesIfNeeded(String instance, boolean hasInstanceBeenChanged, FOSBaseOperation.OnOperationCompletionListener<Object, CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus> onOperationCompletionListener) {
        ISystemRepository systemGatewayRepository = RepositoryProvider.provideSystemGatewayRepository();
        ISystemRepository systemGatewayFallbackRepository = RepositoryProvider.provideSystemGatewayFallbackRepository();

        CheckAvailableInstancesOperation operation = new CheckAvailableInstancesOperation(systemGatewayRepository, systemGatewayFallbackRepository, instance, hasInstanceBeenChanged);
        operation.setOnOperationCompletionListener(onOperationCompletionListener);

        FOSQueueManager queueManager = new FOSQueueManager("AvailableInstancesQueue", getContext());
        queueManager.addOperation(operation);
    }
}
