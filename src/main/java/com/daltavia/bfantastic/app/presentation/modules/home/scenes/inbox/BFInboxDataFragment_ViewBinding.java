/*
 * Wires BFInboxDataFragment's three view fields to the views with matching IDs under the given
 * root. unbind clears those fields and the stored target.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.inbox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFInboxDataFragment_ViewBinding implements Unbinder {
  private BFInboxDataFragment target;

  @UiThread
  public BFInboxDataFragment_ViewBinding(BFInboxDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type, so a
    // layout change surfaces here at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_notifications, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_inbox, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_inbox, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFInboxDataFragment target = this.target;
    // unbind may run only once; a second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyTextView = null;
  }
}
