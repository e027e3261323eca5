/*
 * ButterKnife binding for FOSCheckListItemViewHolder. The constructor assigns the row's tv_title
 * TextView to the holder's titleTextView, and unbind clears that field again.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSCheckListItemViewHolder_ViewBinding implements Unbinder {
  private FOSCheckListItemViewHolder target;

  public FOSCheckListItemViewHolder_ViewBinding(FOSCheckListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_title is missing or is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSCheckListItemViewHolder target = this.target;
    // Only one unbind is allowed: the first one clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
