/*
 * Shows decline reasons in a RecyclerView, one text row per item, each inflated from
 * template_dialog_list_item. onBindViewHolder fills the row with the reason name. Tapping the
 * row's text calls the adapter's item click listener, if one is set, with the row view and its
 * adapter position. The holder is an inner class so it can reach that listener through the
 * enclosing adapter.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.decline.reasons.FOSJobDeclineReason;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSDeclineReasonsAdapter extends FOSBaseRecyclerAdapter {

    public FOSDeclineReasonsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FOSDeclineReasonViewHolder(this, getView(R.layout.template_dialog_list_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched; only this adapter's own holder is filled.
        if (holder instanceof FOSDeclineReasonViewHolder) {
            setDeclineReasonViewHolder((FOSDeclineReasonViewHolder)holder, position);
        }
    }

    private void setDeclineReasonViewHolder(FOSDeclineReasonViewHolder holder, int position) {
        // Every item at a bound position must be a FOSJobDeclineReason, or this cast throws a
        // ClassCastException.
        FOSJobDeclineReason reason = (FOSJobDeclineReason) getItem(position);

        holder.titleTextView.setText(reason.getName());
    }

    public class FOSDeclineReasonViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.text_view_content)
        public TextView titleTextView;

        public FOSDeclineReasonViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        @OnClick(R.id.text_view_content)
        public void onTextViewClicked() {
            // Without a listener the tap is simply ignored.
            if (FOSDeclineReasonsAdapter.this.mOnRecyclerItemClickListener != null) {
                FOSDeclineReasonsAdapter.this.mOnRecyclerItemClickListener.onRecyclerItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
