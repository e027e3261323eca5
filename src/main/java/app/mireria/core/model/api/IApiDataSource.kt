/*
 * Declares what callers can do with an API data source: read or replace its configuration, manage
 * custom headers, and run requests singly or in batches. They can also observe the latest response
 * meta and error through StateFlows that start as null.
 */
package app.mireria.core.model.api

import app.mireria.core.model.api.data.ApiDataSourceMessage
import app.mireria.core.model.api.data.ApiDataSourceProperties
import app.mireria.core.model.api.request.ApiDataSourceRequest

import com.google.gson.JsonElement

import kotlinx.coroutines.flow.StateFlow

interface IApiDataSource {
    val currentProperties: ApiDataSourceProperties

    val responseMetaFlow: StateFlow<JsonElement?>
    val responseErrorFlow: StateFlow<ApiDataSourceMessage?>

    fun updateWithProperties(properties: ApiDataSourceProperties)
    fun setHeader(headerName: String, headerValue: String)
    fun removeHeader(headerName: String)
    fun executeRequest(request: ApiDataSourceRequest)
    fun executeRequests(requests: List<ApiDataSourceRequest>)
}
