/*
 * Supplies the rows of the request type picker. Each item is a plain String label, and each row is
 * a FOSDisclosureDetailsView built in code with fixed padding and bound through
 * FOSSelectRequestViewHolder. Clicks are not handled here; the holder routes them to the listener
 * stored on this adapter.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;

class FOSSelectRequestAdapter extends FOSBaseRecyclerAdapter {

    FOSSelectRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType and parent are not read, because every row is built the same way in code.
        FOSDisclosureDetailsView view = new FOSDisclosureDetailsView(getContext());
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        // getDimension returns pixels as a float, and the int casts truncate, so 15.75 px becomes
        // 15.
        int paddingLeft = (int) getContext().getResources().getDimension(R.dimen.activity_select_availability_request_item_padding_left);
        int paddingRight = (int) getContext().getResources().getDimension(R.dimen.activity_select_availability_request_item_padding_right);
        int paddingTop = (int) getContext().getResources().getDimension(R.dimen.activity_select_availability_request_item_padding_top);
        int paddingBottom = (int) getContext().getResources().getDimension(R.dimen.activity_select_availability_request_item_padding_bottom);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        return new FOSSelectRequestViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof guard skips binding for a holder of any other class.
        if (holder instanceof FOSSelectRequestViewHolder) {
            setCreateRequestViewHolder((FOSSelectRequestViewHolder) holder, position);
        }
    }

    private void setCreateRequestViewHolder(FOSSelectRequestViewHolder holder, int position) {
        // Items must be Strings; anything else added to this adapter makes this cast throw.
        holder.setData((String) getItem(position));
    }
}
