/*
 * Binds the history fragment's calendar, swipe-refresh layout and recycler view to its public
 * fields by view id. It throws if any of the three is missing or of another type. unbind sets
 * those fields to null so the fragment no longer holds the views.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.calendar.FOSCalendarView;

public class BFJobsHistoryListFragment_ViewBinding implements Unbinder {
  private BFJobsHistoryListFragment target;

  public BFJobsHistoryListFragment_ViewBinding(BFJobsHistoryListFragment target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", FOSCalendarView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_history_job, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BFJobsHistoryListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
