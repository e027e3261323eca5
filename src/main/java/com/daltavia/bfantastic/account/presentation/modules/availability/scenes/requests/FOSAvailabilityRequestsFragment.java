/*
 * Hosts the availability requests screen: a tabbed pager with one page per request status, a
 * toolbar calendar button and a new-request button. onCreateView builds the pager adapter on the
 * child fragment manager, wires it to the pager and ties the tab strip to it, so tabs and pages
 * share one index. The new-request flow hands a listener to the screen manager, and the integer
 * that listener reports is used to pick or refresh a status page.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.FOSAvailabilityRequestsCalendarActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.FOSAvailabilityRequestFragment;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.google.android.material.tabs.TabLayout;

public class FOSAvailabilityRequestsFragment extends FOSBaseFragment {

    public static final String FRAGMENT_TAG = "FOSAvailabilityRequestsFragment";

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    private FOSAvailabilityRequestsPagerAdapter mAdapter;

    public static FOSAvailabilityRequestsFragment newInstance() {
        return new FOSAvailabilityRequestsFragment();
    }

    @Override
    public void onCreateView() {
        // The child fragment manager is used because the status pages are fragments nested inside
        // this one.
        this.mAdapter = new FOSAvailabilityRequestsPagerAdapter(getChildFragmentManager());

        // Every status page is kept alive offscreen. The attached page fragment can then be looked
        // up through instantiateItem when the new-request callback refreshes it.
        this.mViewPager.setOffscreenPageLimit(FOSAvailabilityRequest.Status.values().length);
        this.mViewPager.setAdapter(mAdapter);
        // Tab titles come from the pager adapter's getPageTitle, one tab per status page.
        this.mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        // Style
        toolbar.setDefaultSettings();

        // Calendar button opens the availability requests calendar
        toolbar.setCalendarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FOSAvailabilityRequestsCalendarActivity.class);
                FOSAvailabilityRequestsFragment.this.startActivity(intent);
            }
        });
        toolbar.setTextViewTitleInNav(this.getContext().getString(R.string.fragment_availability_requests_title));
    }

    @OnClick(R.id.btn_new_request)
    public void onNewRequestClicked() {
        // The integer reported back is treated as a status page index. Null or out-of-range
        // values, such as -1 or a value equal to the page count, are ignored. If the index differs
        // from the visible page, for example 2 while page 0 shows, the pager switches to it. If
        // that page is already showing, the attached page fragment is fetched through
        // instantiateItem, which returns the existing instance, and told to reload its requests in
        // place.
        FOSOnProcessCompletedListener listener = new FOSOnProcessCompletedListener<Integer>() {
            @Override
            public void onProcessCompleted(Integer data, String message) {
                if (data != null && data >= 0 && data < mAdapter.getCount()) {
                    if (mViewPager.getCurrentItem() != data)
                        mViewPager.setCurrentItem(data);
                    else
                        ((FOSAvailabilityRequestFragment) mAdapter.instantiateItem(mViewPager, data)).forceUpdateAvailabilityRequests();
                }
            }
        };

        FOSCacheManager.getInstance().getScreenManager().showSelectAvailabilityRequestActivity(listener);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_availability_requests;
    }
}
