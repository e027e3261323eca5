package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.timeoff;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnCommentChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDateIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnDayOffReasonTypeChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnTimeIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSCommentItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSDateItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSReasonItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSTimeIntervalItem;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCancelAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCreateAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;

import java.util.Calendar;
import java.util.Date;

//This class represent the create Time off availability request model. It permits to the user select a date and select a time interval to ask for a time off.

//@activity
public class FOSCreateTimeOffAvailabilityRequestActivity extends FOSBaseActivity implements View.OnClickListener,
        FOSOnDayOffReasonTypeChangeListener,
        FOSOnCommentChangeListener,
        FOSOnDateChangeListener,
        FOSOnTimeIntervalChangeListener,
        FOSOnDateIntervalChangeListener {

    //@keys
    public static final String EXTRA_AVAILABILITY_REQUEST = "availability_request";
    /**
     * Set to true in the result intent after a successful create or cancel.
     */
    public static final String EXTRA_SHIFT_CHANGED = "shift_changed";

    //@views
    private RecyclerView mRecyclerView;
    private FOSButton mActionButton;

    //@adapter
    private FOSCreateAvailabilityRequestAdapter mAdapter;

    //@datasource
    private FOSAvailabilityRequest mAvailabilityRequest;

    //@flags
    private boolean mDateSelectedForTimeOffRequest = false;


    //region @lifecycle

    /**
     * This method is overridden to define the general configuration
     *
     * @param savedInstanceState A Bundle instance with the data to save between instance.
     * */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        //Call to super method.
        super.onCreate(savedInstanceState);

        //Set view.
        setContentView(R.layout.activity_create_time_off_availability_request);

        //Init ui.
        initUI();

        //Method to init extras.
        initExtras();

        //Setup action bar.
        setupActionBar();

        //Setup adapter
        setupRecyclerView();

        //Method to add cells into the adapter.
        loadAvailabilityRequestDetails();
    }

    /**
     * This method is overridden to define the back pressed button
     *
     * @param menuItem The menu item object.
     * @return boolean true if consumes the event, false not.
     * */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The home item is the up arrow enabled in setupActionBar.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * This method is overridden to define the click listeners
     *
     * @param view The view who performs the action.
     * */
    @Override
    public void onClick(final View view) {
        // This activity is registered as click listener only on the action button.
        if (view == mActionButton) {

            //Action button handler.
            onActionButtonClicked();
        }
    }

    //endregion

    //region @listeners

    /**
     * This method manage the case when the hour for a time interval is required. These values are: Start time - End time.
     *
     * @param shiftItemType The enum indicates the type of hour selected. These values are: EndTime or StartTime.
     * @param timeIntervalItem The item with the date object.
     * */
    @Override
    public void onTimeIntervalRequestChange(final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, final FOSTimeIntervalItem timeIntervalItem) {

        // The defaults of 08:00 for the start and 17:00 for the end only position the picker.
        // Nothing is stored until the user confirms a time.
        final Calendar calendar = Calendar.getInstance();
        switch (shiftItemType) {
            case StartTime:
                if (timeIntervalItem.getFromDate() != null) {
                    calendar.setTime(timeIntervalItem.getFromDate());
                } else {
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 8);
                    calendar.set(Calendar.MINUTE, 0);
                }
                break;
            case EndTime:
                if (timeIntervalItem.getToDate() != null) {
                    calendar.setTime(timeIntervalItem.getToDate());
                } else {
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 17);
                    calendar.set(Calendar.MINUTE, 0);
                }
                break;
        }
        // These are read after the switch, so the picker opens on the stored time or on the
        // default for its end.
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {

                // Bring the item in line with the stored strings, which follow the day picked in
                // the date cell.
                if (mAvailabilityRequest.hasFromFormatted()) {
                    timeIntervalItem.setFromDate(FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getFromFormatted()));
                }
                if (mAvailabilityRequest.hasToFormatted()) {
                    timeIntervalItem.setToDate(FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getToFormatted()));
                }

                switch (shiftItemType) {
                    case StartTime:
                        // The picked hour and minute replace only the time of the stored from
                        // string, so the day chosen in the date cell is kept. For example, a
                        // stored day at 09:00 with 14:30 picked becomes the same day at 14:30.
                        final Date originalFromDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getFromFormatted());
                        final Date newFromDate = changeTime(originalFromDate, hourOfDay, minute);
                        // The new time is checked against the other end held by the interval item,
                        // which was just brought in line with mAvailabilityRequest. The picked time
                        // is stored in neither unless the check passes.
                        if (canChangeTimeAccordingToSameTimeInterval(shiftItemType, timeIntervalItem, newFromDate)) {

                            //Set an from date in text format.
                            mAvailabilityRequest.setFromFormatted(FOSDateTimeUtils.getStringYYYYMMDD_HHmm(newFromDate));

                            //Set on view
                            timeIntervalItem.setFromDate(newFromDate);
                        } else {
                            onTimeIntervalError();
                        }
                        break;
                    case EndTime:
                        final Date originalToDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getToFormatted());
                        final Date newToDate = changeTime(originalToDate, hourOfDay, minute);
                        if (canChangeTimeAccordingToSameTimeInterval(shiftItemType, timeIntervalItem, newToDate)) {
                            //Set an to date in text format.
                            mAvailabilityRequest.setToFormatted(FOSDateTimeUtils.getStringYYYYMMDD_HHmm(newToDate));

                            //Set on view
                            timeIntervalItem.setToDate(newToDate);
                        } else {
                            onTimeIntervalError();
                        }
                        break;
                }
                // The cell is redrawn whether or not the pick was accepted, so after a rejected
                // pick it shows its unchanged time again.
                final int index = mAdapter.getIndexOf(timeIntervalItem);
                mAdapter.notifyItemChanged(index);

            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * This method updates the current date. This can be from or to date.
     *
     * @param date The recently selected date.
     * @param shiftItemType The tag that indicates who send the event.
     * */
    @Override
    public void onDateIntervalChanged(final Date date, final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType) {
        // The date is stored with whatever time it carries. No ordering check between the two ends
        // is made here.
        final String dateFormatted = FOSDateTimeUtils.getStringYYYYMMDD_HHmm(date);
        switch (shiftItemType) {
            case StartTime:
                mAvailabilityRequest.setFromFormatted(dateFormatted);
                break;
            case EndTime:
                mAvailabilityRequest.setToFormatted(dateFormatted);
                break;
        }
    }

    /**
     * This method updates the actual date for the time off request.
     *
     * @param date The new selected date.
     * */
    @Override
    public void onDateChanged(final Date date) {
        //@flags
        mDateSelectedForTimeOffRequest = true;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        //We get the data needed to set the time off request.
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. It is passed unchanged to changeDate, which sets the same
        // field, so no offset is needed.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        //We get the from date and change it by the new values.
        final Date originalFromDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getFromFormatted());
        // Both ends are moved to the same calendar day and each keeps its own time. A from of
        // 09:00 and a to of 17:00 on day 12, moved to day 20, become 09:00 and 17:00 on day 20.
        Date newFromDate = changeDate(originalFromDate, year, month, day);

        //Set in the availability request member.
        mAvailabilityRequest.setFromFormatted(FOSDateTimeUtils.getStringYYYYMMDD_HHmm(newFromDate));

        //We get the to date and change the the new one.
        final Date originalToDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getToFormatted());
        Date newToDate = changeDate(originalToDate, year, month, day);

        //Set in the availability request member.
        mAvailabilityRequest.setToFormatted(FOSDateTimeUtils.getStringYYYYMMDD_HHmm(newToDate));
    }

    /**
     * This method is overriden from the dayOffReasonTypeCell.
     *
     * @param dayOffTypeId The id of the reason of the day off.
     * */
    @Override
    public void onDayOffReasonTypeChanged(final int dayOffTypeId) {
        // This only updates the local request. The server sees it when the action button is used.
        mAvailabilityRequest.setDayOffTypeId(dayOffTypeId);
    }

    /**
     * This method is overiden from the comment cell.
     *
     * @param comment The new comment to be seted.
     * */
    @Override
    public void onCommentChanged(final String comment) {
        // This only updates the local request. The server sees it when the action button is used.
        mAvailabilityRequest.setComment(comment);
    }

    /**
     * This method is overriden to catch the event in which a time interval must be removed.
     *
     * @param adapterPosition Integer with the position of the item.
     * */
    @Override
    public void onTimeIntervalDeleted(final int adapterPosition) {
    }

    //endregion

    //region @creation

    /**
     * This method initialize the ui members.
     * */
    private void initUI() {

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_time_off);
        mActionButton = (FOSButton) findViewById(R.id.btn_action);
        mActionButton.setOnClickListener(this);

    }

    /**
     * This method init the extras given from the parent activity.
     * */
    private void initExtras() {
        // Must run before setupActionBar, setupRecyclerView and loadAvailabilityRequestDetails,
        // which all read mAvailabilityRequest without a null check. The starting intent must carry
        // this extra.
        final Intent intent = getIntent();
        mAvailabilityRequest = (FOSAvailabilityRequest) intent.getSerializableExtra(EXTRA_AVAILABILITY_REQUEST);
    }

    /**
     * This method configures the action bar.
     * */
    private void setupActionBar() {

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Stays 0 when the type is null or is neither TimeOff nor DaysOff.
        int actionBarTitle = 0;
        if (mAvailabilityRequest.getType() != null) {
            switch (mAvailabilityRequest.getType()) {
                case TimeOff:
                    actionBarTitle = R.string.activity_select_availability_request_request_time_off;
                    break;
                case DaysOff:
                    actionBarTitle = R.string.activity_select_availability_request_request_day_off;
                    break;
            }
        }

        actionBar.setTitle(actionBarTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * This method configures the adapter for the recycler views.
     * */
    private void setupRecyclerView() {
        // This must run after initUI, which sets mRecyclerView, and before
        // loadAvailabilityRequestDetails, which adds cells to mAdapter.
        mAdapter = new FOSCreateAvailabilityRequestAdapter(this);
        // Cells can be edited only while the request has no id, meaning it has not been created
        // yet.
        mAdapter.setEditable(isNewAvailabilityRequest());
        mAdapter.setOnDateChangeListener(this);
        mAdapter.setOnTimeIntervalChangeListener(this);
        mAdapter.setOnDateIntervalChangeListener(this);
        mAdapter.setOnDayOffReasonTypeChangedListener(this);
        mAdapter.setOnCommentChangeListener(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * This method init the members of the action button and the comboboxes of the available reasons.
     * */
    private void loadAvailabilityRequestDetails() {

        Date fromDate = null;
        if (mAvailabilityRequest.hasFromFormatted()) {
            fromDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getFromFormatted());
        }

        Date toDate = null;
        if (mAvailabilityRequest.hasToFormatted()) {
            toDate = FOSDateTimeUtils.getDateFromYYYYMMDD_HHmm(mAvailabilityRequest.getToFormatted());
        }

        // TimeOff gets a date cell and a time interval cell, both built from the same from date.
        // DaysOff gets a single date interval cell. A null type gets neither, and the list starts
        // at the reason cell.
        if (mAvailabilityRequest.getType() != null) {
            switch (mAvailabilityRequest.getType()) {
                case TimeOff:
                    // Cells appear in the order they are added.
                    mAdapter.addAnimated(new FOSDateItem(fromDate));
                    mAdapter.addAnimated(new FOSTimeIntervalItem(fromDate, toDate));
                    break;
                case DaysOff:
                    mAdapter.addAnimated(new FOSDateIntervalItem(fromDate, toDate));
                    break;
            }
        }

        //Paste a reason type item.
        mAdapter.addAnimated(new FOSReasonItem(mAvailabilityRequest.getDayOffTypeId()));

        final FOSCommentItem commentItem = new FOSCommentItem();
        commentItem.setTitle(getString(R.string.activity_create_shift_change_comment));
        commentItem.setText(mAvailabilityRequest.getComment());
        commentItem.setHintText(getString(R.string.activity_create_time_off_availability_comment_placeholder));
        mAdapter.addAnimated(commentItem);

        //Action button.
        if (isNewAvailabilityRequest()) {
            mActionButton.setText(R.string.activity_create_time_off_availability_request_save);
            mActionButton.setBackgroundResource(R.drawable.rounded_blue_button);
        } else {

            // A created timestamp adds a "requested on" row only for existing requests.
            final Long createdAt = mAvailabilityRequest.getCreatedAt();
            if (createdAt != null) {
                final Date date = FOSDateTimeUtils.getDateFromTimestamp(createdAt);
                final FOSCommentItem historyCreatedAtCommentItem = new FOSCommentItem();
                historyCreatedAtCommentItem.setTitle(getString(R.string.activity_availability_request_preview_key_requested_on));
                historyCreatedAtCommentItem.setText(FOSDateTimeUtils.getStringDDMMMAtHHmm(date));
                mAdapter.addAnimated(historyCreatedAtCommentItem);
            }

            final Long updatedAt = mAvailabilityRequest.getUpdatedAt();
            if (updatedAt != null) {

                // A null status is treated as Pending here. Pending has no label, so it adds no
                // history row.
                final FOSAvailabilityRequest.Status status = (mAvailabilityRequest.getStatus() == null ? FOSAvailabilityRequest.Status.Pending : mAvailabilityRequest.getStatus());
                String key = null;
                switch (status) {
                    case Approved:
                        key = getString(R.string.activity_availability_request_preview_key_approved_on);
                        break;
                    case Declined:
                        key = getString(R.string.activity_availability_request_preview_key_declined_on);
                        break;
                }

                if (key != null) {
                    final Date date = FOSDateTimeUtils.getDateFromTimestamp(updatedAt);
                    final FOSCommentItem historyCreatedAtCommentItem = new FOSCommentItem();
                    historyCreatedAtCommentItem.setTitle(key);
                    historyCreatedAtCommentItem.setText(FOSDateTimeUtils.getStringDDMMMAtHHmm(date));
                    mAdapter.addAnimated(historyCreatedAtCommentItem);
                }
            }

            // This compares the raw status, so a null status hides the button here, unlike the
            // history block above.
            if (mAvailabilityRequest.getStatus() == FOSAvailabilityRequest.Status.Pending) {
                mActionButton.setText(R.string.activity_create_time_off_availability_request_cancel_request);
                mActionButton.setBackgroundResource(R.drawable.rounded_red_button);
            } else {
                mActionButton.setVisibility(View.GONE);
            }
        }
    }

    //endregion

    //region @helpers

    /**
     * This method returns a new Date object with a new time previously set in hour and minute arguments and the rest of the properties (month, day...) according to date parameter.
     *
     * @param date The object with all the date.
     * @param hour The hour to change of the date.
     * @param minute The minute to change of the date
     * @return date The new date object created.
     * */
    private Date changeTime(final Date date, final int hour, final int minute) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        //Change the time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        // Seconds and milliseconds are carried over from date unchanged.
        calendar.set(Calendar.MINUTE, minute);

        return calendar.getTime();
    }

    /**
     * This method returns a new Date object with a new day previously set in day parameter and the other properties (month, days..) according to date parameter.
     *
     * @param date The object with all the date.
     * @param year The year set from the user.
     * @param month The month set from the used.
     * @param day The day set from the user.
     * @return date The new date object created.
     * */
    private Date changeDate(final Date date, final int year, final int month, final int day) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        //Set date to previous date indicate in args.
        calendar.set(Calendar.YEAR, year);
        // Calendar.set only records the fields, and they are resolved together when getTime is
        // called. Because of this, a day of 31 is not checked against a month left over from the
        // original date.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar.getTime();
    }

    //endregion

    //region @activity-helpers

    /**
     * This method is called when action button is clicked. Basically it is called when it is neccessary to send changes to the server.
     * */
    private void onActionButtonClicked() {

        // The flag records whether the user picked a day in this screen. It is passed along with
        // the request to the create operation.
        if (isNewAvailabilityRequest()) {

            //This method is defined to initiate the operation for creating an availability request.
            FOSCacheManager.getInstance()
                    .getWorkflowManager()
                    .createAvailabilityRequest(mDateSelectedForTimeOffRequest, mAvailabilityRequest, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(final boolean isAsync, final Void dataSource, final FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus completedStatus) {
                            // On any status other than Success, the screen stays open and nothing
                            // is shown from here.
                            if (completedStatus == FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus.Success) {

                                //Let know the parent activity that it was created.
                                setResultAndCloseActivity();
                            }
                        }
                    });


        } else {

            //This method is defined to initiate the operation to cancel an availability request.
            FOSCacheManager.getInstance()
                    .getWorkflowManager()
                    .cancelAvailabilityRequest(mAvailabilityRequest, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus>() {
                        @Override
                        public void onOperationCompletion(final boolean isAsync, final Void dataSource, final FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus completedStatus) {
                            // On any status other than Success, the screen stays open with the
                            // request unchanged.
                            if (completedStatus == FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus.Success) {

                                //Let know the parent activity that it was cancelled.
                                setResultAndCloseActivity();
                            }
                        }
                    });

        }
    }

    /**
     * This method is in charge of set the result and close this activity.
     * */
    private void setResultAndCloseActivity() {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SHIFT_CHANGED, true);
        // The result is set before the screen closes, so the caller receives RESULT_OK together
        // with EXTRA_SHIFT_CHANGED.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * This method is used to determine if the availability request is a new one or not.
     *
     * @return boolean true if the availability request is new, false if not.
     * */
    private boolean isNewAvailabilityRequest() {
        // A request without an id is treated as new. This decides the save or cancel action,
        // editability and the history rows.
        return mAvailabilityRequest.getId() == null;
    }

    /**
     * This method is used to determine if the time can be changed or not. Basically is used to determine if from time is lower than to time and vice versa.
     *
     * @param shiftItemType The object with the case to compare with the new date. These values are: StartTime and EndTime.
     * @param itemTime The object with the date to compare. From this object the other date is taken.
     * @param newDate The recently created date object.
     * @return boolean true if a new date can be changed with the old one, false if not.
     * */
    private boolean canChangeTimeAccordingToSameTimeInterval(final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, final FOSTimeIntervalItem itemTime, final Date newDate) {

        //A new date in the past is not allowed.
        if (newDate.before(new Date())) return false;

        switch (shiftItemType) {
            case StartTime:
                //Here we must ensure:
                //1. Be a new date prior to the end time registered on the time interval.
                return (itemTime.getToDate() == null || newDate.before(itemTime.getToDate()));
            case EndTime:
                //Here we must ensure:
                //1. Be a new date after to the start time registered on the time interval.
                return (itemTime.getFromDate() == null || newDate.after(itemTime.getFromDate()));
        }

        // Any shift item type other than StartTime or EndTime is rejected.
        return false;
    }

    //endregion

    //region @comms

    public void onTimeIntervalError() {
        // The picked time has already been discarded when this is shown.
        BFBaseDialog.showError(this, R.string.activity_create_time_off_availability_invalid_time_interval_error, null);
    }

    //endregion
}
