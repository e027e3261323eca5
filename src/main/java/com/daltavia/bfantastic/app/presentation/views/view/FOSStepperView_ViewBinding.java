/*
 * Connects a FOSStepperView to its child views and events. The constructor finds the minus button,
 * value text and plus button by id and stores them in the view's fields. Each button gets a click
 * listener that calls onMinusClick or onPlusClick and a touch listener that forwards to
 * onTouchEvent. unbind reverses this by clearing the fields and removing the listeners.
 */
package com.daltavia.bfantastic.app.presentation.views.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSStepperView_ViewBinding implements Unbinder {
  private FOSStepperView target;

  /**
   * Kept so unbind can still detach the listeners after the view's own fields have been cleared.
   */
  private View minusView;
  private View plusView;

  @UiThread
  public FOSStepperView_ViewBinding(FOSStepperView target) {
    this(target, target);
  }

  @UiThread
  public FOSStepperView_ViewBinding(final FOSStepperView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and names the field and methods in the message; castView then
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_minus, "field 'mMinusButton', method 'onMinusClick', and method 'onTouchEvent'");
    target.mMinusButton = Utils.castView(view, R.id.btn_minus, "field 'mMinusButton'", Button.class);
    minusView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so clicks that
    // arrive almost together step the value only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClick();
      }
    });
    // The touch result is passed back unchanged; onTouchEvent returns false, so the event is not
    // consumed and the click listener still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0, p1);
      }
    });
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_plus, "field 'mPlusButton', method 'onPlusClick', and method 'onTouchEvent'");
    target.mPlusButton = Utils.castView(view, R.id.btn_plus, "field 'mPlusButton'", Button.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FOSStepperView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinusButton = null;
    target.mValueTextView = null;
    target.mPlusButton = null;

    minusView.setOnClickListener(null);
    minusView.setOnTouchListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView.setOnTouchListener(null);
    plusView = null;
  }
}
