/*
 * Declares one read-only property through which implementers publish FOSV2ServiceMetaNewVersion
 * values as LiveData. It has no setter, so observers can read values through this interface but
 * not push them.
 */
package fos.api.v2.service.client.android

import androidx.lifecycle.LiveData
import fos.api.v2.service.client.android.models.meta.FOSV2ServiceMetaNewVersion

interface IAPIUpdate {

  // ---------------------------------------------------------------------------------------------
  // Properties
  // ---------------------------------------------------------------------------------------------

  /**
   * Gets new version live data.
   */
  val versionLiveData: LiveData<FOSV2ServiceMetaNewVersion>
}
