/*
 * Creates one FOSAvailabilityRequestViewHolder per row from the item layout and fills it from the
 * base adapter's item at that position.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSAvailabilityRequestAdapter extends FOSBaseRecyclerAdapter {

    public FOSAvailabilityRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = getView(R.layout.item_availability_request, parent);
        // The adapter passes itself to the holder, so the holder knows which adapter it belongs
        // to.
        return new FOSAvailabilityRequestViewHolder(this, itemView);    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof FOSAvailabilityRequestViewHolder) {
            setAvailabilityRequestViewHolder((FOSAvailabilityRequestViewHolder) holder, position);
        }
    }

    private void setAvailabilityRequestViewHolder(final FOSAvailabilityRequestViewHolder holder, final int position) {
        // getItem is cast, so every item in this adapter must be a FOSAvailabilityRequest.
        holder.setData((FOSAvailabilityRequest) getItem(position));
    }
}
