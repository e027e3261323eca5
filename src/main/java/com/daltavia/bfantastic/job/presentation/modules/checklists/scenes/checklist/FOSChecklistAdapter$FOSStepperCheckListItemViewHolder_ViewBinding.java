/*
 * Binds the stepper holder: after the parent binding sets up the shared views, it looks up
 * sv_stepper and stores it on the holder as a FOSStepperView. No listener is set here, because the
 * holder registers itself with the stepper. Unbind clears the field and then calls the parent
 * unbind.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.view.View;

import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.FOSStepperView;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder_ViewBinding;

public class FOSChecklistAdapter$FOSStepperCheckListItemViewHolder_ViewBinding extends FOSCheckListItemViewHolder_ViewBinding {
  private FOSChecklistAdapter.FOSStepperCheckListItemViewHolder target;

  public FOSChecklistAdapter$FOSStepperCheckListItemViewHolder_ViewBinding(
      FOSChecklistAdapter.FOSStepperCheckListItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws an error naming 'stepperView' if the layout has no sv_stepper or that view is not a
    // FOSStepperView.
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.sv_stepper, "field 'stepperView'", FOSStepperView.class);
  }

  @Override
  public void unbind() {
    FOSChecklistAdapter.FOSStepperCheckListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail fast on the check above.
    this.target = null;

    target.stepperView = null;

    super.unbind();
  }
}
