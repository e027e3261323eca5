/*
 * Fills the activity's RecyclerView field from the rv_recycler view and clears it again on unbind.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSGalleryActivity_ViewBinding implements Unbinder {
  private FOSGalleryActivity target;

  public FOSGalleryActivity_ViewBinding(FOSGalleryActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FOSGalleryActivity_ViewBinding(FOSGalleryActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FOSGalleryActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
