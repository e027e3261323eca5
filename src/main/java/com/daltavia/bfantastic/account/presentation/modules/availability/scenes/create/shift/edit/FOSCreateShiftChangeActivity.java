/*
 * Shows one weekday's availability (shift-change) request, lets the user edit it while it is new,
 * and submits or cancels it. A request counts as new while its id is null; that flag decides
 * whether the day-off switch, the menu's edit item, the add-interval row and the action button
 * create or cancel. The request arrives as a serializable intent extra and is edited in place:
 * time-interval rows in the adapter and the request's interval list are kept index-aligned, so row
 * N of the adapter always maps to interval N. Picked times are checked against their own interval
 * and every other complete interval before both the row and the "HH:mm" model value change. A
 * successful create or cancel returns RESULT_OK with a shift-changed flag and closes the screen.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.edit;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnCommentChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces.FOSOnTimeIntervalChangeListener;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSAddAnotherTimeIntervalItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSCommentItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSTimeIntervalItem;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.application.models.availability.FOSDayOfWeek;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCancelAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.availability.FOSCreateAvailabilityRequestOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FOSCreateShiftChangeActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, FOSOnTimeIntervalChangeListener, FOSOnCommentChangeListener, View.OnTouchListener {
    /**
     * Intent key under which the caller must pass the FOSAvailabilityRequest; every later step
     * dereferences the request, so a missing extra fails in onCreate.
     */
    public static final String EXTRA_AVAILABILITY_REQUEST = "availability_request";
    /**
     * Boolean result extra set to true only after a create or cancel operation reports Success.
     */
    public static final String EXTRA_SHIFT_CHANGED = "shiftChanged";
    private RecyclerView mRecyclerView;
    private FOSCreateAvailabilityRequestAdapter mAdapter;

    private View mSetDayOffView;
    private SwitchCompat mSetDayOffSwitchCompat;
    private FOSButton mActionButton;

    /**
     * Working copy of the request; interval edits, comment changes and list removals are written
     * straight into it and it is what gets submitted.
     */
    private FOSAvailabilityRequest mAvailabilityRequest;

    /**
     * Order matters: views and listeners first, then the request, since the action bar title and
     * adapter editability both read it, and the adapter must exist before the details are loaded
     * into it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shift_change);

        initUI();
        initExtras();

        setupActionBar();
        setupRecyclerView();
        loadAvailabilityRequestDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Existing requests get no menu items at all; for new ones the edit item reads "done"
        // while interval editing is on and is hidden in day-off mode, where there are no intervals
        // to edit.
        if (isNewAvailabilityRequest()) {
            getMenuInflater().inflate(R.menu.menu_create_shift_change_availability_request, menu);
            MenuItem menuItem = menu.findItem(R.id.create_shift_change_availability_request_edit);
            menuItem.setTitle(mAdapter.isIntervalEditing() ? R.string.activity_create_shift_change_done : R.string.activity_create_shift_change_edit);
            menuItem.setVisible(!mSetDayOffSwitchCompat.isChecked());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.create_shift_change_availability_request_edit:
                onEditClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // The whole day-off row acts as a toggle for the switch, but only while the request is
        // still new.
        if (view == mSetDayOffView) {
            if (!isNewAvailabilityRequest()) {
                return;
            }
            boolean currentDayOff = mSetDayOffSwitchCompat.isChecked();
            mSetDayOffSwitchCompat.setChecked(!currentDayOff);
        } else if (view == mActionButton) {
            onActionButtonClicked();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Switching day off on or off discards the day-off type and all intervals, so the rebuilt
        // list starts empty; turning day off off with a null interval list makes
        // setupAdapterForDayOffChecked seed one blank interval.
        if (!isNewAvailabilityRequest()) {
            return;
        }

        mAvailabilityRequest.setDayOffTypeId(null);
        mAvailabilityRequest.setIntervals(null);
        // Re-evaluates the edit menu item, whose visibility depends on the switch state.
        invalidateOptionsMenu();
        setupAdapterForDayOffChecked(checked);
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so for existing requests the switch cannot be flipped
        // by dragging or tapping it directly; this complements setClickable in
        // loadAvailabilityRequestDetails.
        if (view == mSetDayOffSwitchCompat) {
            return !isNewAvailabilityRequest();
        }
        return false;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        int viewType = mAdapter.getItemViewType(position);
        // The adapter's view type is the ordinal of its Type enum, so the ordinal order of that
        // enum must match the view types it reports.
        FOSCreateAvailabilityRequestAdapter.Type type = FOSCreateAvailabilityRequestAdapter.Type.values()[viewType];

        switch (type) {
            case AddAnotherTimeFrame:
                // The clicked "add another" row's position is where the new blank interval row is
                // inserted, pushing the add row down one place and keeping interval rows first in
                // the list.
                onAddAnotherTimeFrameItemClicked(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimeIntervalRequestChange(final FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, final FOSTimeIntervalItem timeIntervalItem) {
        // The same Calendar seeds the picker and later receives the picked time, so the date part
        // comes from the existing value or from today.
        final Calendar calendar = Calendar.getInstance();
        switch (shiftItemType) {
            case StartTime: {
                Date start = timeIntervalItem.getFromDate();
                if (start != null) {
                    calendar.setTime(start);
                } else {
                    calendar.setTime(new Date());
                    // With no start time yet the picker opens at 08:00; with no end time (below)
                    // it opens at 17:00.
                    calendar.set(Calendar.HOUR_OF_DAY, 8);
                    calendar.set(Calendar.MINUTE, 0);
                }
                break;
            }
            case EndTime: {
                Date end = timeIntervalItem.getToDate();
                if (end != null) {
                    calendar.setTime(end);
                } else {
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 17);
                    calendar.set(Calendar.MINUTE, 0);
                }
                break;
            }
        }

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Opens in 24-hour mode; nothing changes until the user confirms a time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed so an exact match against another interval's
                // boundary is detected by the equality checks in
                // canChangeTimeAccordingToOtherTimeIntervals.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date date = calendar.getTime();
                if (FOSCreateShiftChangeActivity.this.canChangeTimeInTimeInterval(shiftItemType, timeIntervalItem, date)) {
                    switch (shiftItemType) {
                        case StartTime: {
                            timeIntervalItem.setFromDate(date);
                            break;
                        }
                        case EndTime: {
                            timeIntervalItem.setToDate(date);
                            break;
                        }
                    }

                    // The row's adapter index doubles as the interval index in the request, which
                    // relies on interval rows occupying the first positions in the same order as
                    // the model list.
                    int itemPosition = mAdapter.getIndexOf(timeIntervalItem);
                    mAdapter.notifyItemChanged(itemPosition);
                    FOSCreateShiftChangeActivity.this.updateRequestTimeInterval(itemPosition, calendar, shiftItemType);
                } else {
                    FOSCreateShiftChangeActivity.this.onTimeIntervalError();
                }
            }
        }, hourOfDay, minute, true);
        timePickerDialog.show();
    }

    @Override
    public void onTimeIntervalDeleted(int position) {
        List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
        // Guards against positions past the model list; the adapter row is removed only when the
        // model entry was.
        if (intervals != null && position < intervals.size()) {
            intervals.remove(position);
            mAdapter.removeAnimated(position);

            // Deleting the last interval moves the screen into day-off mode by checking the switch
            // and toggles interval editing.
            if (intervals.isEmpty()) {
                mSetDayOffSwitchCompat.setChecked(true);
                this.onEditClicked();
            }
        }
    }

    @Override
    public void onCommentChanged(String comment) {
        // Called by the comment row on edits; the text is stored straight on the request that will
        // be submitted.
        mAvailabilityRequest.setComment(comment);
    }

    private void initExtras() {
        mAvailabilityRequest = (FOSAvailabilityRequest) this.getIntent().getSerializableExtra(EXTRA_AVAILABILITY_REQUEST);
    }

    private void initUI() {
        // Listeners are registered here, before the request is loaded, so the setChecked call in
        // loadAvailabilityRequestDetails already reaches onCheckedChanged.
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_shift_changes);

        mActionButton = (FOSButton) findViewById(R.id.btn_action);
        mSetDayOffView = findViewById(R.id.view_set_day_off);
        mSetDayOffSwitchCompat = (SwitchCompat) findViewById(R.id.sc_set_day_off);

        mSetDayOffView.setOnClickListener(this);
        mSetDayOffSwitchCompat.setOnCheckedChangeListener(this);
        mSetDayOffSwitchCompat.setOnTouchListener(this);
        mActionButton.setOnClickListener(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // With no weekday on the request, the title is cleared rather than left at a default.
            FOSDayOfWeek dayOfWeek = mAvailabilityRequest.getDayOfWeek();
            actionBar.setTitle(dayOfWeek != null ? FOSCreateShiftChangeActivity.this.getString(dayOfWeek.getDayResId()) : null);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new FOSCreateAvailabilityRequestAdapter(this);
        // Only new requests get editable rows; existing ones are shown read-only.
        mAdapter.setEditable(isNewAvailabilityRequest());
        mAdapter.setOnRecyclerItemClickListener(this);
        mAdapter.setOnTimeIntervalChangeListener(this);
        mAdapter.setOnCommentChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadAvailabilityRequestDetails() {
        // Existing requests make the switch unclickable; together with onTouch and onClick it
        // cannot be toggled at all.
        mSetDayOffSwitchCompat.setClickable(isNewAvailabilityRequest());

        List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
        // A null or empty interval list is shown as a day off.
        boolean dayOff = intervals == null || intervals.isEmpty();
        mSetDayOffSwitchCompat.setChecked(dayOff);
        setupAdapterForDayOffChecked(dayOff);

        if (isNewAvailabilityRequest()) {
            mActionButton.setText(R.string.activity_create_time_off_availability_request_save);
            mActionButton.setBackgroundResource(R.drawable.rounded_blue_button);
        } else {
            // For existing requests, read-only rows follow the interval and comment rows: a
            // "requested on" row when a creation timestamp exists, and, below, a decision row.
            Long createdAt = mAvailabilityRequest.getCreatedAt();
            if (createdAt != null) {
                Date createdDAte = FOSDateTimeUtils.getDateFromTimestamp(createdAt);
                FOSCommentItem createdCommentItem = new FOSCommentItem();
                createdCommentItem.setTitle(getString(R.string.activity_availability_request_preview_key_requested_on));
                createdCommentItem.setText(FOSDateTimeUtils.getStringDDMMMAtHHmm(createdDAte));
                mAdapter.addAnimated(createdCommentItem);
            }

            Long updatedAt = mAvailabilityRequest.getUpdatedAt();
            if (updatedAt != null) {
                String title = null;
                // A null status is treated as Pending, which gets no decision row; only Approved
                // or Declined produce one, and only when an update timestamp exists.
                FOSAvailabilityRequest.Status status = mAvailabilityRequest.getStatus() != null ? mAvailabilityRequest.getStatus() : FOSAvailabilityRequest.Status.Pending;
                switch (status) {
                    case Approved:
                        title = getString(R.string.activity_availability_request_preview_key_approved_on);
                        break;
                    case Declined:
                        title = getString(R.string.activity_availability_request_preview_key_declined_on);
                        break;
                    default:
                        break;
                }

                if (title != null) {
                    Date updateDate = FOSDateTimeUtils.getDateFromTimestamp(updatedAt);
                    FOSCommentItem updatedCommentItem = new FOSCommentItem();
                    updatedCommentItem.setTitle(title);
                    updatedCommentItem.setText(FOSDateTimeUtils.getStringDDMMMAtHHmm(updateDate));
                    mAdapter.addAnimated(updatedCommentItem);
                }
            }

            // Only a Pending request can be cancelled; any other status, including null, hides the
            // button entirely.
            if (mAvailabilityRequest.getStatus() == FOSAvailabilityRequest.Status.Pending) {
                mActionButton.setText(R.string.activity_create_time_off_availability_request_cancel_request);
                mActionButton.setBackgroundResource(R.drawable.rounded_red_button);
            } else {
                mActionButton.setVisibility(View.GONE);
            }
        }
    }

    private void setupAdapterForDayOffChecked(boolean dayOff) {
        // Rebuilds the list from scratch, so it can be called again whenever the day-off switch
        // changes.
        mAdapter.clearAnimated();

        if (!dayOff) {

            List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
            if (intervals != null) {
                for (FOSAvailabilityRequestInterval interval : intervals) {
                    // Intervals stored as "HH:mm" strings are parsed into Dates for the rows; a
                    // missing end stays null and renders as unset.
                    Date fromTime = interval.hasFromTime() ? FOSDateTimeUtils.getDateFromHHmm(interval.getFromTime()) : null;
                    Date toTime = interval.hasToTime() ? FOSDateTimeUtils.getDateFromHHmm(interval.getToTime()) : null;

                    FOSTimeIntervalItem fosTimeIntervalItem = new FOSTimeIntervalItem(false, fromTime, toTime);
                    mAdapter.addAnimated(fosTimeIntervalItem);
                }
            } else {
                // A non-day-off request with no interval list gets one blank interval at position
                // 0, which also creates the list on the request.
                onAddAnotherTimeFrameItemClicked(0);
            }

            mAdapter.addAnimated(new FOSAddAnotherTimeIntervalItem());
        }

        // The comment row is always the last row, in both day-off and interval modes.
        FOSCommentItem commentItem = new FOSCommentItem();
        commentItem.setTitle(getString(R.string.activity_create_shift_change_comment));
        commentItem.setText(mAvailabilityRequest.getComment());
        commentItem.setHintText(getString(R.string.activity_create_time_off_availability_comment_placeholder));
        mAdapter.addAnimated(commentItem);
    }

    private void onAddAnotherTimeFrameItemClicked(int position) {
        // The early return blocks adding intervals to existing requests.
        if (!isNewAvailabilityRequest()) {
            return;
        }

        // Both the adapter row and the model entry start without times, keeping the two lists
        // aligned; the model entry is appended, which matches because the row is inserted just
        // above the add row, after all existing interval rows.
        FOSTimeIntervalItem fosTimeIntervalItem = new FOSTimeIntervalItem(false, null, null);
        mAdapter.addAtPositionAnimated(position, fosTimeIntervalItem);

        List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
        if (intervals == null) {
            intervals = new ArrayList<>();
            mAvailabilityRequest.setIntervals(intervals);
        }

        FOSAvailabilityRequestInterval interval = new FOSAvailabilityRequestInterval();
        interval.setFromTime(null);
        interval.setToTime(null);
        intervals.add(interval);
    }

    private void onActionButtonClicked() {
        if (isNewAvailabilityRequest()) {

            // The day-off flag is passed separately from the request; only a Success status closes
            // the screen, so on any other status the user stays on the screen with their edits.
            FOSCacheManager.getInstance().getWorkflowManager().createAvailabilityRequest(mSetDayOffSwitchCompat.isChecked(), mAvailabilityRequest, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus>() {
                @Override
                public void onOperationCompletion(boolean success, Void aVoid, FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus status) {
                    if (status == FOSCreateAvailabilityRequestOperation.FOSCreateAvailabilityRequestCompletedStatus.Success) {
                        FOSCreateShiftChangeActivity.this.setResultAndCloseActivity();
                    }
                }
            });

        } else {

            // Cancelling sends the existing request as-is; as with create, only Success closes the
            // screen.
            FOSCacheManager.getInstance().getWorkflowManager().cancelAvailabilityRequest(mAvailabilityRequest, new FOSBaseOperation.OnOperationCompletionListener<Void, FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus>() {
                @Override
                public void onOperationCompletion(boolean success, Void aVoid, FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus status) {
                    if (status == FOSCancelAvailabilityRequestOperation.FOSCancelAvailabilityRequestCompletedStatus.Success) {
                        FOSCreateShiftChangeActivity.this.setResultAndCloseActivity();
                    }
                }
            });
        }
    }

    private void setResultAndCloseActivity() {
        // The result is set before onBackPressed so the caller receives RESULT_OK with the flag
        // when the activity finishes.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SHIFT_CHANGED, true);
        this.setResult(RESULT_OK, intent);

        this.onBackPressed();
    }

    private void onEditClicked() {
        // Refreshing the menu makes its edit item switch between its edit and done titles.
        mAdapter.switchIntervalEditing();
        invalidateOptionsMenu();
    }

    private boolean isNewAvailabilityRequest() {
        return mAvailabilityRequest.getId() == null;
    }

    //region Helpers
    private boolean canChangeTimeInTimeInterval(FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, FOSTimeIntervalItem requestTimeIntervalItem, Date newTime) {
        // Both checks must pass; the same-interval check runs first, and the overlap check scans
        // every row.
        return canChangeTimeAccordingToSameTimeInterval(shiftItemType, requestTimeIntervalItem, newTime) && canChangeTimeAccordingToOtherTimeIntervals(requestTimeIntervalItem, newTime);
    }

    private boolean canChangeTimeAccordingToSameTimeInterval(FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, FOSTimeIntervalItem requestTimeIntervalItem, Date newTime) {
        switch (shiftItemType) {
            case StartTime:
                // A new start must be strictly before the existing end and a new end strictly
                // after the existing start; e.g. with end 12:00, a start of 12:00 is refused while
                // 11:59 passes. A missing counterpart allows any time.
                return (requestTimeIntervalItem.getToDate() == null || newTime.before(requestTimeIntervalItem.getToDate()));
            case EndTime:
                return (requestTimeIntervalItem.getFromDate() == null || newTime.after(requestTimeIntervalItem.getFromDate()));
            default:
                return false;
        }
    }

    private boolean canChangeTimeAccordingToOtherTimeIntervals(FOSTimeIntervalItem requestTimeIntervalItem, Date newTime) {
        boolean result = true;
        // Scans every adapter row, skipping non-interval rows and the row being edited by
        // reference identity.
        for (Object item : mAdapter.getObjects()) {
            if (item instanceof FOSTimeIntervalItem) {
                FOSTimeIntervalItem timeIntervalItem = (FOSTimeIntervalItem) item;
                if (timeIntervalItem == requestTimeIntervalItem) {
                    continue;
                }

                Date fromDate = timeIntervalItem.getFromDate();
                Date toDate = timeIntervalItem.getToDate();
                // Other intervals missing either end are ignored; otherwise the picked instant
                // must lie strictly outside their closed range. With another interval 09:00-12:00,
                // 10:30, 09:00 and 12:00 are all refused while 08:59 and 13:00 pass. Only this
                // single instant is tested against each range.
                result &= (fromDate == null || toDate == null || ((!newTime.equals(fromDate)) && (!newTime.equals(toDate)) && (newTime.before(fromDate) || newTime.after(toDate))));
            }
        }
        return result;
    }

    public void onTimeIntervalError() {
        // Shows the overlapping-intervals error; the row and model stay unchanged.
        BFBaseDialog.showError(this, R.string.activity_create_time_off_availability_overlapping_intervals_error, null);
    }

    /**
     * Writes the picked time back into the request as zero-padded 24-hour "HH:mm"; Locale.US keeps
     * the digits ASCII, so 9 and 5 become "09:05".
     */
    public void updateRequestTimeInterval(int itemPosition, Calendar calendar, FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType) {
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        List<FOSAvailabilityRequestInterval> intervals = mAvailabilityRequest.getIntervals();
        // An index beyond the model list is skipped silently, leaving only the adapter row
        // changed.
        if (intervals != null && itemPosition < intervals.size()) {
            String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
            FOSAvailabilityRequestInterval interval = intervals.get(itemPosition);
            switch (shiftItemType) {
                case StartTime:
                    interval.setFromTime(time);
                    break;
                case EndTime:
                    interval.setToTime(time);
                    break;
            }
        }
    }

    //endregion
}
