/*
 * Renders the "add another time frame" row of the availability request list. The row view itself
 * is the text view, so the holder sets its fixed label once and forwards clicks to the base
 * holder's item-click handling.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSAddAnotherTimeFrameViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements View.OnClickListener {

    private FOSTextView mAddAnotherFrameTextView;

    public FOSAddAnotherTimeFrameViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                                            View itemView) {
        super(adapter, itemView);
        // The item view is cast directly, so the adapter must inflate a FOSTextView as this row's
        // root view, or construction throws ClassCastException.
        mAddAnotherFrameTextView = (FOSTextView) itemView;
        mAddAnotherFrameTextView.setText(R.string.activity_create_shift_change_add_another_time_frame);
        mAddAnotherFrameTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on this holder's own view are forwarded, and the listener is registered on
        // nothing else.
        if (v == mAddAnotherFrameTextView) {
            onRecyclerItemClicked();
        }
    }
}
