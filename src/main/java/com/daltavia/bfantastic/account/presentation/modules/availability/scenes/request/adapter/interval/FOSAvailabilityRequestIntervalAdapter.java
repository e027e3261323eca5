/*
 * Feeds availability request intervals into a RecyclerView list. Each row inflates
 * item_availability_request_interval and is wrapped in an interval view holder that gets this
 * adapter as its owner. On bind, the item at the position is taken from the base adapter, cast to
 * an interval and handed to the holder, which builds the row text.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter.interval;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSAvailabilityRequestIntervalAdapter extends FOSBaseRecyclerAdapter {
    public FOSAvailabilityRequestIntervalAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_availability_request_interval, parent);
        return new FOSAvailabilityRequestIntervalViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped, so the cast below only runs on interval holders
        // and a foreign holder is left as it was.
        if (holder instanceof FOSAvailabilityRequestIntervalViewHolder) {
            this.setAvailabilityRequestIntervalViewHolder((FOSAvailabilityRequestIntervalViewHolder) holder, position);
        }
    }

    private void setAvailabilityRequestIntervalViewHolder(FOSAvailabilityRequestIntervalViewHolder availabilityRequestIntervalViewHolder, int position) {
        FOSAvailabilityRequestInterval requestInterval = (FOSAvailabilityRequestInterval) this.getItem(position);
        availabilityRequestIntervalViewHolder.setData(requestInterval);
    }
}
