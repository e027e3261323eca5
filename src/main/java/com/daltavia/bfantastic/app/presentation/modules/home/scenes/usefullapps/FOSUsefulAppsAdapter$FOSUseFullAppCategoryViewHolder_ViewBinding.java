/*
 * Looks up the required tv_title view in a category row and stores it as the holder's title field;
 * unbind clears that field and drops the held holder.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSUsefulAppsAdapter$FOSUseFullAppCategoryViewHolder_ViewBinding implements Unbinder {
  private FOSUsefulAppsAdapter.FOSUseFullAppCategoryViewHolder target;

  public FOSUsefulAppsAdapter$FOSUseFullAppCategoryViewHolder_ViewBinding(FOSUsefulAppsAdapter.FOSUseFullAppCategoryViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FOSUsefulAppsAdapter.FOSUseFullAppCategoryViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
