/*
 * Holds the system AlarmManager, which it looks up once through the weakly held context during
 * construction.
 */
package app.mireria.core.model.repositories.push.local

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

import java.lang.ref.WeakReference

class LocalPushService(
    private val contextRef: WeakReference<Context>
) : ILocalPushService {
    private val alarmManager: AlarmManager

    init {
        // Construction throws if the context has been collected or the returned service is not an
        // AlarmManager. Every constructed instance therefore has a non-null alarmManager.
        alarmManager = contextRef.get()?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: throw Exception("Can't acquire context!")
    }

    override fun scheduleAlarm() {
        TODO("Not yet implemented")
    }

    override fun cancelAlarm() {
        TODO("Not yet implemented")
    }

    private fun setAlarm(timeMs: Long, pendingIntent: PendingIntent) {
    }
}
