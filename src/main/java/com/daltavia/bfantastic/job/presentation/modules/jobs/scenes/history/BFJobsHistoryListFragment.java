/*
 * Job history screen: a calendar marks days that have past jobs, and a pull-to-refresh list shows
 * the jobs of the selected day. On first view creation, a month change or a refresh, history for
 * the calendar range is requested under a loading overlay. displayJobs then marks the calendar,
 * appends the jobs to mJobsForPeriod and filters them by the selected date. Day selection reads
 * only that in-memory list. Tapping a row opens the job screen and redraws the list when it
 * completes.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistory;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.calendar.FOSCalendarView;
import com.daltavia.bfantastic.app.presentation.views.calendar.FOSOnCalendarListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.template.adapter.FOSJobsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BFJobsHistoryListFragment extends BFBaseFragment implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener, FOSOnCalendarListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = "BFJobsHistoryListFragment";

    @BindView(R.id.calendar_view)
    public FOSCalendarView mCalendarView;

    @BindView(R.id.srl_history)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view_history_job)
    public RecyclerView mRecyclerView;

    private BFToolbar mToolbar;

    private FOSJobsAdapter mAdapter;

    private List<Date> mEvents = new ArrayList<>();

    /**
     * Jobs of the last fetched range. Filled by displayJobs, cleared by onMonthChanged, read by
     * getJobsByDateFromHistory. It holds FOSJobHistory objects, which addAll accepts only because
     * they are FOSJob subtypes.
     */
    private ArrayList<FOSJob> mJobsForPeriod = new ArrayList<>();

    public static BFBaseFragment NewInstance() {
        return new BFJobsHistoryListFragment();
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_history;
    }

    /**
     * The adapter is created before the first request, because the request's callbacks render into
     * it.
     */
    @Override
    public void onCreateView() {
        setAdapter();
        startLoadingData();

        downloadWeek(mCalendarView.getFromDate(), mCalendarView.getToDate());

        if (!ListUtils.isEmpty(mEvents)) {
            mCalendarView.setEvents(mEvents);
        }

        mCalendarView.setOnCalendarListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setAdapter() {
        mAdapter = new FOSJobsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void runOnUiThread() {

    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        mToolbar = toolbar;
        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_HISTORY_VIEW);
        setToolbarSettings();
    }

    /**
     * Runs from customizeToolbar and again on each onResume. This reapplies the phone button,
     * hidden logo, history title and back button after setDefaultSettings whenever the screen
     * returns. Back switches to the main activity's start fragment.
     */
    private void setToolbarSettings() {
        mToolbar.setDefaultSettings();
        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_HISTORY_VIEW);

        mToolbar.setLogoInNav(View.GONE);
        mToolbar.setTextViewTitleInNav(getString(R.string.side_menu_item_history));
        mToolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDisplayFragment(MainActivity.START_FRAGMENT_TAG, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarSettings();
    }

    @Override
    public void onSelectedDate(Date date) {
        // Filters the already loaded range in memory; picking a day sends no request.
        mAdapter.displayJobs(getJobsByDateFromHistory(date), true);
    }

    /**
     * Clears the cached jobs and the list before fetching, because displayJobs appends rather than
     * replaces. Without this, jobs from the previous range would stay and could repeat.
     */
    @Override
    public void onMonthChanged(Date month, Date firstDayOfNewMonth) {
        mJobsForPeriod.clear();
        mAdapter.clearAnimated();

        downloadWeek(month, firstDayOfNewMonth);
    }

    /**
     * Adapter items are the FOSJob objects from getJobsByDateFromHistory. The whole list is
     * redrawn when the job screen reports completion.
     */
    @Override
    public void onRecyclerItemClick(View view, int position) {
        FOSJob job = (FOSJob) mAdapter.getItem(position);

        FOSCacheManager.getInstance().getScreenManager().showJobActivity(job.getId(), new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean value, String comment) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns a new list, empty for a null date, of cached jobs whose appTime falls on that day,
     * sorted by appTime ascending. The comparator compares the longs instead of subtracting them,
     * since the difference could overflow an int. For times 900 and 800 it returns 1, so 800 sorts
     * first.
     */
    public ArrayList<FOSJob> getJobsByDateFromHistory(Date date) {
        ArrayList<FOSJob> jobs = new ArrayList<>();

        if (date == null) {
            return jobs;
        }

        for (FOSJob job : mJobsForPeriod) {
            Date jobDate = FOSDateTimeUtils.getDateFromTimestamp(job.getAppTime());
            if (FOSDateTimeUtils.isInTheSameDayLike(date, jobDate)) {
                jobs.add(job);
            }
        }

        Collections.sort(jobs, new Comparator<FOSJob>() {
            @Override
            public int compare(FOSJob job1, FOSJob job2) {
                final long appTime1 = job1.getAppTime();
                final long appTime2 = job2.getAppTime();

                if (appTime1 < appTime2) {
                    return -1;
                } else if (appTime1 > appTime2) {
                    return 1;
                }

                return 0;
            }
        });

        return jobs;
    }

    /**
     * The overlay is keyed "getHistory", and both callbacks hide it with the same key. On success,
     * history is read back from the data manager, not from the callback argument.
     */
    public void downloadWeek(final Date fromDate, final Date toDate) {
        FOSCacheManager.getInstance().getScreenManager().showLoading("getHistory", getContext().getString(R.string.textLoading));
        FOSCacheManager.getInstance().getServiceManager().getJobsHistory(fromDate, toDate, new FOSServiceManager.OnDataReceivedListener<List<FOSJobHistory>>() {
            @Override
            public void onSuccess(List<FOSJobHistory> fosJobs) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getHistory");

                final List<FOSJobHistory> jobHistory = FOSCacheManager.getInstance().getDataManager().getUserHistoryJobs();
                displayJobs(jobHistory);
            }

            @Override
            public void onError(int errorCode, String errorBody) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getHistory");

                // The server body is shown under a generic error title; error code -120 gets a
                // history-specific title and message instead. Dismissing the dialog calls
                // displayJobs(null), which leaves no calendar days marked and re-renders the
                // selected day from mJobsForPeriod.
                String title = getContext().getString(R.string.bfbase_dialog_dialog_title_error);
                String error = errorBody;

                if (errorCode == -120) {
                    title = getContext().getString(R.string.textAlertDialogLoadHistoryTitle);
                    error = getContext().getString(R.string.textAlertDialogLoadHistory);
                }

                BFBaseDialog.showMessage(getContext(), title, error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        displayJobs(null);
                    }
                });
            }
        });
    }

    /**
     * A null list is treated as empty. Calendar marks are replaced by this response's dates, while
     * jobs are appended; the list then shows the calendar's selected date.
     */
    private void displayJobs(List<FOSJobHistory> jobHistory) {
        if (jobHistory == null) {
            jobHistory = new ArrayList<>();
        }

        ArrayList<Date> dates = new ArrayList<>();
        for (FOSJobHistory historyJob : jobHistory) {
            dates.add(FOSDateTimeUtils.getDateFromTimestamp(Long.valueOf(historyJob.getAppTime())));
        }

        mCalendarView.setEvents(dates);
        mJobsForPeriod.addAll(jobHistory);

        Date selectedDate = mCalendarView.getSelectedDate();
        mAdapter.displayJobs(getJobsByDateFromHistory(selectedDate), true);
    }

    /**
     * The swipe spinner stops at once, leaving the downloadWeek overlay to show progress. Reusing
     * onMonthChanged with the current range clears the cache before refetching.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        onMonthChanged(mCalendarView.getFromDate(), mCalendarView.getToDate());
    }
}
