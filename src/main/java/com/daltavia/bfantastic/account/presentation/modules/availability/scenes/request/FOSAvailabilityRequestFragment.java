/*
 * Shows availability requests filtered by one status in a swipe-to-refresh list, one page at a
 * time. The status ordinal arrives through the fragment arguments. Loading starts when the
 * fragment is visible: at view creation if it is already visible, or later when the visibility
 * hint turns true. Each load goes through the cache manager's data manager, whose listener may
 * answer from cache or from the server. Every answer ends in displayAvailabilityRequests.
 * Pull-to-refresh, load-more and a successful preview of a tapped request all reload with
 * forceUpdate set.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.adapter.FOSAvailabilityRequestAdapter;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.listeners.FOSOnAvailabilityLoadedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.base.FOSRecyclerView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

import java.util.ArrayList;
import java.util.List;

public class FOSAvailabilityRequestFragment extends FOSBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        FOSBaseRecyclerAdapter.OnRecyclerItemClickListener,
        FOSRecyclerView.OnLoadMoreListener {

    /**
     * Argument key for the status ordinal, written by newInstance and read in onCreateView.
     */
    private static final String ARG_STATUS = "status";

    public static final String FRAGMENT_TAG = FOSAvailabilityRequestFragment.class.getSimpleName();

    /**
     * Page size sent with every request, and also the divisor that decides whether load-more stays
     * enabled.
     */
    private static final int AVAILABILITY_REQUESTS_LIMIT = 10;

    @BindView(R.id.srl_availability_request) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_availability_request) public FOSRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty) public FOSTextView mEmptyTextView;

    private FOSAvailabilityRequestAdapter mAdapter;
    /**
     * Stays null when no status argument was given, and getAvailabilityRequests then returns
     * without loading.
     */
    private FOSAvailabilityRequest.Status mStatus;

    /**
     * status must be an ordinal of FOSAvailabilityRequest.Status, because onCreateView indexes
     * values() with it; a value outside that range throws ArrayIndexOutOfBoundsException there.
     */
    public static FOSAvailabilityRequestFragment newInstance(final int status) {
        FOSAvailabilityRequestFragment fragment = new FOSAvailabilityRequestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_availability_request;
    }

    @Override
    public void onCreateView() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_STATUS)) {
            final int index = args.getInt(ARG_STATUS, 0);
            // The int is used as an ordinal, so it depends on the declaration order of the Status
            // constants; reordering them changes which status this list shows.
            mStatus = FOSAvailabilityRequest.Status.values()[index];
        }

        // setupUI reads mStatus for the empty label, so the status must be resolved before it
        // runs.
        setupUI();

        // Covers the case where the fragment is already visible when its view is built; otherwise
        // setUserVisibleHint starts the first load once it becomes visible.
        if (getUserVisibleHint()) {
            getAvailabilityRequests(0, false);
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isAttached gates the load, so a hint that arrives before onCreateView has bound the
        // views does not touch them; each time the fragment becomes visible, the first page is
        // fetched again without forcing an update.
        if (isVisibleToUser && isAttached()) {
            getAvailabilityRequests(0, false);
        }
    }

    private void setupUI() {
        mAdapter = new FOSAvailabilityRequestAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The localized status name is lowercased before it is inserted into the empty-list
        // message.
        String statusName = getContext().getString(mStatus.getValueResId());
        String emptyText = getContext().getString(R.string.fragment_availability_requests_no_requests, statusName.toLowerCase());
        mEmptyTextView.setText(emptyText);
    }

    public void forceUpdateAvailabilityRequests() {
        getAvailabilityRequests(0, true);
    }

    /**
     * offset is the number of items to skip, and forceUpdate is passed on to the data manager
     * together with the page size and the status's raw value. The recycler's loading flag is set
     * before the call and cleared in each callback that delivers a result or an error.
     */
    private void getAvailabilityRequests(final int offset, final boolean forceUpdate) {
        if (mStatus == null) {
            return;
        }

        mRecyclerView.setLoadingInProgress(true);
        FOSCacheManager.getInstance().getDataManager()
                .getAvailabilityRequests(offset, AVAILABILITY_REQUESTS_LIMIT, mStatus.getRawValue(), forceUpdate,
                        new FOSOnAvailabilityLoadedListener() {
                            @Override
                            public void onAvailabilityLoadedFromCache(final List<FOSAvailabilityRequest> availabilityRequests) {
                                mRecyclerView.setLoadingInProgress(false);
                                displayAvailabilityRequests(availabilityRequests);
                            }

                            @Override
                            public void onAvailabilityStartLoadingFromServer() {
                                // The tag string pairs this showLoading with the hideLoading calls
                                // in the success and error callbacks, so all three must use the
                                // same text.
                                FOSCacheManager.getInstance().getScreenManager().showLoading("getAvailabilityRequests", getContext().getString(R.string.fragment_availability_requests_loading));

                                // Start loading more
                                mRecyclerView.setLoadingInProgress(true);
                            }

                            @Override
                            public void onAvailabilityReceivedSuccessFromServer(final List<FOSAvailabilityRequest> availabilityRequests) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("getAvailabilityRequests");

                                // Stop loading more
                                mRecyclerView.setLoadingInProgress(false);

                                displayAvailabilityRequests(availabilityRequests);
                            }

                            @Override
                            public void onAvailabilityReceivedErrorFromServer(final int errorCode, final String errorMessage) {
                                FOSCacheManager.getInstance().getScreenManager().hideLoading("getAvailabilityRequests");

                                // Stop loading more
                                mRecyclerView.setLoadingInProgress(false);
                                BFBaseDialog.showError(getContext(), errorMessage, null);

                                // After the error dialog, an empty list is displayed, which
                                // disables load-more and shows the empty label.
                                displayAvailabilityRequests(new ArrayList<>());
                            }
                        });
    }

    private void displayAvailabilityRequests(final List<FOSAvailabilityRequest> availabilityRequests) {
        final int size = availabilityRequests.size();
        // Load-more stays enabled only when the returned list is non-empty and a whole multiple of
        // the page size. For example, 10 or 20 items enable it, while 13 or 0 disable it, so a
        // short page ends paging.
        mRecyclerView.setLoadMoreIsEnabled(size != 0 && (size % AVAILABILITY_REQUESTS_LIMIT == 0));

        mAdapter.clearAndAddAll(availabilityRequests);

        // The empty label is toggled from the same list given to the adapter, so it matches what
        // was just displayed.
        mEmptyTextView.setVisibility(availabilityRequests.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; progress is shown instead by the recycler's
        // loading flag and, for server loads, by the screen manager's loading indicator.
        mSwipeRefreshLayout.setRefreshing(false);
        forceUpdateAvailabilityRequests();
    }

    @Override
    public void onRecyclerItemClick(final View view, final int position) {
        // The cast relies on the adapter holding only FOSAvailabilityRequest items, which
        // displayAvailabilityRequests supplies.
        FOSAvailabilityRequest availabilityRequest = (FOSAvailabilityRequest) mAdapter.getItem(position);
        FOSCacheManager.getInstance().getScreenManager().showPreviewAvailabilityRequestActivity(availabilityRequest, new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean success, String error) {
                // Boolean.TRUE.equals treats a null result like false, so only an explicit success
                // reloads the list with a forced update.
                if (Boolean.TRUE.equals(success)) {
                    forceUpdateAvailabilityRequests();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The current item count is used as the offset, so 10 loaded items request the page
        // starting at 10; this fetch is always forced.
        getAvailabilityRequests(mAdapter.getItemCount(), true);
    }
}
