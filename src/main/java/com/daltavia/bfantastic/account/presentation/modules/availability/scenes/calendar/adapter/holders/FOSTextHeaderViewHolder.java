/*
 * Renders a header row of the availability calendar as one centered text view. Its text, height,
 * text size and background colour all come from the bound FOSTextHeaderItem.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.holders;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.FOSAvailabilityRequestCalendarAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSTextHeaderItem;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSTextHeaderViewHolder extends FOSBaseRecyclerViewHolder<FOSAvailabilityRequestCalendarAdapter> {

    private FOSTextView mTextView;

    public FOSTextHeaderViewHolder(FOSAvailabilityRequestCalendarAdapter adapter, View itemView) {
        super(adapter, itemView);
        // The item view passed in must be a FOSTextView, or this cast throws.
        mTextView = (FOSTextView) itemView;
    }

    public void setData(FOSTextHeaderItem data) {
        mTextView.setText(FOSUtils.getHtml(data.getText()));
        // Layout params are replaced on every bind, so a recycled holder takes the height of its
        // new item. The width matches the list, and the height is in pixels: a height of 120 gives
        // a 120 px row.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, data.getHeight());
        mTextView.setLayoutParams(layoutParams);
        mTextView.setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX makes the item's text size raw pixels rather than scaled sp, so any
        // conversion has to happen before the value reaches the item.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getTextSize());
        mTextView.setBackgroundColor(data.getBackgroundColor());
    }
}
