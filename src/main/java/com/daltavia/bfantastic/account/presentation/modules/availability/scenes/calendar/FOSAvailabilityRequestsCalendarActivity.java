/*
 * Shows a month calendar of availability above a list of one day's details: that day's shift
 * intervals or a days-off header, followed by any pending requests. A fetch for the calendar's
 * visible range goes through the data manager's getAvailability into loadAvailabilitiesInCalendar.
 * That method stores the result in mAvailabilities and marks event dates, then
 * loadAvailabilitiesForDate rebuilds the adapter from the stored list for the selected day.
 * Fetches run on resume, on month change, on pull-to-refresh and after a previewed pending request
 * reports true. Picking a day only refilters the stored list. The calendar is disabled while a
 * fetch runs and re-enabled in both result callbacks.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.FOSAvailabilityRequestCalendarAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSShiftItem;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items.FOSTextHeaderItem;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailability;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequestInterval;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSColorUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.calendar.FOSCalendarView;
import com.daltavia.bfantastic.app.presentation.views.calendar.FOSOnCalendarListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for adapter row clicks, calendar date and month events, and swipe refresh;
 * initUI and setupRecyclerView register this activity for all three.
 */
public class FOSAvailabilityRequestsCalendarActivity extends FOSBaseActivity implements
        FOSBaseRecyclerAdapter.OnRecyclerItemClickListener, FOSOnCalendarListener,
        SwipeRefreshLayout.OnRefreshListener {
    // loading tag
    private static final String TAG_GET = "getAvailabilities";
    // field
    private FOSAvailabilityRequestCalendarAdapter mAdapter;
    private FOSCalendarView                       mCalendarView;
    private RecyclerView                          mRecyclerView;
    private SwipeRefreshLayout                    mSwipeRefreshLayout;
    /**
     * Holds the availability of the last loaded range. It is emptied on every load, including a
     * failed one, and is the only source read when the user picks a day.
     */
    private List<FOSAvailability>                 mAvailabilities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability_requests_calendar);
        initUI();
        setupActionBar();
        // Must run after initUI, because it uses mRecyclerView, which initUI looks up.
        setupRecyclerView();
        // reload data on resume
        FOSCacheManager.getInstance()
                .getScreenManager()
                .trackOnResume(getUniqueIdentifier(), new FOSOnActivityLifecycleChangeListener() {
                    @Override
                    public void onActivityLifecycleChange(Lifecycle.Event event) {
                        // The range is read from the calendar when the event fires, so a reload
                        // follows whatever month the user last moved to.
                        getAvailability(mCalendarView.getFromDate(), mCalendarView.getToDate());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // The view type is the Type ordinal returned by the adapter's getItemViewType, so
        // values()[rawValue] turns it back into the enum. Only PendingRequest rows react; header
        // and shift rows fall through the switch.
        int rawValue = mAdapter.getItemViewType(position);
        FOSAvailabilityRequestCalendarAdapter.Type type =
                FOSAvailabilityRequestCalendarAdapter.Type.values()[rawValue];
        switch (type) {
            case PendingRequest:
                FOSAvailabilityRequest request = (FOSAvailabilityRequest) mAdapter.getItem(position);
                FOSCacheManager.getInstance()
                        .getScreenManager()
                        .showPreviewAvailabilityRequestActivity(request,
                                new FOSOnProcessCompletedListener<Boolean>() {
                                    @Override
                                    public void onProcessCompleted(Boolean result, String error) {
                                        // A null or false result leaves the list as it is; only an
                                        // explicit true triggers a refetch of the visible range.
                                        if (Boolean.TRUE.equals(result)) {
                                            getAvailability(mCalendarView.getFromDate(),
                                                    mCalendarView.getToDate());
                                        }
                                    }
                                });
                break;
        }
    }

    @Override
    public void onSelectedDate(Date toDate) {
        // No network call here: the day's rows are filtered out of the already loaded
        // mAvailabilities.
        loadAvailabilitiesForDate(toDate);
    }

    @Override
    public void onMonthChanged(Date fromDate, Date toDate) {
        getAvailability(fromDate, toDate);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the shared loading indicator shown by
        // getAvailability reports progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
        getAvailability(mCalendarView.getFromDate(), mCalendarView.getToDate());
    }

    private void initUI() {
        mCalendarView = findViewById(R.id.cv_availability_data);
        mSwipeRefreshLayout = findViewById(R.id.srl_availability_data);
        mRecyclerView = findViewById(R.id.rv_availability_data);
        mCalendarView.setOnCalendarListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar
                    .setTitle(R.string.activity_availability_requests_calendar_title);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new FOSAvailabilityRequestCalendarAdapter(this);
        mAdapter.setOnRecyclerItemClickListener(this);
        // init layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecor = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecor);
        // init adapter
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Blocks calendar input and shows a loading indicator under TAG_GET, so both callbacks must
     * re-enable the calendar and hide that same tag before rendering.
     */
    private void getAvailability(Date fromDate, Date toDate) {
        // disable view
        mCalendarView.disable();
        FOSCacheManager.getInstance()
                .getScreenManager()
                .showLoading(TAG_GET, getString(R.string.textLoading));
        // request data
        FOSCacheManager.getInstance()
                .getDataManager()
                .getAvailability(fromDate, toDate,
                        new FOSDataManager.OnDataReceivedListener<List<FOSAvailability>>() {
                            @Override
                            public void onSuccess(List<FOSAvailability> object) {
                                mCalendarView.enable();
                                FOSCacheManager.getInstance()
                                        .getScreenManager()
                                        .hideLoading(TAG_GET);
                                loadAvailabilitiesInCalendar(object);
                            }

                            @Override
                            public void onError(String error) {
                                mCalendarView.enable();
                                FOSCacheManager.getInstance()
                                        .getScreenManager()
                                        .hideLoading(TAG_GET);
                                BFBaseDialog
                                        .showError(FOSAvailabilityRequestsCalendarActivity.this,
                                                error, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // Clicking the error dialog's button loads an empty
                                                        // result. This clears the stored data and the
                                                        // calendar marks, so nothing from a previously
                                                        // loaded range stays visible.
                                                        loadAvailabilitiesInCalendar(null);
                                                    }
                                                });
                            }
                        });
    }

    /**
     * A null list is treated like an empty one. Every entry is stored, but only days with pending
     * requests or intervals get a calendar mark. A day with neither is unmarked yet still shows a
     * days-off header when selected. The selected day is redrawn at the end so the list matches
     * the new data.
     */
    private void loadAvailabilitiesInCalendar(List<FOSAvailability> availabilities) {
        // clear
        mAvailabilities.clear();
        // init
        List<Date> listEvents = new ArrayList<>();

        if (availabilities != null) {
            mAvailabilities.addAll(availabilities);
            for (FOSAvailability availability : availabilities) {
                if (availability.hasPendingRequests() || availability.hasIntervals()) {
                    Date eventDate = FOSDateTimeUtils
                            .getDateFromYYYY_MM_DD(availability.getDate());
                    listEvents.add(eventDate);
                }
            }
        }
        // load in the calendar
        mCalendarView.setEvents(listEvents);
        loadAvailabilitiesForDate(mCalendarView.getSelectedDate());
    }

    /**
     * Clears the list, then adds one block per stored availability whose date falls on toDate.
     * Each block is a date header, then either a days-off header or a single shift row, then, if
     * present, a pending-requests header and the requests themselves. Two intervals 09:00–13:00
     * and 15:00–19:00 become one shift row with the text "09:00-13:00\n15:00-19:00". Several
     * entries for the same day each produce their own block.
     */
    private void loadAvailabilitiesForDate(Date toDate) {
        // init
        mAdapter.clearAnimated();
        // add
        for (FOSAvailability availability : mAvailabilities) {
            // check
            Date eventDate = FOSDateTimeUtils.getDateFromYYYY_MM_DD(availability.getDate());
            // Dates are compared by calendar day rather than by exact Date value.
            boolean isInTheSameDayLike = FOSDateTimeUtils.isInTheSameDayLike(eventDate, toDate);
            if (isInTheSameDayLike) {
                // add header event
                String textDate = String.format(Locale.US, "<b>%s</b> / %s",
                        FOSDateTimeUtils.getStringMMMdd(eventDate),
                        FOSDateTimeUtils.getStringEEEE(eventDate));
                int transparent = FOSColorUtils.getColor(R.color.colorTransparent);
                FOSTextHeaderItem dateHeaderItem = buildHeaderItem(textDate, transparent);
                mAdapter.addAnimated(dateHeaderItem);
                // check items
                List<FOSAvailabilityRequestInterval> intervals = availability.getIntervals();
                // A null or empty interval list is shown as a day off instead of a shift row.
                if (intervals == null || intervals.size() == 0) {
                    // add days off header event
                    String titleDaysOff =
                            getString(R.string.fragment_availability_requests_days_off);
                    FOSTextHeaderItem daysOffHeaderItem = buildHeaderItem(titleDaysOff, transparent);
                    mAdapter.addAnimated(daysOffHeaderItem);
                } else {
                    List<String> shifts = new ArrayList<>();
                    for (FOSAvailabilityRequestInterval interval : intervals) {
                        String shift = String.format(Locale.US, "%s-%s", interval.getFromTime(),
                                interval.getToTime());
                        shifts.add(shift);
                    }
                    String jointShift = TextUtils.join("\n", shifts);
                    mAdapter.addAnimated(new FOSShiftItem(jointShift));
                }
                // requests
                List<FOSAvailabilityRequest> requests = availability.getPendingRequests();
                // The pending header and the request rows are added only when the day has
                // requests. The request objects go into the list as they are and are told apart by
                // the adapter by class.
                if (!ListUtils.isEmpty(requests)) {
                    // add pending requests header event
                    int primaryVeryLight =
                            FOSColorUtils.getColor(R.color.colorPrimaryVeryLight);
                    String resource = getString(
                            R.string.activity_availability_requests_calendar_pending_request);
                    FOSTextHeaderItem headerItem = buildHeaderItem(resource, primaryVeryLight);
                    mAdapter.addAnimated(headerItem);
                    // add requests
                    mAdapter.addAllAnimated(requests);
                }
            }
        }
    }

    /**
     * Despite its name, the second parameter is any background color; the pending-requests header
     * passes the very light primary color. Dimension values are cut to whole pixels by the int
     * cast.
     */
    private FOSTextHeaderItem buildHeaderItem(String textDate, int transparent) {
        int heightTextHeader = (int) getResources().getDimension(
                R.dimen.activity_availability_requests_calendar_text_header_height);
        int textSize = (int) getResources().getDimension(
                R.dimen.activity_availability_requests_calendar_text_header_size);
        FOSTextHeaderItem headerItem = new FOSTextHeaderItem();
        headerItem.setText(textDate);
        headerItem.setHeight(heightTextHeader);
        headerItem.setGravity(Gravity.CENTER);
        headerItem.setTextSize(textSize);
        headerItem.setBackgroundColor(transparent);
        return headerItem;
    }
}
