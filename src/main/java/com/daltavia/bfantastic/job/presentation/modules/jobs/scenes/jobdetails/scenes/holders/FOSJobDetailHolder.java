/*
 * Renders one job-detail row: an optional icon, a coloured "title: value" line built as HTML, a
 * primary accessory, an optional secondary accessory icon and an optional details text. Views are
 * looked up once in the constructor. setData refills or hides every view on each call, so a reused
 * holder never keeps the previous row's content. Taps on the row content go through the base class
 * to the adapter's item-click listener. Taps on the details text go to a separately set details
 * listener.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.images.FOSImageUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsType;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSOnDetailsClickListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsItem;

import java.util.Locale;

public class FOSJobDetailHolder extends FOSBaseRecyclerViewHolder implements View.OnClickListener {

    private View mJobDetailContentView;
    private ImageView mIconImageView;
    private TextView mTextView;
    private ImageView mPrimaryAccessoryImageView;
    private ImageView mSecondaryAccessoryImageView;
    private TextView mDetailsTextView;

    private FOSOnDetailsClickListener mOnDetailsClickListener;

    public FOSJobDetailHolder(FOSBaseRecyclerAdapter adapter, View itemView) {
        super(adapter, itemView);

        // Each view comes from the row layout by id; if content_job_detail or tv_details is
        // missing, the listener calls below throw a NullPointerException.
        mJobDetailContentView = itemView.findViewById(R.id.content_job_detail);

        mIconImageView = itemView.findViewById(R.id.iv_icon);
        mTextView = itemView.findViewById(R.id.tv_text);
        mPrimaryAccessoryImageView = itemView.findViewById(R.id.iv_accessory);
        mSecondaryAccessoryImageView = itemView.findViewById(R.id.iv_accessory_secondary);
        mDetailsTextView = itemView.findViewById(R.id.tv_details);

        // Both views share this holder as their listener, and onClick tells them apart by
        // identity.
        mJobDetailContentView.setOnClickListener(this);
        mDetailsTextView.setOnClickListener(this);
    }

    public void setData(FOSJobDetailsItem jobDetailItem) {
        // Resource id 0 clears the image, so a recycled holder drops the previous row's icon.
        mIconImageView.setImageResource(jobDetailItem.hasIconResId() ? jobDetailItem.getIconResId() : 0);
        mIconImageView.setVisibility(jobDetailItem.hasIconResId() ? View.VISIBLE : View.GONE);

        // E.g. title colour "#777777", title "Date", value colour "#000000", value "Mon" gives
        // <font color=#777777>Date:</font> <font color=#000000>Mon</font>. Price rows carry their
        // own markup for the price notes, whose text the adapter escapes.
        String value = String.valueOf(jobDetailItem.getValue());
        // A value of any other type goes through htmlEncode, so a value such as "5 < 6" shows as
        // typed instead of being read as a tag.
        boolean isPrice = jobDetailItem.getJobDetailsType() == FOSJobDetailsType.Total
                || jobDetailItem.getJobDetailsType() == FOSJobDetailsType.BaseTotal;
        String valueText = String.format(Locale.US, "<font color=%s>%s:</font> <font color=%s>%s</font>",
                jobDetailItem.getTitleColor(), jobDetailItem.getTitle(), jobDetailItem.getValueColor(),
                isPrice ? value : TextUtils.htmlEncode(value));

        mTextView.setText(Html.fromHtml(valueText));

        // A non-empty text accessory takes priority over the drawable one.
        setPrimaryAccessoryImageView(jobDetailItem.getPrimaryAccessoryStringResId(), jobDetailItem.getPrimaryAccessoryDrawableResId());

        Integer secondaryAccessoryIconResId = jobDetailItem.getSecondaryAccessoryIconResId();
        // A null id means no secondary icon: the view is hidden and its image cleared with
        // resource 0.
        mSecondaryAccessoryImageView.setVisibility(secondaryAccessoryIconResId != null ? View.VISIBLE : View.GONE);
        mSecondaryAccessoryImageView.setImageResource(secondaryAccessoryIconResId != null ? secondaryAccessoryIconResId : 0);

        mDetailsTextView.setVisibility(jobDetailItem.hasDetailsText() ? View.VISIBLE : View.GONE);
        mDetailsTextView.setText(jobDetailItem.getDetailsText());
    }

    /**
     * Picks the accessory in order: a non-empty string resource drawn as a bitmap at size 17 in
     * the primary colour, else the drawable resource, else nothing. E.g. a string resource that
     * resolves to "" together with a drawable id falls through and shows the drawable.
     */
    private void setPrimaryAccessoryImageView(Integer primaryAccessoryStringResId, Integer primaryAccessoryDrawableResId) {
        if (primaryAccessoryStringResId != null) {
            String accessoryText = getContext().getString(primaryAccessoryStringResId);
            if (!accessoryText.isEmpty()) {
                Bitmap primaryAccessory = FOSImageUtils.textAsBitmap(accessoryText, 17, FOSColorUtils.getColor(R.color.colorPrimary));
                mPrimaryAccessoryImageView.setVisibility(View.VISIBLE);
                mPrimaryAccessoryImageView.setImageBitmap(primaryAccessory);
                return;
            }
        }

        if (primaryAccessoryDrawableResId != null) {
            Drawable drawable = getContext().getResources().getDrawable(primaryAccessoryDrawableResId);
            mPrimaryAccessoryImageView.setVisibility(View.VISIBLE);
            mPrimaryAccessoryImageView.setImageDrawable(drawable);
        } else {
            mPrimaryAccessoryImageView.setVisibility(View.GONE);
            // Clearing the image as well as hiding the view stops a reused holder from keeping an
            // old accessory.
            mPrimaryAccessoryImageView.setImageBitmap(null);
        }
    }

    public void setOnDetailsClickListener(FOSOnDetailsClickListener onDetailsClickListener) {
        mOnDetailsClickListener = onDetailsClickListener;
    }

    @Override
    public void onClick(View view) {
        if (view == mJobDetailContentView) {
            onRecyclerItemClicked();
        } else if (view == mDetailsTextView) {
            if (mOnDetailsClickListener != null) {
                // The position is passed without checking it. Unlike the base-class row click,
                // this can report a negative position.
                mOnDetailsClickListener.onDetailsClick(getAdapterPosition());
            }
        }
    }
}
