/*
 * Wraps a FOSV2ServiceClient so callers can configure it and run API requests whose outcomes are
 * written back into each request's own result holder. Construction configures the client from the
 * given properties, or else from string resources and the package version, and registers this
 * object as the client's listener. executeRequests converts each request into a client request and
 * marks it Loading. It later writes Success or Failure back to each request by its position in the
 * batch. The client's meta and error callbacks are republished as the latest value of two
 * StateFlows.
 */
package app.mireria.core.model.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import app.mireria.core.R
import app.mireria.core.model.api.data.ApiDataSourceMessage
import app.mireria.core.model.api.data.ApiDataSourceProperties
import app.mireria.core.model.api.data.result.Failure
import app.mireria.core.model.api.data.result.Loading
import app.mireria.core.model.api.data.result.Success
import app.mireria.core.model.api.request.ApiDataSourceRequest
import app.mireria.core.model.api.response.ApiDataSourceExecutorListener
import app.mireria.core.model.api.utils.ApiRequestTransformation
import app.mireria.core.utils.AndroidHelper

import com.google.gson.JsonElement

import fos.api.v2.service.client.android.client.FOSV2ServiceClient
import fos.api.v2.service.client.android.interfaces.IServiceClientListener
import fos.api.v2.service.client.android.models.ApiRequestExecutor
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Only a weak reference to the context is kept. It must still be reachable while the object is
 * built, and afterwards only updateWithProperties needs it again.
 */
class ApiDataSource(
    private val contextRef: WeakReference<Context>,
    properties: ApiDataSourceProperties? = null
) : IApiDataSource, IServiceClientListener {

    /**
     * Holds the properties last pushed to the client. It is a default instance only until init
     * finishes.
     */
    override var currentProperties: ApiDataSourceProperties = ApiDataSourceProperties()
        private set

    override val responseMetaFlow: StateFlow<JsonElement?>
        get() = _responseMetaFlow
    private val _responseMetaFlow: MutableStateFlow<JsonElement?> = MutableStateFlow(null)

    override val responseErrorFlow: StateFlow<ApiDataSourceMessage?>
        get() = _responseErrorFlow
    private val _responseErrorFlow: MutableStateFlow<ApiDataSourceMessage?> =
        MutableStateFlow(null)

    /**
     * Created in init and never cleared here. Every use goes through a safe call, so a null client
     * would make every operation silently do nothing.
     */
    internal var serviceClient: FOSV2ServiceClient? = null

    init {
        // Throws if the context has already been collected, so an instance never exists without a
        // configured client.
        val context = contextRef.get() ?: throw Exception("Can't get context!")
        serviceClient = FOSV2ServiceClient(context)
        serviceClient?.setListener(this)

        if (properties != null) {
            initWithProperties(context, properties)
        } else {
            val properties = ApiDataSourceProperties()
            var serverUrl = context.getString(R.string.config_server_url)
            // The URL is normalised to end in a slash before the API path is appended. A resource
            // value of abc gives baseUrl abc/ and a serverUrl of abc/ followed by the API path.
            serverUrl = serverUrl.prepareServerUrl()
            properties.serverUrl = serverUrl + context.getString(R.string.config_api_v2_path)
            properties.baseUrl = serverUrl
            properties.applicationToken = context.getString(R.string.config_server_token)

            var packageVersion: String? = null
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 on; older devices fall back to the int
                // versionCode.
                packageVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode.toString()
                } else {
                    packageInfo.versionCode.toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package lookup fails, the build number stays null and is still passed to
                // the client.
                e.printStackTrace()
            }
            properties.applicationBuildNumber = packageVersion
            initWithProperties(context, properties)
        }
    }

    /**
     * Every setting is pushed to the client before build is called, so changing the configuration
     * means running the whole sequence again. Custom headers are not part of the properties and
     * are managed separately through setHeader and removeHeader.
     */
    private fun initWithProperties(context: Context, apiDataSourceProperties: ApiDataSourceProperties) {
        currentProperties = apiDataSourceProperties

        serviceClient?.setServerURL(currentProperties.serverUrl)
        serviceClient?.setBaseUrl(currentProperties.baseUrl)
        serviceClient?.setApplicationToken(currentProperties.applicationToken)
        serviceClient?.setClientBuildNumber(currentProperties.applicationBuildNumber)
        serviceClient?.setDeviceScreenSize(AndroidHelper.getDeviceScreenSize(context))
        serviceClient?.setDeviceType("android-app,app")
        serviceClient?.build()
    }

    override fun updateWithProperties(properties: ApiDataSourceProperties) {
        // If the context has been collected, the update is dropped silently and currentProperties
        // keeps its old value.
        val context = contextRef.get() ?: return
        initWithProperties(context, properties)
    }


    // ==============================================================================
    // IApiDataSource Implementation
    // ==============================================================================

    override fun setHeader(headerName: String, headerValue: String) {
        serviceClient?.addCustomHeader(headerName, headerValue)
    }

    override fun removeHeader(headerName: String) {
        serviceClient?.removeCustomHeader(headerName)
    }

    override fun executeRequest(request: ApiDataSourceRequest) {
        // A single request is sent as a one-element batch, so it follows the same index matching
        // as a batch.
        executeRequests(listOf(request))
    }

    override fun executeRequests(requests: List<ApiDataSourceRequest>) {
        // A fresh executor is created for each call, so requests passed in separate calls go out
        // in separate batches.
        serviceClient?.let { v2Client ->
            val requestExecutor = ApiRequestExecutor(v2Client)

            requests.forEach { request ->
                request.result?.value = Loading<Nothing>()
                requestExecutor.addRequest(ApiRequestTransformation.apiRequestToServiceClientRequest(request))
            }

            requestExecutor.listener = object : ApiDataSourceExecutorListener() {
                override fun onRequestCompleted(response: FOSV2ServiceResponses) {
                    // Responses are matched to requests by position, so response i updates request
                    // i. getOrNull ignores any extra responses, and a request that gets no
                    // response keeps its Loading value. If responses is null, nothing is updated.
                    response.responses?.forEachIndexed { i , fosV2ServiceResponse ->
                        val apiResponse = ApiRequestTransformation.serviceClientResponseToApiResponse(fosV2ServiceResponse)
                        if (apiResponse.isSuccess) {
                            requests.getOrNull(i)?.result?.value = Success(
                                ApiDataSourceRequest.ApiResult(
                                    apiResponse.data,
                                    apiResponse.paging,
                                    apiResponse.warningMessages,
                                    apiResponse.successMessages
                                )
                            )
                        } else {
                            // Only the first error message is kept; if there are no messages, the
                            // Failure carries null.
                            requests.getOrNull(i)?.result?.value =
                                Failure(apiResponse.errorMessages?.getOrNull(0))
                        }
                    }
                }
            }
            requestExecutor.executeRequests()
        }
    }

    // ==============================================================================
    // IServiceClientListener Implementation
    // ==============================================================================

    override fun onServiceClientMetaReceived(meta: FOSV2ServiceMeta?) {
        // A null meta resets the flow to null.
        _responseMetaFlow.value = meta?.toJsonElement()
    }

    override fun onServiceClientErrorReceived(error: FOSV2ServiceMessage) {
        // Only the latest error is held, and each new one replaces the previous value.
        _responseErrorFlow.value = ApiDataSourceMessage(
            error.code,
            error.message,
            error.debugMessage,
            error.payloadJson
        )
    }

    // ==============================================================================
    // Private Functions
    // ==============================================================================
    private fun String.prepareServerUrl(): String {
        // Adds a slash only when one is missing, so abc/ stays abc/ and abc becomes abc/.
        return if (this.endsWith("/", true)) this else "$this/"
    }

}
