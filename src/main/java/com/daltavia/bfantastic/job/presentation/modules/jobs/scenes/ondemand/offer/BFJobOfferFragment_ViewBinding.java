/*
 * Binds and clears BFJobOfferFragment's view fields. The constructor looks up each view by id
 * under the given root and writes it into the fragment's fields, and unbind sets them back to
 * null. The constructor must run before any of those fields are read.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.offer;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.views.customui.ProgressBarCircle;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FButton;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;

public class BFJobOfferFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; it is null once the bindings are cleared.
   */
  private BFJobOfferFragment target;

  public BFJobOfferFragment_ViewBinding(BFJobOfferFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing or the view
    // has another type.
    target.cancelJobBtn = Utils.findRequiredViewAsType(source, R.id.cancel_job_offer_btn, "field 'cancelJobBtn'", FButton.class);
    target.acceptJobBtn = Utils.findRequiredViewAsType(source, R.id.accept_job_offer_btn, "field 'acceptJobBtn'", FButton.class);
    target.okJobBtn = Utils.findRequiredViewAsType(source, R.id.ok_fbtn, "field 'okJobBtn'", FButton.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.headingTxt = Utils.findRequiredViewAsType(source, R.id.heading_txt, "field 'headingTxt'", FTextView.class);
    target.timerZone = Utils.findRequiredViewAsType(source, R.id.timer_grp, "field 'timerZone'", RelativeLayout.class);
    target.moreDetailsZone = Utils.findRequiredViewAsType(source, R.id.more_details_grp, "field 'moreDetailsZone'", LinearLayout.class);
    target.jobOfferZone = Utils.findRequiredViewAsType(source, R.id.job_offer_grp, "field 'jobOfferZone'", RelativeLayout.class);
    target.progressBarCircle = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBarCircle'", ProgressBarCircle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BFJobOfferFragment target = this.target;
    // unbind can succeed once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the fragment from holding on to views after teardown.
    target.cancelJobBtn = null;
    target.acceptJobBtn = null;
    target.okJobBtn = null;
    target.mChronometer = null;
    target.headingTxt = null;
    target.timerZone = null;
    target.moreDetailsZone = null;
    target.jobOfferZone = null;
    target.progressBarCircle = null;
    target.mRecyclerView = null;
  }
}
