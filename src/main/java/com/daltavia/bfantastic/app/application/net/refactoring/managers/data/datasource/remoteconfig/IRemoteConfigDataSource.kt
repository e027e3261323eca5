/*
 * Merges the feature, React and chat-now remote config contracts into one interface.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

interface IRemoteConfigDataSource : IFeaturesRemoteConfigDataSource, IReactRemoteConfigDataSource,
    IChatNowRemoteConfigDataSource
