/*
 * Shows one shift entry of the availability request calendar. The holder treats its item view as a
 * FOSDisclosureDetailsView and fills it from a FOSShiftItem.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.holders;

import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.FOSAvailabilityRequestCalendarAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSShiftItem;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

public class FOSShiftViewHolder extends FOSBaseRecyclerViewHolder<FOSAvailabilityRequestCalendarAdapter> {

    private FOSDisclosureDetailsView mDisclosureDetailsView;

    public FOSShiftViewHolder(FOSAvailabilityRequestCalendarAdapter adapter, View itemView) {
        super(adapter, itemView);
        // The item view passed in must be a FOSDisclosureDetailsView, or this cast throws when the
        // holder is built.
        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
    }

    /**
     * The title is a fixed localized shift label and the detail is the item's text. The false flag
     * here differs from the true that FOSSelectRequestViewHolder passes.
     */
    public void setData(FOSShiftItem data) {
        String title = getContext().getString(R.string.activity_availability_requests_calendar_shift);
        mDisclosureDetailsView.setData(title, data.getText(), false);
    }
}
