/*
 * Attaches a debouncing click listener to the item row's content view that calls onContentClick,
 * and detaches it on unbind. A missing content view throws at construction.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSSettingsItemViewHolder_ViewBinding implements Unbinder {
  private FOSSettingsItemViewHolder target;

  /**
   * Kept only to clear its click listener in unbind.
   */
  private View view2131296526;

  public FOSSettingsItemViewHolder_ViewBinding(final FOSSettingsItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content_settings_item, "method 'onContentClick'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    target = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
