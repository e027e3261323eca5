/*
 * Supplies country rows for a spinner: getView draws each FOSCountry item in a compact layout, and
 * getDropDownView draws it in a separate drop-down layout. Both reuse a recycled row by keeping
 * its view holder in the row's tag, so a holder is created only once for each inflated row. An
 * error flag set through setHasError recolours the compact row's text and makes the spinner redraw
 * its rows.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.phoneedittext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;

public class FOSCountryAdapter extends ArrayAdapter<FOSCountry> {

    /**
     * Starts false and is changed only by setHasError; getView reads it on every draw.
     */
    private boolean        mHasError;

    public FOSCountryAdapter(
            final Context context) {

        // Zero is passed as the layout resource because both view methods inflate their own
        // layouts.
        super(context, 0);
    }

    @Override
    public View getDropDownView(
            final int position,
            final View convertView,
            final ViewGroup parent) {

        View rowView = convertView;
        FOSCountryViewHolder holder = null;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(
                    R.layout.layout_spinner_item_country_drop, parent, false);

            holder = new FOSCountryViewHolder(rowView);
            // The tag lets the recycled-row branch below get the holder back without new view
            // lookups.
            rowView.setTag(holder);
        } else {
            holder = (FOSCountryViewHolder) rowView.getTag();
        }

        final FOSCountry country = getItem(position);
        // A null item leaves the row showing whatever a recycled row last held.
        if (country != null) {
            holder.imageView.setImageResource(country.getImageResId(getContext()));
            holder.titleTextView.setText(country.getTitle());
            holder.codeTextView.setText(country.getCode());
        }

        return rowView;
    }

    @Override
    public View getView(
            final int position,
            final View convertView,
            final ViewGroup parent) {

        View rowView = convertView;
        FOSCountryViewHolder holder = null;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_spinner_item_country,
                                                                parent, false);

            holder = new FOSCountryViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (FOSCountryViewHolder) rowView.getTag();
        }

        final FOSCountry country = getItem(position);
        holder.imageView.setImageResource(country.getImageResId(getContext()));

        // The compact row merges title and code into the code view; for example, title "Spain" and
        // code "+34" give "Spain (+34)". The title view is not set here.
        holder.codeTextView.setText(country.getTitle() + " (" + country.getCode() + ")");
        // Check error state
        if (mHasError) {
            // The accent colour marks the error state; the else branch must set the normal colour
            // explicitly because a recycled row may still carry the accent colour.
            holder.codeTextView.setTextColor(ResourceUtils.getColorFromResource(R.color.colorAccent));
        } else {
            holder.codeTextView.setTextColor(ResourceUtils
                                                     .getColorFromResource(R.color.colorTextViewNormal));
        }

        return rowView;
    }

    public void setHasError(
            final boolean hasError) {

        // The new flag reaches visible rows only once they are redrawn, which the notification
        // below triggers.
        mHasError = hasError;
        // Notify change
        notifyDataSetChanged();
    }

    public class FOSCountryViewHolder {

        @Nullable
        @BindView(R.id.tv_code)
        public TextView  codeTextView;
        @Nullable
        @BindView(R.id.iv_image)
        public ImageView imageView;
        @Nullable
        @BindView(R.id.tv_title)
        public TextView  titleTextView;

        /**
         * ButterKnife.bind finds the generated binding for this holder and fills the three
         * optional fields from the inflated row.
         */
        public FOSCountryViewHolder(
                final View view) {

            ButterKnife.bind(this, view);
        }
    }
}
