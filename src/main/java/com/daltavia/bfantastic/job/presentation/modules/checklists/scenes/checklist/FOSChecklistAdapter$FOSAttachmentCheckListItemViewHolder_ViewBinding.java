/*
 * Binds the attachment holder's list view: the constructor lets the shared checklist-holder
 * binding attach its views first, then looks up rv_attachments in the item view and stores it on
 * the holder as a RecyclerView; unbind clears that field and then hands over to the parent
 * binding, so teardown runs in the reverse order of setup.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist.holders.FOSCheckListItemViewHolder_ViewBinding;

public class FOSChecklistAdapter$FOSAttachmentCheckListItemViewHolder_ViewBinding extends FOSCheckListItemViewHolder_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private FOSChecklistAdapter.FOSAttachmentCheckListItemViewHolder target;

  public FOSChecklistAdapter$FOSAttachmentCheckListItemViewHolder_ViewBinding(FOSChecklistAdapter.FOSAttachmentCheckListItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // If the layout has no rv_attachments, or it is not a RecyclerView, this throws an error
    // naming the field 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_attachments, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FOSChecklistAdapter.FOSAttachmentCheckListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's field so a second unbind call trips the check above instead of
    // running again.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
