/*
 * Connects a FOSFlyersFragment to its inflated view: it assigns the voucher image field and
 * attaches click listeners that call onRequestCodeClick, onCodesClick and onBonusesClick. The
 * three clicked views are kept in fields so unbind can detach their listeners and release them
 * along with the fragment reference. unbind works once only.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSFlyersFragment_ViewBinding implements Unbinder {
  private FOSFlyersFragment target;

  private View view2131296438;

  private View view2131296556;

  private View view2131296555;

  public FOSFlyersFragment_ViewBinding(final FOSFlyersFragment target, View source) {
    this.target = target;

    View view;
    target.mVoucherImageView = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'mVoucherImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_code, "method 'onRequestCodeClick'");
    view2131296438 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open two dialogs or push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddv_your_codes, "method 'onCodesClick'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddv_your_bonuses, "method 'onBonusesClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBonusesClick();
      }
    });
  }

  @Override
  public void unbind() {
    FOSFlyersFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoucherImageView = null;

    // Removing the listeners drops their references to the fragment from views that may outlive
    // it.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
