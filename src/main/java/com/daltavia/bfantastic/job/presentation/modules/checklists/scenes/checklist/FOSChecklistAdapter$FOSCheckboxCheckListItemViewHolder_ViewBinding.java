/*
 * Binds the checkbox holder: it finds chb_item, stores it on the holder as a CheckBox and routes
 * clicks on it to onCheckboxClicked through ButterKnife's debouncing listener. The same view is
 * kept in a field so unbind can detach the listener before the parent binding clears the shared
 * views.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder_ViewBinding;

public class FOSChecklistAdapter$FOSCheckboxCheckListItemViewHolder_ViewBinding extends FOSCheckListItemViewHolder_ViewBinding {
  private FOSChecklistAdapter.FOSCheckboxCheckListItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the exact view it was set on.
   */
  private View view7f0900e1;

  public FOSChecklistAdapter$FOSCheckboxCheckListItemViewHolder_ViewBinding(
      final FOSChecklistAdapter.FOSCheckboxCheckListItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description string names both in
    // the error thrown when chb_item is missing.
    view = Utils.findRequiredView(source, R.id.chb_item, "field 'checkBox' and method 'onCheckboxClicked'");
    target.checkBox = Utils.castView(view, R.id.chb_item, "field 'checkBox'", CheckBox.class);
    view7f0900e1 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // calls onCheckboxClicked once and toggles the item only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FOSChecklistAdapter.FOSCheckboxCheckListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer calls into a cleared holder.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;

    super.unbind();
  }
}
