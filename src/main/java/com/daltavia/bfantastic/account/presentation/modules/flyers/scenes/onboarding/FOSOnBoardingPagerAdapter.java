/*
 * Supplies one FOSOnBoardingFragment per FOSOnBoardingItem to a ViewPager, in the order the items
 * were added.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FOSOnBoardingPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<FOSOnBoardingItem> mObjects;

    public FOSOnBoardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mObjects = new ArrayList<>();
    }

    public void add(FOSOnBoardingItem item) {
        mObjects.add(item);
        // Tells the pager that getCount has changed, so it queries its pages again.
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<FOSOnBoardingItem> objects) {
        mObjects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter decides when to call
        // this and saves the state of pages it drops.
        return FOSOnBoardingFragment.newInstance(mObjects.get(position));
    }
}
