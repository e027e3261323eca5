/*
 * Binds the filtered attachments to grid cells. Each cell is inflated from item_gallery and
 * wrapped in FOSImageSelectorViewHolder. On bind, the item at the position is cast to
 * FOSAttachmentJobEvent and handed to the holder's setData. The item list and getItem come from
 * FOSBaseRecyclerAdapter. The holder receives this adapter, and the activity registers its click
 * listener on it.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

class FOSPreviewJobAttachmentsAdapter extends FOSBaseRecyclerAdapter {

    ///******************************************************************************************************************
    /// LIFE CYCLE
    ///******************************************************************************************************************

    FOSPreviewJobAttachmentsAdapter(Context context) {
        super(context);
    }

    ///******************************************************************************************************************
    /// RECYCLER
    ///******************************************************************************************************************

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder type.
        View view = getView(R.layout.item_gallery, parent);
        return new FOSImageSelectorViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The instanceof guard skips any other holder type, although onCreateViewHolder here only
        // creates this one.
        if (viewHolder instanceof FOSImageSelectorViewHolder) {
            setImageSelectorViewHolder((FOSImageSelectorViewHolder) viewHolder, position);
        }
    }

    ///******************************************************************************************************************
    /// HOLDERS
    ///******************************************************************************************************************

    private void setImageSelectorViewHolder(FOSImageSelectorViewHolder viewHolder, int position) {
        // The cast requires every stored item to be a FOSAttachmentJobEvent, which the list passed
        // in by the activity satisfies.
        FOSAttachmentJobEvent attachment = (FOSAttachmentJobEvent) getItem(position);
        viewHolder.setData(attachment);
    }
}
