/*
 * Adds nothing to FOSBaseIntervalItem; its constructor hands both dates straight to the base
 * constructor.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

import java.util.Date;

public class FOSDateIntervalItem extends FOSBaseIntervalItem {

    public FOSDateIntervalItem(Date fromDateTime, Date toDateTime) {
        super(fromDateTime, toDateTime);
    }
}
