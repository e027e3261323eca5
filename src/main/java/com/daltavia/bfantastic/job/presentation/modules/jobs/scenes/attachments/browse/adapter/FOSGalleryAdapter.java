/*
 * Grid adapter that binds gallery items to FOSGalleryViewHolder rows. It sets each row's checkbox
 * by testing the item's path string against a selected-paths list.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSGalleryItem;

import java.util.ArrayList;
import java.util.List;

public class FOSGalleryAdapter extends FOSBaseRecyclerAdapter {

    private List<String> mSelectedPaths = new ArrayList<>();

    public FOSGalleryAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show on
     * the next bind; no refresh is triggered here.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        mSelectedPaths = selectedPaths;
    }

    public List<String> getSelectedPaths() {
        return mSelectedPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FOSGalleryViewHolder(this, getView(R.layout.item_gallery, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof FOSGalleryViewHolder) {
            setGalleryViewHolder((FOSGalleryViewHolder) holder, position);
        }
    }

    private void setGalleryViewHolder(FOSGalleryViewHolder holder, int position) {
        FOSGalleryItem item = (FOSGalleryItem) getItem(position);
        // Paths are compared as strings, the same form the activity stores.
        boolean isSelected = mSelectedPaths.contains(item.getPath().toString());
        holder.setData(item, isSelected);
    }
}
