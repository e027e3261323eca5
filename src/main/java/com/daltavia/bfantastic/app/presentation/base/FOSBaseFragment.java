/*
 * Base fragment that reports its fragment tag as the analytics view name and leaves both thread
 * hooks empty.
 */
package com.daltavia.bfantastic.app.presentation.base;

public abstract class FOSBaseFragment extends BFBaseFragment {

    @Override
    public String viewNameForAnalytics() {
        return getFragmentTag();
    }

    @Override
    public void runOnUiThread() {

    }

    @Override
    public void runOnBackgroundThread() {

    }

}
