/*
 * On each broadcast, checks current internet access. If online with a logged-in user, it asks the
 * service manager to check for pending data. In every case it then rebroadcasts
 * NETWORK_CONNECTIVITY_CHANGED for app screens.
 */
package com.daltavia.bfantastic.app.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltavia.bfantastic.app.application.manager.FOSBroadcastManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Connectivity is queried fresh instead of being read from the intent, so the decision
        // rests on the state at handling time.
        boolean isInternetConnected = InternetConnectivity.hasInternet();
        FOSLogUtils.debug("NetworkChangeReceiver:onReceive(): " + isInternetConnected);

        FOSDataManager dm = FOSCacheManager.getInstance().getDataManager();
        if (isInternetConnected && dm.isUserLogged()) {
            sendAttachments();
        }

        // This broadcast is sent whether or not pending data was checked, so screens hear about
        // both losing and regaining connectivity.
        FOSBroadcastManager.getInstance().sendActionBroadcast("NETWORK_CONNECTIVITY_CHANGED");
    }

    private void sendAttachments() {
        FOSCacheManager.getInstance().getServiceManager().checkForPendingData(true);
    }
}
