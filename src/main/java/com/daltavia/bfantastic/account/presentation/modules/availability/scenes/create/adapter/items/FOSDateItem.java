package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

import java.util.Date;

/**
 * Single-date row; the date is null until one is picked.
 */
public class FOSDateItem {

    private Date date;

    public FOSDateItem(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
