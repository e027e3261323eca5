/*
 * Holds only the context passed to FOSBaseManager and adds no behaviour of its own.
 */
package com.daltavia.bfantastic.app.application.manager;

import android.content.Context;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSBaseManager;

public class FOSApplicationManager extends FOSBaseManager {

    public FOSApplicationManager(Context context) {
        super(context);
    }

}
