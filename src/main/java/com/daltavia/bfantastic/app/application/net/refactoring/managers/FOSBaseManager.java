/*
 * Base for managers that keep the Context they were built with. It also exposes the application
 * object, obtained by casting that context's application context.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers;

import android.content.Context;

import com.daltavia.bfantastic.app.application.FOSApplication;

public class FOSBaseManager {

    //region Variables

    private Context mContext;

    //endregion

    //region Constructors

    protected FOSBaseManager(Context context) {
        mContext = context;
    }

    //endregion

    //region Getters/Setters

    public Context getContext() {
        return mContext;
    }

    public FOSApplication getApplication() {
        // The cast throws ClassCastException if the application context is not a FOSApplication.
        return (FOSApplication) getContext().getApplicationContext();
    }

    //endregion
}
