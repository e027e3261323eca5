/*
 * Shows the user's cross-sell bonuses with a total, a pull-to-refresh list and an empty-state
 * text. onCreateView attaches a linear list with a bonuses adapter, hooks up the swipe gesture and
 * starts loading. The request itself is made in runOnUiThread, which shows a loading indicator
 * keyed "getBonuses" and asks the service manager for bonuses and totals through one listener. The
 * bonuses callback and the error callback each hide that same key and stop the refresh spinner,
 * then fill the list or show an error dialog.
 */
package com.daltavia.bfantastic.account.presentation.modules.bonuses.scenes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.models.crosssell.FOSOnCrossSellBonusesListener;
import com.daltavia.bfantastic.app.application.models.crosssell.bonus.FOSCrossSellBonus;
import com.daltavia.bfantastic.app.application.models.crosssell.total.FOSCrossSellBonusTotal;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

import java.util.List;
import java.util.Locale;

public class FOSBonusesFragment  extends BFBaseFragment {

    public static final String FRAGMENT_TAG = "FOSBonusesFragment";

    @BindView(R.id.recycler_view_upsells)
    public RecyclerView mRecyclerView;

    @BindView(R.id.bonus_to_get)
    public TextView mBonusTextView;

    @BindView(R.id.text_empty_upsells)
    public TextView mEmptyTextView;

    @BindView(R.id.srl_bonuses)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private FOSBonusesAdapter mAdapter;

    public static BFBaseFragment NewInstance() {
        return new FOSBonusesFragment();
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreateView() {
        setAdapter();
        // Without the swipe layout, the list still loads once but cannot be refreshed by the pull
        // gesture.
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // setRefreshing stops the spinner at once and warns when offline; the reload
                    // is attempted either way.
                    setRefreshing();

                    startLoadingData();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorNoNameBlue);
        }
        startLoadingData();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_RATING_VIEW);

        toolbar.setTextViewTitleInNav(getString(R.string.side_menu_item_bonuses));
        toolbar.setDefaultBackButton();
    }

    @Override
    public void runOnUiThread() {
        FOSCacheManager.getInstance().getScreenManager().showLoading("getBonuses","Get bonuses...");
        FOSCacheManager.getInstance().getServiceManager().getCrossSellBonusesAndBonusTotals(new FOSOnCrossSellBonusesListener() {
            @Override
            public void onCrossSellBonusesReceived(List<FOSCrossSellBonus> items) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getBonuses");
                mSwipeRefreshLayout.setRefreshing(false);
                // A null list and an empty list both count as having no items and reveal the empty
                // text; the adapter is still handed the list, so old rows are replaced.
                boolean hasItems = items != null && !items.isEmpty();

                mAdapter.clearAndAddAll(items);
                mEmptyTextView.setVisibility(hasItems ? View.GONE : View.VISIBLE);

                // Receiving the list marks all bonuses as seen: the unseen counter goes to 0 and
                // the toolbar badge is asked to update.
                FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenBonusesCounter(0);
                mCustomToolbar.updateBadgeIndicator();
            }

            @Override
            public void onCrossSellBonusTotalsReceived(List<FOSCrossSellBonusTotal> items) {
                boolean hasItems = items != null && !items.isEmpty();

                // With no totals, a zero amount is shown with a currency taken from the stored
                // profile: an Australian profile gives "$0", and anything else, including no
                // profile, gives "£0".
                if(!hasItems) {
                    FOSProfile profile = FOSCacheManager.getInstance().getDataManager().getUser();
                    boolean isAus = profile != null && profile.isAus();
                    String defaultTotal = String.format(Locale.US, "%s%s", isAus ? "$" : "£", "0");
                    mBonusTextView.setText(defaultTotal);
                    return;
                }

                // Only a total whose status is "passed" is shown. If several match, the last one
                // wins, and if none match, the text keeps its previous value.
                for (FOSCrossSellBonusTotal total : items) {
                    String status = total.getStatus();
                    if (status != null && status.equals("passed"))
                        mBonusTextView.setText(total.getFormattedTotal());
                }
            }

            @Override
            public void onErrorReceived(String message) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("getBonuses");
                mSwipeRefreshLayout.setRefreshing(false);
                // The error path leaves the list and the empty text unchanged, so earlier rows
                // stay visible.
                BFBaseDialog.showError(getContext(), message, null);
            }

        });
    }

    @Override
    public void runOnBackgroundThread() {

    }

    private void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);

        // Only the offline case shows a message; with a connection nothing else happens here.
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showMessage(getContext(), R.string.bfbase_dialog_dialog_title_offline, R.string.textOfflineUpdateSchedule, null);
        }
    }

    private void setAdapter() {
        // A vertical linear layout manager and a new adapter are set each time onCreateView runs,
        // replacing any earlier ones.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FOSBonusesAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_upsell_data;
    }

}
