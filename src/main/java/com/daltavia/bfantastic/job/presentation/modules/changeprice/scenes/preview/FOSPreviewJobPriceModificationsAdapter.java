/*
 * Feeds the dialog's list of price modifications into a RecyclerView, inflating the change-price
 * row layout for each row and binding each position's item to a preview holder. The removal
 * listener is stored once on the adapter and copied onto a holder at every bind, which is how a
 * delete tap in any row reaches whoever registered the listener here.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

class FOSPreviewJobPriceModificationsAdapter extends FOSBaseRecyclerAdapter {

    // Listeners
    private OnJobPriceModificationRemoveListener mOnJobPriceModificationRemoveListener;

    FOSPreviewJobPriceModificationsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the view
        View view = getView(R.layout.adapter_job_change_price_view, parent);

        // Creates the view holder
        FOSPreviewJobPriceModificationViewHolder holder = new FOSPreviewJobPriceModificationViewHolder(this, view);
        // Every view type gets the same holder, since viewType is not read.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FOSPreviewJobPriceModificationViewHolder) {
            // Holders of any other type are left unbound.
            setPreviewJobPriceModificationViewHolder((FOSPreviewJobPriceModificationViewHolder) holder, position);
        }
    }

    /**
     * The item at this position must be a price modification, or the cast below throws
     * ClassCastException.
     */
    private void setPreviewJobPriceModificationViewHolder(FOSPreviewJobPriceModificationViewHolder holder, int position) {
        // Gets the model from the list based on the position
        FOSJobPriceModification jobPriceModification = (FOSJobPriceModification)getItem(position);

        // Sets the model on the holder
        holder.setData(jobPriceModification);

        // Sets the listeners
        holder.setOnJobPriceModificationRemoveListener(mOnJobPriceModificationRemoveListener);
    }

    /**
     * Rows that are already bound keep the listener they were given until they are bound again, so
     * set this before the list is shown.
     */
    public void setOnJobPriceModificationRemoveListener(OnJobPriceModificationRemoveListener listener) {
        // Sets the listener
        mOnJobPriceModificationRemoveListener = listener;
    }

    // Listeners
    public interface OnJobPriceModificationRemoveListener {
        /**
         * Receives the exact modification object from the tapped row, which the dialog passes on
         * so that it can later be removed with removeAnimated.
         */
        void onJobPriceModificationRemoved(FOSJobPriceModification jobPriceModification);
    }
}
