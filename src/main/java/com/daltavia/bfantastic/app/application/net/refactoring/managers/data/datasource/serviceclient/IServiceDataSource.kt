package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.serviceclient

import fos.api.v2.service.client.android.client.FOSV2ServiceClient

/**
 * ServiceDataSource returns the same client instance on every call.
 */
interface IServiceDataSource {
    fun getServiceClient(): FOSV2ServiceClient
}
