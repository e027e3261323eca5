/*
 * Calendar day cell that shows the day number, an event dot and a selected highlight, and forwards
 * taps on the whole cell to the base holder's onRecyclerItemClicked. Because holders are recycled,
 * setData restyles the text, highlight and dot on every bind so that no style from a previously
 * shown date remains.
 */
package com.daltavia.bfantastic.app.presentation.views.calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Date;

public class FOSCalendarViewHolder extends FOSBaseRecyclerViewHolder<FOSCalendarAdapter> implements View.OnClickListener {
    private View mContentView;
    private AppCompatImageView mSelectedIndicatorImageView;
    private TextView mDateTextView;
    private View mEventsIndicatorView;

    public FOSCalendarViewHolder(FOSCalendarAdapter adapter, View itemView) {
        super(adapter, itemView);
        mContentView = itemView;

        mSelectedIndicatorImageView = (AppCompatImageView) itemView.findViewById(R.id.iv_selected_indicator);
        mDateTextView = (TextView) itemView.findViewById(R.id.tv_date);
        mEventsIndicatorView = itemView.findViewById(R.id.view_events_indicator);

        // The whole item view is the tap target, not just the date text.
        mContentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mContentView) onRecyclerItemClicked();
    }

    /**
     * Styling priority: a selected cell wins over today, today over other days of the current
     * month, and anything else gets the secondary color.
     */
    public void setData(Date date, boolean selected, boolean hasEvents) {
        mDateTextView.setText(FOSDateTimeUtils.getStringDD(date));
        // The dot is shown only when hasEvents is true; GONE removes it from layout.
        mEventsIndicatorView.setVisibility(hasEvents ? View.VISIBLE : View.GONE);
        if (selected) {
            mSelectedIndicatorImageView.setImageResource(R.drawable.shape_selected_date);
            // The typeface is reset explicitly because a recycled holder may still be bold from
            // showing today.
            mDateTextView.setTypeface(null, Typeface.NORMAL);
            mDateTextView.setTextColor(getContext().getResources().getColor(R.color.colorNoNameWhite));
            // The dot turns white to stay visible on the selected background shape.
            mEventsIndicatorView.setBackgroundResource(R.drawable.circle_white);
        } else {
            // Resource id 0 clears the image so a recycled holder drops any earlier selection
            // highlight.
            mSelectedIndicatorImageView.setImageResource(0);
            if (FOSDateTimeUtils.isToday(date)) {
                mDateTextView.setTypeface(null, Typeface.BOLD);
                mDateTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryDark));
            } else if (FOSDateTimeUtils.isCurrnetMonth(date)) {
                mDateTextView.setTypeface(null, Typeface.NORMAL);
                mDateTextView.setTextColor(Color.BLACK);
            } else {
                mDateTextView.setTypeface(null, Typeface.NORMAL);
                mDateTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondary));
            }
            // Unselected cells always use the blue dot, whatever their text color.
            mEventsIndicatorView.setBackgroundResource(R.drawable.circle_blue);
        }

    }
}
