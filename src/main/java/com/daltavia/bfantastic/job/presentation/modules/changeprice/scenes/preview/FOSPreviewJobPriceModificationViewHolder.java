/*
 * Shows one price modification as a row in the preview list, with its preview name and value, and
 * reports a tap on the row's delete button. When that button is tapped, the holder passes the
 * modification it was last bound to to the removal listener that the adapter hands it on each
 * bind. The holder does not remove anything itself; it only reports which modification the user
 * picked.
 */
package com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.preview;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

/**
 * The generic argument ties the holder to the preview adapter that creates it, and the constructor
 * passes that adapter on to the base holder.
 */
class FOSPreviewJobPriceModificationViewHolder extends FOSBaseRecyclerViewHolder<FOSPreviewJobPriceModificationsAdapter> implements View.OnClickListener {

    // Views
    private FOSTextView mNameTextView;
    private FOSTextView mValueTextView;
    private AppCompatImageButton mDeleteButton;

    // Model
    private FOSJobPriceModification mPriceModification;

    // Listeners
    private FOSPreviewJobPriceModificationsAdapter.OnJobPriceModificationRemoveListener mOnJobPriceModificationRemoveListener;

    FOSPreviewJobPriceModificationViewHolder(FOSPreviewJobPriceModificationsAdapter adapter, View view) {
        super(adapter, view);

        // Gets the views
        mNameTextView = (FOSTextView)view.findViewById(R.id.tv_name);
        mValueTextView = (FOSTextView)view.findViewById(R.id.tv_value);
        // Views are looked up once per holder and reused on every later bind, so the row layout
        // must contain these three ids with these view types, or the casts fail.
        mDeleteButton = (AppCompatImageButton)view.findViewById(R.id.btn_delete);

        // Sets the listeners
        mDeleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the delete button registers this holder as its click listener, so the check only
        // starts to matter if other views are pointed here.
        if(view == mDeleteButton) {
            // Until the adapter sets a listener, or if it sets null, a tap does nothing. The
            // modification passed is the one from the most recent setData, or null if no data has
            // been bound yet.
            if(mOnJobPriceModificationRemoveListener != null) {
                mOnJobPriceModificationRemoveListener.onJobPriceModificationRemoved(mPriceModification);
            }
        }
    }

    /**
     * The adapter calls this on every bind, so a recycled holder replaces both its model and its
     * texts; a null modification fails at the getPreviewName call.
     */
    public void setData(FOSJobPriceModification jobPriceModification) {
        // Sets the model
        mPriceModification = jobPriceModification;

        // Sets the data from the model
        mNameTextView.setText(mPriceModification.getPreviewName());
        mValueTextView.setText(mPriceModification.getPreviewValue());
    }

    public void setOnJobPriceModificationRemoveListener(FOSPreviewJobPriceModificationsAdapter.OnJobPriceModificationRemoveListener listener) {
        // Sets the listener
        mOnJobPriceModificationRemoveListener = listener;
    }
}
