/*
 * Cancels a pending availability request after the user confirms in a dialog, and reports how it
 * ended through one of the completion statuses declared at the bottom. shouldExecute turns away
 * any request that is not Pending. run stores the current activity in mActivity, which the
 * confirmation dialog, loading text, error dialog and success dialog all read later, so run must
 * come before the other steps. A positive answer sends the cancel call. Success shows a message
 * and completes only when the user taps it, while an error shows the server text and completes at
 * once.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

public class FOSCancelAvailabilityRequestOperation
    extends FOSBaseOperation<Void, FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus>
{
    private FOSAvailabilityRequest mAvailabilityRequest;

    private Activity mActivity;

    public FOSCancelAvailabilityRequestOperation(FOSAvailabilityRequest availabilityRequest) {
        super(FOSCancelAvailabilityRequestOperation.class.getSimpleName());
        this.mAvailabilityRequest = availabilityRequest;
    }

    @Override
    public boolean shouldExecute() {
        FOSAvailabilityRequest.Status status = mAvailabilityRequest.getStatus();
        //Only pending requests can be cancelled
        if (status == null || status != FOSAvailabilityRequest.Status.Pending) {
            onOperationCompleted(false, null, FOSCancelAvailabilityRequestCompletedStatus.ErrorRequestCantBeCancelled);
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        // Kept in a field because the dialog and network callbacks run later and need the same
        // activity.
        mActivity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (mActivity == null) {
            onOperationCompleted(false, null, FOSCancelAvailabilityRequestCompletedStatus.ErrorSomethingWentWrong);
            return;
        }
        showConfirmationForCancelingRequest();
    }

    private void showConfirmationForCancelingRequest() {
        BFBaseDialog.showQuestion(
            mActivity,
            R.string.activity_availability_request_preview_cancel_request,
            R.string.activity_availability_request_preview_cancel_request_question, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any button other than the positive one, such as the negative one, counts as
                    // a refusal and ends the operation.
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        onOperationCompleted(false, null, FOSCancelAvailabilityRequestCompletedStatus.ErrorConfirmationDialogCancelled);
                        return;
                    }
                    onCancelRequest();
                }
            });
    }

    private void onCancelRequest() {
        // The key passed here must match the one given to hideLoading in both callbacks below, or
        // the indicator stays on screen.
        FOSCacheManager.getInstance().getScreenManager().showLoading("cancelAvailabilityRequest", mActivity.getString(R.string.textLoading));
        FOSCacheManager.getInstance().getServiceManager().cancelAvailabilityRequest(mAvailabilityRequest, new FOSServiceManager.OnDataReceivedListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("cancelAvailabilityRequest");
                showSuccessMessageAfterCanceledRequest();
            }

            @Override
            public void onError(int i, String responseString) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("cancelAvailabilityRequest");
                BFBaseDialog.showError(
                    mActivity,
                    responseString,
                    null);
                // Completion is reported as soon as the error dialog is shown, without waiting for
                // the user to dismiss it, unlike the success path.
                FOSCancelAvailabilityRequestOperation.this.onOperationCompleted(false, null, FOSCancelAvailabilityRequestCompletedStatus.ErrorRequestFailed);
            }
        });
    }

    private void showSuccessMessageAfterCanceledRequest() {
        BFBaseDialog.showMessage(
            mActivity,
            R.string.activity_availability_request_preview_success_canceled_request_title,
            R.string.activity_availability_request_preview_success_canceled_request_message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Success is reported only when the user taps the success message, so
                    // completion comes after the dialog and not straight after the network reply.
                    onOperationCompleted(true, null, FOSCancelAvailabilityRequestCompletedStatus.Success);
                }
            });
    }

    /**
     * One value for each way the flow can end, from the status check through the dialogs and the
     * network call.
     */
    public enum FOSCancelAvailabilityRequestCompletedStatus {
        Success,
        ErrorRequestCantBeCancelled,
        ErrorSomethingWentWrong,
        ErrorConfirmationDialogCancelled,
        ErrorRequestFailed;
    }
}
