package fos.api.v2.service.client.android.interfaces

import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMeta

/**
 * Callbacks from the service client; meta may arrive null, while an error always carries a
 * message.
 */
interface IServiceClientListener {
  /**
   * On recieved meta data from server.
   *
   * @param meta Meta data.
   */
  fun onServiceClientMetaReceived(meta: FOSV2ServiceMeta?)

  /**
   * On Service Client Errors Received
   *
   * @param error Error message.
   */
  fun onServiceClientErrorReceived(error: FOSV2ServiceMessage)


}
