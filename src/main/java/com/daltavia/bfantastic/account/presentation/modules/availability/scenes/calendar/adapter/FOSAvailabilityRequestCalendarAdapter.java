/*
 * Adapter for the calendar screen's mixed list, whose single item list holds header items, shift
 * items and pending request objects side by side. getItemViewType classifies each item by class
 * into a Type ordinal, and onCreateViewHolder turns that ordinal back into a Type to build the
 * matching holder. onBindViewHolder then dispatches by holder class and hands each holder the item
 * at its position. The activity's click handler decodes view types through the same ordinal
 * mapping.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.holders.FOSShiftViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.holders.FOSTextHeaderViewHolder;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSShiftItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSTextHeaderItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter.FOSAvailabilityRequestViewHolder;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSAvailabilityRequestCalendarAdapter extends FOSBaseRecyclerAdapter {
    // to set the view type of the item
    public enum Type {
        /**
         * The constant order defines the int view types, and values()[n] here and in the activity
         * maps them back.
         */
        TextHeader,
        Shift,
        PendingRequest
    }

    public FOSAvailabilityRequestCalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Object genericObject = getItem(position);
        // return the corresponding type value
        if (genericObject instanceof FOSShiftItem) {
            return Type.Shift.ordinal();
        } else if (genericObject instanceof FOSAvailabilityRequest) {
            return Type.PendingRequest.ordinal();
        }
        // Anything that is neither a shift item nor a request falls back to TextHeader, so header
        // items need no check of their own.
        return Type.TextHeader.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // get enumeration value
        Type type = Type.values()[viewType];
        // set vars
        FOSBaseRecyclerViewHolder viewHolder = null;
        // switch
        switch (type) {
            case TextHeader:
                // Header and shift views are built in code rather than inflated; only the request
                // row comes from an XML layout.
                FOSTextView headerTextView = new FOSTextView(getContext());
                viewHolder = new FOSTextHeaderViewHolder(this, headerTextView);
                break;
            case Shift:
                // A view created in code gets no layout params from the parent, so full width and
                // content height are set explicitly.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FOSDisclosureDetailsView shiftTextView = new FOSDisclosureDetailsView(getContext());
                shiftTextView.setLayoutParams(layoutParams);
                viewHolder = new FOSShiftViewHolder(this, shiftTextView);
                break;
            case PendingRequest:
                int layout = R.layout.item_availability_request;
                View contentView = getView(layout, parent);
                viewHolder = new FOSAvailabilityRequestViewHolder(this, contentView);
                break;
        }
        // return value
        return viewHolder;
    }

    /**
     * Dispatches on holder class rather than on the view type. Each setter casts the item at the
     * position to the class its holder expects. The cast holds only while getItemViewType and
     * onCreateViewHolder keep pairing each item class with that holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // switch and call special method for each type of view holder
        if (holder instanceof FOSTextHeaderViewHolder) {
            setTextHeaderViewHolder((FOSTextHeaderViewHolder) holder, position);
        } else if (holder instanceof FOSShiftViewHolder) {
            setShiftViewHolder((FOSShiftViewHolder) holder, position);
        } else if (holder instanceof FOSAvailabilityRequestViewHolder) {
            setAvailabilityRequestViewHolder((FOSAvailabilityRequestViewHolder) holder, position);
        }
    }

    private void setTextHeaderViewHolder(FOSTextHeaderViewHolder holder, int position) {
        holder.setData((FOSTextHeaderItem) getItem(position));
    }

    private void setShiftViewHolder(FOSShiftViewHolder holder, int position) {
        holder.setData((FOSShiftItem) getItem(position));
    }

    private void setAvailabilityRequestViewHolder(FOSAvailabilityRequestViewHolder holder,
                                                  int position) {
        holder.setData((FOSAvailabilityRequest) getItem(position));
    }
}
