package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

import java.util.Date;

/**
 * Interval row: start and end, either of which may still be unset (null).
 */
public class FOSBaseIntervalItem {

    private Date fromDate;
    private Date toDate;

    public FOSBaseIntervalItem(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
