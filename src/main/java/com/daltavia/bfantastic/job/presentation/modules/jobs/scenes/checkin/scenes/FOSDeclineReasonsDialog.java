/*
 * Lets the user pick a reason for declining a job from a single-choice list grouped under headers,
 * then asks for a comment when the reason requires one. The outcome is reported through
 * OnDeclineReasonSelectedListener. The constructor flattens the groups into one list for
 * FOSJobDeclineReasonsArrayAdapter, and showDialog opens that list, or an error when no groups
 * were given. The dialog is its own click listener: item taps record the choice in
 * m_selectedDeclineReason. The positive button then confirms that choice, asks for a comment
 * first, or reopens the list when nothing was chosen.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.decline.groups.FOSJobDeclineReasonGroup;
import com.daltavia.bfantastic.app.application.db.models.job.decline.reasons.FOSJobDeclineReason;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseResourceModel;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class FOSDeclineReasonsDialog extends BFBaseDialog implements DialogInterface.OnClickListener {

    /**
     * This is passed as the checked index so no reason starts selected. It also equals
     * DialogInterface.BUTTON_POSITIVE, which onClick relies on to tell the confirm button apart
     * from item taps.
     */
    private static final int PRESELECTED_DECLINE_REASON_INDEX = -1;

    private final FOSJobDeclineReasonsArrayAdapter m_fosJobDeclineReasonsArrayAdapter;
    private final String m_dialogTitle;
    private final String m_dialogPositiveButtonTitle;
    private final String m_dialogNegativeButtonTitle;
    private final OnDeclineReasonSelectedListener m_onDeclineReasonSelectedListener;
    /**
     * The value lasts between clicks on the same dialog: an item tap sets it and the later
     * positive click reads it.
     */
    private FOSJobDeclineReason m_selectedDeclineReason;

    public FOSDeclineReasonsDialog(Context context,
                                   List<FOSJobDeclineReasonGroup> declineReasonsGroups,
                                   OnDeclineReasonSelectedListener onDeclineReasonSelectedListener) {
        super(context);

        m_onDeclineReasonSelectedListener = onDeclineReasonSelectedListener;

        FOSJobDeclineReasonsArrayAdapter adapter = null;
        // A null list leaves the adapter null, which showDialog turns into the no-predefined-text
        // error. An empty list still builds an adapter, just with no rows. For example, groups
        // A{a1,a2} and B{b1} become A, a1, a2, B, b1.
        if (declineReasonsGroups != null) {
            // Each group header is followed by its own decline reasons
            List<FOSBaseResourceModel> baseResourceModels = new ArrayList<>();
            for (FOSJobDeclineReasonGroup group : declineReasonsGroups) {
                baseResourceModels.add(group);
                baseResourceModels.addAll(group.getDeclineReasons());
            }
            adapter = new FOSJobDeclineReasonsArrayAdapter(context, baseResourceModels);
        }

        m_fosJobDeclineReasonsArrayAdapter = adapter;

        m_dialogTitle = context.getResources().getString(R.string.textAlertDialogChooseYourMessage);
        m_dialogPositiveButtonTitle = context.getString(R.string.bfbase_dialog_dialog_button_positive);
        m_dialogNegativeButtonTitle = context.getString(R.string.bfbase_dialog_question_button_neutral);
    }

    @Override
    public void showDialog() {
        if (m_fosJobDeclineReasonsArrayAdapter == null) {
            // The failure is reported only after the user dismisses the error, using the same text
            // that was shown.
            BFBaseDialog.showError(getContext(), R.string.textNoPredefinedTxt, (dialog, which) -> {
                String predefinedErrorMessage = getContext().getString(R.string.textNoPredefinedTxt);
                if (m_onDeclineReasonSelectedListener != null) {
                    m_onDeclineReasonSelectedListener.onJobDeclineFailed(predefinedErrorMessage);
                }
            });
        } else {
            showSingleChoiceDialog(getContext(),
                    m_dialogTitle,
                    m_fosJobDeclineReasonsArrayAdapter,
                    PRESELECTED_DECLINE_REASON_INDEX,
                    m_dialogPositiveButtonTitle,
                    m_dialogNegativeButtonTitle,
                    this);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE, so the second button cancels the decline without
        // reading any selection.
        if (which == -2){
            if (m_onDeclineReasonSelectedListener != null) {
                m_onDeclineReasonSelectedListener.onJobDeclineCancelled();
            }
            return;
        }

        // Any other value is a list position from an item tap. The cast relies on group headers
        // being disabled in the adapter, so only reason positions arrive here; with A, a1, a2, a
        // which of 1 stores a1.
        if(which != PRESELECTED_DECLINE_REASON_INDEX) {

            m_selectedDeclineReason = (FOSJobDeclineReason)m_fosJobDeclineReasonsArrayAdapter.getItem(which);

        } else {

            // Confirming with nothing chosen shows an error whose dismissal calls showDialog
            // again, returning the user to the list.
            if(m_selectedDeclineReason == null) {
                BFBaseDialog.showError(getContext(), R.string.dialog_decline_job_select_decline_reason,
                        (dialog1, which1) -> showDialog());
            } else {
                showEditTextDialogIfNeeded(m_selectedDeclineReason);
            }
        }
    }

    private void showEditTextDialogIfNeeded(FOSJobDeclineReason selectedDeclineReason) {
        // Reasons that need no comment are confirmed at once with a null comment. This call and
        // the positive-button path call the listener without a null check, so a listener must be
        // supplied whenever a reason can be confirmed.
        if (!selectedDeclineReason.isRequireComment()) {
            m_onDeclineReasonSelectedListener.onReasonSelected(selectedDeclineReason, null);
        } else {
            OnEditTextDialogClick editTextDialogClick = (dialog, which, text) -> {
                // Any other button, such as the cancel button, ends the decline as cancelled.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    m_onDeclineReasonSelectedListener.onReasonSelected(selectedDeclineReason, text);
                } else {
                    if (m_onDeclineReasonSelectedListener != null) {
                        m_onDeclineReasonSelectedListener.onJobDeclineCancelled();
                    }
                }
            };
            BFBaseDialog.showEditTextInput(getContext(),
                    R.string.textAddComment,
                    R.string.textAlertDialogAdd,
                    R.string.bfbase_dialog_question_button_neutral,
                    InputType.TYPE_CLASS_TEXT,
                    null,
                    null,
                    editTextDialogClick);
        }
    }

    /**
     * Outcomes are a chosen reason with its comment (null when none is required), a failure
     * message when no groups were given, or a cancellation.
     */
    public interface OnDeclineReasonSelectedListener {

        void onReasonSelected(FOSJobDeclineReason selectedDeclineReason, String comment);

        void onJobDeclineFailed(String message);

        void onJobDeclineCancelled();
    }
}
