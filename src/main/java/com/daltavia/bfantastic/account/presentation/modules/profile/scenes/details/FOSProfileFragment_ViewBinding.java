/*
 * Binds the fragment's mRecyclerView to the required rv_recycler view at construction and sets it
 * back to null on unbind; a second unbind throws because target has already been cleared.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSProfileFragment_ViewBinding implements Unbinder {
  private FOSProfileFragment target;

  public FOSProfileFragment_ViewBinding(FOSProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent, so the fragment's layout must contain
    // rv_recycler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FOSProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
