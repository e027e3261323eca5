/*
 * Links the holder's callClientContactTextView to the text_view_content view and sends taps on
 * that view to onContentClicked; unbind undoes both.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class CallClientContactAdapter$FOSCallClientContactViewHolder_ViewBinding implements Unbinder {
  private CallClientContactAdapter.FOSCallClientContactViewHolder target;

  private View viewTextViewContent;

  public CallClientContactAdapter$FOSCallClientContactViewHolder_ViewBinding(final CallClientContactAdapter.FOSCallClientContactViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_view_content, "field 'callClientContactTextView' and method 'onContentClicked'");
    target.callClientContactTextView = Utils.castView(view, R.id.text_view_content, "field 'callClientContactTextView'", TextView.class);
    // Keeps the view so unbind can still detach its click listener after the holder's field is
    // cleared.
    viewTextViewContent = view;
    // The debouncing listener drops a quick repeat tap, so one double tap fires onContentClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CallClientContactAdapter.FOSCallClientContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callClientContactTextView = null;

    // Removing the listener stops taps after unbind from reaching a holder whose fields are
    // already null.
    viewTextViewContent.setOnClickListener(null);
    viewTextViewContent = null;
  }
}
