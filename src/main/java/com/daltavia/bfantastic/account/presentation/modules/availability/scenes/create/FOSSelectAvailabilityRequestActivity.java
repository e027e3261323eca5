/*
 * Lets the user pick which kind of availability request to create from a three-row list, then
 * hands off to the screen manager for that kind. onCreate builds a RecyclerView in code and wires
 * FOSSelectRequestAdapter with this activity as its click listener. It then adds the three labels,
 * and the position of a clicked row picks the follow-up screen. When that screen reports success,
 * the activity returns RESULT_OK with the pending status ordinal so the caller can open the
 * matching request list, then closes.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;

public class FOSSelectAvailabilityRequestActivity extends FOSBaseActivity implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Key of the result extra. Its value is an ordinal of FOSAvailabilityRequest.Status that names
     * the request list the caller is asked to show.
     */
    public static final String EXTRA_OPEN_REQUESTS_LIST_INDEX = "index";

    private RecyclerView mRecyclerView;
    private FOSSelectRequestAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list view is created in code and used as the whole content view, so no layout is
        // inflated.
        mRecyclerView = new RecyclerView(this);
        setContentView(mRecyclerView);

        setupActionBar();
        // setupRecyclerView creates mAdapter, so it must run before the add calls below or they
        // would hit a null adapter.
        setupRecyclerView();

        // The order of these adds fixes positions 0, 1 and 2, which onRecyclerItemClick switches
        // on. Reordering them without changing that switch sends rows to the wrong screen.
        mAdapter.add(getString(R.string.activity_select_availability_request_request_time_off));
        mAdapter.add(getString(R.string.activity_select_availability_request_request_day_off));
        mAdapter.add(getString(R.string.activity_select_availability_request_request_shift_change));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupActionBar is handled the same way as back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // A position outside 0 to 2, such as the -1 RecyclerView reports for a holder that is no
        // longer bound, matches no case and does nothing.
        switch (position) {
            case 0:
                showCreateTimeOffAvailabilityRequestActivity(FOSAvailabilityRequest.Type.TimeOff);
                break;
            case 1:
                // Day off uses the same creation screen as time off; only the DaysOff type set on
                // the new request differs.
                showCreateTimeOffAvailabilityRequestActivity(FOSAvailabilityRequest.Type.DaysOff);
                break;
            case 2:
                // Shift change opens the work time preview screen instead of the creation screen
                // and builds no request here.
                showPreviewWorkTimeActivity();
                break;
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme gives no action bar, in which case the
        // title and up arrow are skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.fragment_availability_requests_new_request);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new FOSSelectRequestAdapter(this);
        mAdapter.setOnRecyclerItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void showCreateTimeOffAvailabilityRequestActivity(FOSAvailabilityRequest.Type type) {
        // The new request carries only its type; nothing else is set on it before it is handed
        // over.
        FOSAvailabilityRequest data = new FOSAvailabilityRequest();
        data.setType(type);

        FOSCacheManager.getInstance().getScreenManager().showCreateTimeOffAvailabilityRequestActivity(data, new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean aBoolean, String error) {
                // Only an explicit TRUE closes this screen. A false or null result keeps the
                // picker open, and the error text is not used here.
                if (Boolean.TRUE.equals(aBoolean)) {
                    closeActivityAndOpenPendingRequests();
                }
            }
        });
    }

    private void showPreviewWorkTimeActivity() {
        FOSCacheManager.getInstance().getScreenManager().showPreviewWorkTimeActivity(new FOSOnProcessCompletedListener<Boolean>() {
            @Override
            public void onProcessCompleted(Boolean aBoolean, String error) {
                if (Boolean.TRUE.equals(aBoolean)) {
                    closeActivityAndOpenPendingRequests();
                }
            }
        });
    }

    /**
     * Sends back the ordinal of Pending so the caller knows which list to open. setResult has to
     * be called before the activity finishes, or the caller never receives the result.
     */
    private void closeActivityAndOpenPendingRequests() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OPEN_REQUESTS_LIST_INDEX, FOSAvailabilityRequest.Status.Pending.ordinal());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
