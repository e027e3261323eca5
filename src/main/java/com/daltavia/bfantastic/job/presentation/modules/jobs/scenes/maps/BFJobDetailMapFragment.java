/*
 * A fragment that lists a job's addresses and lets the user open any of them in a maps app,
 * optionally after editing it first. onCreateView wires a MapsAdapter into the RecyclerView and
 * starts loading, and runOnUiThread fills the adapter from the current job. Row clicks come back
 * through onRecyclerItemClick, which tells the button and the text field apart by view type. When
 * the fragment becomes visible while resumed, the workflow manager may ask the user to confirm the
 * job, and a successful confirmation redisplays the addresses.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.maps;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSConfirmJobOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.common.FOSBaseJobFragment;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobDetailsActions;

import java.util.List;

public class BFJobDetailMapFragment extends FOSBaseJobFragment implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {
	/**
	 * Serves both as the analytics view name and as the fragment tag.
	 */
	public static final String FRAGMENT_TAG = "BFJobDetailMapFragment";

	@Override
	public String viewNameForAnalytics() {
		return FRAGMENT_TAG;
	}

	/**
	 * The job id travels in the arguments bundle under the key jobId, so it survives the system
	 * recreating the fragment.
	 */
	public static BFJobDetailMapFragment newInstance(int jobId) {
        BFJobDetailMapFragment fragment = new BFJobDetailMapFragment();
        Bundle args = new Bundle();
        args.putInt("jobId", jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rec_maps)
    public RecyclerView mRecyclerView;

    @BindView(R.id.root_view)
    public RelativeLayout rootView;

    @BindView(R.id.img_map)
    public ImageView m_imgMap;

    private MapsAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_jobdetail_map;
    }

    @Override
    public void onCreateView() {
        // The adapter must exist before startLoadingData, because displayJobAddresses writes into
        // it.
        mAdapter = new MapsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        startLoadingData();
    }

    /**
     * Nothing is loaded in the background; the addresses are read from getJob() when the UI is
     * updated.
     */
    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The isResumed check keeps the confirmation check from running when visibility changes
        // before the fragment is resumed.
        if (visible && isResumed()) {
            checkJobIsConfirmed();
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void refreshViewOnReceiveFromService() {
        // Reloads after the base refresh so the rows reflect the job as updated from the service.
        super.refreshViewOnReceiveFromService();
        startLoadingData();
    }

    @Override
    public void runOnUiThread() {
        displayJobAddresses();
    }

    private void displayJobAddresses() {
        if (!hasJob()) return;
        List<String> addressList = FOSJobAddressesHelper.getFormattedAddresses(getJob());
        // An empty address list leaves both the adapter and the map image unchanged, so rows shown
        // earlier stay on screen.
        if (!addressList.isEmpty()) {
            mAdapter.clearAndAddAll(addressList);
            // The map image shows only for exactly one address: one address shows it, two or more
            // hide it.
            m_imgMap.setVisibility(addressList.size() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void checkJobIsConfirmed() {
        FOSCacheManager.getInstance()
                .getWorkflowManager()
                .showConfirmationDialogIfNeeded(getJob(), new FOSBaseOperation.OnOperationCompletionListener<Void, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus>() {
                    @Override
                    public void onOperationCompletion(boolean succeed, Void result, FOSConfirmJobOperation.FOSConfirmJobCompletedStatus completedStatus) {
                        // Only a Success status refreshes the list; any other status leaves the
                        // view as it is.
                        if (completedStatus == FOSConfirmJobOperation.FOSConfirmJobCompletedStatus.Success) {
                            displayJobAddresses();
                        }
                    }
                });
    }

    @Override
    public void onRecyclerItemClick(final View view, final int pos) {
        // The tapped view decides the action: the button navigates to the stored address for that
        // position, while the text field opens an editor prefilled with its current text.
        if (view instanceof Button) {
            // getItem returns an Object, so this cast relies on the adapter holding only the
            // Strings that displayJobAddresses puts there.
            openNavigation((String) mAdapter.getItem(pos));
        } else if (view instanceof EditText) {
            openEditDialog((EditText) view);
        }
    }

    private void openEditDialog(final EditText editText) {
        BFBaseDialog.OnEditTextDialogClick clickListener = new BFBaseDialog.OnEditTextDialogClick() {
            @Override
            public void onClick(DialogInterface dialog, int which, String text) {
                // Only the positive button navigates, and empty text is ignored; the edited text
                // is used for navigation but not written back into the row.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                if (text.isEmpty()) {
                    return;
                }
                openNavigation(text);
            }
        };
        BFBaseDialog.showEditTextInput(getContext(),
                R.string.fragment_bonuses_edit_address,
                R.string.bfbase_dialog_dialog_button_edit,
                R.string.bfbase_dialog_question_button_neutral,
                InputType.TYPE_CLASS_TEXT, editText.getText().toString(), null, clickListener);
    }

    /**
     * Both the button path and the edit dialog end here, passing the address string and the host
     * activity to JobDetailsActions.openMapsApp.
     */
    private void openNavigation(String address) {
        JobDetailsActions.openMapsApp(getActivity(), address);
    }
}
