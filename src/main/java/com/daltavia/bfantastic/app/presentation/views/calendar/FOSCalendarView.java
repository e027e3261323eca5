/*
 * A week-strip calendar: previous and next buttons and a month-year title sit above a seven-column
 * grid showing one Sunday-to-Saturday week. mCalendar holds the anchor day; the buttons shift it
 * by seven days, and updateCalendar rebuilds the seven dates, the from/to range and the title.
 * Tapping a day stores it as selected and notifies the listener, while changing weeks clears the
 * selection and reports the new range. The constructor runs initUI before setupRecyclerView and
 * updateCalendar because both use the views it looks up.
 */
package com.daltavia.bfantastic.app.presentation.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FOSCalendarView extends FrameLayout implements View.OnClickListener, FOSBaseRecyclerAdapter.OnRecyclerItemClickListener  {
    /**
     * Serves both as the grid's column count and as the number of days one button press moves.
     */
    private static final int DAYS_COUNT = 7;

    private FOSOnCalendarListener mOnCalendarListener;

    private AppCompatImageButton mPrevButton, mNextButton;
    private FOSTextView mTitleTextView;
    private RecyclerView mRecyclerView;
    private FOSCalendarAdapter mAdapter;
    private Date mFromDate;
    private Date mToDate;
    private Date mSelectedDate = null;

    private Calendar mCalendar;


    public FOSCalendarView(Context context) {
        this(context, null);
    }

    public FOSCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FOSCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_calendar, this);

        initUI();

        setupRecyclerView();

        mCalendar = Calendar.getInstance();
        // The selection starts at the current moment, so today's cell is highlighted on first
        // display.
        mSelectedDate = mCalendar.getTime();
        updateCalendar();

    }

    @Override
    public void onClick(View v) {
        if (v == mPrevButton) {
            onPrevClicked();
        } else if (v == mNextButton) {
            onNextClicked();
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // The tapped cell's Date becomes the selection and is pushed back to the adapter so the
        // highlight moves before the listener hears of it.
        mSelectedDate = (Date) mAdapter.getItem(position);
        mAdapter.setSelectedDate(mSelectedDate);
        if (mOnCalendarListener != null) mOnCalendarListener.onSelectedDate(mSelectedDate);
    }


    private void initUI() {
        mPrevButton = (AppCompatImageButton) findViewById(R.id.btn_prev);
        mTitleTextView = (FOSTextView) findViewById(R.id.tv_title);
        mNextButton = (AppCompatImageButton) findViewById(R.id.btn_next);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_days);

        mPrevButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        mAdapter = new FOSCalendarAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DAYS_COUNT);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void onPrevClicked() {
        onPeriodChangeClicked(-DAYS_COUNT, -1);
    }

    private void onNextClicked() {
        onPeriodChangeClicked(DAYS_COUNT, 1);
    }

    /**
     * Moves the anchor by prevAmount days (−7 or +7) and rebuilds the week, with the selection
     * cleared so no cell is highlighted until one is tapped or setEvents picks one.
     */
    private void onPeriodChangeClicked(int prevAmount, int amount) {
        mSelectedDate = null;
        mCalendar.add(Calendar.DAY_OF_MONTH, prevAmount);
        updateCalendar();
        // Fired after updateCalendar so the listener receives the new week's range, not the old
        // one.
        if (mOnCalendarListener != null) mOnCalendarListener.onMonthChanged(mFromDate, mToDate);
    }

    private void updateCalendar() {
        List<Date> dates = new ArrayList<>();

        // Start from the current day of the calendar
        Calendar startDate = (Calendar) mCalendar.clone();
        startDate.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH));

        // Go back to the Sunday that begins this week
        startDate.add(Calendar.DAY_OF_MONTH, - (startDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));

        // Collect the days of one full week
        while (dates.size() < DAYS_COUNT) {
            // startDate keeps the anchor's time of day, so every stored Date carries that time.
            // For example, a Wednesday anchor has DAY_OF_WEEK 4 and SUNDAY is 1, so the start
            // moves back 3 days and the loop yields Sunday through Saturday.
            dates.add(startDate.getTime());
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        mFromDate = dates.get(0);
        // The range end is a separate Date object from the Saturday entry held in the dates list.
        mToDate = new Date(dates.get(dates.size() - 1).getTime());

        FOSDateTimeUtils.addToDate(mToDate, Calendar.HOUR, 25);

        // The selection is pushed before the new dates go in; setSelectedDate itself rebinds all
        // cells.
        mAdapter.setSelectedDate(mSelectedDate);
        mAdapter.clearAndAddAll(dates);

        // The title follows the anchor day, so a week spanning two months shows the anchor's
        // month.
        mTitleTextView.setText(FOSDateTimeUtils.getStringMMMMYYYY(mCalendar.getTime()));
    }

    public void setEvents(List<Date> events) {
        mAdapter.setEvents(events);
        // The caller's list is sorted in place so that events.get(0) is the earliest event; the
        // adapter holds this same list.
        Collections.sort(events, new Comparator<Date>() {
            @Override
            public int compare(Date o1, Date o2) {
                return o1.compareTo(o2);
            }
        });

        // A selection is filled only when none exists, using the earliest event, which may lie
        // outside the visible week.
        if (mSelectedDate == null && !ListUtils.isEmpty(events)) mSelectedDate = events.get(0);
        mAdapter.setSelectedDate(mSelectedDate);
    }

    public void setOnCalendarListener(FOSOnCalendarListener listener) {
        mOnCalendarListener = listener;
    }

    public Date getFromDate() {
        return mFromDate;
    }

    public Date getToDate() {
        return mToDate;
    }

    public Date getSelectedDate() {
        return mSelectedDate;
    }

    /**
     * Only the week buttons are affected; day cells stay tappable in both states.
     */
    public void enable() {
        mPrevButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
    }

    public void disable() {
        mPrevButton.setOnClickListener(null);
        mNextButton.setOnClickListener(null);
    }
}
