/*
 * Assigns MainActivity's drawer, menu list, toolbar, loading view and language settings view from
 * their IDs. The one-argument constructor uses the activity's window decor view as the root to
 * search, and the two-argument constructor accepts any root. unbind nulls all five fields and
 * drops the target, and it refuses to run twice.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.FOSSettingsItemView;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is searched, so the activity's content must already be set, or the required
    // lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view has the wrong class, naming the field in
    // the message.
    target.mNavigationDrawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mNavigationDrawerLayout'", DrawerLayout.class);
    target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.grp_menu_container, "field 'mMenuContainer'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mToolbar'", BFToolbar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingView'", BFLoadingView.class);
    target.mLanguageSettingsView = Utils.findRequiredViewAsType(source, R.id.view_language, "field 'mLanguageSettingsView'", FOSSettingsItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationDrawerLayout = null;
    target.mMenuContainer = null;
    target.mToolbar = null;
    target.mLoadingView = null;
    target.mLanguageSettingsView = null;
  }
}
