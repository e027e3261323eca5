/*
 * Wires FOSAddPhoneNumberActivity to its layout. It binds the phone widget field and attaches
 * click listeners to the skip and action buttons, which call onSkipStep and onActionClick. The
 * one-argument form looks the views up from the window's decor view.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSAddPhoneNumberActivity_ViewBinding implements Unbinder {
  private FOSAddPhoneNumberActivity target;

  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View view7f0900be;

  private View view7f090098;

  public FOSAddPhoneNumberActivity_ViewBinding(FOSAddPhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FOSAddPhoneNumberActivity_ViewBinding(final FOSAddPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'phoneEditText'", BFPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_skip_step, "method 'onSkipStep'");
    view7f0900be = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onActionClick'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw instead of running twice. The
    // listeners are removed so that the buttons no longer call into the activity.
    FOSAddPhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;

    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
