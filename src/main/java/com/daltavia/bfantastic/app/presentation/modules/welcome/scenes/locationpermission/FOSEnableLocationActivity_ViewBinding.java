/*
 * Connects the location activity's three view fields and its button's click handler to views found
 * under a source view, and later undoes those links. unbind must follow binding and may run only
 * once.
 */
package com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;

public class FOSEnableLocationActivity_ViewBinding implements Unbinder {
  private FOSEnableLocationActivity target;

  private View view2131296540;

  @UiThread
  public FOSEnableLocationActivity_ViewBinding(FOSEnableLocationActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FOSEnableLocationActivity_ViewBinding(final FOSEnableLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view is of another type.
    target.mSmallArrow = Utils.findRequiredViewAsType(source, R.id.small_arrow, "field 'mSmallArrow'", ImageView.class);
    target.mLocationArrow = Utils.findRequiredViewAsType(source, R.id.location_arrow, "field 'mLocationArrow'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading_location, "field 'mLoadingView'", BFLoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_enable_location_services, "method 'onEnableLocationServices'");
    // Kept so unbind can detach the click listener.
    view2131296540 = view;
    // The debouncing listener filters rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableLocationServices();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSEnableLocationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmallArrow = null;
    target.mLocationArrow = null;
    target.mLoadingView = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
