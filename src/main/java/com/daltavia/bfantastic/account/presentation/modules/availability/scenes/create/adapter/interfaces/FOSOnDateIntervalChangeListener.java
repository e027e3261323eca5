/*
 * Callback contract that reports a changed Date together with the adapter's ShiftItemType, so one
 * listener receives both the date and its shift item type.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces;

import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;

import java.util.Date;

public interface FOSOnDateIntervalChangeListener {

    void onDateIntervalChanged(Date date, FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType);
}
