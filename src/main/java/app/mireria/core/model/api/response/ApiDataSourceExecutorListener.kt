package app.mireria.core.model.api.response

import fos.api.v2.service.client.android.models.ApiRequestExecutorListener
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage

/**
 * Request failures are ignored by default, so subclasses only need the other callbacks.
 */
abstract class ApiDataSourceExecutorListener : ApiRequestExecutorListener {
	override fun onRequestFailed(errorMessage: FOSV2ServiceMessage?) {
		// We don't want to handle this outcome
	}
}
