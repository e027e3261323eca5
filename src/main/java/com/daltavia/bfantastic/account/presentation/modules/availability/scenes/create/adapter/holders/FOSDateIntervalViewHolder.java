/*
 * Shows a start-date/end-date pair in the availability request form and lets the user pick each
 * date with a system date picker. The adapter binds a FOSDateIntervalItem through setData. A tap
 * on either half of the FOSStartEndTimeView calls showDatePicker with StartTime or EndTime, and
 * the picker for each end is bounded by the other end's date. On selection the chosen date is
 * written into the shared item, the row is redrawn and the listener is told which end changed.
 * Editability is handled entirely by the view.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.views.FOSStartEndTimeView;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Calendar;
import java.util.Date;

public class FOSDateIntervalViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements FOSStartEndTimeView.OnStartEndTimeViewClickListener {

    private FOSStartEndTimeView mStartEndTimeView;
    private FOSDateIntervalItem mDateInterval;
    private FOSOnDateIntervalChangeListener mOnDateIntervalChangeListener;

    public FOSDateIntervalViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                                     View itemView) {
        super(adapter, itemView);
        mStartEndTimeView = (FOSStartEndTimeView) itemView;
        mStartEndTimeView.setOnStartEndTimeViewClickListener(this);
    }

    // FOSStartEndTimeView.OnStartEndTimeViewClickListener
    @Override
    public void onStartTimeClicked() {
        showDatePicker(FOSCreateAvailabilityRequestAdapter.ShiftItemType.StartTime);
    }

    @Override
    public void onEndTimeClicked() {
        showDatePicker(FOSCreateAvailabilityRequestAdapter.ShiftItemType.EndTime);
    }

    @Override
    public void onDeleteClicked() {/*NO-OP*/}

    public void setData(FOSDateIntervalItem item) {
        mDateInterval = item;
        reloadData();
    }

    public void setEditable(boolean editable) {
        mStartEndTimeView.setEditable(editable);
    }

    public void setOnDateIntervalChangeListener(FOSOnDateIntervalChangeListener changeListener) {
        mOnDateIntervalChangeListener = changeListener;
    }

    // Private
    private void reloadData() {
        // The two halves get different titles but the same placeholder hint.
        String startTitle = getContext().getString(R.string.activity_create_time_off_availability_request_start_date);
        String endTitle = getContext().getString(R.string.activity_create_time_off_availability_request_end_date);

        Date startTime = mDateInterval.getFromDate();
        Date endTime = mDateInterval.getToDate();

        // A null date gives a null value string, and the placeholder hint is passed alongside for
        // that case.
        String startValue = startTime == null ? null : FOSDateTimeUtils.getStringDDMMMYYYYDDD(startTime);
        String endValue = endTime == null ? null : FOSDateTimeUtils.getStringDDMMMYYYYDDD(endTime);

        String startHint = getContext().getString(R.string.activity_create_time_off_availability_date_placeholder);
        String endHint = getContext().getString(R.string.activity_create_time_off_availability_date_placeholder);

        mStartEndTimeView.setStartTimeText(startTitle, startValue, startHint);
        mStartEndTimeView.setEndTimeText(endTitle, endValue, endHint);
    }

    /**
     * Builds the bounds for the requested end. The start date ranges from now up to the chosen end
     * date. The end date ranges from the chosen start date, or from now if there is none, with no
     * upper limit. Example: with neither date set, both pickers open on today and reject earlier
     * days; after an end day is picked, the start picker cannot go past that day.
     */
    private void showDatePicker(final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType) {
        Long minMillis = null;
        Long maxMillis = null;
        Date defaultDate = null;
        switch (shiftItemType) {
            case StartTime: {
                defaultDate = mDateInterval.getFromDate();
                Date endDate = mDateInterval.getToDate();
                // Start dates are never offered before the current moment, whatever is stored.
                minMillis = FOSDateTimeUtils.getCurrentTimeAsMilliseconds();
                if (endDate != null) {
                    maxMillis = endDate.getTime();
                }
                break;
            }
            case EndTime: {
                defaultDate = mDateInterval.getToDate();
                Date startDate = mDateInterval.getFromDate();
                minMillis = startDate != null ? startDate.getTime() : FOSDateTimeUtils.getCurrentTimeAsMilliseconds();
                break;
            }
        }

        // With no date stored yet for the tapped end, the picker opens on the current day.
        if (defaultDate == null) {
            defaultDate = new Date();
        }

        // The same calendar is reused in onDateSet. The chosen day therefore keeps the hour,
        // minute and second of defaultDate, or of the moment the picker opened when no date was
        // stored, instead of being reset to midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only year, month and day are replaced. The month is zero-based as
                        // DatePicker reports it, which matches Calendar.MONTH.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        Date date = calendar.getTime();
                        // The same shiftItemType that chose the bounds also decides which field of
                        // the item receives the date.
                        switch (shiftItemType) {
                            case StartTime: {
                                mDateInterval.setFromDate(date);
                                break;
                            }
                            case EndTime: {
                                mDateInterval.setToDate(date);
                                break;
                            }
                        }

                        // The item is updated first so the redraw shows the new date.
                        reloadData();

                        // The listener receives both the date and the end that changed.
                        if (mOnDateIntervalChangeListener != null) {
                            mOnDateIntervalChangeListener.onDateIntervalChanged(date, shiftItemType);
                        }
                    }
                },
                year,
                month,
                day);
        DatePicker datePicker = picker.getDatePicker();

        // Bounds are applied to the underlying DatePicker before it is shown, and a null bound
        // leaves that side open.
        if (minMillis != null) {
            datePicker.setMinDate(minMillis);
        }

        if (maxMillis != null) {
            datePicker.setMaxDate(maxMillis);
        }
        picker.show();
    }
}
