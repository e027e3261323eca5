/*
 * Connects BFSettingsFragment's three view fields to views in the given root and wires the Apply
 * button to onApplyClick, and unbind undoes both. The findRequired calls throw if a view is
 * missing or of the wrong type, naming the field in the message.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFSettingsFragment_ViewBinding implements Unbinder {
  private BFSettingsFragment target;

  /**
   * Kept so unbind can detach the Apply button's click listener.
   */
  private View view2131296411;

  public BFSettingsFragment_ViewBinding(final BFSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextVersion'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mApplyButton' and method 'onApplyClick'");
    target.mApplyButton = Utils.castView(view, R.id.btn_apply, "field 'mApplyButton'", Button.class);
    view2131296411 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onApplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    BFSettingsFragment target = this.target;
    // Target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersion = null;
    target.mRecyclerView = null;
    target.mApplyButton = null;

    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
