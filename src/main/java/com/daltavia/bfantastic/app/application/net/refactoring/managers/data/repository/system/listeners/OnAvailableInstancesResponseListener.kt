/*
 * Callback contract for an available-instances request: onSuccess receives a possibly null list,
 * and onError receives a code and a message.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners

import com.daltavia.bfantastic.app.application.models.instance.AvailableInstance

interface OnAvailableInstancesResponseListener {
    fun onSuccess(data: ArrayList<AvailableInstance>?)
    fun onError(code: Int, message: String)
}
