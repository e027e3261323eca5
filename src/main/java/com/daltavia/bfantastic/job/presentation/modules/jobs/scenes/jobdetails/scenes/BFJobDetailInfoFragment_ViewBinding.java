/*
 * Links the fragment's mRecyclerView field to the rv_details view when constructed and clears it
 * on unbind.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFJobDetailInfoFragment_ViewBinding implements Unbinder {
  private BFJobDetailInfoFragment target;

  public BFJobDetailInfoFragment_ViewBinding(BFJobDetailInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BFJobDetailInfoFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
