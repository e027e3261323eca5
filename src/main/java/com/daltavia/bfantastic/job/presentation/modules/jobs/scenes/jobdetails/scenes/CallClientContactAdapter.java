/*
 * Lists client contacts as single text rows in the dialog list item layout and reports a tap on a
 * row to the adapter's item-click listener with that row's position. Every row uses the same view
 * type and holder.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class CallClientContactAdapter extends FOSBaseRecyclerAdapter {

    public CallClientContactAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = getView(R.layout.template_dialog_list_item, parent);
        return new CallClientContactAdapter.FOSCallClientContactViewHolder(this, contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof CallClientContactAdapter.FOSCallClientContactViewHolder) {
            setCallClientContactViewHolder((CallClientContactAdapter.FOSCallClientContactViewHolder) holder, position);
        }
    }

    private void setCallClientContactViewHolder(CallClientContactAdapter.FOSCallClientContactViewHolder holder, int position) {
        // Every item must be an FOSJobClientContact, or this cast throws ClassCastException.
        FOSJobClientContact callClientContact = (FOSJobClientContact) getItem(position);
        holder.callClientContactTextView.setText(callClientContact.getInfo());
    }

    /**
     * An inner, non-static class so it can reach the outer adapter's click listener.
     */
    public class FOSCallClientContactViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.text_view_content)
        public TextView callClientContactTextView;

        public FOSCallClientContactViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }


        @OnClick(R.id.text_view_content)
        public void onContentClicked() {
            // If no listener has been set, the tap does nothing.
            if (CallClientContactAdapter.this.mOnRecyclerItemClickListener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, and
                // that value is passed on unchanged.
                CallClientContactAdapter.this.mOnRecyclerItemClickListener.onRecyclerItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
