/*
 * A BroadcastReceiver subclass whose onReceive ignores both its context and its intent.
 */
package app.mireria.core.model.repositories.push.local

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LocalPushReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
