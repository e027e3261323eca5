/*
 * Entry points through which push tokens and push messages are handed to the app.
 */
package app.mireria.core.model.repositories.push

import app.mireria.core.model.data.push.PushMessageDTO

interface IPushReceiver {
    fun onPushTokenReceived(token: String)
    fun onPushMessageReceived(pushNotification: PushMessageDTO)
}
