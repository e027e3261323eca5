/*
 * Shows a comment row in the availability request form and lets the user edit it through a
 * text-input dialog. The adapter binds a FOSCommentItem with setData, sets whether editing is
 * allowed and registers a change listener. When the row is editable, a click opens the dialog. A
 * positive answer writes the new text into the bound item, redraws the row and notifies the
 * listener. The item is held by reference, so the edit is visible to whoever else holds that item.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnCommentChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSCommentItem;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSCommentViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements View.OnClickListener {

    private FOSDisclosureDetailsView mDisclosureDetailsView;
    private FOSCommentItem mCommentItem;
    private FOSOnCommentChangeListener mOnCommentChangeListener;

    /**
     * Defaults to false, so clicks do nothing until the adapter calls setEditable(true).
     */
    private boolean mEditable;

    public FOSCommentViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                                View itemView) {
        super(adapter, itemView);
        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
        mDisclosureDetailsView.setOnClickListener(this);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        if (!mEditable) {
            return;
        }
        if (v == mDisclosureDetailsView) {
            onCommentItemClicked();
        }
    }

    /**
     * Must be called before any click or redraw, because both reloadData and the dialog callback
     * dereference mCommentItem.
     */
    public void setData(FOSCommentItem commentItem) {
        mCommentItem = commentItem;
        reloadData();
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setOnCommentChangeListener(FOSOnCommentChangeListener onCommentChangeListener) {
        mOnCommentChangeListener = onCommentChangeListener;
    }

    /**
     * Title, current text and hint all come from the item, and the trailing false flag is the same
     * for every comment row.
     */
    private void reloadData() {
        String title = mCommentItem.getTitle();
        String value = mCommentItem.getText();
        String hint = mCommentItem.getHintText();
        mDisclosureDetailsView.setData(title, value, hint, false);
    }

    private void onCommentItemClicked() {
        // The item's current comment text is handed to the dialog together with the placeholder
        // hint.
        final String title = mCommentItem.getText();
        String hint = getContext().getString(R.string.activity_create_time_off_availability_comment_placeholder);
        BFBaseDialog.showEditTextInput(getContext(),
                R.string.activity_create_shift_change_comment,
                R.string.bfbase_dialog_dialog_button_positive,
                R.string.bfbase_dialog_question_button_negative,
                InputType.TYPE_CLASS_TEXT,
                title,
                hint,
                new BFBaseDialog.OnEditTextDialogClick() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, String text) {
                        // Only the positive button commits the edit. Cancelling or dismissing
                        // leaves the item, the view and the listener untouched.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        // The item is updated before the redraw because reloadData reads the text
                        // back from the item.
                        mCommentItem.setText(text);
                        reloadData();

                        // The listener is optional. With none set, the edit is still stored in the
                        // item.
                        if (mOnCommentChangeListener != null) {
                            mOnCommentChangeListener.onCommentChanged(text);
                        }
                    }
                });
    }
}
