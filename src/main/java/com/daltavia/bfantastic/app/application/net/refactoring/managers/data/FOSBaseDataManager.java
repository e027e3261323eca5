/*
 * Gives data managers the app database, obtained from the context once at construction and then
 * returned by getAppDatabase.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data;

import android.content.Context;

import com.daltavia.bfantastic.app.application.db.FOSAppDatabase;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;

public class FOSBaseDataManager extends FOSBaseManager {
    /**
     * Set in the constructor and not reassigned in this class.
     */
    private FOSAppDatabase mAppDatabase;

    protected FOSBaseDataManager(Context context) {
        super(context);
        mAppDatabase = FOSAppDatabase.getAppDatabase(context);
    }

    public FOSAppDatabase getAppDatabase() {
        return mAppDatabase;
    }
}
