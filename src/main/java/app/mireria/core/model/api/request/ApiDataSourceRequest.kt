/*
 * Describes one API call as an HTTP verb, a path, optional query parameters and an optional JSON
 * body, plus a result flow that starts at NotSet. Params is a string-keyed map whose setters store
 * values under fixed keys, and setPaging first turns offset and limit into a JSON tree.
 */
package app.mireria.core.model.api.request

import app.mireria.core.model.api.data.ApiDataSourceMessage
import app.mireria.core.model.api.data.ApiDataSourcePaging
import app.mireria.core.model.api.data.result.NotSet
import app.mireria.core.model.api.data.result.SOResult
import com.google.gson.JsonElement
import fos.api.v2.service.client.android.models.paging.FOSV2ServicePaging
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.HashMap

/**
 * The result default is evaluated for each construction, so every request gets its own flow unless
 * one is passed in. Being a nullable var, it can also be replaced or cleared later.
 */
data class ApiDataSourceRequest(
	val method: Method = Method.Get,
	val path: String,
	val params: Params? = null,
	val data: JsonElement? = null,
	var result: MutableStateFlow<SOResult<ApiResult, ApiDataSourceMessage?>>? = MutableStateFlow(NotSet),
) {

	/**
	 * Each constant carries the upper-case HTTP verb string that goes with it.
	 */
	enum class Method(val method:String) {
		Get("GET"),
		Post("POST"),
		Delete("DELETE")
	}

	data class ApiResult(
		val data: JsonElement?,
		val paging: ApiDataSourcePaging? = null,
		val warningMessages: List<ApiDataSourceMessage>? = null,
		val successMessages: List<ApiDataSourceMessage>? = null,
	)

	/**
	 * Each setter calls put, so calling the same setter twice keeps only the last value for that
	 * key.
	 */
	class Params : HashMap<String, Any>() {
		companion object {
			private const val KEY_EXCLUDE_FIELDS = "exclude_fields"
			private const val KEY_EXPAND = "expand"
			private const val KEY_FIELDS = "fields"
			private const val KEY_INCLUDE_FIELDS = "include_fields"
			private const val KEY_FILTER = "filter"
			private const val KEY_PAGING = "paging"
			private const val KEY_QUERY = "query"
		}

		fun setQuery(query: JsonElement) {
			put(KEY_QUERY, query)
		}

		fun setFields(fields: Array<String>) {
			put(KEY_FIELDS, fields)
		}

		fun setExpand(expand: Array<String>) {
			put(KEY_EXPAND, expand)
		}

		fun setFilter(filter: Any) {
			put(KEY_FILTER, filter)
		}

		fun setExcludeFields(excludeFields: Array<String>) {
			put(KEY_EXCLUDE_FIELDS, excludeFields)
		}

		fun setIncludeFields(includeFields: Array<String>) {
			put(KEY_INCLUDE_FIELDS, includeFields)
		}

		/**
		 * If both arguments are null, nothing is stored and any earlier paging entry stays. For
		 * example, setPaging(20, null) sets only the offset on the paging object.
		 */
		fun setPaging(offset: Int?, limit: Int?) {
			if (offset != null || limit != null) {
				val paging = FOSV2ServicePaging()

				offset?.let { offsetValue ->
					paging.setOffset(offsetValue)
				}

				limit?.let { limitValue ->
					paging.setLimit(limitValue)
				}

				// The paging entry is stored as a JsonElement built with the client's shared Gson,
				// not as the paging object.
				put(KEY_PAGING, FOSV2ServiceUtils.getInstance().gson.toJsonTree(paging))
			}
		}
	}
}
