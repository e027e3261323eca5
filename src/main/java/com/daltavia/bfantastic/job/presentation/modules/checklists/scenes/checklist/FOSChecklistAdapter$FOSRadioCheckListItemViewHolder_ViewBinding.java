/*
 * Binds the radio holder: it finds rb_radio, stores it on the holder as a RadioButton and sends
 * each click to onRadioButtonChanged through ButterKnife's debouncing listener. The view is also
 * kept in its own field because unbind must take the listener off that same view before the parent
 * binding clears the shared fields.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder_ViewBinding;

public class FOSChecklistAdapter$FOSRadioCheckListItemViewHolder_ViewBinding extends FOSCheckListItemViewHolder_ViewBinding {
  private FOSChecklistAdapter.FOSRadioCheckListItemViewHolder target;

  /**
   * Reference used only by unbind to detach the click listener.
   */
  private View view7f0902d7;

  public FOSChecklistAdapter$FOSRadioCheckListItemViewHolder_ViewBinding(
      final FOSChecklistAdapter.FOSRadioCheckListItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The single lookup feeds both the field and the click handler; the description names both so
    // a missing rb_radio is reported against each.
    view = Utils.findRequiredView(source, R.id.rb_radio, "field 'radioButton' and method 'onRadioButtonChanged'");
    target.radioButton = Utils.castView(view, R.id.rb_radio, "field 'radioButton'", RadioButton.class);
    view7f0902d7 = view;
    // Repeated clicks in quick succession are dropped, so one tap runs onRadioButtonChanged once
    // and clears the sibling radios once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonChanged();
      }
    });
  }

  @Override
  public void unbind() {
    FOSChecklistAdapter.FOSRadioCheckListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;

    // Detached first so a click after unbind cannot reach the holder, whose radioButton field is
    // already null.
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;

    super.unbind();
  }
}
