/*
 * Connects the fragment's view fields to views in the inflated layout and wires the click
 * handlers, and later undoes this. The constructor looks up each required view by id, casts it to
 * the expected type and stores it in the target's public fields. It also installs listeners on the
 * attachments and PDF texts that call onOpenMediaAttachments and onOpenPDFAttachments. unbind
 * nulls those fields, detaches the listeners and throws if it is called a second time.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;

public class BFJobDetailTasksFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null to detect a repeated call.
	 */
	private BFJobDetailTasksFragment target;

	/**
	 * Kept so that unbind can remove the click listeners from these views.
	 */
	private View attachmentsClickView;
	private View pdfsClickView;

	public BFJobDetailTasksFragment_ViewBinding(BFJobDetailTasksFragment target, View sourceView) {
		this.target = target;
		View view;
		// The description string names the field and method in the error raised when the view is
		// missing.
		view = Utils.findRequiredView(sourceView, R.id.attachmentsTextView, "field 'mAttachmentsTextView' and method 'onOpenMediaAttachments'");
		target.mAttachmentsTextView =
				Utils.castView(view, R.id.attachmentsTextView, "field 'mAttachmentsTextView'", TextView.class);
		attachmentsClickView = view;
		// The debouncing listener ignores a click that arrives right after another handled click,
		// so a fast double tap opens the preview only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onOpenMediaAttachments();
			}
		});
		// This layout is only bound to a field; no click handler is attached to it.
		target.mPDFsLinearLayout =
				Utils.findRequiredViewAsType(sourceView, R.id.pdfsLinearLayout, "field 'mPDFsLinearLayout'", LinearLayoutCompat.class);
		view = Utils.findRequiredView(sourceView, R.id.pdfsTextView, "field 'mPDFsTextView' and method 'onOpenPDFAttachments'");
		target.mPDFsTextView = Utils.castView(view, R.id.pdfsTextView, "field 'mPDFsTextView'", TextView.class);
		pdfsClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onOpenPDFAttachments();
			}
		});
		target.mCommentsTitleTextView = Utils.findRequiredViewAsType(sourceView, R.id.commentsTitleTextView, "field "
				+ "'mCommentsTitleTextView'", TextView.class);
		target.emptyCommentsStateTextView =
				Utils.findRequiredViewAsType(sourceView, R.id.emptyCommentsState, "field 'emptyCommentsStateTextView'", TextView.class);
		target.mCommentsRecyclerView =
				Utils.findRequiredViewAsType(sourceView, R.id.recycler_view_comments, "field 'mCommentsRecyclerView'", RecyclerView.class);
	}

	@Override public void unbind() {
		BFJobDetailTasksFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAttachmentsTextView = null;
		target.mPDFsLinearLayout = null;
		target.mPDFsTextView = null;
		target.mCommentsTitleTextView = null;
		target.emptyCommentsStateTextView = null;
		target.mCommentsRecyclerView = null;

		// The anonymous listeners capture the fragment, so they are removed to drop the views'
		// references to it.
		attachmentsClickView.setOnClickListener(null);
		attachmentsClickView = null;
		pdfsClickView.setOnClickListener(null);
		pdfsClickView = null;
	}
}
