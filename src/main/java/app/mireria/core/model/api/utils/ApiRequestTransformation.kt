/*
 * Converts the app's API data source request and response models to and from the FOSV2 service
 * client types. apiRequestToServiceClientRequest maps the method enum and copies path, params and
 * body into a client request. serviceClientResponseToApiResponse copies status, headers, data,
 * meta, paging and three message lists into a freshly built ApiDataSourceResponse. The two
 * functions keep no shared state, so they can be called in any order.
 */
package app.mireria.core.model.api.utils

import app.mireria.core.model.api.data.ApiDataSourceMessage
import app.mireria.core.model.api.data.ApiDataSourcePaging
import app.mireria.core.model.api.request.ApiDataSourceRequest
import app.mireria.core.model.api.response.ApiDataSourceResponse
import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceParams
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse

object ApiRequestTransformation {
    @JvmStatic
    fun apiRequestToServiceClientRequest(apiRequest: ApiDataSourceRequest): FOSV2ServiceRequest {
        // The when is exhaustive over Method, so adding a new Method constant stops compilation
        // here until it is mapped.
        val method = when (apiRequest.method) {
            ApiDataSourceRequest.Method.Get -> FOSV2ServiceMethod.GET
            ApiDataSourceRequest.Method.Post -> FOSV2ServiceMethod.POST
            ApiDataSourceRequest.Method.Delete -> FOSV2ServiceMethod.DELETE
        }

        // Stays null when apiRequest.params is null, while an empty map yields an empty
        // FOSV2ServiceParams instead of null.
        var params: FOSV2ServiceParams? = null

        apiRequest.params?.let {
            params = FOSV2ServiceParams()

            // Entries are added one by one in the map's iteration order.
            for (entry in it.entries) {
                params?.addParam(entry.key, entry.value)
            }
        }

        return FOSV2ServiceRequest(method, apiRequest.path, params, apiRequest.data)
    }

    @JvmStatic
    fun serviceClientResponseToApiResponse(serviceResponse: FOSV2ServiceResponse): ApiDataSourceResponse {
        val response = ApiDataSourceResponse()

        response.httpStatusCode = serviceResponse.httpStatusCode
        response.httpStatusMessage = serviceResponse.httpStatusMessage
        response.httpHeaders = serviceResponse.headers
        response.method = serviceResponse.requestMethod

        response.data = serviceResponse.data

        // A null meta leaves response.meta null rather than producing an empty JSON element.
        response.meta = serviceResponse.meta?.toJsonElement()

        // Paging is copied only when present and keeps its offset, limit and total values
        // unchanged.
        serviceResponse.paging?.let {
            response.paging = ApiDataSourcePaging(it.offset, it.limit, it.total)
        }

        // Each message list is created only when its has-check is true, so a response without
        // errors keeps errorMessages as constructed instead of getting an empty list.
        if (serviceResponse.hasErrors()) {
            response.errorMessages = ArrayList()

            serviceResponse.errors.forEach { message ->
                response.errorMessages?.add(
                    ApiDataSourceMessage(message.code, message.message, message.debugMessage, message.payloadJson)
                )
            }
        }

        if (serviceResponse.hasSuccesses()) {
            response.successMessages = ArrayList()

            serviceResponse.successes.forEach { message ->
                response.successMessages?.add(
                    ApiDataSourceMessage(message.code, message.message, message.debugMessage, message.payloadJson)
                )
            }
        }

        if (serviceResponse.hasWarnings()) {
            response.warningMessages = ArrayList()

            serviceResponse.warnings.forEach { message ->
                response.warningMessages?.add(
                    ApiDataSourceMessage(message.code, message.message, message.debugMessage, message.payloadJson)
                )
            }
        }

        return response
    }
}
