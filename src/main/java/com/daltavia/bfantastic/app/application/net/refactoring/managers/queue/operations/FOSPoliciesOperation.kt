/*
 * Queue operation that makes the logged-in user confirm an outstanding policy. run fetches the
 * policies, picks the first valid one not yet agreed to and opens a confirmation screen. If the
 * user confirms, onPolicyAgreed sends the agreement, and the operation completes once that request
 * returns. Each network step has its own loading indicator, shown and hidden under the same key.
 * Only request failures complete with success false; having no pending policy, or declining the
 * screen, completes as Success.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener
import com.daltavia.bfantastic.app.application.models.policy.FOSPolicy
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSPolicyRequests
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

class FOSPoliciesOperation : FOSBaseOperation<Any, Any>(
        FOSPoliciesOperation::class.java.simpleName
) {

    enum class FOSPolicesCompletedStatus {
        Success,
        ErrorRequestFailed
    }

    /**
     * Returns true only while a user is logged in.
     */
    override fun shouldExecute(): Boolean {
        return FOSCacheManager.getInstance().dataManager.isUserLogged()
    }

    override fun run() {
        FOSCacheManager.getInstance().let {
            it.screenManager.showLoading("getPolicies",
                    FOSStringUtils.getString(R.string.textLoading))
            it.serviceManager.getPolicies(object : FOSPolicyRequests.OnPoliciesReceivedListener {
                override fun onPoliciesReceived(data: List<FOSPolicy>?) {
                    FOSCacheManager.getInstance().screenManager.hideLoading("getPolicies")
                    // agreed == false skips policies whose agreed is null as well as those already
                    // agreed. Only the first match is handled per run, and a null list or no match
                    // completes straight away as Success.
                    val policy = data?.firstOrNull {
                        it.isValid() && it.agreed == false
                    } ?: run {
                        onOperationCompleted(true, null, FOSPolicesCompletedStatus.Success)
                        return
                    }
                    FOSCacheManager.getInstance().screenManager.showConfirmPolicyActivity(
                            policy.text,
                            policy.readConfirmationCheckboxTitle,
                            policy.agreeButtonTitle,
                            object : FOSOnProcessCompletedListener<Boolean> {
                                override fun onProcessCompleted(b: Boolean, s: String?) {
                                    // A false result means the screen was not confirmed; the
                                    // policy is left unagreed, and the operation still completes
                                    // as Success.
                                    if (!b) {
                                        onOperationCompleted(true, null, FOSPolicesCompletedStatus.Success)
                                        return
                                    }
                                    onPolicyAgreed(policy)
                                }
                            })
                }

                // The loading indicator is hidden before completing, so it is not left on screen
                // after a failed request.
                override fun onError(code: Int, message: String?) {
                    FOSCacheManager.getInstance().screenManager.hideLoading("getPolicies")
                    onOperationCompleted(false, null, FOSPolicesCompletedStatus.ErrorRequestFailed)
                }
            })
        }
    }

    private fun onPolicyAgreed(policy: FOSPolicy) {
        // Sends a fresh FOSPolicy that carries only the id and agreed = true, not the fetched
        // object with its text and titles.
        val updatePolicy = FOSPolicy()
        updatePolicy.agreed = true
        updatePolicy.id = policy.id
        FOSCacheManager.getInstance().screenManager.showLoading("updatePolicy",
                FOSStringUtils.getString(R.string.textLoading))
        FOSCacheManager.getInstance().serviceManager.updatePolicy(updatePolicy,
                object : FOSPolicyRequests.OnPolicyUpdatedListener {
                    override fun onPolicyUpdated() {
                        FOSCacheManager.getInstance().screenManager.hideLoading("updatePolicy")
                        onOperationCompleted(true, null, FOSPolicesCompletedStatus.Success)
                    }

                    override fun onError(code: Int, message: String?) {
                        FOSCacheManager.getInstance().screenManager.hideLoading("updatePolicy")
                        onOperationCompleted(false, null, FOSPolicesCompletedStatus.ErrorRequestFailed)
                    }
                })
    }
}
