/*
 * Combines receiving push data with exposing it as LiveData, and adds scheduling a local push at a
 * millisecond time.
 */
package app.mireria.core.model.repositories.push

import androidx.lifecycle.LiveData

import app.mireria.core.model.data.push.PushMessageDTO

interface IPushService: IPushReceiver{

    // region LiveData

    val pushTokenLiveData: LiveData<String>
    val pushMessageLiveData: LiveData<PushMessageDTO>

    // endregion

    fun scheduleLocalPush(timeMillis: Long, pushNotification: PushMessageDTO)
}
