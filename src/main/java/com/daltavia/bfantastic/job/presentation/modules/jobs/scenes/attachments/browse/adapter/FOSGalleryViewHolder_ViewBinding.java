/*
 * Finds and casts each view of a gallery cell into the holder's fields, failing if any required
 * view is missing. It routes clicks on both the card and the checkbox to the holder's
 * onContentClicked. It keeps its own references to those two views so unbind can detach their
 * listeners after clearing the holder's fields.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.FOSProgressBar;

public class FOSGalleryViewHolder_ViewBinding implements Unbinder {
  private FOSGalleryViewHolder target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View contentCardView;

  private View checkBoxView;

  public FOSGalleryViewHolder_ViewBinding(final FOSGalleryViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_gallery_content, "field 'mContentCardView' and method 'onContentClicked'");
    target.mContentCardView = Utils.castView(view, R.id.cv_gallery_content, "field 'mContentCardView'", CardView.class);
    contentCardView = view;
    // A debouncing listener, so a second click that arrives before the debounce resets is ignored
    // rather than toggling the selection back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContentClicked();
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", AppCompatImageView.class);
    // The checkbox shares the card's handler, so a tap on either runs the same toggle.
    view = Utils.findRequiredView(source, R.id.chb_selected, "field 'mCheckBox' and method 'onContentClicked'");
    target.mCheckBox = Utils.castView(view, R.id.chb_selected, "field 'mCheckBox'", AppCompatCheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContentClicked();
      }
    });
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playImageView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", FOSProgressBar.class);
  }

  @Override
  public void unbind() {
    FOSGalleryViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentCardView = null;
    target.mImageView = null;
    target.mCheckBox = null;
    target.playImageView = null;
    target.mProgressBar = null;

    // Listeners are removed after the fields are cleared, using the saved view references, since
    // the holder fields are already null.
    contentCardView.setOnClickListener(null);
    contentCardView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
