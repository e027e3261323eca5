/*
 * Shows the user's registered voucher codes in a vertical list. When the view is created, the
 * fragment attaches a LinearLayoutManager and a FOSVoucherCodesAdapter to the RecyclerView, then
 * requests the codes through the shared service manager. Both success and error end in
 * onVoucherCodesReceived, which hides the loading view, toggles the empty message and replaces the
 * adapter contents. The toolbar back button goes to the flyers screen.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.vouchercodes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.models.FOSRegisteredVoucher;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.view.BFLoadingView;

import java.util.ArrayList;

public class FOSVoucherCodesFragment extends BFBaseFragment {

    @BindView(R.id.rv_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    public TextView mEmptyTextView;
    @BindView(R.id.lv_loading)
    public BFLoadingView mLoadingView;

    public static final String FRAGMENT_TAG = "FOSVoucherCodesFragment";

    /**
     * Created in setAdapter before the request starts, so it exists by the time
     * onVoucherCodesReceived writes into it.
     */
    private FOSVoucherCodesAdapter mAdapter;

    public FOSVoucherCodesFragment() {
        // Required empty public constructor
    }

    public static FOSVoucherCodesFragment newInstance() {
        return new FOSVoucherCodesFragment();
    }

    @Override
    public void onCreateView() {
        // The adapter must be in place before requestVoucherCodes, because the callback calls
        // mAdapter.clearAndAddAll.
        setAdapter();
        requestVoucherCodes();
    }

    @Override
    public void runOnUiThread() {

    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public String viewNameForAnalytics() {
        return FOSVoucherCodesFragment.FRAGMENT_TAG;
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FOSVoucherCodesAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestVoucherCodes() {
        // The loading view is shown and the empty text hidden until one of the two callbacks
        // arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyTextView.setVisibility(View.GONE);
        FOSCacheManager.getInstance().getServiceManager().getRegisteredVoucherCodes(new FOSServiceManager.OnDataReceivedListener<ArrayList<FOSRegisteredVoucher>>() {
            @Override
            public void onSuccess(ArrayList<FOSRegisteredVoucher> object) {
                onVoucherCodesReceived(object);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                // An error is treated the same as having no codes. The empty list makes the empty
                // message visible and empties the adapter, and the status code and message are
                // dropped.
                onVoucherCodesReceived(new ArrayList<>());
            }
        });
    }

    /**
     * This is where both callback paths end. For example, a list of three vouchers hides the empty
     * text and fills three rows, while an empty list shows the empty text and leaves no rows.
     */
    private void onVoucherCodesReceived(ArrayList<FOSRegisteredVoucher> vouchers) {
        mEmptyTextView.setVisibility(ListUtils.isEmpty(vouchers) ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mAdapter.clearAndAddAll(vouchers);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_voucher_codes;
    }

    @Override
    public String getFragmentTag() {
        return FOSVoucherCodesFragment.FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar customToolbar) {
        super.customizeToolbar(customToolbar);

        customToolbar.setTextViewTitleInNav(getString(R.string.flyers_voucher_codes));
        customToolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigates by tag to the flyers fragment.
                notifyDisplayFragment(FOSFlyersFragment.FRAGMENT_TAG, false);
            }
        });
    }
}
