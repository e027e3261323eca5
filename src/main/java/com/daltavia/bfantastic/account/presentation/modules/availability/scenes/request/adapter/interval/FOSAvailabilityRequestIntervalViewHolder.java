/*
 * Shows one availability request interval as a single text view and passes taps on it to the
 * shared holder base. The inflated root view is itself used as the text view, so the row layout
 * must have a FOSTextView at its root or the cast in the constructor fails.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter.interval;

import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Locale;

class FOSAvailabilityRequestIntervalViewHolder extends FOSBaseRecyclerViewHolder<FOSAvailabilityRequestIntervalAdapter> implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener, View.OnClickListener {

    private FOSTextView mIntervalTextView;

    FOSAvailabilityRequestIntervalViewHolder(FOSAvailabilityRequestIntervalAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.mIntervalTextView = (FOSTextView) itemView;
        this.mIntervalTextView.setOnClickListener(this);
    }

    void setData(FOSAvailabilityRequestInterval item) {
        // Starts from the days-off label and replaces it only when both times exist, for example
        // from 09:00 and to 17:00 gives "09:00 - 17:00"; if either time is missing the label
        // stays. Locale.US keeps the formatting the same on every device locale.
        String text = this.getContext().getString(R.string.fragment_availability_requests_days_off);

        if (item.hasFromTime() && item.hasToTime()) {
            text = String.format(Locale.US, "%s - %s", item.getFromTime(), item.getToTime());
        }

        this.mIntervalTextView.setText(text);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        this.onRecyclerItemClicked();
    }

    @Override
    public void onClick(View view) {
        if (view == mIntervalTextView) this.onRecyclerItemClicked();
    }
}
