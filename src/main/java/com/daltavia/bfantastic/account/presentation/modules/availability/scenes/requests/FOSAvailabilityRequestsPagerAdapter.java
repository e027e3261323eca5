/*
 * Supplies one availability request page per status, in the order of the Status enum, so a page
 * index equals the status ordinal. All page fragments are created up front in the constructor and
 * returned again by getItem. Each tab title comes from its status's string resource.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.requests;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.request.FOSAvailabilityRequestFragment;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;

import java.util.ArrayList;
import java.util.List;

public class FOSAvailabilityRequestsPagerAdapter extends FragmentStatePagerAdapter {
    private List<FOSAvailabilityRequestFragment> fragments = new ArrayList<>();

    public FOSAvailabilityRequestsPagerAdapter(FragmentManager fm) {
        super(fm);

        for (int index = 0; index < FOSAvailabilityRequest.Status.values().length; index++) {
            this.fragments.add(FOSAvailabilityRequestFragment.newInstance(index));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FOSAvailabilityRequest.Status status = FOSAvailabilityRequest.Status.values()[position];
        // The title is resolved through the page fragment's context, so that fragment must be
        // attached when the title is asked for.
        return this.getItem(position).getContext().getString(status.getValueResId());
    }
}
