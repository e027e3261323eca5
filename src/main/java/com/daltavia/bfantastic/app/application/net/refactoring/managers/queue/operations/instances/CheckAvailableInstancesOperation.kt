/*
 * Finds which instances an email may sign in to and switches the system repository to the chosen
 * one. run asks the main repository first and retries on the fallback only when the error code is
 * negative. Any list that arrives goes to receivedAvailableInstances, which fails on an empty
 * list, picks a single entry without asking, and otherwise shows a single-choice dialog. The
 * optional loading indicator is hidden on every path that reaches a list or a final error.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.instances

import android.content.DialogInterface
import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.models.instance.AvailableInstance
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.ISystemRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnAvailableInstancesResponseListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils

class CheckAvailableInstancesOperation(private val systemRepository: ISystemRepository, private val systemFallbackRepository: ISystemRepository, private val email: String, private val shouldShowLoading: Boolean):
    FOSBaseOperation<Any?, CheckAvailableInstancesOperation.CheckAvailableInstancesCompletedStatus>(CheckAvailableInstancesOperation::class.simpleName) {

    companion object {
        /**
         * The dialog opens with the first entry marked, and the same index is used when the user
         * confirms without tapping a row.
         */
        private const val DEFAULT_PRE_SELECTED_INSTANCE_INDEX = 0
    }

    enum class CheckAvailableInstancesCompletedStatus {
        SuccessPicked, SuccessNotNeeded, Failed, FailedNotPicked, FailedNotAvailableInstances
    }

    /**
     * Set by row taps in the dialog and read when the positive button is pressed; it stays null
     * until a row is tapped.
     */
    private var selectedAvailableInstance: AvailableInstance? = null

    /**
     * When instance checking is off in the app configuration, the operation completes with
     * SuccessNotNeeded instead of running.
     */
    override fun shouldExecute(): Boolean {
        if(!FOSAppConfiguration.isCheckInstancesEnabled()) {
            onOperationCompleted(true, null, CheckAvailableInstancesCompletedStatus.SuccessNotNeeded)
            return false
        }
        return true
    }

    override fun run() {
        checkSystemRepository()
    }

    /**
     * The loading key must match the one passed to hideLoading in every later branch.
     */
    private fun checkSystemRepository() {
        if(shouldShowLoading) {
            FOSCacheManager.getInstance().screenManager.showLoading(
                "checkAvailableInstances",
                FOSStringUtils.getString(R.string.textLoading)
            )
        }
        systemRepository.getAvailableInstances(email, object: OnAvailableInstancesResponseListener {
            override fun onSuccess(data: ArrayList<AvailableInstance>?) {
                receivedAvailableInstances(data)
            }

            override fun onError(code: Int, message: String) {
                // A negative code sends the same email to the fallback repository, and the loading
                // indicator stays up until that second call answers. Any non-negative code ends
                // the operation with the returned message.
                if(code < 0) {
                    checkSystemFallbackRepository()
                } else {
                    if(shouldShowLoading) {
                        FOSCacheManager.getInstance().screenManager.hideLoading("checkAvailableInstances")
                    }
                    onOperationCompleted(false, message, CheckAvailableInstancesCompletedStatus.Failed)
                }
            }
        })
    }

    private fun checkSystemFallbackRepository() {
        systemFallbackRepository.getAvailableInstances(email, object: OnAvailableInstancesResponseListener {
            override fun onSuccess(data: ArrayList<AvailableInstance>?) {
                receivedAvailableInstances(data)
            }

            override fun onError(code: Int, message: String) {
                if(shouldShowLoading) {
                    FOSCacheManager.getInstance().screenManager.hideLoading("checkAvailableInstances")
                }
                onOperationCompleted(false, message, CheckAvailableInstancesCompletedStatus.Failed)
            }
        })
    }

    /**
     * Both repositories lead here, so hiding the loading indicator first covers every outcome
     * below, including the dialog.
     */
    private fun receivedAvailableInstances(availableInstances: ArrayList<AvailableInstance>?) {
        if(shouldShowLoading) {
            FOSCacheManager.getInstance().screenManager.hideLoading("checkAvailableInstances")
        }
        if(availableInstances == null || availableInstances.isEmpty()) {
            onOperationCompleted(false, FOSStringUtils.getString(R.string.activity_login_check_available_instances_operation_error_not_available), CheckAvailableInstancesCompletedStatus.FailedNotAvailableInstances)
            return
        }
        // With exactly one entry no dialog is shown: a list of one instance goes straight to
        // instanceSelected and completes with SuccessPicked. The null check covers a list whose
        // only element is null.
        if(availableInstances.size == 1) {
            val preSelectedAvailableInstance = availableInstances.firstOrNull()
            if(preSelectedAvailableInstance != null) {
                instanceSelected(preSelectedAvailableInstance)
            } else {
                onOperationCompleted(false, FOSStringUtils.getString(R.string.activity_login_check_available_instances_operation_error_not_available), CheckAvailableInstancesCompletedStatus.FailedNotAvailableInstances)
            }
            return
        }
        showAvailableInstancesDialog(availableInstances)
    }

    private fun showAvailableInstancesDialog(availableInstances: ArrayList<AvailableInstance>) {
        // Without a current activity the dialog cannot be shown, so the elvis branch ends the
        // operation with Failed.
        FOSCacheManager.getInstance().screenManager.activity?.also { activity ->
            val availableInstancesList = availableInstances.map { it.name }.toTypedArray()
            BFBaseDialog.showSingleChoiceDialog(
                activity,
                activity.getString(R.string.activity_login_check_available_instances_title),
                availableInstancesList,
                DEFAULT_PRE_SELECTED_INSTANCE_INDEX,
                activity.getString(R.string.activity_login_check_available_instances_positive),
                activity.getString(R.string.activity_login_check_available_instances_negative),
                object : DialogInterface.OnClickListener {
                    // Android passes negative constants for buttons and the row index for item
                    // taps, so the button cases are checked first and anything else is a row.
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            onOperationCompleted(
                                false,
                                FOSStringUtils.getString(R.string.activity_login_check_available_instances_operation_error_select_to_continue),
                                CheckAvailableInstancesCompletedStatus.FailedNotPicked
                            )
                            return
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Confirming without tapping a row uses the pre-marked first entry,
                            // matching what the dialog showed.
                            if (selectedAvailableInstance == null) {
                                selectedAvailableInstance =
                                    availableInstances.getOrNull(DEFAULT_PRE_SELECTED_INSTANCE_INDEX)
                            }
                            selectedAvailableInstance?.also {
                                instanceSelected(it)
                            } ?: run {
                                onOperationCompleted(
                                    false,
                                    null,
                                    CheckAvailableInstancesCompletedStatus.FailedNotPicked
                                )
                            }
                            return
                        }
                        // A row tap only records the choice; for example, tapping the second row
                        // stores availableInstances[1], and nothing completes until a button is
                        // pressed.
                        selectedAvailableInstance = availableInstances[which]
                    }

                }
            )
        } ?: onOperationCompleted(false, null, CheckAvailableInstancesCompletedStatus.Failed)
    }

    /**
     * Switches the main repository, not the fallback, to the chosen instance before reporting
     * success.
     */
    private fun instanceSelected(instance : AvailableInstance) {
        systemRepository.changeInstance(instance)
        onOperationCompleted(true, null, CheckAvailableInstancesCompletedStatus.SuccessPicked)
    }
}
