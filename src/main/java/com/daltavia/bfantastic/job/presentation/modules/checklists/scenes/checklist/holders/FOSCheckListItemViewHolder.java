/*
 * Holds the views of one checklist row in a recycler list. It exposes the row's title text view,
 * bound from R.id.tv_title, and passes its adapter and item view up to the shared base holder.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSCheckListItemViewHolder extends FOSBaseRecyclerViewHolder {

    @BindView(R.id.tv_title)
    public TextView titleTextView;

    public FOSCheckListItemViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

}
