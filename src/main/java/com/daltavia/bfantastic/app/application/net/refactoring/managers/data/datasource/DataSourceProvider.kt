/*
 * Hands out data sources: one remote-config source built with the object, a new shared-preferences
 * source on every call, and three lazily built service sources. The three service sources differ
 * only in base URL: server, gateway and gateway fallback. Each reads the application from
 * FOSCacheManager on its own first access, so that application must be set before then.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource

import android.content.Context

import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig.IRemoteConfigDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig.RemoteConfigDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.serviceclient.IServiceDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.serviceclient.ServiceDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs.ISharedPrefsDataSource
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.sharedprefs.SharedPrefsDataSource

import kotlin.jvm.JvmStatic

/**
 * Provides the data sources used by the app.
 *
 */
object DataSourceProvider {

    /**
     * Created once with the object and shared by every caller.
     */
    private val remoteConfigDataSource: IRemoteConfigDataSource = RemoteConfigDataSource()

    @JvmStatic
    fun provideRemoteConfigDataSource(): IRemoteConfigDataSource {
        return remoteConfigDataSource
    }

    @JvmStatic
    fun provideSharedPrefsDataSource(context: Context): ISharedPrefsDataSource {
        // Not cached, so each call builds a new instance around the given context.
        return (SharedPrefsDataSource(context))
    }


    /**
     * Built on the first provideDataSource call by lazy's default synchronized initializer, then
     * reused; all three service sources share the same client token.
     */
    private val dataSource by lazy {
        ServiceDataSource(
                with(FOSCacheManager.getInstance()) {
                    // Read only once, so a later change to the manager's application does not
                    // reach this instance.
                    application as Context
                },
                FOSAppConfiguration.SERVER_URL,
                FOSAppConfiguration.X_CLIENT_TOKEN
            )
    }

    @JvmStatic
    fun provideDataSource(): IServiceDataSource {
        return dataSource
    }


    private val gatewayDataSource by lazy {
        ServiceDataSource(
            with(FOSCacheManager.getInstance()) {
                application as Context
            },
            FOSAppConfiguration.GATEWAY_URL,
            FOSAppConfiguration.X_CLIENT_TOKEN
        )
    }

    @JvmStatic
    fun provideGatewayDataSource(): IServiceDataSource {
        return gatewayDataSource
    }

    /**
     * Built the same way as the gateway source but with the fallback URL; when to use it is left
     * to callers.
     */
    private val gatewayFallbackDataSource by lazy {
        ServiceDataSource(
            with(FOSCacheManager.getInstance()) {
                application as Context
            },
            FOSAppConfiguration.GATEWAY_FALLBACK_URL,
            FOSAppConfiguration.X_CLIENT_TOKEN
        )
    }

    @JvmStatic
    fun provideGatewayFallbackDataSource(): IServiceDataSource {
        return gatewayFallbackDataSource
    }
}
