/*
 * List dialog that shows the call reasons passed in at construction and reports the chosen one's
 * id to a listener. The constructor sets the title, turns off auto-dismiss and cancelling, and
 * wires the adapter with a slide-in animator and a cancel button. It then either fills the list
 * with an animation or, for an empty list, clears it and shows a fixed empty-state message.
 * Tapping a row closes the dialog before the listener is told.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.callreason.CallClientReason;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSListDialog;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class FOSCallClientReasonsDialog extends FOSListDialog
        implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * The adapter receives this dialog as its click listener, so row taps end in
     * onRecyclerItemClick.
     */
    private final FOSCallClientReasonsAdapter           mAdapter;
    /**
     * When null, a selection only closes the dialog.
     */
    private final CallClientReasonsDialogListener mCallClientReasonsDialogListener;

    public FOSCallClientReasonsDialog(
            final Context context,
            final List<CallClientReason> callClientReasonList,
            final CallClientReasonsDialogListener listener) {

        super(context);

        mCallClientReasonsDialogListener = listener;

        setDialogId(10006);
        setDialogTitle(getDialogContext().getString(R.string.dialog_call_client_reasons_title));
        // With cancelling off, the cancel button and a row tap are the only ways the code here
        // closes the dialog.
        setIsAutoDismiss(false);
        setDialogCancellable(false);
        // Setup adapter
        mAdapter = new FOSCallClientReasonsAdapter(getDialogContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        setRecyclerViewLayoutManager(new LinearLayoutManager(context));
        setRecyclerViewAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        setRecyclerViewAdapter(mAdapter);
        // Setup buttons
        setupButtons();
        // Load call client reason list
        if (ListUtils.isEmpty(callClientReasonList)) {
            // Empty case: the list stays cleared and only the message is shown.
            showEmptyView();
        } else {
            // The animated fill pairs with the slide-in animator set above.
            mAdapter.clearAndAddAllAnimated(callClientReasonList);
        }
    }

    /**
     * Same as the constructor; the list and listener are fixed for the dialog's lifetime.
     */
    public static FOSCallClientReasonsDialog newInstance(
            final Context context,
            final List<CallClientReason> callClientReasons,
            final CallClientReasonsDialogListener listener) {

        return new FOSCallClientReasonsDialog(context, callClientReasons, listener);
    }

    /*
     * Setup buttons
     */
    private void setupButtons() {

        // The method reference fits the negative-button listener because that listener receives
        // the dialog, so the cancel button simply dismisses it.
        setNegativeButton(getDialogContext().getString(R.string.btn_cancel), FOSBaseDialog::dismiss);
    }

    /*
     * Show empty view
     */
    private void showEmptyView() {

        // Clearing first keeps the list empty when only the message should show.
        mAdapter.clear();
        setDialogMessage(getDialogContext().getString(R.string.textNoPredefinedTxt));
    }

    /*
     * On recycler item click
     */
    @Override
    public void onRecyclerItemClick(
            final View view,
            final int position) {
        // Dismiss
        dismiss();
        // Get call client reason
        final CallClientReason callClientReason = (CallClientReason) mAdapter.getItem(position);
        // Call listener
        if (mCallClientReasonsDialogListener != null) {
            // Only the reason's id is passed on, not the reason object itself.
            mCallClientReasonsDialogListener.onCallClientReasonSelected(callClientReason.getId());
        }
    }
}
