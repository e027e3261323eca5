/*
 * Callback that reports the reason id picked in the call-client reasons dialog.
 */
package com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.reasons

interface CallClientReasonsDialogListener {

    fun onCallClientReasonSelected(reasonId: Int)

}
