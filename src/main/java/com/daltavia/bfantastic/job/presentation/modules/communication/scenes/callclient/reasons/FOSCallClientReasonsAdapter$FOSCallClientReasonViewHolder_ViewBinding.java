/*
 * ButterKnife binding for a call-reason row: it looks up the required content text view, stores it
 * in the holder and routes clicks on it to the holder's onContentClicked. unbind clears the holder
 * field and the click listener, and may run only once for each binding.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSCallClientReasonsAdapter$FOSCallClientReasonViewHolder_ViewBinding implements Unbinder {
  private FOSCallClientReasonsAdapter.FOSCallClientReasonViewHolder target;

  private View contentView;

  @UiThread
  public FOSCallClientReasonsAdapter$FOSCallClientReasonViewHolder_ViewBinding(
      final FOSCallClientReasonsAdapter.FOSCallClientReasonViewHolder target, View source) {
    this.target = target;

    View view;
    // This lookup is required: a row layout without this id makes binding fail at once instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.text_view_content, "field 'callClientReasonTextView' and method 'onContentClicked'");
    target.callClientReasonTextView = Utils.castView(view, R.id.text_view_content, "field 'callClientReasonTextView'", TextView.class);
    // Kept so that unbind can detach the listener after the holder reference is gone.
    contentView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not select twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSCallClientReasonsAdapter.FOSCallClientReasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callClientReasonTextView = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
