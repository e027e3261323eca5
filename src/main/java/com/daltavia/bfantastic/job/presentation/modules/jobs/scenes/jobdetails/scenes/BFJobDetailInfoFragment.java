/*
 * Shows the details of one job as a scrolling list and turns taps on its rows into job actions:
 * calling or messaging the client, dialing a phone, opening the map, changing the price or payment
 * method, charging the client, confirming the job and translating comments. The adapter is built
 * once in onCreateView and then refilled from getJob() in several cases: the runOnUiThread
 * callback, a service refresh or broadcast, the page becoming visible, or a successful
 * confirmation. Taps on price, payment and charge rows first ask FOSJobPermissionsHelper whether
 * to ignore the tap, explain a refusal, or act.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobComment;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSConfirmJobOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.TranslateUtils;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common.FOSBaseJobFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSJobDetailsAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter.FOSOnDetailsClickListener;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSBaseJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsCommentItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.model.FOSJobDetailsItem;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.picscomments.comments.listeners.FOSOnTranslateButtonClickListener;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BFJobDetailInfoFragment extends
        FOSBaseJobFragment
        implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener,
        FOSOnDetailsClickListener,
        FOSOnTranslateButtonClickListener {

    /**
     * Used both as the fragment tag and as the view name reported for analytics.
     */
    public static final String FRAGMENT_TAG = "BFJobDetailInfoFragment";


    /**
     * The binding class assigns this field directly, so it must stay non-private.
     */
    @BindView(R.id.rv_details)
    public RecyclerView mRecyclerView;

    /**
     * Created in setAdapter, so it stays null until onCreateView runs; refreshRecyclerViewAdapter
     * guards against that.
     */
    private FOSJobDetailsAdapter mAdapter;

    @Override// for analytics purposes
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }


    /**
     * Puts the job id in the arguments bundle under the key "jobId", which Android keeps when it
     * recreates the fragment. A constructor argument would be lost on recreation.
     */
    public static BFJobDetailInfoFragment newInstance(int jobId) {
        BFJobDetailInfoFragment fragment = new BFJobDetailInfoFragment();
        Bundle args = new Bundle();
        args.putInt("jobId", jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_jobdetail_info;
    }

    @Override
    public void onCreateView() {
        // setAdapter runs first so mAdapter already exists when loading begins and later refreshes
        // write into it.
        setAdapter();
        startLoadingData();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void runOnUiThread() {
        // Refills every row from the current job.
        mAdapter.setJobByJobDetails(getJob());
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void refreshViewOnReceiveFromService() {
        super.refreshViewOnReceiveFromService();
        // Loading restarts only after the base class has handled the service refresh.
        startLoadingData();
    }

    @Override
    public void onBroadcastReceived(String messageAction) {
        super.onBroadcastReceived(messageAction);

        refreshRecyclerViewAdapter();
    }


    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FOSJobDetailsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        mAdapter.setOnDetailsClickListener(this);
        mAdapter.setOnTranslateButtonClickListener(this);
        // Rows slide up into place along an accelerate-then-decelerate curve.
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * The workflow manager decides whether a confirmation dialog is needed. Only a Success status
     * refreshes the list, so any other status leaves the rows as they were; the isSuccess flag is
     * not read.
     */
    private void onConfirmJob() {
        FOSCacheManager.getInstance().getWorkflowManager().showConfirmationDialogIfNeeded(getJob(),
                new FOSBaseOperation.OnOperationCompletionListener<Void, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus>() {
                    @Override
                    public void onOperationCompletion(boolean isSuccess, Void data, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus completedStatus) {
                        if (completedStatus == FOSConfirmJobOperation.FOSConfirmJobCompletedStatus.Success) {
                            mAdapter.setJobByJobDetails(getJob());
                        }
                    }
                });
    }

    public void refreshRecyclerViewAdapter() {
        if (mAdapter == null) return;

        // Turns off the row animator so redrawn rows don't slide in again. Nothing in this class
        // restores it, so later updates are not animated either.
        mRecyclerView.setItemAnimator(null);

        mAdapter.setJobByJobDetails(getJob());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes only when the page becomes visible while the fragment is resumed, so pages
        // that are not on screen don't reload.
        if (isVisibleToUser && isResumed()) {
            mAdapter.setJobByJobDetails(getJob());
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // The row's type decides the action, and types with no case below ignore the tap.
        FOSBaseJobDetailsItem item = (FOSBaseJobDetailsItem) mAdapter.getItem(position);
        switch (item.getJobDetailsType()) {
            case Client: //call or message client
                JobDetailsActions.executeCallOrMessageClient(requireActivity(), getJob());
                break;
            case Phones: { //call phone
                // A phone row keeps its number as its value, read here through toString.
                String phoneNUmber = ((FOSJobDetailsItem) item).getValue().toString();
                FOSUtils.showPhoneDialer(requireContext(), phoneNUmber);
                break;
            }
            case Address: {
                FragmentActivity activity = getActivity();
                // Only a JobActivity host can open the map; with any other host this tap does
                // nothing.
                if (activity instanceof JobActivity) {
                    ((JobActivity) activity).showMapFragment();
                }
            }
            break;

            case Total:
            case BaseTotal: {//Change price

                // Each permission check takes the same steps. If the option should not be shown,
                // the tap is ignored; if it is shown but not allowed, the helper's reason appears
                // under the row's title; otherwise the action runs. Total and BaseTotal share this
                // branch.
                JobPermissionStatus isAuthorizedToExecuteAction = FOSJobPermissionsHelper.canEditBookingPrice(getJob());

                if (isAuthorizedToExecuteAction.getShouldShowOption() == false) break;

                if (isAuthorizedToExecuteAction.getCanExecuteAction() == false) {
                    String title = getString(R.string.fragment_job_details_info_price);
                    String message = isAuthorizedToExecuteAction.getMessage();
                    BFBaseDialog.showMessage(requireContext(), title, message, null);
                    break;
                }

                JobDetailsActions.executeChangePrice(getContext(), getJob(), true);
                break;
            }
            case Payment: { //Change payment method
                JobPermissionStatus isAuthorizedToExecuteAction = FOSJobPermissionsHelper.canChangePaymentMethod(getJob());

                if (isAuthorizedToExecuteAction.getShouldShowOption() == false) {
                    break;
                }

                if (isAuthorizedToExecuteAction.getCanExecuteAction() == false) {
                    String title = getString(R.string.fragment_job_details_info_payment_method);
                    String message = isAuthorizedToExecuteAction.getMessage();
                    BFBaseDialog.showMessage(requireContext(), title, message, null);
                    break;
                }

                JobDetailsActions.executeChangePaymentMethod(getJob());
                break;
            }
            case PaymentStatus: {//Charge client
                JobPermissionStatus isAuthorizedToExecuteAction = FOSJobPermissionsHelper.canChargeClient(getJob());

                if (isAuthorizedToExecuteAction.getShouldShowOption() == false) {
                    break;
                }

                // The offline check comes before the permission check. Without a connection the
                // user therefore sees the offline error, even when charging would also be refused.
                if (InternetConnectivity.hasInternet() == false) {
                    BFBaseDialog.showMessage(requireContext(), R.string.bfbase_dialog_dialog_title_error, R.string.textErrorOffline, null);
                    break;
                }

                if (isAuthorizedToExecuteAction.getCanExecuteAction() == false) {
                    String title = getString(R.string.fragment_job_details_info_payment_status);
                    String message = isAuthorizedToExecuteAction.getMessage();
                    BFBaseDialog.showMessage(requireContext(), title, message, null);
                    break;
                }

                // Charging is left to the host activity. If the host doesn't implement
                // IChargeClientCoordinator, the tap is ignored.
                if (getActivity() instanceof IChargeClientCoordinator) {
                    IChargeClientCoordinator chargeClientCoordinator = (IChargeClientCoordinator) getActivity();
                    chargeClientCoordinator.chargeClient();
                }
                break;
            }
        }
    }

    @Override
    public void onDetailsClick(int position) {
        // Only the Address row reacts to its details button, and it does so by starting job
        // confirmation.
        FOSBaseJobDetailsItem item = (FOSBaseJobDetailsItem) mAdapter.getItem(position);
        switch (item.getJobDetailsType()) {
            case Address:
                onConfirmJob();
                break;
        }
    }


    @Override
    public void onTranslateButtonClicked(int position) {
        // Assumes the row at this position is a comment item. The position and the adapter are
        // passed on together with the comment.
        FOSJobComment jobComment = ((FOSJobDetailsCommentItem)mAdapter.getItem(position)).getJobComment();
        TranslateUtils.translateComment(requireContext(), jobComment, position, mAdapter);
    }

}
