/*
 * Renders a list of FOSRating items as rows that show the client name, the star rating, an
 * optional comment and an italic creation date. Every row uses the item_bettr_rating layout
 * whatever the view type, and each row holder tints the rating stars once when it is created.
 * Items come from the base adapter through getItem and are cast to FOSRating when bound.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.models.ratings.FOSRating;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSBettrRatingAdapter extends FOSBaseRecyclerAdapter {

    public FOSBettrRatingAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a FOSBettrRatingViewHolder.
        return new FOSBettrRatingViewHolder(this, getView(R.layout.item_bettr_rating, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof FOSBettrRatingViewHolder) {
            setBettrRatingViewHolder((FOSBettrRatingViewHolder) holder, position);
        }
    }

    private void setBettrRatingViewHolder(FOSBettrRatingViewHolder holder, int position) {
        // Every item in the adapter must be a FOSRating, otherwise this cast throws
        // ClassCastException.
        FOSRating rating = (FOSRating) getItem(position);
        holder.namesTextView.setText(rating.getClientName());
        holder.ratingBar.setRating(rating.getRate());

        holder.commentView.setVisibility(rating.hasComment() ? View.VISIBLE : View.GONE);
        // The text is set even when the container is hidden, so a recycled row never keeps another
        // rating's comment.
        holder.commentTextView.setText(rating.getComment());

        // createdAt is a timestamp that is turned into a Date and then into a day-month-year
        // string. That string is wrapped in i tags so getHtml renders it in italics.
        String dateString = FOSDateTimeUtils.getStringDDMMMYYYY(FOSDateTimeUtils.getDateFromTimestamp(rating.getCreatedAt()));
        holder.createdAtTextView.setText(FOSUtils.getHtml("<i>"+ dateString + " </i>"));
    }

    public class FOSBettrRatingViewHolder extends FOSBaseRecyclerViewHolder {

        @BindView(R.id.tv_names)
        public TextView namesTextView;
        @BindView(R.id.rb_rating)
        public RatingBar ratingBar;
        @BindView(R.id.view_comment)
        public View commentView;
        @BindView(R.id.tv_comment)
        public TextView commentTextView;
        @BindView(R.id.tv_created_at)
        public TextView createdAtTextView;

        public FOSBettrRatingViewHolder(FOSBaseRecyclerAdapter adapter, View v) {
            super(adapter, v);

            // Set custom tint
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // This relies on ratingBar already being bound when the super constructor returns, and
            // on its progress drawable being a LayerDrawable, or the cast throws. In the standard
            // RatingBar layer list, layer 0 is the empty-star background and layer 2 is the filled
            // stars; layer 1 keeps its own colour.
            DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)), FOSColorUtils.getColor(R.color.colorSecondaryLight));
            int starEnabledColor = FOSColorUtils.getColor(R.color.colorYellow);
            DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)), starEnabledColor);
        }
    }
}
