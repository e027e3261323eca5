/*
 * Receives batch-level results from ApiRequestExecutor. onRequestCompleted gets all responses
 * after each per-request listener has run. onRequestFailed gets a -100 message when the responses
 * are missing, empty or miscounted.
 */
package fos.api.v2.service.client.android.models

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses

interface ApiRequestExecutorListener {

  // ---------------------------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------------------------

  /**
   * On request completed.
   *
   * @param response Response.
   */
  fun onRequestCompleted(response: FOSV2ServiceResponses)

  /**
   * On request failed.
   */
 fun onRequestFailed(errorMessage: FOSV2ServiceMessage?)
}
