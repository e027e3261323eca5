/*
 * Connects FOSImageSelectorViewHolder to its item view. The constructor finds the four views by id
 * and stores them in the holder's public fields, and unbind sets those fields back to null. Each
 * lookup is required, so a layout without one of these ids fails at once with an error naming the
 * field.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.FOSProgressBar;

public class FOSImageSelectorViewHolder_ViewBinding implements Unbinder {
  private FOSImageSelectorViewHolder target;

  public FOSImageSelectorViewHolder_ViewBinding(FOSImageSelectorViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chb_selected, "field 'checkBox'", CheckBox.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", FOSProgressBar.class);
  }

  @Override
  public void unbind() {
    FOSImageSelectorViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkBox = null;
    target.playImageView = null;
    target.progressBar = null;
  }
}
