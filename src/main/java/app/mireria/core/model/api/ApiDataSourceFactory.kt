/*
 * Returns ApiDataSource typed as IApiDataSource, so callers depend only on the interface. With
 * null properties, the data source configures itself from resources.
 */
package app.mireria.core.model.api

import android.content.Context

import app.mireria.core.model.api.data.ApiDataSourceProperties

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

object ApiDataSourceFactory {
    @JvmStatic
    fun buildApiDataSource(
        contextRef: WeakReference<Context>,
        properties: ApiDataSourceProperties? = null
    ): IApiDataSource {
        return ApiDataSource(contextRef, properties)
    }
}
