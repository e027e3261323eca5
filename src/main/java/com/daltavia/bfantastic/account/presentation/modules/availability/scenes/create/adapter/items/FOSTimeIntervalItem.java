/*
 * Time interval item that extends FOSBaseIntervalItem with a mutable showSeparator flag. The
 * two-date constructor delegates to the three-argument one with the flag set to true, so the
 * separator is shown unless a caller passes false or later calls setShowSeparator(false).
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

import java.util.Date;

public class FOSTimeIntervalItem extends FOSBaseIntervalItem {

    private boolean showSeparator;

    public FOSTimeIntervalItem(Date fromDateTime, Date toDateTime) {
        this(true, fromDateTime, toDateTime);
    }

    public FOSTimeIntervalItem(boolean showSeparator, Date fromDateTime, Date toDateTime) {
        super(fromDateTime, toDateTime);
        this.showSeparator = showSeparator;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }
}
