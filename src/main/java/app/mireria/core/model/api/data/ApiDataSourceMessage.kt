/*
 * Carries a code and message, plus optional debug text and a raw JSON payload.
 */
package app.mireria.core.model.api.data

import com.google.gson.JsonElement

data class ApiDataSourceMessage(
    val code: Int?,
    val message: String?,
    val debugMessage: String? = null,
    val payload: JsonElement? = null
)
