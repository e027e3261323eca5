/*
 * Builds the confirmation question shown before a job is finished. It appends the hours, minutes
 * and status text that HelperService reports for the expected finish time. That finish time is
 * only computed when the job has a work time; otherwise the finish message stands alone. As with
 * check-in, the text is fixed in the constructor, and showDialog just forwards the title, message
 * and listener to BFBaseDialog.showQuestion.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.Context;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;

public class DialogCheckOut extends BFBaseDialog {

    private final String m_checkOutMessage;
    private final DialogInterface.OnClickListener m_dialogClickListener;

    public DialogCheckOut(Context context, FOSJob job, DialogInterface.OnClickListener onClickListener) {
        super(context);

        m_dialogClickListener = onClickListener;

        String dialogMessageFormat = context.getString(R.string.textAlertDialogFinishJobMessage);

        int[] earlyLate = null;
        if (job.hasWorkTime()) {
            // The work time is multiplied by 60 before being added, so an appointment time of 1000
            // with a work time of 30 gives 1000 + 1800 = 2800.
            long finishDateTime = job.getAppTime() + job.getWorkTime() * 60;
            earlyLate = HelperService.GetInstance().getDelayTimeArray(finishDateTime, 0L, false);
        }

        String checkOutDialogMessage;
        // This stays null both when the job has no work time and when HelperService returns null,
        // and either case falls back to the bare finish message.
        if (earlyLate != null) {
            checkOutDialogMessage = dialogMessageFormat +
                    " " + earlyLate[0] +
                    " " +
                    context.getResources().getQuantityString(R.plurals.textHours, earlyLate[0]) +
                    " " +
                    earlyLate[1] +
                    " " +
                    context.getString(R.string.textMinutes) +
                    " " +
                    context.getString(earlyLate[3]);
        } else {
            checkOutDialogMessage = dialogMessageFormat;
        }

        m_checkOutMessage = checkOutDialogMessage;
    }


    @Override
    public void showDialog() {
        String title = getContext().getString(R.string.bfbase_dialog_dialog_title_checkout);
        String message = m_checkOutMessage;
        DialogInterface.OnClickListener positiveClickListener = m_dialogClickListener;

        BFBaseDialog.showQuestion(getContext(),
                title,
                message,
                positiveClickListener);
    }
}
