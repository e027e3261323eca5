/*
 * Exposes the React version number and bundle URL held in remote config.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

interface IReactRemoteConfigDataSource : ICommonRemoteConfigDataSource {
    fun getReactVersionNumber(): Long?
    fun getReactBundleURL(): String?
}
