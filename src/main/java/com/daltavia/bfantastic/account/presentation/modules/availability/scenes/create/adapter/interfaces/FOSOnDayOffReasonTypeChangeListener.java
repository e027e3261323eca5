/*
 * Callback contract that reports a newly selected day-off reason type as an int id.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces;

public interface FOSOnDayOffReasonTypeChangeListener {

    void onDayOffReasonTypeChanged(int dayOffTypeId);
}
