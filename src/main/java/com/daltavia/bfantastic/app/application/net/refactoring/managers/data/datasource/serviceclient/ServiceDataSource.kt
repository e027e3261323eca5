/*
 * Builds one FOSV2ServiceClient at construction from the given server URL and token, plus the app
 * and React build numbers. Every getServiceClient call returns that same instance.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.serviceclient

import android.content.Context
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.crossplatform.CrossPlatformProvider
import fos.api.v2.service.client.android.client.FOSV2ServiceClient

class ServiceDataSource(context: Context, url: String, token: String) :
    IServiceDataSource {
    private val serviceClient: FOSV2ServiceClient

    init {
        // Both build numbers are read once here, so a value that changes later is not reflected
        // until a new ServiceDataSource is made.
        serviceClient = FOSV2ServiceClient.newInstance(context)
            .setServerURL(url)
            .setApplicationToken(token)
            .setClientBuildNumber(FOSUtils.getAppBuild().toString())
            .setReactBuildNumber(CrossPlatformProvider.getCurrentReactVersion().toString())
            .enableExceptionsLogging(true)
            .setShouldSendLastAuthorizationHeader(true)
            .setGson(FOSUtils.getGson())
            .build()
    }

    override fun getServiceClient(): FOSV2ServiceClient {
        return serviceClient
    }
}
