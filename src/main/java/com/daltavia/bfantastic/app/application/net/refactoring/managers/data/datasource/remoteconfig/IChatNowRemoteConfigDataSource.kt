/*
 * Reads the chat-now banner from remote config, extending the shared fetch-and-activate contract.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig

import com.daltavia.bfantastic.app.application.models.chatnow.ChatNow

interface IChatNowRemoteConfigDataSource : ICommonRemoteConfigDataSource {
    fun getChatNow(): ChatNow?
}
