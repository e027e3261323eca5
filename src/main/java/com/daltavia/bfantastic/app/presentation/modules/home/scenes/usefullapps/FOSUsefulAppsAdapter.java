/*
 * Shows one flat list that mixes category headings and apps: every String item is a heading row
 * and every other item is bound as an app row. getItemViewType picks the row type from the item's
 * class, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * the holder by casting the item at that position. App icons load with Glide from the app's
 * bundled assets. Clicks on an app row go to mOnRecyclerItemClickListener, together with the row's
 * adapter position.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.usefulapps.FOSUsefulApp;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSUsefulAppsAdapter extends FOSBaseRecyclerAdapter {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    public FOSUsefulAppsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Starting from TYPE_ITEM means any non-String item, null included, gets the app row type.
        int itemViewType = TYPE_ITEM;

        Object item = getItem(position);

        if (item instanceof String) {
            itemViewType = TYPE_CATEGORY;
        }

        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two constants, but getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_CATEGORY: {
                View itemView = getView(R.layout.item_usefull_app_category, parent);
                viewHolder = new FOSUseFullAppCategoryViewHolder(this, itemView);
                break;
            }
            case TYPE_ITEM: {
                View itemView = getView(R.layout.item_usefull_app, parent);
                viewHolder = new FOSUsefullViewHolder(this, itemView);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so a holder of neither class is
        // left unbound.
        if (holder instanceof FOSUseFullAppCategoryViewHolder) {
            setUsefulAppCategoryViewHolder((FOSUseFullAppCategoryViewHolder) holder, position);
        } else if (holder instanceof FOSUsefullViewHolder) {
            setUsefulAppViewHolder((FOSUsefullViewHolder) holder, position);
        }
    }

    private void setUsefulAppCategoryViewHolder(FOSUseFullAppCategoryViewHolder viewHolder, int position) {
        String category = (String) getItem(position);
        viewHolder.titleTextView.setText(category);
    }

    private void setUsefulAppViewHolder(FOSUsefullViewHolder viewHolder, int position) {
        FOSUsefulApp usefulApp = (FOSUsefulApp) getItem(position);

        viewHolder.titleTextView.setText(usefulApp.getTitle());
        viewHolder.descriptionTextView.setText(usefulApp.getDescription());

        String iconImageUrl = "file:///android_asset/useful/" + usefulApp.getIcon();

        // The progress drawable is shown until the icon loads, and the icon is center-cropped to
        // fit the view.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.progress);

        Glide
                .with(getContext())
                .load(iconImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(viewHolder.iconImageView);
    }

    public class FOSUsefullViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.tv_title)
        public TextView titleTextView;

        @BindView(R.id.tv_description)
        public TextView descriptionTextView;

        @BindView(R.id.iv_icon)
        public ImageView iconImageView;

        public FOSUsefullViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

        /**
         * Reports the click only when a listener is set; getAdapterPosition gives
         * RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
         */
        @OnClick(R.id.content_usefull_app)
        public void onContentClick() {
            if (mOnRecyclerItemClickListener != null) {
                mOnRecyclerItemClickListener.onRecyclerItemClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Heading holder: it binds only a title and has no click handler, unlike the app holder.
     */
    public class FOSUseFullAppCategoryViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.tv_title)
        public TextView titleTextView;

        public FOSUseFullAppCategoryViewHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
            super(adapter, itemView);
        }

    }
}
