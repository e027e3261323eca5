package com.daltavia.bfantastic.app.application.utils.listener;

import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;

/**
 * The interface On fragment action.
 */
public interface OnFragmentAction {

    /**
     * On fragment visibility change.
     *
     * @param baseFragment the base fragment
     * @param isVisible    the is visible
     */
    void onFragmentVisibilityChange(BFBaseFragment baseFragment, boolean isVisible);

    /**
     * On display fragment.
     *
     * @param tag            the tag
     * @param shouldBackStek the should back stek
     * @param extra          the extra
     */
    void onDisplayFragment(String tag, boolean shouldBackStek, Object... extra);

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Hide loading.
     */
    void hideLoading();

}
