/*
 * Declines a job through a chain of dialogs and service calls. The chain is a yes/no question,
 * then a reason picker filled from server-side reason groups, then the decline request, then a
 * jobs reload that returns to the jobs list. Each stage starts the next from its callback. The
 * only field is the job, and declineJob and reloadJobs look up the screen manager's current
 * activity again. Every path ends in onOperationCompleted, and Success comes only after both the
 * decline and the reload succeed. Each request's loading indicator is shown and hidden under its
 * own tag string.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.decline.groups.FOSJobDeclineReasonGroup;
import com.daltavia.bfantastic.app.application.db.models.job.decline.reasons.FOSJobDeclineReason;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.FOSDeclineReasonsDialog;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.BFJobsListFragment;

import java.util.List;

import static com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSDeclineJobOperation.FOSDeclineJobCompletedStatus.*;

public class FOSDeclineJobOperation extends FOSBaseOperation<Void, FOSDeclineJobOperation.FOSDeclineJobCompletedStatus> {
    /**
     * Job to decline. It may be null, in which case run shows an error dialog instead of sending
     * any request.
     */
    private FOSJob mJob;

    //--------------------------------------------------

    public enum FOSDeclineJobCompletedStatus {
        Success,
        FailedNoInternet,
        FailedActivityNotFound,
        FailedServerError,
        FailedDismissDialog,
        FailedCanNotDecline
    }

    //--------------------------------------------------

    public FOSDeclineJobOperation(FOSOperationPriority priority, FOSJob job) {
        // The caller's priority is passed to the base operation along with the class name.
        super(FOSDeclineJobOperation.class.getSimpleName(), priority);

        mJob = job;
    }

    @Override
    public String getDescriptionName() {
        return FOSStringUtils.getString(R.string.workflow_operation_description_name_decline_job);
    }

    @Override
    public void run() {
        // The activity is needed first because every later refusal, including a null job, is shown
        // through a dialog on it.
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            onOperationCompleted(false, null, FailedActivityNotFound);
            return;
        }

        // Both refusals below show an error dialog and report FailedCanNotDecline only when its
        // button is pressed, so completion waits on the user.
        if (mJob == null) {
            BFBaseDialog.showError(
                    activity,
                    R.string.decline_job_operation_reason_job_is_missing,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FOSDeclineJobOperation.this.onOperationCompleted(
                                    false,
                                    null,
                                    FailedCanNotDecline
                            );
                        }
                    }
            );

            return;
        }

        if (!FOSJobPermissionsHelper.canDeclineJob(mJob)) {
            BFBaseDialog.showError(
                    activity,
                    R.string.decline_job_operation_reason_job_is_finished,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FOSDeclineJobOperation.this.onOperationCompleted(
                                    false,
                                    null,
                                    FailedCanNotDecline
                            );
                        }
                    }
            );

            return;
        }

        // Only the positive button goes on to load the reasons. Any other click reports
        // FailedDismissDialog.
        BFBaseDialog.showQuestion(activity,
                R.string.bfbase_dialog_dialog_title_decline_job,
                R.string.textAlertDialogCancelJobMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            FOSDeclineJobOperation.this.onOperationCompleted(
                                    false,
                                    null,
                                    FailedDismissDialog);

                            return;
                        }

                        loadDeclineReasonGroups(activity);
                    }
                });
    }

    private void loadDeclineReasonGroups(Activity activity) {
        // Reason groups are requested for this job under the "getDeclineReasonGroups" tag. Both
        // callbacks hide the indicator before showing any dialog.
        FOSCacheManager.getInstance().getScreenManager().showLoading(
                "getDeclineReasonGroups",
                activity.getString(R.string.textLoading));

        FOSCacheManager.getInstance().getServiceManager().getDeclineReasonGroups(
                mJob,
                new FOSServiceManager.OnDataReceivedListener<List<FOSJobDeclineReasonGroup>>() {
                    @Override
                    public void onSuccess(List<FOSJobDeclineReasonGroup> data) {
                        FOSCacheManager.getInstance()
                                .getScreenManager()
                                .hideLoading("getDeclineReasonGroups");

                        // With no reason groups, whether null or empty, the picker is skipped and
                        // the job is declined at once with neither a reason nor text.
                        if (data == null || data.isEmpty()) {
                            FOSDeclineJobOperation.this.declineJob(null, null);
                            return;
                        }

                        showDeclineReasonsDialog(activity, data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        FOSCacheManager.getInstance()
                                .getScreenManager()
                                .hideLoading("getDeclineReasonGroups");

                        // The server's error message is shown as it is, and FailedServerError
                        // follows when the dialog's button is pressed.
                        BFBaseDialog.showError(
                                activity,
                                errorMessage,
                                (dialog, which) -> FOSDeclineJobOperation.this.onOperationCompleted(
                                        false,
                                        null,
                                        FailedServerError
                                )
                        );
                    }
                });
    }

    private void showDeclineReasonsDialog(Activity activity, List<FOSJobDeclineReasonGroup> groups) {
        // Maps the picker's three outcomes. A chosen reason and its free text go on to declineJob.
        // Cancelling ends as FailedDismissDialog. A failure inside the picker ends as
        // FailedServerError, and its message is not used.
        FOSDeclineReasonsDialog dialog = new FOSDeclineReasonsDialog(
                activity,
                groups,
                new FOSDeclineReasonsDialog.OnDeclineReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(FOSJobDeclineReason declineReason, String text) {
                        FOSDeclineJobOperation.this.declineJob(declineReason, text);
                    }

                    @Override
                    public void onJobDeclineCancelled() {
                        FOSDeclineJobOperation.this.onOperationCompleted(
                                false,
                                null,
                                FailedDismissDialog
                        );
                    }

                    @Override
                    public void onJobDeclineFailed(String errorMessage) {
                        FOSDeclineJobOperation.this.onOperationCompleted(
                                false,
                                null,
                                FailedServerError
                        );
                    }

                }
        );

        // The picker is only displayed here. Its listener drives everything that follows.
        dialog.showDialog();
    }

    private void declineJob(FOSJobDeclineReason declineReason, String text) {
        // The activity is fetched again rather than passed in, because this point can follow
        // several dialogs and a network call. If no activity is current, the decline is not sent.
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            onOperationCompleted(false, null, FailedActivityNotFound);
            return;
        }

        FOSCacheManager.getInstance()
                .getScreenManager()
                .showLoading(
                        "declineJob",
                        activity.getString(R.string.textLoading)
                );

        // reasonId stays null when no reason was chosen, which is the case on the no-reason-groups
        // path.
        Integer reasonId = null;
        if (declineReason != null) {
            reasonId = declineReason.getId();
        }

        // The job, the nullable reason id and the free text go to the service. The text is also
        // null when the picker was skipped.
        FOSCacheManager.getInstance()
                .getServiceManager()
                .sendDeclineJob(
                        mJob,
                        reasonId,
                        text,
                        new FOSServiceManager.OnDataReceivedListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                FOSCacheManager.getInstance()
                                        .getScreenManager()
                                        .hideLoading("declineJob");

                                // Only a chosen reason can supply a success message. If that
                                // message is null or empty, the jobs reload starts at once.
                                // Otherwise it starts when the message dialog's button is pressed.
                                String message = null;
                                if (declineReason != null) {
                                    message = declineReason.getSuccessMessage();
                                }

                                if (message != null && !message.isEmpty()) {
                                    BFBaseDialog.showMessage(
                                            activity,
                                            activity.getString(R.string.dialog_decline_job_success_message_title),
                                            message,
                                            (dialog, which) -> FOSDeclineJobOperation.this.reloadJobs());
                                    return;
                                }

                                FOSDeclineJobOperation.this.reloadJobs();
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                FOSCacheManager.getInstance()
                                        .getScreenManager()
                                        .hideLoading("declineJob");

                                // A failed decline ends as FailedServerError after the dialog, and
                                // no reload happens.
                                BFBaseDialog.showError(
                                        activity,
                                        errorMessage,
                                        (dialog, which) -> FOSDeclineJobOperation.this.onOperationCompleted(
                                                false,
                                                null,
                                                FailedServerError
                                        ));
                            }
                        });
    }

    private void reloadJobs() {
        // The activity is fetched again here too, because the success-message dialog may have been
        // shown in between.
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            onOperationCompleted(false, null, FailedActivityNotFound);
            return;
        }

        FOSCacheManager.getInstance().getScreenManager().showLoading(
                "getJobs(Decline)",
                activity.getString(R.string.textLoading));

        // This reload runs only after a successful decline, either directly or from the message
        // dialog's button.
        FOSCacheManager.getInstance().getServiceManager().getJobs(
                new FOSOnJobsReceivedListener() {
                    @Override
                    public void onSuccess(List<FOSJob> jobs) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(Decline)");

                        // The jobs list fragment is shown on both outcomes, but only when the
                        // activity is a BFBaseActivity. Other activities are left as they are.
                        if (activity instanceof BFBaseActivity) {
                            ((BFBaseActivity) activity).displayFragment(
                                    BFJobsListFragment.FRAGMENT_TAG,
                                    false
                            );
                        }

                        // This is the only place the operation reports Success, after both the
                        // decline and the reload have succeeded.
                        FOSDeclineJobOperation.this.onOperationCompleted(
                                true,
                                null,
                                Success
                        );
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(Decline)");

                        if (activity instanceof BFBaseActivity) {
                            ((BFBaseActivity) activity).displayFragment(
                                    BFJobsListFragment.FRAGMENT_TAG,
                                    false
                            );
                        }

                        // The decline itself has already been accepted by this point.
                        // FailedServerError here reflects only the failed jobs reload, and it is
                        // reported after the error dialog is dismissed.
                        BFBaseDialog.showError(
                                activity,
                                errorMessage,
                                (dialog, which) -> FOSDeclineJobOperation.this.onOperationCompleted(
                                        false,
                                        null,
                                        FailedServerError
                                ));
                    }
                });
    }
}
