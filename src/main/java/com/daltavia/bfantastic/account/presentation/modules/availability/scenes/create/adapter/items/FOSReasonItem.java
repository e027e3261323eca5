/*
 * Mutable holder for a single day-off type id with a plain getter and setter; the id is a boxed
 * Integer, so it may be null.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

public class FOSReasonItem {

    private Integer dayOffTypeId;

    public FOSReasonItem(Integer dayOffTypeId) {
        this.dayOffTypeId = dayOffTypeId;
    }

    public Integer getDayOffTypeId() {
        return dayOffTypeId;
    }

    public void setDayOffTypeId(Integer dayOffTypeId) {
        this.dayOffTypeId = dayOffTypeId;
    }
}
