package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface Edit save listener.
 */
public interface IEditSaveListener {

    /**
     * On edit.
     */
    void onEdit();

    /**
     * On save.
     */
    void onSave();
}
