/*
 * Butter Knife binding: it finds the report layout and send button in the inflated view, assigns
 * them to the fragment's fields, and routes clicks through a debouncing listener to
 * onSendReportClick. unbind clears both fields and the click listener, and a second call throws.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.report;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.customui.JobReportLayout;

public class BFJobDetailReportFragment_ViewBinding implements Unbinder {
  private BFJobDetailReportFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131296444;

  public BFJobDetailReportFragment_ViewBinding(final BFJobDetailReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.layoutReport = Utils.findRequiredViewAsType(source, R.id.layout_job_report, "field 'layoutReport'", JobReportLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_report, "field 'btnSendReport' and method 'onSendReportClick'");
    target.btnSendReport = Utils.castView(view, R.id.btn_send_report, "field 'btnSendReport'", Button.class);
    view2131296444 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    BFJobDetailReportFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutReport = null;
    target.btnSendReport = null;

    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
