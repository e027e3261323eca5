/*
 * Connects Android's telecom framework to the app's CallManager for self-managed video calls.
 * Telecom calls the onCreate*Connection methods, which build a CallingConnection from the request
 * extras and store it in one shared field. Later commands act on whichever connection that field
 * holds. Commands arrive in two ways: local broadcasts through broadcastReceiver, and start
 * intents from the incoming-call notification's Accept and Decline buttons through onStartCommand.
 * Each outcome is reported to CallManager keyed by the call id extra, or by 0 when that extra is
 * absent.
 */
package com.daltavia.video.call

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.daltavia.video.call.activity.IncomingCallActivity

class CallingConnectionService: ConnectionService() {

    companion object {
        const val INCOMING_CALL_NOTIFICATION_ID = 1001
        /**
         * Tag passed to newWakeLock when the incoming-call UI wakes the screen.
         */
        private const val WAKELOCK_TAG = "sampleapp:IncomingCallWakeLock"
    }

    /**
     * Holds only the most recent connection, since each onCreateOutgoingConnection or
     * onCreateIncomingConnection replaces it; broadcasts and start commands act on that one and do
     * nothing to it while it is null.
     */
    private var callingConnection: CallingConnection? = null

    /**
     * Both managers come from a safe cast in onCreate and every use is a safe call, so if a cast
     * yields null the notification and wake-lock steps are skipped instead of throwing.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Created in CallingConnection.onShowIncomingCallUi and released by the accept and decline
     * broadcasts; stays null until an incoming-call UI has been shown.
     */
    private var powerManagerWakeLock: PowerManager.WakeLock? = null
    private var powerManager: PowerManager? = null

    /**
     * Set from the caller id extra on each connection request; the connection's display name is
     * taken from the same value.
     */
    private var callerId: String? = null

    /**
     * Every broadcast shares the filter action "com.daltavia.call.intent". The actual command is
     * carried in the "com.daltavia.call.intent.action" extra.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.getStringExtra("com.daltavia.call.intent.action") ?: ""
            // Each test compares the action with one constant; a missing action matches none.
            if (action == "com.daltavia.call.accept.incoming") {
                // Accept activates the connection, releases the wake lock taken for the
                // incoming-call UI and removes the notification, then reports acceptance with the
                // call id.
                callingConnection?.setActive()
                powerManagerWakeLock?.release()
                notificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)

                val bookingRefNumber = intent.getIntExtra("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onIncomingCallAccepted(bookingRefNumber)
            } else if (action == "com.daltavia.call.decline.incoming") {
                // Decline disconnects with a LOCAL cause and then destroys the connection; it also
                // releases the wake lock and reports through onIncomingCallDeclined.
                callingConnection?.setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
                callingConnection?.destroy()
                powerManagerWakeLock?.release()
                notificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)

                val bookingRefNumber = intent.getIntExtra("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onIncomingCallDeclined(bookingRefNumber)
            } else if (action == "com.daltavia.call.end") {
                // End repeats the decline teardown but leaves the wake lock alone and reports
                // through onHangUp instead.
                callingConnection?.setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
                callingConnection?.destroy()
                notificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)

                val bookingRefNumber = intent.getIntExtra("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onHangUp(bookingRefNumber)
            } else if (action == "com.daltavia.call.disconnect") {
                // Disconnect uses an ERROR cause and tells CallManager nothing; connect only
                // activates. Neither branch reads the call id.
                callingConnection?.setDisconnected(DisconnectCause(DisconnectCause.ERROR))
                callingConnection?.destroy()
            } else if (action == "com.daltavia.call.connect") {
                callingConnection?.setActive()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Registration goes through LocalBroadcastManager, so only broadcasts sent within this
        // app's process reach the receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("com.daltavia.call.intent"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Receives the PendingIntents that the notification's Accept and Decline buttons send to this
     * service by action. It follows the receiver's branches without touching the wake lock; null
     * intents and other actions fall through to the superclass result.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action != null) {
            if (action == "com.daltavia.call.accept.incoming") {
                callingConnection?.setActive()
                notificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)

                val bookingRefNumber = intent.getIntExtra("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onIncomingCallAccepted(bookingRefNumber)
            } else if (action == "com.daltavia.call.decline.incoming") {
                callingConnection?.setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
                callingConnection?.destroy()
                notificationManager?.cancel(INCOMING_CALL_NOTIFICATION_ID)

                val bookingRefNumber = intent.getIntExtra("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onIncomingCallDeclined(bookingRefNumber)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The caller id becomes the display name and the booking ref number extra becomes a SIP
     * address. Video is bidirectional, and the connection is self-managed on API 26 and above. It
     * enters the dialing state before the extras go to CallManager.onStartOutgoingCall. A null
     * request or missing extras is delegated to the superclass.
     */
    override fun onCreateOutgoingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): Connection {
        return if (request != null) {
            val pstnPhoneCallExtras = request.extras
            if (pstnPhoneCallExtras != null) {

                callerId = pstnPhoneCallExtras.getString("com.daltavia.app.caller.id")
                val phoneNumber = pstnPhoneCallExtras.getString("com.daltavia.app.call.booking.ref.number")

                callingConnection = CallingConnection(this, pstnPhoneCallExtras)
                callingConnection?.setCallerDisplayName(callerId, TelecomManager.PRESENTATION_ALLOWED)
                callingConnection?.setVideoState(VideoProfile.STATE_BIDIRECTIONAL)
                // Uri.fromParts uses the value as the scheme-specific part; for example, a ref of
                // "A12" gives "sip:A12".
                callingConnection?.setAddress(Uri.fromParts(PhoneAccount.SCHEME_SIP, phoneNumber, null), TelecomManager.PRESENTATION_ALLOWED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    callingConnection?.setConnectionProperties(Connection.PROPERTY_SELF_MANAGED)
                }
                // Assignment replaces, rather than adds to, any capabilities already set, leaving
                // only local and remote bidirectional video support.
                callingConnection?.connectionCapabilities = Connection.CAPABILITY_SUPPORTS_VT_LOCAL_BIDIRECTIONAL or
                        Connection.CAPABILITY_SUPPORTS_VT_REMOTE_BIDIRECTIONAL

                callingConnection?.setDialing()
                callingConnection?.startOutgoingCall(pstnPhoneCallExtras)
                // The field was just assigned a new object on this thread, so the !! cannot fail
                // here.
                callingConnection!!
            } else {
                super.onCreateOutgoingConnection(connectionManagerPhoneAccount, request)
            }
        } else {
            super.onCreateOutgoingConnection(connectionManagerPhoneAccount, request)
        }
    }

    /**
     * Telecom calls this when it could not create the outgoing connection. Here the id is read
     * straight from the request extras, not from a nested bundle, and 0 is reported when it is
     * absent.
     */
    override fun onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?) {
        if (request != null) {
            val pstnPhoneCallExtras = request.extras
            if (pstnPhoneCallExtras != null) {
                val bookingRefNumber = pstnPhoneCallExtras.getInt("com.daltavia.app.call.id", 0)
                CallManager.getInstance().onOutgoingCallError(bookingRefNumber)
            } else {
                super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request)
            }
        } else {
            super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request)
        }
    }

    /**
     * For incoming requests the call data sits in the bundle stored under
     * EXTRA_INCOMING_CALL_EXTRAS. That nested bundle must be present, or the !! throws.
     */
    override fun onCreateIncomingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): Connection {
        return if (request != null) {
            val incomingPstnPhoneCallExtras = request.extras
            if (incomingPstnPhoneCallExtras != null) {
                val pstnPhoneCallExtras = incomingPstnPhoneCallExtras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)!!

                callerId = pstnPhoneCallExtras.getString("com.daltavia.app.caller.id")

                callingConnection = CallingConnection(this, pstnPhoneCallExtras)
                callingConnection?.setCallerDisplayName(callerId, TelecomManager.PRESENTATION_ALLOWED)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    callingConnection?.setConnectionProperties(Connection.PROPERTY_SELF_MANAGED)
                }
                // VoIP audio mode is set only on incoming connections; the outgoing path sets an
                // address and capabilities instead.
                callingConnection?.setAudioModeIsVoip(true)
                callingConnection?.setVideoState(VideoProfile.STATE_BIDIRECTIONAL)

                callingConnection!!
            } else {
                super.onCreateIncomingConnection(connectionManagerPhoneAccount, request)
            }
        } else {
            super.onCreateIncomingConnection(connectionManagerPhoneAccount, request)
        }
    }

    override fun onCreateIncomingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?) {
        if (request != null) {
            val pstnPhoneCallExtras = request.extras
            if (pstnPhoneCallExtras != null) {
                // As in onCreateIncomingConnection, the call's extras are nested under EXTRA_INCOMING_CALL_EXTRAS.
                val bookingRefNumber = pstnPhoneCallExtras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)?.getInt("com.daltavia.app.call.id", 0) ?: 0
                CallManager.getInstance().onIncomingCallError(bookingRefNumber)
            } else {
                super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
            }
        } else {
            super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        }
    }

    /**
     * Inner class, so it can use the service's notification manager, power manager and wake-lock
     * field. callerData is the app's call bundle, which is the nested bundle for incoming calls.
     */
    inner class CallingConnection(private val context: Context, private val callerData: Bundle?) : Connection() {

        /**
         * Telecom calls this for a self-managed incoming call. It posts a max-priority ongoing
         * notification with a full-screen intent to IncomingCallActivity and Decline and Accept
         * actions, then wakes the screen. A missing caller id or message falls back to a string
         * resource, and a missing id falls back to 0.
         */
        override fun onShowIncomingCallUi() {
            val callerId = callerData?.getString("com.daltavia.app.caller.id") ?: context.getString(R.string.caller_avatar_content_description)
            val callerAvatarUrl = callerData?.getString("com.daltavia.app.caller.avatar")
            val callMessage = callerData?.getString("com.daltavia.app.call.message") ?: context.getString(R.string.incoming_call)
            val bookingRefNumber = callerData?.getInt("com.daltavia.app.call.id", 0) ?: 0

            val intent = Intent(Intent.ACTION_VIEW, null)
            // REORDER_TO_FRONT brings an existing IncomingCallActivity forward rather than
            // stacking another. NEW_TASK is required when an activity is started from a
            // non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setClass(context, IncomingCallActivity::class.java)
            val extras = Bundle()
            extras.putString("com.daltavia.app.call.message", callMessage)
            extras.putString("com.daltavia.app.caller.id", callerId)
            extras.putString("com.daltavia.app.caller.avatar", callerAvatarUrl)
            extras.putInt("com.daltavia.app.call.id", bookingRefNumber)
            intent.putExtras(extras)

            // CallManager's channel id is used when it returns one; otherwise the string resource
            // supplies the id.
            val incomingCallNotificationChannel = CallManager.getInstance().getNotificationChannelId()
                    ?: context.getString(R.string.incoming_call_notification_channel_id)

            val builder = NotificationCompat.Builder(context, incomingCallNotificationChannel)
            builder.setChannelId(incomingCallNotificationChannel)
            builder.priority = NotificationCompat.PRIORITY_MAX
            builder.setOngoing(true)
            builder.setCategory(NotificationCompat.CATEGORY_CALL)
            builder.setContentTitle(context.getString(R.string.incoming_call))
            builder.setContentText(callerId)
            builder.setSmallIcon(R.drawable.ic_baseline_call_24)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))

            // All three PendingIntents use request code 0 yet stay distinct: this one targets an
            // activity, and the two service intents differ by action, which PendingIntent matching
            // compares. FLAG_CANCEL_CURRENT replaces any earlier match so that its extras carry
            // the current call id.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            builder.setContentIntent(pendingIntent)
            builder.setFullScreenIntent(pendingIntent, true)
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)

            val declineCallIntent = Intent(context, CallingConnectionService::class.java)
            declineCallIntent.action = "com.daltavia.call.decline.incoming"
            declineCallIntent.putExtra("com.daltavia.app.call.id", bookingRefNumber)
            val declineCallPendingIntent = PendingIntent.getService(context, 0, declineCallIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            builder.addAction(0, context.getString(R.string.call_decline), declineCallPendingIntent)

            val acceptCallIntent = Intent(context, CallingConnectionService::class.java)
            acceptCallIntent.action = "com.daltavia.call.accept.incoming"
            acceptCallIntent.putExtra("com.daltavia.app.call.id", bookingRefNumber)
            val acceptCallPendingIntent = PendingIntent.getService(context, 0, acceptCallIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            builder.addAction(0, context.getString(R.string.call_accept), acceptCallPendingIntent)

            // Posted under the fixed id that the receiver and onStartCommand cancel, so a later
            // incoming call replaces this notification.
            notificationManager?.notify(INCOMING_CALL_NOTIFICATION_ID, builder.build())

            powerManagerWakeLock = powerManager?.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, WAKELOCK_TAG)
            // With reference counting off, one release() ends the hold. Each call here creates a
            // new lock object and overwrites the field, so an earlier lock is left to its timeout.
            powerManagerWakeLock?.setReferenceCounted(false)
            // The wake lock is released automatically after 5s
            powerManagerWakeLock?.acquire(5000)
        }

        /**
         * Runs when telecom asks this connection to disconnect. It tears the connection down with
         * a LOCAL cause and reports a hang-up with callerData's call id, or 0 if absent.
         */
        override fun onDisconnect() {
            super.onDisconnect()

            setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
            destroy()

            val bookingRefNumber = callerData?.getInt("com.daltavia.app.call.id", 0) ?: 0
            CallManager.getInstance().onHangUp(bookingRefNumber)
        }

        /**
         * Called by onCreateOutgoingConnection after setDialing; passes the full request extras on
         * to CallManager.
         */
        fun startOutgoingCall(connectionExtras: Bundle) {
            CallManager.getInstance().onStartOutgoingCall(connectionExtras)
        }
    }
}
