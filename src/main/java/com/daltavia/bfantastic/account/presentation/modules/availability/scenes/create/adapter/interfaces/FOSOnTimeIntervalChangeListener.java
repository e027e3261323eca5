/*
 * Callback contract with two events for time interval rows: a request to change an interval, which
 * carries the adapter's ShiftItemType and the FOSTimeIntervalItem concerned, and the deletion of
 * the interval at an int position.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces;

import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.FOSCreateAvailabilityRequestAdapter;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items.FOSTimeIntervalItem;

public interface FOSOnTimeIntervalChangeListener {

    void onTimeIntervalRequestChange(FOSCreateAvailabilityRequestAdapter.ShiftItemType shiftItemType, FOSTimeIntervalItem timeIntervalItem);

    void onTimeIntervalDeleted(int position);

}
