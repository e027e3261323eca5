/*
 * Walks the user through confirming a job. It returns early when the job needs no confirmation,
 * otherwise checks permission, asks through a question dialog, and records a confirm event. Each
 * step starts the next from a dialog or helper callback, so completion is reported later, from
 * whichever branch ends the flow. Only the no-confirmation path and the created-event path report
 * success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import static com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSConfirmJobOperation.FOSConfirmJobCompletedStatus.*;

public class FOSConfirmJobOperation extends FOSBaseOperation<Void, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus> {
    /**
     * Job being confirmed. The helper checks read it, and it is passed on to event creation.
     */
    private FOSJob mJob;

    //--------------------------------------------------

    public enum FOSConfirmJobCompletedStatus {
        Success,
        SuccessConfirmationNotNeeded,
        ErrorCanNotBeConfirm,
        ErrorActivityNotFound,
        ErrorOperationCancelled
    }

    //--------------------------------------------------

    public FOSConfirmJobOperation(FOSJob job) {
        super(FOSConfirmJobOperation.class.getSimpleName());

        mJob = job;
    }

    @Override
    public void run() {
        // A job that needs no confirmation counts as success, marked SuccessConfirmationNotNeeded,
        // and no dialog is shown.
        if (!FOSJobHelper.needsConfirmation(mJob)) {
            onOperationCompleted(true, null, SuccessConfirmationNotNeeded);
            return;
        }

        // The current activity hosts both dialogs. Without one, the flow stops before any
        // permission check.
        Activity activity = FOSCacheManager
                .getInstance()
                .getScreenManager()
                .getActivity();

        if (activity == null) {
            onOperationCompleted(false, null, ErrorActivityNotFound);
            return;
        }

        checkJobCanBeConfirm(activity);
    }

    //--------------------------------------------------

    private void checkJobCanBeConfirm(Activity activity) {
        // The permission helper returns both the verdict and a message for the user. When
        // confirmation is refused, that message is shown, and ErrorCanNotBeConfirm is reported
        // only once the dialog's button is pressed.
        JobPermissionStatus status = FOSJobPermissionsHelper.canConfirm(mJob);

        if (!status.getCanExecuteAction()) {
            BFBaseDialog.showError(
                    activity,
                    status.getMessage(),
                    (dialog, which) -> onOperationCompleted(
                            false,
                            null,
                            ErrorCanNotBeConfirm
                    )
            );
            return;
        }

        showConfirmationDialog(activity);
    }

    private void showConfirmationDialog(Activity activity) {
        BFBaseDialog.showQuestion(
                activity,
                R.string.bfbase_dialog_dialog_title_jobconfirm,
                R.string.textConfirmTheJobToGoScreen,
                R.string.bfbase_dialog_dialog_button_confirm_job,
                R.string.bfbase_dialog_question_button_neutral,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button confirms. The neutral button, or any other
                        // button id, gives ErrorOperationCancelled.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            onOperationCompleted(
                                    false,
                                    null,
                                    ErrorOperationCancelled
                            );

                            return;
                        }

                        createConfirmEvent();
                    }
                }
        );
    }

    private void createConfirmEvent() {
        // The event is created first. Only inside the helper's created callback does the service
        // manager's pending-data check run, and only after it is Success reported.
        FOSJobEventsHelper.createConfirmEvent(mJob, new FOSOnJobEventCreatedListener() {
            @Override
            public void onEventCreated(FOSJobEvent jobEvent) {
                FOSCacheManager
                        .getInstance()
                        .getServiceManager()
                        .checkForPendingData(false);

                FOSConfirmJobOperation.this.onOperationCompleted(
                        true,
                        null,
                        Success
                );
            }

        });
    }
}
