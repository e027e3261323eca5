/*
 * Binds each BFToolbar field to the child view with the matching id and sends taps on btn_menu,
 * through a debouncing listener, to onClickMenuButton. unbind clears all thirteen fields and the
 * menu listener, and can run only once.
 */
package com.daltavia.bfantastic.app.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFToolbar_ViewBinding implements Unbinder {
  private BFToolbar target;

  private View btnMenuView;

  /**
   * The toolbar is its own search root because init inflates layout_toolbar into it.
   */
  public BFToolbar_ViewBinding(BFToolbar target) {
    this(target, target);
  }

  public BFToolbar_ViewBinding(final BFToolbar target, View source) {
    this.target = target;

    View view;
    // Every field here is required: each lookup throws if the id is missing or the view has
    // another type, and the message names the field.
    target.mLogoInNav = Utils.findRequiredViewAsType(source, R.id.imageView_logoInNav, "field 'mLogoInNav'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'mPhone'", ImageView.class);
    target.mInfoImageView = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'mInfoImageView'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mAdd'", ImageView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSave'", ImageView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", ImageView.class);
    target.mBadgeTextView = Utils.findRequiredViewAsType(source, R.id.tv_unread_indicator, "field 'mBadgeTextView'", FOSMaterialBadgeTextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancel'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBack'", ImageView.class);
    target.mTextViewTitleInNav = Utils.findRequiredViewAsType(source, R.id.tv_title_in_nav, "field 'mTextViewTitleInNav'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    // The menu button is looked up once as a plain view, then cast for the field and kept in
    // btnMenuView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClickMenuButton'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // Taps reach onClickMenuButton only while this listener is attached; hideMenuButton replaces
    // it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMenuButton();
      }
    });
    target.mCalendarButton = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'mCalendarButton'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BFToolbar target = this.target;
    // target is nulled right after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoInNav = null;
    target.mPhone = null;
    target.mInfoImageView = null;
    target.mAdd = null;
    target.mSave = null;
    target.btnReload = null;
    target.mBadgeTextView = null;
    target.mCancel = null;
    target.mBack = null;
    target.mTextViewTitleInNav = null;
    target.btnClose = null;
    target.btnMenu = null;
    target.mCalendarButton = null;

    // Uses the saved view because target.btnMenu was already cleared above.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}
