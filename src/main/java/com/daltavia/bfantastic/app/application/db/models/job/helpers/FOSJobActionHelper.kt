/*
 * Starts a call to a job's client contact. It first fetches call reasons under a loading
 * indicator; if the list is empty or null, it requests the call directly. Otherwise it shows a
 * reasons dialog, and the reason the user picks is sent with the call request. When the call
 * request succeeds with a number, the phone dialer opens with it; a null result shows an info
 * message saying the phone will ring. Each showLoading key ("callClientReasons", "callClient") is
 * hidden by the same key in both success and error callbacks, so the two must stay in sync.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers

import android.content.Context

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContact
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager
import com.daltavia.bfantastic.app.application.models.callreason.CallClientReason
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.requests.CallClientRequests
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons.CallClientReasonsDialogListener
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons.FOSCallClientReasonsDialog

import kotlin.jvm.JvmStatic

object FOSJobActionHelper {

    /**
     * Static for Java callers. It returns at once, and all later work happens in the listener
     * callbacks.
     */
    @JvmStatic
    fun showReasonsOrCallClient(context: Context, job: FOSJob, clientContact: FOSJobClientContact) {

        val cacheManager = FOSCacheManager.getInstance()
        cacheManager.screenManager.showLoading(
            "callClientReasons",
            FOSStringUtils.getString(R.string.textLoading)
        )

        // Both callbacks clear the loading indicator before doing anything else, so it is never
        // left showing after the response.
        FOSCacheManager.getInstance().serviceManager.callClientReasons(object: CallClientRequests.OnCallClientReasonsListener {
                override fun onSuccess(data: List<CallClientReason?>?) {
                    val cacheManager = FOSCacheManager.getInstance()
                    cacheManager.screenManager.hideLoading("callClientReasons")

                    if (data.isNullOrEmpty()){
                        // A null reasonId is passed when the server offers no reasons.
                        performCallClientRequest(context, job, null, clientContact)
                    }else{
                        // Captures context, job and clientContact, so the call request uses the
                        // values given when the flow began.
                        val dialog = FOSCallClientReasonsDialog.newInstance(
                            context,
                            data,
                            object : CallClientReasonsDialogListener {
                                override fun onCallClientReasonSelected(reasonId: Int) {
                                    performCallClientRequest(context, job, reasonId, clientContact)
                                }
                            }
                        )
                        dialog.showDialog<FOSCallClientReasonsDialog>()
                        // Logged only when the dialog is shown, not on the direct-call path.
                        FOSLoggingManager.getInstance().logDialogEvent()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    val cacheManager = FOSCacheManager.getInstance()
                    cacheManager.screenManager.hideLoading("callClientReasons")
                    // The error code is ignored; only the message is shown.
                    BFBaseDialog.showError(context, message, null)
                }
            })
    }
    /**
     * Uses its own loading key, so it can run after the reasons loading has been hidden without
     * clashing with it.
     */
    private fun performCallClientRequest(context: Context,
                                         job: FOSJob,
                                         reasonId: Int?,
                                         clientContact: FOSJobClientContact) {

        val cacheManager = FOSCacheManager.getInstance()

        cacheManager.screenManager.showLoading(
            "callClient",
            FOSStringUtils.getString(R.string.textLoading)
        )
        // Sends the contact's id and type along with the job and the optional reason.
        FOSCacheManager.getInstance().serviceManager.callClient(job,
                reasonId,
                clientContact.id,
                clientContact.type, object: FOSServiceManager.OnDataReceivedListener<String> {
            override fun onSuccess(data: String?) {
                val cacheManager = FOSCacheManager.getInstance()
                cacheManager.screenManager.hideLoading("callClient")

                // A non-null string is treated as a number to dial; null means the call is placed
                // from the server side.
                if (data != null){
                    FOSUtils.showPhoneDialer(context, data)
                } else{
                    BFBaseDialog.showMessage(context,
                            R.string.bfbase_dialog_dialog_title_info,
                            R.string.textPhoneWillRing,
                            null)
                }
            }

            // Here the message is declared non-null, unlike the reasons listener's nullable
            // message.
            override fun onError(code: Int, message: String) {
                val cacheManager = FOSCacheManager.getInstance()
                cacheManager.screenManager.hideLoading("callClient")
                BFBaseDialog.showError(context, message, null)
            }
        })
    }
}
