/*
 * Connects FOSFeedbackFragment to its views. The constructor finds the edit text and the send
 * button in the source view and stores the edit text in the fragment's field. It also attaches a
 * text watcher that forwards changes, and a click listener that forwards taps. unbind undoes each
 * of these steps and may run only once.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.view.compat.FOSEditText;

public class FOSFeedbackFragment_ViewBinding implements Unbinder {
  private FOSFeedbackFragment target;

  private View view7f090173;

  private TextWatcher view7f090173TextWatcher;

  private View view7f0900ba;

  public FOSFeedbackFragment_ViewBinding(final FOSFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the description names the
    // field and method that need it, for that error message.
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'mFeedbackEditText' and method 'onFeedbackEditTextChanged'");
    target.mFeedbackEditText = Utils.castView(view, R.id.et_feedback, "field 'mFeedbackEditText'", FOSEditText.class);
    view7f090173 = view;
    view7f090173TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFeedbackEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090173TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_send_feedback, "method 'onSendFeedbackClicked'");
    view7f0900ba = view;
    // The debouncing listener ignores rapid repeated clicks, which limits duplicate feedback
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FOSFeedbackFragment target = this.target;
    // Because target is set to null below, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEditText = null;
    ((TextView) view7f090173).removeTextChangedListener(view7f090173TextWatcher);
    view7f090173TextWatcher = null;
    view7f090173 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
