/*
 * Describes a request to change a job's payment method, sent to the job's own object path and
 * carrying the payment_method value.
 */
package com.daltavia.bfantastic.app.application.models.actions

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FOSChangePaymentMethodAction(
    val job: FOSJob,
    onActionCreatedListener: FOSBaseAction.OnActionCreatedListener?
) : FOSBaseAction(onActionCreatedListener) {

    @Expose
    @SerializedName("payment_method")
    var paymentMethod: Int? = null

    override fun getActionPath(): String {
        return job.objectPath
    }

    /**
     * Names eventTime as the one field to exclude when this action is serialized.
     */
    override fun excludeFieldsFromSerialization(): Array<String> {
        return arrayOf("eventTime")
    }
}
