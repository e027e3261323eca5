/*
 * Recycler adapter for call reasons: every row uses the shared dialog list-item layout and shows
 * one CallClientReason's title. The base adapter holds the items and the click listener. Each
 * row's holder reports a tap on its text back through that listener with the tapped position,
 * which is how FOSCallClientReasonsDialog learns which reason was chosen.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.callreason.CallClientReason;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSCallClientReasonsAdapter extends FOSBaseRecyclerAdapter {

    public FOSCallClientReasonsAdapter(
            final Context context) {

        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {

        // There is only one view type, so viewType is ignored and every row gets the same holder
        // and layout.
        return new FOSCallClientReasonViewHolder(this,
                                                 getView(R.layout.template_dialog_list_item,
                                                         parent));
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            final int position) {

        // The type check guards the cast; a holder of any other type is left unbound.
        if (holder instanceof FOSCallClientReasonViewHolder) {
            setCallReasonViewHolder((FOSCallClientReasonViewHolder) holder, position);
        }
    }

    /*
     * Set call client reason view holder
     */
    private void setCallReasonViewHolder(
            final FOSCallClientReasonViewHolder viewHolder,
            final int position) {

        // Get call client reason
        final CallClientReason callClientReason = (CallClientReason) getItem(position);
        // Set title
        viewHolder.callClientReasonTextView.setText(callClientReason.getTitle());
    }

    /*
     * Call client reason view holder
     */
    public class FOSCallClientReasonViewHolder extends FOSBaseRecyclerViewHolder {

        /**
         * Filled by the generated ViewBinding, which also routes clicks on this view to
         * onContentClicked.
         */
        @BindView(R.id.text_view_content)
        public TextView callClientReasonTextView;

        public FOSCallClientReasonViewHolder(
                final FOSBaseRecyclerAdapter adapter,
                final View view) {

            // The base holder receives the adapter as well as the row view.
            super(adapter, view);
        }

        @OnClick(R.id.text_view_content)
        public void onContentClicked() {

            // With no registered listener the tap is ignored. getAdapterPosition gives the row's
            // current place in the list rather than the place it was bound at.
            if (FOSCallClientReasonsAdapter.this.mOnRecyclerItemClickListener != null) {
                FOSCallClientReasonsAdapter.this.mOnRecyclerItemClickListener
                        .onRecyclerItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
