/*
 * Binds BFPhoneEditText's spinner and text field by id from a source view; the one-argument form
 * uses the widget itself as that source. unbind nulls both fields and then the stored target, so a
 * second call throws IllegalStateException.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFPhoneEditText_ViewBinding implements Unbinder {
  private BFPhoneEditText target;

  public BFPhoneEditText_ViewBinding(BFPhoneEditText target) {
    this(target, target);
  }

  public BFPhoneEditText_ViewBinding(BFPhoneEditText target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found or the view has a different type.
    target.mCountriesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_codes, "field 'mCountriesSpinner'", Spinner.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    BFPhoneEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountriesSpinner = null;
    target.editText = null;
  }
}
