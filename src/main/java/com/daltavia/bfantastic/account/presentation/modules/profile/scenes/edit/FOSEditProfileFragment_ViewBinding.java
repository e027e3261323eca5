/*
 * Binds the fragment's edit-profile views to its fields and wires their clicks. The constructor
 * searches the source view for each required id, casts the match to the field's type and assigns
 * it on the target. For eleven of the rows it also registers a debounced click listener that
 * passes the clicked view to target.onItemClicked. unbind reverses all of this by nulling the
 * target's fields and clearing each listener, and it works only once per binding. The constructor
 * must run after the fragment's layout exists, because findRequiredView throws when an id is
 * absent.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.banners.FOSEditProfileStatusBannerView;

/**
 * Implements Unbinder, so whoever holds this object can release every binding through one unbind
 * call.
 */
public class FOSEditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the guard that rejects a second unbind.
   */
  private FOSEditProfileFragment target;

  /**
   * Each view7f0901.. field keeps the exact view that got a click listener, so unbind can still
   * reach that view after the target's own fields have been nulled.
   */
  private View view7f0901de;

  private View view7f0901dc;

  private View view7f0901d9;

  private View view7f0901db;

  private View view7f0901da;

  private View view7f0901dd;

  private View view7f0901d7;

  private View view7f0901df;

  private View view7f0901e2;

  private View view7f0901e0;

  private View view7f0901d8;

  /**
   * source is the root that is searched. Each lookup must succeed, or construction stops with an
   * exception, leaving the fields assigned before that point already set on target.
   */
  @UiThread
  public FOSEditProfileFragment_ViewBinding(final FOSEditProfileFragment target, View source) {
    this.target = target;

    View view;
    // The banner gets no listener, so it has no stored view here and unbind only nulls its target
    // field.
    target.mEditProfileStatusBannerView = Utils.findRequiredViewAsType(source, R.id.edit_profile_status_banner_view, "field 'mEditProfileStatusBannerView'", FOSEditProfileStatusBannerView.class);
    // The description string appears only in the exception message when the id is missing or has
    // the wrong type, and it names both the field and the handler tied to that view.
    view = Utils.findRequiredView(source, R.id.item_photo, "field 'mPhotoEditProfilePhotoView' and method 'onItemClicked'");
    // castView reuses the view found just above, so the field and the listener's view are the same
    // object.
    target.mPhotoEditProfilePhotoView = Utils.castView(view, R.id.item_photo, "field 'mPhotoEditProfilePhotoView'", FOSEditProfilePhotoView.class);
    // Stored before the listener is attached, so unbind can detach it from this exact view.
    view7f0901de = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap yields a single onItemClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row shares this handler, and p0, the clicked row, is the only thing that tells the
        // fragment which row fired.
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_names, "field 'mNamesEditProfileRowView' and method 'onItemClicked'");
    target.mNamesEditProfileRowView = Utils.castView(view, R.id.item_names, "field 'mNamesEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_birth_date, "field 'mBirthDateEditProfileRowView' and method 'onItemClicked'");
    target.mBirthDateEditProfileRowView = Utils.castView(view, R.id.item_birth_date, "field 'mBirthDateEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'mGenderEditProfileRowView' and method 'onItemClicked'");
    target.mGenderEditProfileRowView = Utils.castView(view, R.id.item_gender, "field 'mGenderEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_email, "field 'mEmailEditProfileRowView' and method 'onItemClicked'");
    target.mEmailEditProfileRowView = Utils.castView(view, R.id.item_email, "field 'mEmailEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'mPhoneEditProfileRowView' and method 'onItemClicked'");
    target.mPhoneEditProfileRowView = Utils.castView(view, R.id.item_phone, "field 'mPhoneEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_address, "field 'mAddressEditProfileRowView' and method 'onItemClicked'");
    target.mAddressEditProfileRowView = Utils.castView(view, R.id.item_address, "field 'mAddressEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_postcode, "field 'mPostcodeEditProfileRowView' and method 'onItemClicked'");
    target.mPostcodeEditProfileRowView = Utils.castView(view, R.id.item_postcode, "field 'mPostcodeEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_team, "field 'mTeamEditProfileRowView' and method 'onItemClicked'");
    target.mTeamEditProfileRowView = Utils.castView(view, R.id.item_team, "field 'mTeamEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pro_since, "field 'mProSinceEditProfileRowView' and method 'onItemClicked'");
    target.mProSinceEditProfileRowView = Utils.castView(view, R.id.item_pro_since, "field 'mProSinceEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bio, "field 'mBioEditProfileRowView' and method 'onItemClicked'");
    target.mBioEditProfileRowView = Utils.castView(view, R.id.item_bio, "field 'mBioEditProfileRowView'", FOSEditProfileRowView.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSEditProfileFragment target = this.target;
    // A second call fails loudly here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard holds even if a later step throws.
    this.target = null;

    target.mEditProfileStatusBannerView = null;
    target.mPhotoEditProfilePhotoView = null;
    target.mNamesEditProfileRowView = null;
    target.mBirthDateEditProfileRowView = null;
    target.mGenderEditProfileRowView = null;
    target.mEmailEditProfileRowView = null;
    target.mPhoneEditProfileRowView = null;
    target.mAddressEditProfileRowView = null;
    target.mPostcodeEditProfileRowView = null;
    target.mTeamEditProfileRowView = null;
    target.mProSinceEditProfileRowView = null;
    target.mBioEditProfileRowView = null;

    // Listeners are removed through the stored views because the target fields are already null.
    // Without this step each view would keep its anonymous listener, and that listener holds a
    // reference to the fragment.
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
