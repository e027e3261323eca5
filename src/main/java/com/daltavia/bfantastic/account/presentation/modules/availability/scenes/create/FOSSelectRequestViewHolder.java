/*
 * Binds a request type label into a picker row. Taps on the row become onRecyclerItemClick calls
 * on the listener held by the owning adapter.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create;

import android.view.View;

import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

class FOSSelectRequestViewHolder extends FOSBaseRecyclerViewHolder<FOSSelectRequestAdapter> implements View.OnClickListener {

    private FOSDisclosureDetailsView mDisclosureDetailsView;

    FOSSelectRequestViewHolder(FOSSelectRequestAdapter adapter, View itemView) {
        super(adapter, itemView);

        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
        // The holder listens to its own view, so the click listener is set once per row view and
        // survives rebinding.
        mDisclosureDetailsView.setOnClickListener(this);
    }

    void setData(String data) {
        // Only a title is shown, with no detail text. The true flag differs from the false used
        // for calendar shift rows.
        mDisclosureDetailsView.setData(data, null, true);
    }

    @Override
    public void onClick(View v) {
        if (v == mDisclosureDetailsView) {
            FOSSelectRequestAdapter adapter = getAdapter();

            // A missing adapter or a missing listener drops the tap silently.
            if (adapter == null) {
                return;
            }

            FOSBaseRecyclerAdapter.OnRecyclerItemClickListener listener = adapter.getOnRecyclerItemClickListener();

            if (listener == null) {
                return;
            }

            // getAdapterPosition is read at tap time, so it gives the row's current place, or -1
            // if the holder is no longer bound.
            listener.onRecyclerItemClick(itemView, getAdapterPosition());
        }
    }
}
