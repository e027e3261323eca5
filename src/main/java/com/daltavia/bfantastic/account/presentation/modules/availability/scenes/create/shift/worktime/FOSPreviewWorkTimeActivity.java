/*
 * Shows the user's weekly work time as a tappable list and lets them start a shift change request
 * from one day. onCreate builds a bare RecyclerView as the content view and wires the adapter with
 * this activity as its click listener. It then registers a callback with the screen manager, keyed
 * by this activity's UID, that reloads the list from the data manager each time it is called.
 * Tapping a row copies that day's intervals and weekday into a WorkTime availability request and
 * opens the shift change screen. A true result from that screen is returned to the caller as
 * EXTRA_SHIFT_CHANGED, and this screen then closes.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.availability.FOSWorkTime;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSUIDUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

import java.util.List;

public class FOSPreviewWorkTimeActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Result extra set to true only after a shift change completed, so the caller can tell a
     * successful return from a plain back press, which sets no result here.
     */
    public static final String EXTRA_SHIFT_CHANGED = "shift_changed";

    private RecyclerView mRecyclerView;
    private FOSPreviewWorkTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The RecyclerView is created in code and used as the entire content view, so no layout
        // resource is inflated for this screen.
        mRecyclerView = new RecyclerView(this);
        setContentView(mRecyclerView);

        // setup action barr
        setupActionBar();

        // setup recycler view
        setupRecyclerView();

        // Loading is driven by this callback rather than called directly in onCreate; getWorkTime
        // runs for whatever event is delivered, and each run replaces the whole list with freshly
        // fetched data.
        FOSCacheManager.getInstance().getScreenManager().trackOnResume(FOSUIDUtils.getUID(this), new FOSOnActivityLifecycleChangeListener() {
            @Override
            public void onActivityLifecycleChange(Lifecycle.Event event) {
                // get work time
                getWorkTime();
            }
        });
    }

    /**
     * Called by the view holder with the tapped row's adapter position; the item is cast to
     * FOSWorkTime because the adapter is filled from getWorkTime's list of work times.
     */
    @Override
    public void onRecyclerItemClick(View view, final int position) {
        // get work time
        FOSWorkTime workTime = (FOSWorkTime) mAdapter.getItem(position);

        // create request
        FOSAvailabilityRequest availabilityRequest = new FOSAvailabilityRequest();
        // The request starts from the tapped row's own intervals and day, so the shift change
        // screen opens with that day's current hours.
        availabilityRequest.setType(FOSAvailabilityRequest.Type.WorkTime);
        availabilityRequest.setIntervals(workTime.getIntervals());
        availabilityRequest.setDayOfWeek(workTime.getDayOfWeek());

        // show shift change
        FOSCacheManager.getInstance().getScreenManager().showCreateShiftChangeActivity(availabilityRequest, new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean result, String errorMessage) {
                // Boolean.TRUE.equals treats a null result like false; in either case the activity
                // stays open so the user can pick another day.
                if (Boolean.TRUE.equals(result)) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SHIFT_CHANGED, true);

                    // The result is set before onBackPressed closes the screen, so the caller
                    // receives RESULT_OK together with the extra.
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupActionBar acts like a back press and sets no result.
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        // getSupportActionBar returns null when the theme has no action bar, in which case the up
        // arrow and title are simply skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_select_availability_request_request_shift_change);
        }
    }

    private void setupRecyclerView() {
        // setup adapter
        mAdapter = new FOSPreviewWorkTimeAdapter(this);
        mAdapter.setOnRecyclerItemClickListener(this);

        // setup layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // divider item decoration
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);

        // setup adapter
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The loading indicator is shown and hidden under the same key, "getWorkTime", on both success
     * and error, so the two calls stay paired. On success every row is replaced with the fetched
     * list; on error the old rows remain and the message is shown in a dialog.
     */
    private void getWorkTime() {
        FOSCacheManager.getInstance().getScreenManager().showLoading("getWorkTime", getString(R.string.activity_preview_work_time_loading_text));
        FOSCacheManager.getInstance().getDataManager().getWorkTime(new FOSDataManager.OnDataReceivedListener<List<FOSWorkTime>>() {
            @Override
            public void onSuccess(List<FOSWorkTime> data) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getWorkTime");
                mAdapter.clearAndAddAll(data);
            }

            @Override
            public void onError(String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getWorkTime");
                BFBaseDialog.showError(FOSPreviewWorkTimeActivity.this, errorMessage, null);
            }
        });
    }
}
