/*
 * Lets the user pick a new payment method for a job through dialogs and sends the change to the
 * service, running as a HIGHEST-priority queued operation. shouldExecute ends with
 * ErrorCanNotChangePaymentMethod when the job's permissions forbid the change. run checks for a
 * current activity and an internet connection, then lists the payment methods; a choice calls the
 * service while a loading indicator is shown. On success a message is shown, and its button
 * reloads the job before completion with Success. Each exit ends in onOperationCompleted with one
 * of the enum statuses, most of them only after the user dismisses a dialog.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethod;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;

import java.util.List;

public class FOSChangeJobPaymentMethodOperation extends FOSBaseOperation<Void, FOSChangeJobPaymentMethodOperation.FOSChangeJobPaymentMethodCompletedStatus> {

    /**
     * The job whose payment method is changed; it is later reloaded by its id.
     */
    private FOSJob mJob;

    public FOSChangeJobPaymentMethodOperation(FOSJob job) {
        super(FOSChangeJobPaymentMethodOperation.class.getSimpleName(), FOSOperationPriority.HIGHEST);
        mJob = job;
    }

    @Override
    public boolean shouldExecute() {
        // Completing before returning false keeps the manager informed even though run never
        // starts.
        if (!FOSJobPermissionsHelper.canChangePaymentMethod(mJob).getCanExecuteAction()) {
            onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorCanNotChangePaymentMethod);
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        // The activity comes from the screen manager on each call; run checks it for null before
        // any dialog is shown.
        Activity activity = getActivity();
        if (activity == null) {
            onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorActivityNotFound);
            return;
        }
        // When offline, the operation stays open until the user clicks the message's button, which
        // then completes it with ErrorNoInternetConnection.
        if (!InternetConnectivity.hasInternet()){
            BFBaseDialog.showMessage(activity, R.string.textAlertDialogLoadHistoryTitle, R.string.textAlertDialogChangePaymentMethodOffline, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorNoInternetConnection);
                }
            });
            return;
        }
        showPaymentMethodsDialog();
    }

    private void showPaymentMethodsDialog(){
        List<FOSPaymentMethod> paymentMethods = FOSCacheManager.getInstance().getDataManager().getPaymentMethodsExcept(Integer.MAX_VALUE);
        // With no methods to offer, the operation ends before any dialog appears.
        if (paymentMethods.isEmpty()) {
            onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorPaymentMethodsNotFound);
            return;
        }

        // The default ArrayAdapter shows each payment method's toString in a one-line row.
        ArrayAdapter<FOSPaymentMethod> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, paymentMethods);

        BFBaseDialog.showList(getActivity(), R.string.textAlertDialogChooseOption, arrayAdapter, R.string.btn_cancel, (dialog, which) -> {
            // A negative which, the range Android uses for dialog buttons, ends with
            // ErrorDialogDismissed; a list position selects the method at that index.
            if (which < 0 || which > paymentMethods.size()) {
                onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorDialogDismissed);
                return;
            }
            changePaymentMethod(paymentMethods.get(which));
        });
    }

    private void changePaymentMethod(FOSPaymentMethod method){
        // The key "changePayment" must match hideLoading on both the success and error paths, or
        // the indicator stays on screen.
        FOSCacheManager.getInstance().getScreenManager().showLoading("changePayment", getActivity().getString(R.string.textLoading));
        FOSCacheManager.getInstance().getServiceManager().changePaymentMethod(mJob, method.getId(), new FOSDataManager.OnDataReceivedListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("changePayment");
                showSuccessChangePaymentMethodMessage();
            }

            @Override
            public void onError(String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("changePayment");
                showErrorChangePaymentMethodMessage(errorMessage);
            }
        });
    }

    /**
     * After the user confirms the success message, the job is fetched again under its own loading
     * key, and the operation then completes.
     */
    private void showSuccessChangePaymentMethodMessage(){
        DialogInterface.OnClickListener onSuccessListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String message = getActivity().getString(R.string.textLoading);
                FOSCacheManager.getInstance().getScreenManager().showLoading("getJobs(ChangePaymentMethod)", message);
                FOSCacheManager.getInstance().getServiceManager().getJob(mJob.getId(), new FOSOnJobReceivedListener() {
                    @Override
                    public void onSuccess(FOSJob task) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(ChangePaymentMethod)");
                        onOperationCompleted(true, null, FOSChangeJobPaymentMethodCompletedStatus.Success);
                    }

                    @Override
                    public void onError(int code, String message) {
                        FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(ChangePaymentMethod)");
                        DialogInterface.OnClickListener onErrorListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The payment change has already succeeded here, so a failed
                                // reload still completes with success true and Success once the
                                // error dialog is clicked.
                                onOperationCompleted(true, null, FOSChangeJobPaymentMethodCompletedStatus.Success);
                            }
                        };
                        BFBaseDialog.showError(getActivity(), message, onErrorListener);
                    }
                });
            }
        };
        BFBaseDialog.showMessage(getActivity(), R.string.bfbase_dialog_dialog_title_payment_method, R.string.textDialogPaymentMethodIsChangedMessage, onSuccessListener);
    }

    /**
     * Shows the service's error text and completes with ErrorUnableToChangePaymentMethod only when
     * the dialog is clicked.
     */
    private void showErrorChangePaymentMethodMessage(String errorMessage){
        DialogInterface.OnClickListener onErrorListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onOperationCompleted(false, null, FOSChangeJobPaymentMethodCompletedStatus.ErrorUnableToChangePaymentMethod);
            }
        };
        BFBaseDialog.showError(getActivity(), errorMessage, onErrorListener);
    }

    private Activity getActivity(){
        return FOSCacheManager.getInstance().getScreenManager().getActivity();
    }

    /**
     * Passed as the S status; only Success is paired with success true.
     */
    public enum FOSChangeJobPaymentMethodCompletedStatus{
        Success,
        ErrorDialogDismissed,
        ErrorActivityNotFound,
        ErrorNoInternetConnection,
        ErrorPaymentMethodsNotFound,
        ErrorCanNotChangePaymentMethod,
        ErrorUnableToChangePaymentMethod
    }
}
