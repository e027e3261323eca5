/*
 * Contract for scheduling and cancelling an alarm, implemented by LocalPushService.
 */
package app.mireria.core.model.repositories.push.local

interface ILocalPushService {
    fun scheduleAlarm()
    fun cancelAlarm()
}
