/*
 * Binds the requests fragment's pager, tab layout and new-request button from the inflated view,
 * and releases them again on unbind. Each lookup is required, so a layout lacking one of these ids
 * makes the constructor throw.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavia.bfantastic.R;
import com.google.android.material.tabs.TabLayout;

public class FOSAvailabilityRequestsFragment_ViewBinding implements Unbinder {
    private FOSAvailabilityRequestsFragment target;

    private View btnNewRequest;

    public FOSAvailabilityRequestsFragment_ViewBinding(FOSAvailabilityRequestsFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);

        btnNewRequest = Utils.findRequiredView(source, R.id.btn_new_request, "method 'onNewRequestClicked'");
        // The debouncing listener drops a tap that arrives right after a handled one, so a quick
        // double tap starts the new-request flow only once.
        btnNewRequest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNewRequestClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FOSAvailabilityRequestsFragment target = this.target;
        // Unbinding works once: the target reference is cleared here, and a second call throws.
        // The click listener is also removed, so the button no longer calls into the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        btnNewRequest.setOnClickListener(null);
        btnNewRequest = null;
    }
}
