package com.daltavia.crossplatform.domain

import app.mireria.core.model.sources.remoteconfig.IRemoteConfigDataSource

interface IReactRemoteConfigDataSource : IRemoteConfigDataSource {
    /**
     * The current version of the React Native bundle
     */
    val reactVersionNumber: Long?

    /**
     * Bundle url to download
     */
    val reactBundleURL: String?
}
