/*
 * Shows the profile-details screen as one step of the request queue and finishes that step when
 * the screen reports back. run hands the screen manager a callback, which passes the boolean
 * status on as the completion flag with no result data, mapping true to Successfully and false to
 * Failed.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.profile

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation

class FOSFillProfileDetailsOperation :
    FOSBaseOperation<Void?, FOSFillProfileDetailsOperation.FOSFillProfileDetailsCompletedStatus?>(
        FOSFillProfileDetailsOperation::class.java.getSimpleName()
    ) {
    override fun run() {
        FOSCacheManager.getInstance().screenManager
            .showRNFillProfileDetailsActivity { status: Boolean, message: String? ->
                onOperationCompleted(
                    status, null,
                    if (status) FOSFillProfileDetailsCompletedStatus.Successfully else FOSFillProfileDetailsCompletedStatus.Failed
                )
            }
    }

    enum class FOSFillProfileDetailsCompletedStatus {
        Successfully, Failed
    }
}
