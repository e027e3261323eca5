/*
 * Shows a single-date row in the availability request form and lets the user change it with a
 * system date picker. The adapter binds a FOSDateItem with setData, toggles editing and registers
 * a FOSOnDateChangeListener. When the row is editable, a tap opens the picker on the stored date,
 * or on today. A chosen day is stored in the item, redrawn and passed to the listener.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.holders;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateItem;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.presentation.views.FOSDisclosureDetailsView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders.FOSBaseRecyclerViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FOSDateViewHolder extends FOSBaseRecyclerViewHolder<FOSCreateAvailabilityRequestAdapter>
        implements View.OnClickListener {

    private FOSDisclosureDetailsView mDisclosureDetailsView;
    private FOSDateItem mDateItem;
    private FOSOnDateChangeListener mOnDateChangeListener;

    /**
     * False by default, so the row ignores taps until setEditable(true) is called.
     */
    private boolean mEditable;

    public FOSDateViewHolder(FOSCreateAvailabilityRequestAdapter adapter,
                             View itemView) {
        super(adapter, itemView);
        mDisclosureDetailsView = (FOSDisclosureDetailsView) itemView;
        mDisclosureDetailsView.setOnClickListener(this);
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        if (!mEditable) {
            return;
        }
        if (v == mDisclosureDetailsView) {
            showDatePicker();
        }
    }

    /**
     * Must run before any tap, because both reloadData and showDatePicker read mDateItem.
     */
    public void setData(FOSDateItem dateItem) {
        mDateItem = dateItem;
        reloadData();
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setOnDateChangeListener(FOSOnDateChangeListener onDateChangeListener) {
        mOnDateChangeListener = onDateChangeListener;
    }

    private void reloadData() {
        String title = getContext().getString(R.string.activity_create_time_off_availability_request_date);
        Date date = mDateItem.getDate();

        // A null date gives null text, and the placeholder hint is passed along for that case.
        String dateText = date == null ? null : FOSDateTimeUtils.getStringDDMMMYYYYDDD(date);
        String hint = getContext().getString(R.string.activity_create_time_off_availability_date_placeholder);
        mDisclosureDetailsView.setData(title, dateText, hint, false);
    }

    private void showDatePicker() {
        Date date = mDateItem.getDate();
        // When no date is stored yet, the picker opens on today.
        if (date == null) {
            date = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // A fresh GregorianCalendar is built from the picked day, so the stored
                        // date is 00:00:00 local time on that day, whatever time the old date had.
                        Calendar calendar = new GregorianCalendar(year, month, dayOfMonth);
                        Date date = calendar.getTime();
                        mDateItem.setDate(date);

                        // The item is already updated, so the redraw shows the new day before the
                        // listener runs.
                        reloadData();

                        if (mOnDateChangeListener != null) {
                            mOnDateChangeListener.onDateChanged(date);
                        }
                    }
                },
                year,
                month,
                day);
        DatePicker datePicker = picker.getDatePicker();
        // Days before the current moment cannot be selected, and this bound is set again each time
        // the picker opens.
        datePicker.setMinDate(FOSDateTimeUtils.getCurrentTimeAsMilliseconds());
        picker.show();
    }
}
