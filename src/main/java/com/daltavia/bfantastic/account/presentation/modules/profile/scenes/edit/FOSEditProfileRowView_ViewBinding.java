/*
 * Binds a FOSEditProfileRowView's child views. The constructor finds the key text, edit field and
 * value text by id inside source, assigns them to the row's public fields, and attaches a focus
 * listener on the edit field that forwards to the row's onFocusChanged. unbind nulls those fields,
 * detaches the listener, and throws if it is called a second time.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSEditProfileRowView_ViewBinding implements Unbinder {
  private FOSEditProfileRowView target;

  private View view7f090177;

  /**
   * The single-argument form uses the row itself as the search root, which fits a view binding its
   * own inflated children.
   */
  @UiThread
  public FOSEditProfileRowView_ViewBinding(FOSEditProfileRowView target) {
    this(target, target);
  }

  @UiThread
  public FOSEditProfileRowView_ViewBinding(final FOSEditProfileRowView target, View source) {
    this.target = target;

    View view;
    target.mKeyTextView = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mKeyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_value, "field 'mValueEditText' and method 'onFocusChanged'");
    target.mValueEditText = Utils.castView(view, R.id.et_value, "field 'mValueEditText'", EditText.class);
    // Kept so unbind can remove the focus listener after target.mValueEditText has been nulled.
    view7f090177 = view;
    // A plain focus listener with no debouncing, so every gain and loss of focus is passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSEditProfileRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyTextView = null;
    target.mValueEditText = null;
    target.mValueTextView = null;

    view7f090177.setOnFocusChangeListener(null);
    view7f090177 = null;
  }
}
