package app.mireria.core.presentation.viewmodel.shared.result

import java.io.Serializable

/**
 * Payload of a result: the delegate it belongs to, its request and status codes and optional params.
 */
data class ViewModelResultData(
        var delegateKey: String? = null,
        var requestCode: Int? = null,
        val statusCode: Int,
        var params: ViewModelResultParams? = null
) : Serializable
