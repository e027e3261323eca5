/*
 * ButterKnife binding for FOSJobDetailsPropertiesHolder. The constructor looks up the title and
 * attribute text views by id, failing if either is missing or of another type, and assigns them to
 * the holder. unbind clears both fields and may run only once.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSJobDetailsPropertiesHolder_ViewBinding implements Unbinder {
  private FOSJobDetailsPropertiesHolder target;

  public FOSJobDetailsPropertiesHolder_ViewBinding(FOSJobDetailsPropertiesHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.attributeTextView = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'attributeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FOSJobDetailsPropertiesHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.attributeTextView = null;
  }
}
