/*
 * Checks a new availability request, asks the user to confirm, then sends it and reports one
 * completion status for each outcome. run gets the current activity and passes it as a parameter
 * through each later step. getErrorMessage builds a bulleted list of missing or invalid fields
 * based on the request type and the date-selected flag. A non-null list stops the flow with
 * ErrorRequestIsNotReadyToSend and a dialog that explains it. Otherwise a confirmation dialog
 * leads to the send call: success shows a dialog that completes with Success when tapped, and an
 * error shows the server text and completes with ErrorRequestFailed.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOSCreateAvailabilityRequestOperation
   extends FOSBaseOperation<Void, FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus>
{
    /**
     * Set by the caller. For WorkTime a true value skips every interval check, for TimeOff a false
     * value adds the missing-date error, and DaysOff ignores it.
     */
    private boolean mDateSelectedForTimeOffRequest;
    private FOSAvailabilityRequest mAvailabilityRequest;

    public FOSCreateAvailabilityRequestOperation(boolean dateSelectedForTimeOffRequest, FOSAvailabilityRequest availabilityRequest) {
        super(FOSCreateAvailabilityRequestOperation.class.getSimpleName());
        this.mDateSelectedForTimeOffRequest = dateSelectedForTimeOffRequest;
        this.mAvailabilityRequest = availabilityRequest;
    }

    @Override
    public void run() {
        Activity activity = FOSCacheManager.getInstance().getScreenManager().getActivity();
        final Activity finalActivity = activity;
        if (finalActivity == null) {
            onOperationCompleted(false, null, FOSCreateAvailabilityRequestCompletedStatus.ErrorSomethingWentWrong);
            return;
        }
        checkAvailabilityRequestIsReadyToSend(finalActivity);
    }

    /**
     * Returns null when nothing is missing, which includes a request with a null type, since that
     * skips every check. Otherwise it returns one bullet line per error. For example, a TimeOff
     * request with the flag false and no reason gives two lines, the date message and then the
     * reason message, joined by a newline.
     */
    private String getErrorMessage(Activity finalActivity) {
        List<Integer> errors = new ArrayList<>();
        if (mAvailabilityRequest.getType() != null) {
            switch (mAvailabilityRequest.getType()){
                case WorkTime:
                    // Intervals are validated only when the flag is false, so a true flag leaves
                    // WorkTime with no errors at all.
                    if (!mDateSelectedForTimeOffRequest){
                        List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
                        if ( intervals == null || intervals.isEmpty()) {
                            errors.add(R.string.activity_create_shift_change_enter_at_least_one_time_frame);
                        } else {
                            boolean isOverlappedIntervals = false;
                            boolean noFilledTimeFrames = false;
                            // Stops at the first interval that lacks a start or end time, so the
                            // fill-all error is added only once however many are incomplete.
                            for (FOSAvailabilityRequestInterval interval : intervals) {
                                if (!interval.hasFromTime() || !interval.hasToTime()) {
                                    noFilledTimeFrames = true;
                                    errors.add(R.string.activity_create_shift_change_fill_all_time_frames);
                                    break;
                                }
                            }
                            // The overlap test runs only when every interval has both times set.
                            // If an incomplete interval exists, only the fill-all error is
                            // reported.
                            if (!noFilledTimeFrames) {
                                // Compares each unordered pair once, with j always after i. Three
                                // intervals give the pairs (0,1), (0,2) and (1,2). Both loops stop
                                // at the first overlap, so the overlap error is added at most
                                // once.
                                for (int i = 0; i < intervals.size(); i++) {
                                    FOSAvailabilityRequestInterval interval1 = intervals.get(i);
                                    for (int j = i + 1; j < intervals.size(); j++) {
                                        FOSAvailabilityRequestInterval interval2 = intervals.get(j);
                                        if (interval1.isOverlappedWithInterval(interval2)) {
                                            isOverlappedIntervals = true;
                                            break;
                                        }
                                    }
                                    if (isOverlappedIntervals) {
                                        break;
                                    }
                                }
                                if (isOverlappedIntervals) {
                                    errors.add(R.string.activity_create_time_off_availability_overlapping_intervals_error);
                                }
                            }
                        }
                    }

                    break;
                case TimeOff:
                    // The TimeOff checks are independent of one another, so each missing field
                    // adds its own line and all four can appear together.
                    if (!mDateSelectedForTimeOffRequest){
                        errors.add(R.string.activity_create_time_off_availability_request_date);
                    }

                    if (!mAvailabilityRequest.hasFromFormatted()){
                        errors.add(R.string.activity_create_time_off_availability_request_start_time);
                    }

                    if (!mAvailabilityRequest.hasToFormatted()){
                        errors.add(R.string.activity_create_time_off_availability_request_end_time);
                    }

                    if (!mAvailabilityRequest.hasDayOffTypeId()){
                        errors.add(R.string.activity_create_time_off_availability_request_reason);
                    }
                    break;

                // DaysOff uses the date-worded start and end messages and does not look at the
                // date-selected flag.
                case DaysOff:
                    if (!mAvailabilityRequest.hasFromFormatted()){
                        errors.add(R.string.activity_create_time_off_availability_request_start_date);
                    }

                    if (!mAvailabilityRequest.hasToFormatted()){
                        errors.add(R.string.activity_create_time_off_availability_request_end_date);
                    }

                    if (!mAvailabilityRequest.hasDayOffTypeId()){
                        errors.add(R.string.activity_create_time_off_availability_request_reason);
                    }
                    break;
            }
        }

        // An empty list means the request is ready, and null is what the caller tests for.
        if (errors.isEmpty()) {
            return null;
        }

        List<String> errorMessages = new ArrayList<>();
        for (int errorId : errors) {
            // Locale.US keeps the formatting fixed, and each resource text becomes a line
            // beginning with a bullet character and a space.
            errorMessages.add(String.format(Locale.US, "\u2022 %s", finalActivity.getString(errorId)));
        }
        return TextUtils.join("\n", errorMessages);
    }

    private void checkAvailabilityRequestIsReadyToSend(final Activity activity) {
        String errorMessage = getErrorMessage(activity);
        if (errorMessage != null) {
            String title = activity.getString(R.string.activity_create_time_off_availability_error_please_fill);
            // The status is reported before the explanation dialog is shown. That dialog has no
            // listener, so completion does not wait for the user to dismiss it.
            onOperationCompleted(false, null, FOSCreateAvailabilityRequestCompletedStatus.ErrorRequestIsNotReadyToSend);
            BFBaseDialog.showMessage(activity, title, errorMessage, null);
            return;
        }
        showConfirmationForCreateRequest(activity);
    }

    private void showConfirmationForCreateRequest(final Activity activity) {
        BFBaseDialog.showQuestion(
            activity,
            R.string.activity_create_time_off_availability_send_request_confirmation_title,
            R.string.activity_create_time_off_availability_send_request_confirmation_message,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any button other than the positive one ends the operation with
                    // ErrorConfirmationDialogCancelled, and nothing is sent.
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        onOperationCompleted(false, null, FOSCreateAvailabilityRequestCompletedStatus.ErrorConfirmationDialogCancelled);
                        return;
                    }
                    onSendAvailabilityRequest(activity);
                }
            });
    }

    private void onSendAvailabilityRequest(final Activity activity) {
        // The same key must be passed to hideLoading in both callbacks so the indicator is removed
        // whether the call succeeds or fails.
        FOSCacheManager.getInstance().getScreenManager().showLoading("createAvailabilityRequest(Period)", activity.getString(R.string.textLoading));

        FOSCacheManager.getInstance().getServiceManager().sendAvailabilityRequest(mAvailabilityRequest, new FOSServiceManager.OnDataReceivedListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("createAvailabilityRequest(Period)");
                showSuccessDialog(activity);
            }

            @Override
            public void onError(int i, String responseString) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("createAvailabilityRequest(Period)");
                BFBaseDialog.showError(activity, responseString, null);
                // Completion follows straight after the error dialog is shown, without waiting for
                // it to be dismissed, unlike the success path.
                FOSCreateAvailabilityRequestOperation.this.onOperationCompleted(false, null, FOSCreateAvailabilityRequestCompletedStatus.ErrorRequestFailed);
            }


        });
    }

    private void showSuccessDialog(final Activity activity) {
        BFBaseDialog.showMessage(
            activity,
            R.string.activity_create_time_off_availability_send_request_success_title,
            R.string.activity_create_time_off_availability_send_request_success_message,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Success is reported only once the user taps the success dialog.
                    onOperationCompleted(true, null, FOSCreateAvailabilityRequestCompletedStatus.Success);
                }
            });
    }

    /**
     * One value for each way the flow can end: the missing activity, failed checks, a declined
     * confirmation, a failed send and success.
     */
    public enum FOSCreateAvailabilityRequestCompletedStatus {
        Success,
        ErrorSomethingWentWrong,
        ErrorRequestIsNotReadyToSend,
        ErrorConfirmationDialogCancelled,
        ErrorRequestFailed;
    }
}
