/*
 * Immutable bundle of server, application, session and device settings, with equality and copy
 * from the data class.
 */
package fos.api.v2.service.client.android.models

data class ApiSetupData(
  val serverUrl: String,
  val profileKeyWord: String,
  val applicationToken: String,
  val appBuildNumber: String,
  val sessionToken: String,
  val sessionExpireTime: Long,
  val deviceScreenType: String,
  val deviceType: String
)
