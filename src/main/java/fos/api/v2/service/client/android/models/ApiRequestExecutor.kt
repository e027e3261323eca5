/*
 * Collects FOSV2ServiceRequest objects into one batch, sends them in a single call to the service
 * client, and matches the responses back to the requests by position. Each request's own listener
 * gets either its response data or its first error. The executor-level listener hears about
 * failures that affect the whole batch, then about the completed batch. Requests gather in one
 * FOSV2ServiceRequests object kept for the executor's lifetime, and the listener must be set
 * before the callback fires or its events are dropped.
 */
package fos.api.v2.service.client.android.models

import fos.api.v2.service.client.android.FOSV2ServiceCallback
import fos.api.v2.service.client.android.client.FOSV2ServiceClient
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequests
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponses

class ApiRequestExecutor(private val serviceClient: FOSV2ServiceClient) {

  // ---------------------------------------------------------------------------------------------
  // Variables
  // ---------------------------------------------------------------------------------------------

  private val requests = FOSV2ServiceRequests()
  var listener: ApiRequestExecutorListener? = null

  // ---------------------------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------------------------

  fun addRequest(serviceRequest: FOSV2ServiceRequest) {
    requests.addRequest(serviceRequest)
  }

  fun executeRequests() {
    if (!requests.hasRequests()) {
      return
    }

    // Captured before sending, so the response check compares against the batch size at send time.
    val requestCount = requests.requestsCount
    serviceClient.executeRequests(
        requests,
        object : FOSV2ServiceCallback(requests) {
          override fun onResponseReceived(responses: FOSV2ServiceResponses?) {
            if (responses != null) {
              if (!responses.hasResponses()) {
                listener?.onRequestFailed(FOSV2ServiceMessage(-100, "ERROR: Didn't got responses!"))
                return
              }

              val responsesCount = responses.responses.size
              // Responses are paired with requests by index, so any count mismatch fails the whole
              // batch. For example, 3 requests with 2 responses reports "Expected 3 responses, got
              // 2" and no per-request listener is called.
              if (responsesCount != requestCount) {
                listener?.onRequestFailed(FOSV2ServiceMessage(-100, "ERROR: Expected $requestCount responses, got $responsesCount!"))
                return
              }

              for (i in 0 until responsesCount) {
                val response = responses.responses[i]
                val request = requests.getRequestAt(i)
                val listener = request.listener
                listener?.let {
                  if (response.hasErrors()) {
                    val errors = response.errors
                    // Only the first error is passed on, and getOrNull yields null if the error
                    // list is empty.
                    listener.onRequestFailed(errors.getOrNull(0))
                  } else {
                    listener.onRequestComplete(response.data, response.successes, response.warnings)
                  }
                }
              }

              // Runs only after every per-request listener has been notified.
              listener?.onRequestCompleted(responses)
            } else {
              listener?.onRequestFailed(FOSV2ServiceMessage(-100, "ERROR: Didn't got responses!"))
            }
          }
        })
  }


}
