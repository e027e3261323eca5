/*
 * Wires a FOSJobViewHolder to its item layout. The constructor looks up each required child view
 * by id, checks it against the expected widget class and stores it in the holder's public field.
 * It also puts a debouncing click listener on the job card that forwards to onContentClick. unbind
 * reverses all of this, and a second call throws because target has already been cleared.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedule.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class FOSJobsAdapter$FOSJobViewHolder_ViewBinding implements Unbinder {
  private FOSJobsAdapter.FOSJobViewHolder target;

  /**
   * Keeps the card view so unbind can detach the listener attached in the constructor.
   */
  private View cardViewJobItemView;

  public FOSJobsAdapter$FOSJobViewHolder_ViewBinding(final FOSJobsAdapter.FOSJobViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent from
    // source or the view is not the given class, so a layout mismatch surfaces here rather than at
    // first use.
    target.appTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_app_time, "field 'appTimeTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTextView'", TextView.class);
    target.keysImageView = Utils.findRequiredViewAsType(source, R.id.iv_keys, "field 'keysImageView'", ImageView.class);
    target.importantImageView = Utils.findRequiredViewAsType(source, R.id.iv_important, "field 'importantImageView'", ImageView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceNameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_view_job_item, "method 'onContentClick'");
    cardViewJobItemView = view;
    // Uses ButterKnife's debouncing listener, so very rapid repeated taps on the card do not call
    // onContentClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
  }

  @Override
  public void unbind() {
    FOSJobsAdapter.FOSJobViewHolder target = this.target;
    // Reading target into a local and nulling the field first is what lets a repeated unbind be
    // caught and reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTimeTextView = null;
    target.durationTextView = null;
    target.keysImageView = null;
    target.importantImageView = null;
    target.serviceNameTextView = null;
    target.descriptionTextView = null;
    target.statusImageView = null;

    // Detaching the listener drops the anonymous class's reference to the holder, so the card no
    // longer forwards clicks to it.
    cardViewJobItemView.setOnClickListener(null);
    cardViewJobItemView = null;
  }
}
