/*
 * Binds the fragment's WebView and progress view from the inflated layout by id, and clears them
 * again on unbind. A missing id makes the findRequired lookups throw. The target reference is
 * cleared first, so a second unbind throws IllegalStateException.
 */
package com.daltavia.bfantastic.app.presentation.modules.common.scenes;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFWebFragment_ViewBinding implements Unbinder {
  private BFWebFragment target;

  public BFWebFragment_ViewBinding(BFWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    BFWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
