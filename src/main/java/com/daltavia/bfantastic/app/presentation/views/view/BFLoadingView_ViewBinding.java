/*
 * Links a BFLoadingView to its child views. Construction looks up the container and progress bar
 * by id and writes them into the view's fields, and unbind clears those fields and the stored
 * target.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFLoadingView_ViewBinding implements Unbinder {
  private BFLoadingView target;

  @UiThread
  public BFLoadingView_ViewBinding(BFLoadingView target) {
    this(target, target);
  }

  @UiThread
  public BFLoadingView_ViewBinding(BFLoadingView target, View source) {
    this.target = target;

    // Throws if either id is missing or the found view has another type, so the inflated layout
    // must contain both views.
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_loading_container, "field 'container'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.daltavia.crossplatform.R.id.progressBar, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFLoadingView target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.loading = null;
  }
}
