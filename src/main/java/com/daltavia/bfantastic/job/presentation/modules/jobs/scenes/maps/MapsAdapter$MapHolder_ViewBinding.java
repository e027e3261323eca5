/*
 * Binds a MapsAdapter row holder. It finds the address text field and the map button by id, stores
 * them in the holder, and attaches click listeners that call the holder's openEditDialog and
 * openMap. The found views are also kept here so unbind can detach those listeners and clear every
 * reference.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.maps;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class MapsAdapter$MapHolder_ViewBinding implements Unbinder {
  private MapsAdapter.MapHolder target;

  private View addressEditTextView;

  private View btnAddressView;

  public MapsAdapter$MapHolder_ViewBinding(final MapsAdapter.MapHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_address_for_map, "field 'addressEditText' and method 'openEditDialog'");
    target.addressEditText = Utils.castView(view, R.id.et_address_for_map, "field 'addressEditText'", EditText.class);
    addressEditTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // openEditDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEditDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_for_map, "field 'btnAddress' and method 'openMap'");
    target.btnAddress = Utils.castView(view, R.id.btn_address_for_map, "field 'btnAddress'", Button.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openMap();
      }
    });
  }

  @Override
  public void unbind() {
    MapsAdapter.MapHolder target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressEditText = null;
    target.btnAddress = null;

    // Listeners are removed through the views stored here, because the holder's fields were nulled
    // just above.
    addressEditTextView.setOnClickListener(null);
    addressEditTextView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
  }
}
