/*
 * Declares one read-only property through which implementers expose a LiveData stream of string
 * lists for lifecycle-aware observers to watch.
 */
package fos.api.v2.service.client.android

import androidx.lifecycle.LiveData

interface IAPIMonitorChanges {

  // ---------------------------------------------------------------------------------------------
  // Properties
  // ---------------------------------------------------------------------------------------------

  /**
   * Gets changes list live data.
   */
  val changesLiveData: LiveData<List<String>>
}
