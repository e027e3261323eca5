/*
 * Binds the fragment's three view fields to the views with matching ids in the inflated layout,
 * and sets them back to null on unbind.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSRecyclerView;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSTextView;

public class FOSAvailabilityRequestFragment_ViewBinding implements Unbinder {
  private FOSAvailabilityRequestFragment target;

  public FOSAvailabilityRequestFragment_ViewBinding(FOSAvailabilityRequestFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_availability_request, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_availability_request, "field 'mRecyclerView'", FOSRecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", FOSTextView.class);
  }

  @Override
  public void unbind() {
    FOSAvailabilityRequestFragment target = this.target;
    // unbind can run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyTextView = null;
  }
}
