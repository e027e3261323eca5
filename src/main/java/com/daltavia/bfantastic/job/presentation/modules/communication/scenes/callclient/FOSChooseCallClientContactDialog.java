/*
 * Lists a job's client contacts in a non-cancellable list dialog. When one is tapped, it closes
 * the dialog and hands the job and contact to FOSJobActionHelper, which shows call reasons or
 * calls the client. The constructor wires the adapter, layout manager, slide-in animator and a
 * cancel button, but contacts load only when setJob is called. setJob either fills the adapter or,
 * when the job has no client or no contacts, clears it and shows an empty-state message.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobActionHelper;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSBaseDialog;
import com.daltavia.bfantastic.app.application.ui.dialog.FOSListDialog;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.CallClientContactAdapter;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class FOSChooseCallClientContactDialog extends FOSListDialog
        implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Created once in the constructor and registered with this dialog as its click listener, so
     * every row tap reaches onRecyclerItemClick.
     */
    private final CallClientContactAdapter mAdapter;
    /**
     * Stays null until setJob is called; loadAdapter treats null as the empty case.
     */
    private FOSJob                         mJob;

    public FOSChooseCallClientContactDialog(
            final Context context) {

        super(context);

        setDialogId(10007);
        setDialogTitle(getDialogContext().getString(R.string.textAlertDialogChooseYourCallClientContact));
        // Both flags are off, so the code here closes the dialog explicitly: the cancel button and
        // a contact tap each call dismiss.
        setIsAutoDismiss(false);
        setDialogCancellable(false);
        // Setup adapter
        mAdapter = new CallClientContactAdapter(getDialogContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        setRecyclerViewLayoutManager(new LinearLayoutManager(context));
        setRecyclerViewAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        setRecyclerViewAdapter(mAdapter);
        // Setup buttons
        setupButtons();
    }

    public static FOSChooseCallClientContactDialog newInstance(
            final Context context) {

        return new FOSChooseCallClientContactDialog(context);
    }

    /*
     * Setup buttons
     */
    private void setupButtons() {

        setNegativeButton(getDialogContext().getString(R.string.btn_cancel),
                          new FOSBaseDialog.FOSOnNegativeButtonClickListener() {
                              @Override
                              public void onNegativeButtonClick(
                                      FOSBaseDialog dialog) {

                                  dialog.dismiss();
                              }
                          });
    }

    /*
     * Load adapter
     */
    private void loadAdapter() {

        // All three checks must pass before getClient or getClientContacts is used; for example, a
        // job with a client but no contacts goes to the empty view.
        if (mJob != null && mJob.hasClient() && mJob.getClient().hasClientContacts()) {
            // Clears an empty-state message left by an earlier setJob call.
            setDialogMessage(null);
            mAdapter.clearAndAddAll(mJob.getClient().getClientContacts());
        } else {
            showEmptyView();
        }
    }

    /*
     * Show empty view
     */
    private void showEmptyView() {

        // Clearing matters when setJob is called again with an empty job after a full one, so the
        // old contacts do not stay listed.
        mAdapter.clear();
        setDialogMessage(getDialogContext().getString(R.string.textNoPredefinedClientContactTxt));
    }

    /*
     * Set job
     */
    public FOSChooseCallClientContactDialog setJob(
            final FOSJob job) {

        mJob = job;
        // Each call reloads the list from scratch; returning this lets callers chain setJob after
        // newInstance.
        loadAdapter();

        return this;
    }

    /*
     * On recycler item click
     */
    @Override
    public void onRecyclerItemClick(
            final View view,
            final int position) {
        // Get contact
        final FOSJobClientContact clientContact = (FOSJobClientContact) mAdapter
                .getItem(position);
        // Dismiss
        dismiss();

        // Show call reasons or call client
        FOSJobActionHelper.showReasonsOrCallClient(getContext(), mJob, clientContact);
    }
}
