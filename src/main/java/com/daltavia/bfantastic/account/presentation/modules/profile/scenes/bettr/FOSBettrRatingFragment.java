/*
 * Lists the ratings the user has received and marks them as seen. onCreateView attaches a
 * FOSBettrRatingAdapter, and the request itself is made from the runOnUiThread override through
 * the shared service manager. On success the adapter is refilled, the empty text toggled, the
 * unseen counter reset to zero and the toolbar badge refreshed. On error the list is cleared, the
 * empty text shown and a dialog opened whose kind depends on the status code. Back from the
 * toolbar or from the offline dialog goes to the profile screen.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.app.application.models.ratings.FOSRating;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

import java.util.ArrayList;

public class FOSBettrRatingFragment extends BFBaseFragment {

    @BindView(R.id.rv_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    public TextView mTextView;
    /**
     * Declared as a plain View, so whatever view sits at lv_loading can act as the loading
     * indicator; only its visibility is used.
     */
    @BindView(R.id.lv_loading)
    public View mProgressBar;

    public static final String FRAGMENT_TAG = "FOSBettrRatingFragment";

    private FOSBettrRatingAdapter mAdapter;

    public FOSBettrRatingFragment() {
        // Required empty public constructor
    }

    public static FOSBettrRatingFragment newInstance() {
        return new FOSBettrRatingFragment();
    }

    @Override
    public void onCreateView() {
        setAdapter();
        startLoadingData();
    }

    @Override
    public void runOnUiThread() {
        // The ratings request is made from this hook, while onCreateView only prepares the adapter
        // and calls startLoadingData.
        getRatings();
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public String viewNameForAnalytics() {
        // The analytics name differs from FRAGMENT_TAG.
        return "BettrRating";
    }

    private void setAdapter() {
        mAdapter = new FOSBettrRatingAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getRatings() {
        mProgressBar.setVisibility(View.VISIBLE);
        FOSCacheManager.getInstance().getServiceManager().getRatings(new FOSServiceManager.OnDataReceivedListener<ArrayList<FOSRating>>() {
            @Override
            public void onSuccess(ArrayList<FOSRating> object) {
                mProgressBar.setVisibility(View.GONE);
                // For example, two ratings fill two rows and hide the empty text, while an empty
                // list shows it. The unseen counter is reset on every success, including an empty
                // result.
                mAdapter.clearAndAddAll(object);
                mTextView.setVisibility(ListUtils.isEmpty(object) ? View.VISIBLE : View.GONE);
                    // Mark Rating Read
                    FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenRatingsCounter(0);
                    // The badge is refreshed after the counter is zeroed so the toolbar reflects
                    // the reset.
                    mCustomToolbar.updateBadgeIndicator();
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                mProgressBar.setVisibility(View.GONE);
                // The list is emptied on failure so no earlier rows stay visible next to the empty
                // text.
                mAdapter.clear();
                mTextView.setVisibility(View.VISIBLE);
                Context context = getContext();
                // getContext is null when the fragment is detached. In that case no dialog can be
                // shown, so only the views are reset.
                if (context == null) return;

                // -120: request failed without a connection, show the offline message
                if (statusCode == -120) {
                    // Confirming this dialog leaves the screen for the profile fragment.
                    BFBaseDialog.showMessage(context, errorMessage, getString(R.string.fragment_bettr_rating_offline_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
                        }
                    });
                } else {
                    // Any other status shows the error dialog with no click handler, and the user
                    // stays on this screen.
                    BFBaseDialog.showError(context, errorMessage, null);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_bettr_rating;
    }

    @Override
    public String getFragmentTag() {
        return FOSBettrRatingFragment.FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar customToolbar) {
        super.customizeToolbar(customToolbar);

        customToolbar.setTextViewTitleInNav(getString(R.string.fragment_bettr_rating_title));
        // The default back button is set first and then given a listener that goes to the profile
        // screen by tag.
        customToolbar.setDefaultBackButton();
        customToolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
            }
        });
    }
}
