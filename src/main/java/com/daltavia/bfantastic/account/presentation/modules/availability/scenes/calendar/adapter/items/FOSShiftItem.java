package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items;

/**
 * Calendar row holding the joined interval text of one day's shift.
 */
public class FOSShiftItem {

    private String text;

    public FOSShiftItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
