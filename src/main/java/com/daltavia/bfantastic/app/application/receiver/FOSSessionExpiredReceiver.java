/*
 * Reacts to any broadcast delivered to it by logging the user out through the data manager and
 * recording an auto-logout event. The intent's action and extras are never read.
 */
package com.daltavia.bfantastic.app.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;

public class FOSSessionExpiredReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
        dm.logOutUser(false);

        FOSLoggingManager.getInstance().logEvent("Logout details", "Auto logout (Session expired)");
    }
}
