/*
 * Connects FOSBaseDialog's view fields and button click handlers to the views of its window, and
 * undoes both in unbind. The one-argument constructor searches the dialog window's decor view, so
 * it only works after setContentView has filled the window. Each lookup throws if the id is
 * missing or the view has the wrong type, with a message naming the field.
 */
package com.daltavia.bfantastic.app.application.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSBaseDialog_ViewBinding implements Unbinder {
  private FOSBaseDialog target;

  /**
   * The button views are kept here so unbind can detach the click listeners after clearing the
   * target's fields.
   */
  private View view7f0900ac;

  private View view7f0900b3;

  public FOSBaseDialog_ViewBinding(FOSBaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FOSBaseDialog_ViewBinding(final FOSBaseDialog target, View source) {
    this.target = target;

    View view;
    target.mDialogContentView = Utils.findRequiredView(source, R.id.view_dialog_content, "field 'mDialogContentView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", TextView.class);
    target.mCustomContentView = Utils.findRequiredViewAsType(source, R.id.fl_custom_content, "field 'mCustomContentView'", FrameLayout.class);
    target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.view_buttons, "field 'mButtonsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mNegativeButton' and method 'onNegativeButtonClick'");
    target.mNegativeButton = Utils.castView(view, R.id.btn_negative, "field 'mNegativeButton'", Button.class);
    view7f0900ac = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores clicks that arrive
    // while an earlier one is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mPositiveButton' and method 'onPositiveButtonClick'");
    target.mPositiveButton = Utils.castView(view, R.id.btn_positive, "field 'mPositiveButton'", Button.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FOSBaseDialog target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogContentView = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mCustomContentView = null;
    target.mButtonsLayout = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
