/*
 * Wires an app row's holder: the title, description and icon views are found by id and stored on
 * the holder, and the content_usefull_app view gets a debounced click listener that calls the
 * holder's onContentClick. Unbind nulls those fields, detaches that listener and throws if it was
 * already called once.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSUsefulAppsAdapter$FOSUsefullViewHolder_ViewBinding implements Unbinder {
  private FOSUsefulAppsAdapter.FOSUsefullViewHolder target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  private View contentUsefullAppView;

  public FOSUsefulAppsAdapter$FOSUsefullViewHolder_ViewBinding(final FOSUsefulAppsAdapter.FOSUsefullViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.content_usefull_app, "method 'onContentClick'");
    contentUsefullAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  public void unbind() {
    FOSUsefulAppsAdapter.FOSUsefullViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call throw.
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.iconImageView = null;

    contentUsefullAppView.setOnClickListener(null);
    contentUsefullAppView = null;
  }
}
