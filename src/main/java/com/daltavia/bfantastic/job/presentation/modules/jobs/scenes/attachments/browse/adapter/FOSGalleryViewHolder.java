/*
 * Renders one gallery cell: a thumbnail loaded with Glide, a play icon for video items, and a
 * checkbox that mirrors selection. Taps on the card or the checkbox both run onContentClicked.
 * That method forwards the tap to the adapter's click listener, then resyncs the checkbox from the
 * adapter's selected paths.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.FOSProgressBar;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter.items.FOSGalleryItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

class FOSGalleryViewHolder extends FOSBaseRecyclerViewHolder<FOSGalleryAdapter> {

    @BindView(R.id.cv_gallery_content)
    public CardView mContentCardView;

    @BindView(R.id.iv_image)
    public AppCompatImageView mImageView;

    @BindView(R.id.chb_selected)
    public AppCompatCheckBox mCheckBox;

    @BindView(R.id.iv_play)
    public ImageView playImageView;

    @BindView(R.id.pb_loading)
    public FOSProgressBar mProgressBar;

    FOSGalleryViewHolder(FOSGalleryAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    public void setData(FOSGalleryItem item, boolean isSelected) {
        // Set in both directions because holders are reused for other items.
        playImageView.setVisibility(item.getType() == FOSGalleryItem.Type.Video ? View.VISIBLE : View.GONE);

        // Requests a thumbnail at 0.1 of full size alongside the full image, cropped to fill the
        // cell, with a cross-fade.
        Glide.with(getContext())
                .load(item.getPath())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions().centerCrop())
                .thumbnail(0.1f)
                .into(mImageView);

        // Prevent triggering the on-checked-change of the checkbox when selection state is not changed.
        if (
                (mCheckBox.isChecked() && !isSelected) ||
                        (!mCheckBox.isChecked() && isSelected)
                ) {
            mCheckBox.setChecked(isSelected);
        }
    }

    @OnClick({R.id.cv_gallery_content, R.id.chb_selected})
    public void onContentClicked() {
        // The listener runs first, so the selection list is already updated when the checkbox is
        // resynced below.
        if (getAdapter().hasOnrecyclerItemClickListener()) {
            getAdapter()
                    .getOnRecyclerItemClickListener()
                    .onRecyclerItemClick(itemView, getAdapterPosition());

        }
        FOSGalleryItem galleryJobItem = (FOSGalleryItem) getAdapter().getItem(getAdapterPosition());
        boolean isSelectedPath = ((FOSGalleryAdapter) getAdapter()).getSelectedPaths().contains(galleryJobItem.getPath().toString());
        // Overrides any toggle the click gave the checkbox, so it stays unchecked when the limit
        // or the size check refused the tap.
        mCheckBox.setChecked(isSelectedPath);
    }
}
