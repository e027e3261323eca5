/*
 * Builds the confirmation question shown before a job is started. It appends to the start message
 * the hours, minutes and status text that HelperService reports for the job's appointment time.
 * The constructor composes the whole message once and keeps it with the positive-button listener.
 * showDialog then only hands the title, message and listener to BFBaseDialog.showQuestion, so the
 * text reflects the time at construction, not at display.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.Context;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;

public class DialogCheckIn extends BFBaseDialog {

    private final String m_checkInMessage;
    private final DialogInterface.OnClickListener m_dialogClickListener;

    public DialogCheckIn(Context context, FOSJob job, DialogInterface.OnClickListener onClickListener) {
        super(context);

        m_dialogClickListener = onClickListener;

        String dialogMessageFormat = context.getString(R.string.textAlertDialogStartJobMessage);

        String checkInDialogMessage;

        // A null result leaves just the base message. Otherwise index 0 holds hours, index 1
        // minutes and index 3 a string resource id, while index 2 is not read here.
        int[] earlyLate = HelperService.GetInstance().getDelayTimeArray(job.getAppTime(), 0L, false);
        if (earlyLate != null) {
            // For hours 2 and minutes 5 this yields the start message, then "2", the plural hours
            // text for 2, "5", the minutes text and the text of resource earlyLate[3], each
            // separated by a single space.
            checkInDialogMessage = dialogMessageFormat +
                    " " +
                    earlyLate[0] +
                    " " +
                    context.getResources().getQuantityString(R.plurals.textHours, earlyLate[0]) +
                    " " +
                    earlyLate[1] +
                    " " +
                    context.getString(R.string.textMinutes) +
                    " " +
                    context.getString(earlyLate[3]);
        } else {
            checkInDialogMessage = dialogMessageFormat;
        }

        m_checkInMessage = checkInDialogMessage;
    }


    @Override
    public void showDialog() {
        String title = getContext().getString(R.string.bfbase_dialog_dialog_title_checkin);
        String message = m_checkInMessage;
        DialogInterface.OnClickListener positiveClickListener = m_dialogClickListener;

        BFBaseDialog.showQuestion(getContext(),
                title,
                message,
                positiveClickListener);
    }
}
