/*
 * Exposes feature flags and the emergency phone number read from remote config; implementers also
 * provide the shared fetch-and-activate step.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

interface IFeaturesRemoteConfigDataSource : ICommonRemoteConfigDataSource {
    fun shouldShowCommentTranslation(): Boolean
    fun shouldShowEmergencyCallButton(): Boolean
    fun getEmergencyLinePhone(): String?
    fun getMonitorRequestsDuration(): Boolean
}
