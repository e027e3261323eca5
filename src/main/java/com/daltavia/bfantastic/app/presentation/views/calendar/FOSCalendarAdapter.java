/*
 * Recycler adapter for calendar day cells, each backed by a Date. Binding marks a cell selected
 * when it falls on the same day as mSelectedDate, and flags it when any date in mEvents falls on
 * that day. Both setters replace their state and rebind every cell through notifyDataSetChanged.
 */
package com.daltavia.bfantastic.app.presentation.views.calendar;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FOSCalendarAdapter extends FOSBaseRecyclerAdapter {
    private List<Date> mEvents = new ArrayList<>();
    private Date mSelectedDate = null;

    public FOSCalendarAdapter(Context context) {
        super(context);
    }

    public void setEvents(List<Date> events) {
        // The caller's list is stored by reference, so FOSCalendarView's later in-place sort of
        // the same list is visible here.
        mEvents = events;
        notifyDataSetChanged();
    }

    public void setSelectedDate(Date date) {
        mSelectedDate = date;
        notifyDataSetChanged();
    }

    @Override
    public FOSCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell holds a reference to this adapter so its tap can be routed back to the
        // adapter's click listener.
        return new FOSCalendarViewHolder(this, getView(R.layout.item_calendar_date,parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FOSCalendarViewHolder) {
            FOSCalendarViewHolder viewHolder = (FOSCalendarViewHolder) holder;
            setCalendarViewHolder(viewHolder, position);
        }
    }

    private void setCalendarViewHolder(FOSCalendarViewHolder holder, int position) {
        Date date = (Date) getItem(position);
        // While no date is selected, no cell is highlighted.
        boolean selected = mSelectedDate != null && FOSDateTimeUtils.isInTheSameDayLike(mSelectedDate, date);
        boolean hasEvents = false;
        // A linear scan that stops at the first event on the same day, so with n events each bind
        // makes at most n comparisons.
        for (Date event : mEvents) {
            if (FOSDateTimeUtils.isInTheSameDayLike(date, event)) {
                hasEvents = true;
                break;
            }
        }
        holder.setData(date, selected, hasEvents);
    }
}
