/*
 * ButterKnife binding for FOSJobDetailsHeaderHolder. The constructor looks up both text views by
 * id, failing if either is missing or of another type, and assigns them to the holder. unbind
 * clears both fields and may run only once.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSJobDetailsHeaderHolder_ViewBinding implements Unbinder {
  private FOSJobDetailsHeaderHolder target;

  public FOSJobDetailsHeaderHolder_ViewBinding(FOSJobDetailsHeaderHolder target, View source) {
    this.target = target;

    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceNameTextView'", TextView.class);
    target.startAtTextView = Utils.findRequiredViewAsType(source, R.id.tv_start_at, "field 'startAtTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FOSJobDetailsHeaderHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNameTextView = null;
    target.startAtTextView = null;
  }
}
