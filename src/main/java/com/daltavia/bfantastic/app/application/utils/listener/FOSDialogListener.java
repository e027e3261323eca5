/*
 * Implements every DialogActionListener method as a no-op: text methods return null, color methods
 * return 0, and the three action methods do nothing, so a subclass can override just the methods
 * it needs.
 */
package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The type Fos dialog listener.
 */
public class FOSDialogListener implements DialogActionListener {
    @Override
    public String setFinishButtonText() {
        return null;
    }

    @Override
    public String setThirdButtonText() {
        return null;
    }

    @Override
    public String setActionButtonText() {
        return null;
    }

    @Override
    public int setFinishButtonColor() {
        return 0;
    }

    @Override
    public int setActionButtonColor() {
        return 0;
    }

    @Override
    public void setActionOnThirdButton() {

    }

    @Override
    public void setActionOnFinishButton() {

    }

    @Override
    public void setActionOnActionButton() {

    }

    @Override
    public String setAddMoreButtonText() {
        return null;
    }
}
