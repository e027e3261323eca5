/*
 * Adapter for the work time list. Each row is a FOSDisclosureDetailsView created in code, full
 * width and as tall as its content, and wrapped in a FOSPreviewWorkTimeViewHolder that renders one
 * FOSWorkTime and forwards taps to the adapter's click listener.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;

class FOSPreviewWorkTimeAdapter extends FOSBaseRecyclerAdapter {

    public FOSPreviewWorkTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create view
        FOSDisclosureDetailsView view = new FOSDisclosureDetailsView(getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The holder receives this adapter so its click handler can reach the listener the
        // activity registered.
        return new FOSPreviewWorkTimeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The instanceof check skips binding for any holder type other than the one
        // onCreateViewHolder creates.
        if (viewHolder instanceof FOSPreviewWorkTimeViewHolder) {
            setCreateRequestViewHolder((FOSPreviewWorkTimeViewHolder) viewHolder, position);
        }
    }

    private void setCreateRequestViewHolder(FOSPreviewWorkTimeViewHolder viewHolder, int position) {
        // get work time
        FOSWorkTime workTime = (FOSWorkTime) getItem(position);

        // update cell
        viewHolder.setData(workTime);
    }
}
