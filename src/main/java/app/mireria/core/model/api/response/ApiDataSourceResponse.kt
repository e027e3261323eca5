/*
 * Holds the parsed parts of an API reply: body, meta, paging, message lists and HTTP status
 * details, all mutable and null until assigned.
 */
package app.mireria.core.model.api.response

import app.mireria.core.model.api.data.ApiDataSourceMessage
import app.mireria.core.model.api.data.ApiDataSourcePaging
import com.google.gson.JsonElement
import okhttp3.Headers

class ApiDataSourceResponse {
	var data: JsonElement? = null
	var errorMessages: ArrayList<ApiDataSourceMessage>? = null
	var httpHeaders: Headers? = null
	var httpStatusCode: Int? = null
	var httpStatusMessage: String? = null
	var meta: JsonElement? = null
	var method: String? = null
	var paging: ApiDataSourcePaging? = null
	var successMessages: ArrayList<ApiDataSourceMessage>? = null
	var warningMessages: ArrayList<ApiDataSourceMessage>? = null

	/**
	 * Success depends only on error messages: a reply with status 500 and a null or empty
	 * errorMessages list still reports true.
	 */
	val isSuccess: Boolean
		get() {
			return errorMessages.isNullOrEmpty()
		}
}
