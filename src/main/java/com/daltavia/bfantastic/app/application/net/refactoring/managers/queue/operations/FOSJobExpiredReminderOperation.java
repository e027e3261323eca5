/*
 * Counts stored jobs whose valid-to time is before the server time. If any exist, it shows a
 * dialog whose button reloads the jobs list from the server. If the reload fails, it waits and
 * repeats the check, so the dialog can appear again until a reload succeeds or no expired jobs
 * remain. Logged-out users skip the operation.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;

import java.util.List;

public class FOSJobExpiredReminderOperation extends FOSBaseOperation<Void, FOSJobExpiredReminderOperation.FOSJobExpireReminderStatus> {

    /**
     * This delay is in milliseconds, as used by Handler.postDelayed.
     */
    private static final int DELAY_BEFORE_SHOW_REMINDER_DIALOG = 1000;


    public enum FOSJobExpireReminderStatus {
        ErrorInvalidContext,
        SuccessAllJobsIsValid,
        SuccessJobsUpdated
    }


    public FOSJobExpiredReminderOperation() {
        super(FOSJobExpiredReminderOperation.class.getSimpleName());
    }


    @Override
    public boolean shouldExecute() {
        // Returns false without reporting a status through onOperationCompleted.
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            // user logged out, nothing to do
            return false;
        }
        return true;
    }


    @Override
    public void run() {
        showReminderDialogIfNeeded();
    }


    private void showReminderDialogIfNeeded() {
        long serverTimestamp = FOSDateTimeUtils.getServerTime();
        // Expired means a valid-to time before the server time, not before device time.
        int count = FOSCacheManager.getInstance().getDataManager().getJobsCountWhereValidToIsBeforeTimestamp(serverTimestamp);
        if (count == 0) {
            // no invalid jobs, no need suggest to update jobs list, we are done
            onOperationCompleted(true, null, FOSJobExpireReminderStatus.SuccessAllJobsIsValid);
            return;
        }

        final Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        if (activity == null) {
            // we can't do anything without UI context right now
            onOperationCompleted(false, null, FOSJobExpireReminderStatus.ErrorInvalidContext);
            return;
        }

        // The flow continues only from the button's click listener passed here.
        BFBaseDialog.showMessage(
                activity,
                R.string.dialog_job_expire_reminder_title,
                R.string.dialog_job_expire_reminder_message,
                R.string.dialog_job_expire_reminder_cta,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getJobs();
                    }
                }
        );
    }


    private void getJobs() {
        FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
            @Override
            public void onSuccess(List<FOSJob> jobs) {
                // The received list is not used here. Success is reported once the service call
                // returns.
                onOperationCompleted(true, null, FOSJobExpireReminderStatus.SuccessJobsUpdated);
            }

            @Override
            public void onError(int code, String message) {
                // The no-argument Handler uses the looper of the thread delivering onError. After
                // the delay the count is run again, so an error with expired jobs still present
                // brings the dialog back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReminderDialogIfNeeded();
                    }
                }, DELAY_BEFORE_SHOW_REMINDER_DIALOG);
            }
        });
    }

}
