/*
 * Binds the date header holder's single text view by id and clears it on unbind. A second unbind
 * throws IllegalStateException because target is nulled on the first call.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.template.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSJobsAdapter$FOSJobsDateViewHolder_ViewBinding implements Unbinder {
  private FOSJobsAdapter.FOSJobsDateViewHolder target;

  public FOSJobsAdapter$FOSJobsDateViewHolder_ViewBinding(FOSJobsAdapter.FOSJobsDateViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks tv_jobs_date or the view there is not a TextView.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_jobs_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FOSJobsAdapter.FOSJobsDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
