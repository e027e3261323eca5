package fos.api.v2.service.client.android.models

import com.google.gson.JsonElement
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage

/**
 * Per-request callbacks, called in request order; on failure only the first error arrives, or null
 * when the error list is empty.
 */
interface ApiRequestListener {

  // ---------------------------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------------------------

  /**
   * On request completed.
   *
   * @param responseData JSON response data.
   * @param successMessages Success messages.
   * @param warningMessages Warning messages.
   * @return Returns success flag.
   */
  fun onRequestComplete(
      responseData: JsonElement?,
      successMessages: List<FOSV2ServiceMessage>?,
      warningMessages: List<FOSV2ServiceMessage>?
  ): Boolean

  /**
   * On request failed.
   *
   * @param errorMessage Error message.
   */
    fun onRequestFailed(errorMessage: FOSV2ServiceMessage?)
}
