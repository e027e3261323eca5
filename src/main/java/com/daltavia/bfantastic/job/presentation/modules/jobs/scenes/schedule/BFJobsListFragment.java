/*
 * Shows the scheduled jobs held by the data manager in a RecyclerView fed by FOSJobsAdapter, with
 * an empty-state text when there are none. Every path that may change the jobs ends in
 * displayJobs. Those paths are view creation, each resume, the jobs-updated broadcast, service
 * refreshes, a finished pull-to-refresh and the return from a job screen. Pull to refresh asks the
 * service manager for the jobs and shows failures in an error dialog. Tapping a job opens it
 * through the screen manager, and subclasses pick the view model.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mireria.core.presentation.viewmodel.BaseViewModel;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobsReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseVMFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.chatnow.ChatNowBannerView;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.template.adapter.FOSJobsAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * The schedule: the user's jobs from the last sync, grouped by day, with the chat-now banner above
 * them. Pull to refresh syncs the jobs; tapping a job opens it.
 */
public abstract class BFJobsListFragment<VM extends BaseViewModel> extends FOSBaseVMFragment<VM>
        implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = "BFJobsListFragment";

    /**
     * It is protected so subclasses can set up the banner, and this class only looks it up.
     */
    protected ChatNowBannerView mChatNowBannerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView mEmptyTextView;

    /**
     * It stays null until onCreateView, and displayJobs returns early while it is null.
     */
    private FOSJobsAdapter mAdapter;

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_jobs_list;
    }

    @Override
    public void onCreateView() {
        View root = getRootView();
        mChatNowBannerView = root.findViewById(R.id.view_chat_now_banner);
        mEmptyTextView = root.findViewById(R.id.tv_empty);
        mSwipeRefreshLayout = root.findViewById(R.id.srl_jobs);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new FOSJobsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);

        RecyclerView recyclerView = root.findViewById(R.id.recycler_view_jobs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // New rows slide up with an accelerate-decelerate curve.
        recyclerView.setItemAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        recyclerView.setAdapter(mAdapter);

        // The first fill uses the jobs already cached, before any sync started from this screen.
        displayJobs();
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        toolbar.setTextViewTitleInNav(getString(R.string.side_menu_item_jobs));
        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_JOB_LIST_VIEW);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is redrawn on each resume, so changes made while another screen was on top
        // appear.
        displayJobs();
    }

    @Override
    public void onBroadcastReceived(String action) {
        super.onBroadcastReceived(action);
        // Only the jobs-updated action redraws the list, and other actions go to the base class
        // alone.
        if (FOSBroadcastManager.ACTION_JOBS_UPDATED.equals(action)) {
            displayJobs();
        }
    }

    @Override
    public void refreshViewOnReceiveFromService() {
        super.refreshViewOnReceiveFromService();
        displayJobs();
    }

    @Override
    public void onRefresh() {
        // onSuccess ignores the list it receives and reloads through displayJobs from the data
        // manager.
        FOSCacheManager.getInstance().getServiceManager().getJobs(new FOSOnJobsReceivedListener() {
            @Override
            public void onSuccess(List<FOSJob> jobs) {
                // The spinner stops in both outcomes, so a failed sync never leaves it running.
                mSwipeRefreshLayout.setRefreshing(false);
                displayJobs();
            }

            @Override
            public void onError(int code, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                // This check comes before requireContext, which throws once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                // Code -120 shows the no-internet string, and any other code shows the message as
                // received.
                String error = code == -120 ? getString(R.string.textAlertDialogNoInternet) : message;
                BFBaseDialog.showError(requireContext(), error, null);
            }
        });
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        Object item = mAdapter.getItem(position);
        // Rows that are not FOSJob instances are ignored.
        if (!(item instanceof FOSJob)) {
            return;
        }
        FOSCacheManager.getInstance().getScreenManager().showJobActivity(((FOSJob) item).getId(), new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean value, String comment) {
                // The list reloads whatever Boolean the job screen reports, so changes made there
                // appear.
                displayJobs();
            }
        });
    }

    /**
     * Shows the scheduled jobs as the data manager holds them after the last sync.
     */
    protected void displayJobs() {
        // Calls that arrive before onCreateView, such as a broadcast, do nothing.
        if (mAdapter == null) {
            return;
        }
        List<FOSJob> jobs = FOSCacheManager.getInstance().getDataManager().getScheduleJobs();
        // A null list is shown as an empty one, which makes the empty text visible.
        if (jobs == null) {
            jobs = new ArrayList<>();
        }
        mAdapter.displayJobs(jobs, false);
        mEmptyTextView.setVisibility(jobs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
