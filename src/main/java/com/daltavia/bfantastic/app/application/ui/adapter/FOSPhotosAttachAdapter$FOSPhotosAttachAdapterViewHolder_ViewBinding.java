package com.daltavia.bfantastic.app.application.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

/**
 * Binds the holder's views and click handlers. unbind releases them.
 */
public class FOSPhotosAttachAdapter$FOSPhotosAttachAdapterViewHolder_ViewBinding implements Unbinder {
  private FOSPhotosAttachAdapter.FOSPhotosAttachAdapterViewHolder target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296746;

  private View view2131296421;

  public FOSPhotosAttachAdapter$FOSPhotosAttachAdapterViewHolder_ViewBinding(final FOSPhotosAttachAdapter.FOSPhotosAttachAdapterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'onImageClicked'");
    target.imageView = Utils.castView(view, R.id.iv_image, "field 'imageView'", ImageView.class);
    view2131296746 = view;
    // The debouncing listener drops repeated quick taps, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDeleteButton' and method 'onDeleteClicked'");
    target.mDeleteButton = Utils.castView(view, R.id.btn_delete, "field 'mDeleteButton'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // A required view that is missing from the layout throws at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mStatusImageView = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mStatusImageView'", ImageView.class);
    target.mOverlyImageView = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'mOverlyImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FOSPhotosAttachAdapter.FOSPhotosAttachAdapterViewHolder target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mDeleteButton = null;
    target.mProgressBar = null;
    target.mStatusImageView = null;
    target.mOverlyImageView = null;

    // The listeners are removed so the views stop referring to the holder.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
