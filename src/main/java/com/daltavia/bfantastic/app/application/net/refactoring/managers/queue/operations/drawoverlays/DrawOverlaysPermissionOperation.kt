/*
 * Queue operation that makes sure the app may draw over other apps before continuing.
 * shouldExecute ends the operation early when no user is logged in. run then checks the permission
 * against the current activity. When the permission is missing it opens the permission screen and
 * completes from that screen's callback; otherwise it completes at once with success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.drawoverlays

import android.os.Build
import android.provider.Settings
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation

class DrawOverlaysPermissionOperation: FOSBaseOperation<Void?, DrawOverlaysPermissionOperation.CollectPermissionsOperationCompletionStatus>(
    DrawOverlaysPermissionOperation::class.java.simpleName) {

    enum class CollectPermissionsOperationCompletionStatus {
        SuccessPermissionEnabled,
        ErrorUserIsLoggedOut,
        ErrorPermissionsNotGranted,
        ErrorSomethingWentWrong
    }

    /**
     * Completes the operation here, with the success flag set, before returning false.
     */
    override fun shouldExecute(): Boolean {
        if (!FOSCacheManager.getInstance().dataManager.isUserLogged) {
            onOperationCompleted(true, null, CollectPermissionsOperationCompletionStatus.ErrorUserIsLoggedOut)
            return false
        }
        return true
    }

    /**
     * Without a current activity the permission cannot be checked or requested, so the operation
     * fails with ErrorSomethingWentWrong.
     */
    override fun run() {
        val activity = FOSCacheManager.getInstance().screenManager.activity ?: run {
            onOperationCompleted(false, null, CollectPermissionsOperationCompletionStatus.ErrorSomethingWentWrong)
            return
        }
        // Below API 23 the permission is granted at install, so only newer versions need the
        // permission screen. The early return keeps the success call below from also firing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            FOSCacheManager.getInstance().screenManager.showDrawOverlaysPermissionActivity(
                object : FOSOnProcessCompletedListener<Boolean> {
                    override fun onProcessCompleted(enabled: Boolean, error: String?) {
                        if (enabled) {
                            onOperationCompleted(true, null, CollectPermissionsOperationCompletionStatus.SuccessPermissionEnabled)
                        } else {
                            onOperationCompleted(false, null, CollectPermissionsOperationCompletionStatus.ErrorPermissionsNotGranted)
                        }
                    }
                })
            return
        }
        onOperationCompleted(true, null, CollectPermissionsOperationCompletionStatus.SuccessPermissionEnabled)
    }
}
