/*
 * Walks the user through choosing a message template for a job, filling in its variables one
 * dialog at a time, confirming, and sending it as an SMS through the service manager. The
 * operation's run checks for an activity, connectivity and job permission, then opens the template
 * picker, which calls back into this object through the select-listener methods. A chosen template
 * goes either straight to a confirmation question or into a step-by-step variable editor driven by
 * the shared index field. After a successful send, a thank-you dialog triggers a jobs reload
 * before the operation reports success. Every path ends in onOperationCompleted with a status from
 * the nested enum.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Pair;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplate;
import com.daltavia.bfantastic.app.application.db.models.job.messages.FOSJobMessageTemplateVar;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.messages.FOSBuildMessageTemplateDialog;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.messages.FOSSelectMessageTemplateDialog;

import java.util.List;

/**
 * Queued at the highest priority and produces no result value. Each outcome is reported only
 * through the completion status, and the failure statuses are always paired with a false success
 * flag.
 */
public class FOSSendMessageToClientOperation extends FOSBaseOperation<Void, FOSSendMessageToClientOperation.FOSSendMessageToClientCompletedStatus> implements FOSSelectMessageTemplateDialog.OnMessageTempalteSelectListener {

    /**
     * The job whose permissions are checked, which seeds the template picker and which is sent
     * along with the SMS request.
     */
    private FOSJob mJob;
    /**
     * Position of the template variable being edited. It persists across re-entrant calls of
     * showBuildMessageTemplateDialog, and it is also not reset when a different template is picked
     * after going back.
     */
    private int index = 0;

    /**
     * One value for each way the operation can end. Success is reported after a send whether or
     * not the following jobs reload worked.
     */
    public static enum FOSSendMessageToClientCompletedStatus {
        Success,
        ErrorActivityNotFound,
        ErrorNoInternetConnection,
        ErrorProCanNotSendSmsToClient,
        ErrorMessageTemplateSentFailed,
        ErrorSelectMessageTemplateFailed,
        ErrorSendMessageTemplateCancelled,
        ErrorSelectMessageTemplateCancelled,
    }

    public FOSSendMessageToClientOperation(FOSJob job) {
        super(FOSSendMessageToClientOperation.class.getSimpleName(), FOSOperationPriority.HIGHEST);

        mJob = job;
    }

    @Override
    public void run() {
        // Without a current activity no dialog can be shown, so the operation ends at once and
        // gives the user no feedback.
        Activity activity = getActivity();
        if (activity == null) {
            onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorActivityNotFound);
            return;
        }

        // When offline, the operation only completes after the user dismisses the message, so the
        // queue waits on that click.
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showMessage(activity, R.string.textAlertDialogLoadHistoryTitle, R.string.textAlertDialogSendMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorNoInternetConnection);
                }
            });
            return;
        }

        // The helper returns the verdict in first and a user-facing reason in second, and that
        // reason is shown as the error text.
        Pair<Boolean, String> permissionResult = FOSJobPermissionsHelper.canSendSMSToClient(mJob);
        if (!permissionResult.first) {
            BFBaseDialog.showError(activity, permissionResult.second, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorProCanNotSendSmsToClient);
                }
            });
            return;
        }

        // From here control moves to the dialog's listener callbacks, and run returns without
        // completing the operation.
        showSelectMessageTemplateDialog();
    }

    /**
     * Entry from the picker dialog: templates without variables skip the editor entirely.
     */
    @Override
    public void onMessageTemplateSelected(final FOSJobMessageTemplate messageTemplate) {
        List<FOSJobMessageTemplateVar> messageTemplateVars = messageTemplate.getVars();

        // Both a null and an empty variable list count as nothing to fill in.
        if (messageTemplateVars == null || messageTemplateVars.isEmpty()) {
            showPreviewMessageTemplate(messageTemplate);
        } else {
            showBuildMessageTemplateDialog(messageTemplate);
        }
    }

    /**
     * The picker's own loading failure is shown to the user, and the operation completes only once
     * the error dialog is dismissed.
     */
    @Override
    public void onSelectMessageTemplateErrorReceived(String errorMessage) {
        BFBaseDialog.showError(getActivity(), errorMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorSelectMessageTemplateFailed);
            }
        });
    }

    /**
     * Closing the picker ends the operation right away, with no dialog.
     */
    @Override
    public void onSelectMessageTemplateCancelled() {
        this.onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorSelectMessageTemplateCancelled);
    }

    /**
     * Looked up on every call, so each dialog uses whatever activity is current at that moment
     * rather than the one checked in run.
     */
    public Activity getActivity() {
        return FOSCacheManager.getInstance().getScreenManager().getActivity();
    }

    private void showSelectMessageTemplateDialog() {
        FOSSelectMessageTemplateDialog selectMessageTemplateDialog = new FOSSelectMessageTemplateDialog(getActivity(), mJob);
        selectMessageTemplateDialog.setOnMessageTempalteSelectListener(this);
        selectMessageTemplateDialog.showDialog();
    }

    /**
     * Recursive step of the variable editor; each button press or skipped variable calls it again
     * with the updated index.
     */
    private void showBuildMessageTemplateDialog(final FOSJobMessageTemplate messageTemplate) {
        // Stepping back past the first editable variable returns the user to the template picker
        // and resets the index for the next pass.
        if (index < 0) {
            index = 0;
            showSelectMessageTemplateDialog();
        } else {
            final List<FOSJobMessageTemplateVar> messageTemplateVars = messageTemplate.getVars();

            // Passing the last variable clamps the index back to the final slot, so a later step
            // back would resume there, and then shows the confirmation.
            if (index >= messageTemplateVars.size()) {
                index = messageTemplateVars.size() - 1;
                showPreviewMessageTemplate(messageTemplate);
            } else {
                FOSJobMessageTemplateVar currentVar = messageTemplateVars.get(index);
                // Variables typed "auto" are never shown to the user; the index simply advances
                // past them.
                if (currentVar.getType().equals("auto")) {
                    // A value already set is kept, and an empty auto variable gets its variable
                    // name in square brackets as a placeholder.
                    if (!currentVar.hasValue()) {
                        currentVar.setValue("[" + currentVar.getVariable() + "]");
                    }

                    index++;

                    showBuildMessageTemplateDialog(messageTemplate);

                } else {
                    // Only non-auto variables get an editing dialog. Example with vars [A manual,
                    // B auto, C manual] starting at 0: A is shown; positive moves to 1, B is auto
                    // so it skips to 2 and C is shown; positive gives 3, which is at least the
                    // size 3, so the index becomes 2 and the preview opens.
                    FOSBuildMessageTemplateDialog editExpenseDialog = new FOSBuildMessageTemplateDialog(getActivity(), currentVar);
                    editExpenseDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // Going back also skips auto variables, and it may land at -1,
                                // which the next call turns into a return to the picker.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    index--;
                                    while (index >= 0 && messageTemplateVars.get(index).getType().equals("auto")) {
                                        index--;
                                    }
                                    break;
                                // Going forward skips auto variables and may reach the list size,
                                // which the next call treats as done.
                                case DialogInterface.BUTTON_POSITIVE:
                                    index++;
                                    while (index < messageTemplateVars.size() && messageTemplateVars.get(index).getType().equals("auto")) {
                                        index++;
                                    }
                                    break;
                            }

                            // For any other button value the index is unchanged, so the same
                            // variable's dialog is shown again.
                            showBuildMessageTemplateDialog(messageTemplate);
                        }
                    });
                    editExpenseDialog.showDialog();
                }
            }
        }
    }

    /**
     * Final confirmation step; only the positive button sends, and any other button ends the
     * operation as cancelled.
     */
    private void showPreviewMessageTemplate(final FOSJobMessageTemplate messageTemplate) {
        // The question text embeds the template's destination option title.
        String message = FOSStringUtils.getString(R.string.textAlertDialogMessageSureSend, messageTemplate.getDestinationOptionTitle());
        BFBaseDialog.showQuestion(getActivity(), message, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        sendMessageToClient(messageTemplate);
                        break;
                    default:
                        onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorSendMessageTemplateCancelled);
                        break;
                }
            }
        });
    }

    /**
     * The "sendSMS" loading key must match in show and hide calls; both callbacks hide it before
     * showing any dialog.
     */
    private void sendMessageToClient(FOSJobMessageTemplate messageTemplate) {
        FOSCacheManager.getInstance().getScreenManager().showLoading("sendSMS", FOSStringUtils.getString(R.string.fragment_job_details_sending_sms_loading_text));
        FOSCacheManager.getInstance().getServiceManager().sendSMS(mJob, messageTemplate, new FOSServiceManager.OnDataReceivedListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendSMS");
                showSuccessfullySentMessageDialog();
            }

            @Override
            public void onError(int errorCode, String msg) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("sendSMS");

                // This code takes the same message as the offline check in run. Here the listener
                // is null, so the operation completes immediately instead of waiting for
                // dismissal.
                if (errorCode == -120) {
                    BFBaseDialog.showMessage(getActivity(), R.string.textAlertDialogLoadHistoryTitle, R.string.textAlertDialogSendMessage, null);
                    onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorNoInternetConnection);
                    return;

                } else if (errorCode == 5735) {
                    msg = FOSStringUtils.getString(R.string.error_invalid_phone_number);
                }
                // For every other error code the server message, or the replaced phone-number
                // text, is shown, and the failure is reported after dismissal.
                BFBaseDialog.showError(getActivity(), msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOperationCompleted(false, null, FOSSendMessageToClientCompletedStatus.ErrorMessageTemplateSentFailed);
                    }
                });
            }
        });
    }

    /**
     * The jobs reload starts only when the thank-you dialog is dismissed, so the operation stays
     * open until then.
     */
    private void showSuccessfullySentMessageDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FOSCacheManager.getInstance().getScreenManager().showLoading("getJobs(SendSMS)", FOSStringUtils.getString(R.string.fragment_checkin_checkout_updating_schedule));
                // The reload runs under its own loading key, "getJobs(SendSMS)", kept separate
                // from the send's key.
                FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {

                    @Override
                    public void onSuccess(List<FOSJob> data) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(SendSMS)");
                        onOperationCompleted(true, null, FOSSendMessageToClientCompletedStatus.Success);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(SendSMS)");
                        // A reload failure is shown to the user but still completes with Success,
                        // because the message itself was already sent.
                        BFBaseDialog.showError(getActivity(), msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onOperationCompleted(true, null, FOSSendMessageToClientCompletedStatus.Success);
                            }
                        });
                    }
                });
            }
        };
        BFBaseDialog.showMessage(getActivity(), R.string.bfbase_dialog_dialog_title_thank_you, R.string.textAlertDialogMessageSent, onClickListener);
    }

}
