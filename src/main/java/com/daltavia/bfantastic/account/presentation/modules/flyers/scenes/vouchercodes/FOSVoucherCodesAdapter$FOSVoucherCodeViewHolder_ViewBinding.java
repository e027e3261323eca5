/*
 * Fills the two text fields of a FOSVoucherCodeViewHolder from its item view, and sets them back
 * to null on unbind, which may run only once.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSVoucherCodesAdapter$FOSVoucherCodeViewHolder_ViewBinding implements Unbinder {
  private FOSVoucherCodesAdapter.FOSVoucherCodeViewHolder target;

  public FOSVoucherCodesAdapter$FOSVoucherCodeViewHolder_ViewBinding(
      FOSVoucherCodesAdapter.FOSVoucherCodeViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, or the lookup fails at once, before the holder
    // can be used to show a voucher.
    target.codeTextView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTextView'", TextView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'createdAtTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FOSVoucherCodesAdapter.FOSVoucherCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTextView = null;
    target.createdAtTextView = null;
  }
}
