/*
 * Shows one start/end time frame in the availability request form. Unlike the date holders, it
 * opens no picker itself. Taps on the start or end half become a request to the
 * FOSOnTimeIntervalChangeListener, carrying the bound FOSTimeIntervalItem and the end that was
 * tapped. The delete button reports the holder's adapter position. The owner must therefore show
 * the picker, update the item and rebind through setData so that reloadData shows the new times.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.view.View;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnTimeIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSTimeIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.views.FOSStartEndTimeView;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Date;

public class FOSTimeIntervalViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements FOSStartEndTimeView.OnStartEndTimeViewClickListener {

    private FOSStartEndTimeView mStartEndTimeView;
    private FOSTimeIntervalItem mTimeInterval;
    private FOSOnTimeIntervalChangeListener mOnTimeIntervalChangeListener;

    public FOSTimeIntervalViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                                     View itemView) {
        super(adapter, itemView);
        mStartEndTimeView = (FOSStartEndTimeView) itemView;
        mStartEndTimeView.setOnStartEndTimeViewClickListener(this);
    }

    // FOSStartEndTimeView.OnStartEndTimeViewClickListener
    @Override
    public void onStartTimeClicked() {
        showStartTimePicker();
    }

    @Override
    public void onEndTimeClicked() {
        showEndTimePicker();
    }

    @Override
    public void onDeleteClicked() {
        onDeleteButtonClicked();
    }

    public void setData(FOSTimeIntervalItem item) {
        mTimeInterval = item;
        reloadData();
    }

    public void setEditable(boolean editable) {
        mStartEndTimeView.setEditable(editable);
    }

    /**
     * This is separate from setEditable, and both only forward the value to the view.
     */
    public void setIntervalEditing(boolean intervalEditing) {
        mStartEndTimeView.setIntervalEditing(intervalEditing);
    }

    public void setOnTimeIntervalChangeListener(FOSOnTimeIntervalChangeListener changeListener) {
        mOnTimeIntervalChangeListener = changeListener;
    }

    // Private
    private void reloadData() {
        String startTitle = getContext().getString(R.string.activity_create_shift_change_start_time);
        String endTitle = getContext().getString(R.string.activity_create_shift_change_end_time);

        Date startTime = mTimeInterval.getFromDate();
        Date endTime = mTimeInterval.getToDate();

        // Times are shown as hours and minutes. A null time gives a null value, with the
        // placeholder hint passed alongside.
        String startValue = startTime == null ? null : FOSDateTimeUtils.getStringHHmm(startTime);
        String endValue = endTime == null ? null : FOSDateTimeUtils.getStringHHmm(endTime);

        String startHint = getContext().getString(R.string.activity_create_time_off_availability_time_placeholder);
        String endHint = getContext().getString(R.string.activity_create_time_off_availability_time_placeholder);

        mStartEndTimeView.setStartTimeText(startTitle, startValue, startHint);
        mStartEndTimeView.setEndTimeText(endTitle, endValue, endHint);

        // Separator visibility comes from the item, so the adapter decides which frames show one.
        // The delete button state is refreshed on every bind.
        mStartEndTimeView.setShowSeparator(mTimeInterval.isShowSeparator());
        mStartEndTimeView.updateDeleteButtonState();
    }

    private void showStartTimePicker() {
        final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType = FOSCreateAvailabilityRequestAdapter.ShiftItemType.StartTime;
        showTimePicker(shiftItemType);
    }

    private void showEndTimePicker() {
        final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType = FOSCreateAvailabilityRequestAdapter.ShiftItemType.EndTime;
        showTimePicker(shiftItemType);
    }

    /**
     * Without a listener, tapping either time does nothing.
     */
    private void showTimePicker(FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType) {
        if (mOnTimeIntervalChangeListener != null) {
            // The item itself is passed, not a copy of its times, so the listener can write the
            // new time directly into it.
            mOnTimeIntervalChangeListener.onTimeIntervalRequestChange(shiftItemType,
                    mTimeInterval);
        }
    }

    private void onDeleteButtonClicked() {
        if (mOnTimeIntervalChangeListener != null) {
            // The position is read at tap time rather than stored at bind time, so it reflects the
            // row's place after earlier inserts or removals.
            mOnTimeIntervalChangeListener.onTimeIntervalDeleted(getAdapterPosition());
        }
    }
}
