/*
 * ButterKnife binding that fills the country row holder's image, title and code views from a row
 * view, and clears them again on unbind. Each lookup is optional, so a row layout that lacks one
 * of these ids leaves that field null instead of failing. unbind may run only once for each
 * binding.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.phoneedittext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSCountryAdapter$FOSCountryViewHolder_ViewBinding implements Unbinder {
  private FOSCountryAdapter.FOSCountryViewHolder target;

  @UiThread
  public FOSCountryAdapter$FOSCountryViewHolder_ViewBinding(
      FOSCountryAdapter.FOSCountryViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.codeTextView = Utils.findOptionalViewAsType(source, R.id.tv_code, "field 'codeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSCountryAdapter.FOSCountryViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.codeTextView = null;
  }
}
