/*
 * Binds the views of an attachment row holder to the holder's fields and sends clicks on the image
 * and the delete button to the holder's handler methods, using ButterKnife's helpers. The
 * constructor looks up each required view in the source and fails if a view is missing or has the
 * wrong type. It keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields and listeners and can succeed only once per binding.
 */
package com.daltavia.bfantastic.job.presentation.modules.checklists.scenes.checklist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSAttachmentAdapter$FOSBaseAttachmentViewHolder_ViewBinding implements Unbinder
{
  private FOSAttachmentAdapter.FOSBaseAttachmentViewHolder target;

  private View imageClickView;

  private View deleteClickView;

  @UiThread
  public FOSAttachmentAdapter$FOSBaseAttachmentViewHolder_ViewBinding(
          final FOSAttachmentAdapter.FOSBaseAttachmentViewHolder target, View source)
  {
    this.target = target;


    // The description string goes into the error that is raised when the id is not found in the
    // source view.
    View view = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'onImageClick'");
    target.imageView = Utils.castView(view, R.id.iv_image, "field 'imageView'", ImageView.class);
    imageClickView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled on
    // the main thread, so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onImageClick();
      }
    });

    // These three views have no click handlers; they are only looked up and checked for the
    // expected type.
    target.overlayImageView = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'overlayImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImageView'", ImageView.class);


    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.btn_delete, "field 'deleteButton'", ImageButton.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    FOSAttachmentAdapter.FOSBaseAttachmentViewHolder target = this.target;
    // Because the target is cleared just below, a second call to unbind throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.overlayImageView = null;
    target.progressBar = null;
    target.statusImageView = null;
    target.deleteButton = null;

    // Removing the listeners drops their references to the holder, so the views stop holding on to
    // it.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
