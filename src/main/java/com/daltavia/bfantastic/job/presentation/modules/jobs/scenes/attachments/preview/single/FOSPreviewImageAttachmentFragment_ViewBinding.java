/*
 * Connects FOSPreviewImageAttachmentFragment to its inflated layout. The constructor finds the
 * image, text and progress views by id and stores them in the fragment's public fields, and unbind
 * nulls them again so the fragment no longer holds the views. A missing id fails the lookup with
 * an error naming the field.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSPreviewImageAttachmentFragment_ViewBinding implements Unbinder {
  private FOSPreviewImageAttachmentFragment target;

  public FOSPreviewImageAttachmentFragment_ViewBinding(FOSPreviewImageAttachmentFragment target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FOSPreviewImageAttachmentFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.progressBar = null;
  }
}
