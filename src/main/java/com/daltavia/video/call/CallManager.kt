/*
 * Connects call push messages, the Android Telecom framework and the call service for video calls.
 * Callers first hand in weak references to a Context, a Gson and a service client plus an endpoint
 * path. They then call registerPhoneAccount so the stored PhoneAccountHandle exists before any
 * call is added or placed. Pushes enter through handleCallPush, which reports ringing, adds the
 * call to Telecom, broadcasts state changes or starts the room activity. The on* methods stop the
 * tone helpers, which share one ToneGenerator, and report call events to the service.
 */
package com.daltavia.video.call

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.O
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.mireria.core.model.data.push.PushMessageDTO

import com.daltavia.video.call.activity.OutgoingCallActivity
import com.daltavia.video.call.activity.room.RoomVideoActivity
import com.daltavia.video.call.data.CallData
import com.daltavia.video.call.resources.call.CallEvent
import com.daltavia.video.call.resources.call.CallEventPayload
import com.daltavia.video.call.resources.call.CallServiceMessage
import com.daltavia.video.call.resources.call.InitCallResponse
import com.daltavia.video.call.state.CallStateMachine
import com.daltavia.video.call.state.IdleState
import com.daltavia.video.call.utils.VideoCallServiceRequests
import com.daltavia.video.call.utils.VideoCallUtils
import com.google.gson.Gson

import fos.api.v2.service.client.android.client.FOSV2ServiceClient

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

/**
 * The callManager takes care of all the call initialization and
 * management.
 */
@Suppress("WeakerAccess")
class CallManager private constructor() {

    /**
     * Like the other references, this is read with ?.get(), and a null result ends the calling
     * method early; getNotificationChannelId returns null instead.
     */
    private var gsonInstanceRef: WeakReference<Gson>? = null
    /**
     * Used only as the base path for initCall in onStartOutgoingCall.
     */
    private var baseEndpointPath: String = ""
    private var serviceClientRef: WeakReference<FOSV2ServiceClient>? = null
    private var contextRef: WeakReference<Context>? = null
    /**
     * Starts idle, and this class only queries it through canPlaceCalls, in handleCallPush and
     * placeOutgoingCall.
     */
    private val callStateMachine = CallStateMachine(IdleState())

    /**
     * ToneGenerator volume runs from 0 to 100, so 100 is the loudest; both helpers below play
     * through this one generator.
     */
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, 100)
    /**
     * Started in onStartOutgoingCall, and stopped by push 220 (ringing), push 250 (room created),
     * a failed initCall, and the decline, error and hang-up methods.
     */
    private val toneConnecting: CallToneHelper = CallToneHelper(toneGenerator, ToneGenerator.TONE_SUP_RINGTONE, 100, 1000)
    /**
     * Started only when push 220 reports the other side ringing, and stopped on room creation and
     * by the decline, error and hang-up methods.
     */
    private val toneRinging: CallToneHelper = CallToneHelper(toneGenerator, ToneGenerator.TONE_SUP_DIAL, 1000, 4000)

    /**
     * Set only by registerPhoneAccount, so that method must run before incoming calls are added,
     * outgoing calls are placed or the account state is read on API 23 to 25.
     */
    private var phoneAccountHandle: PhoneAccountHandle? = null

    /**
     * The setters below only store their argument; handleCallPush needs the context, Gson and
     * service client, while placeOutgoingCall needs only the context.
     */
    fun setContextRef(contextRef: WeakReference<Context>) {
        this.contextRef = contextRef
    }

    fun setServiceClientRef(serviceClientRef: WeakReference<FOSV2ServiceClient>) {
        this.serviceClientRef = serviceClientRef
    }

    fun setGsonReference(gsonReference: WeakReference<Gson>) {
        gsonInstanceRef = gsonReference
    }

    fun setBaseEndpointPath(endPointPath: String) {
        baseEndpointPath = endPointPath
    }

    /**
     * Registers a Telecom phone account that points at CallingConnectionService and keeps its
     * handle. Below API 23, without a live context or without a TelecomManager it returns early,
     * and phoneAccountHandle keeps its previous value.
     */
    @TargetApi(M)
    fun registerPhoneAccount() {
        if (SDK_INT < M) {
            return
        }

        val context = contextRef?.get() ?: return

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager ?: return

        // The incoming-call notification channel is set up first, as part of the same
        // registration; that step itself does nothing below API 26.
        registerNotificationChannel(context)

        // The handle is built from the connection service component and a fixed id, so repeated
        // calls give an equal handle, and the lookup below finds an earlier registration.
        val phoneAccountHandle = PhoneAccountHandle(
            ComponentName(
                context, CallingConnectionService::class.java
            ), PHONE_ACCOUNT_HANDLE_ID
        )

        val phoneAccountBuilder =
            PhoneAccount.builder(phoneAccountHandle, context.getString(R.string.phone_account_name))

        // From API 26 the account is self-managed, so the app shows its own call UI; API 23 to 25
        // lack that capability, so the account is registered as a call provider and connection
        // manager instead.
        if (SDK_INT >= O) {
            phoneAccountBuilder.setCapabilities(
                PhoneAccount.CAPABILITY_SELF_MANAGED or
                        PhoneAccount.CAPABILITY_SUPPORTS_VIDEO_CALLING or
                        PhoneAccount.CAPABILITY_CALL_SUBJECT or
                        PhoneAccount.CAPABILITY_VIDEO_CALLING
            )
        } else {
            phoneAccountBuilder.setCapabilities(
                PhoneAccount.CAPABILITY_CALL_PROVIDER or
                        PhoneAccount.CAPABILITY_CONNECTION_MANAGER or
                        PhoneAccount.CAPABILITY_VIDEO_CALLING or
                        PhoneAccount.CAPABILITY_CALL_SUBJECT
            )
        }


        // Both SIP and TEL are accepted, while the calls built in this class use SIP URIs that
        // carry the caller name.
        phoneAccountBuilder.addSupportedUriScheme(PhoneAccount.SCHEME_SIP)
        phoneAccountBuilder.addSupportedUriScheme(PhoneAccount.SCHEME_TEL)

        val phoneAccount = phoneAccountBuilder.build()

        // An existing account with this handle is not registered again, so capability changes
        // above reach only devices that have no registration yet.
        if (telecomManager.getPhoneAccount(phoneAccountHandle) == null) {
            telecomManager.registerPhoneAccount(phoneAccount)
        }

        // Stored even when the account already existed, because the handle equals the registered
        // one.
        this.phoneAccountHandle = phoneAccountHandle

    }

    /**
     * Creates the high-importance channel for incoming calls: it is visible on the lock screen and
     * sounds the default ringtone. Android keeps an existing channel's sound and importance, so
     * changes here do not reach devices that already have a channel with this id.
     */
    @TargetApi(O)
    private fun registerNotificationChannel(context: Context) {
        if (SDK_INT < O) {
            return
        }

        val notificationChannelId = context.getString(R.string.incoming_call_notification_channel_id)
        val notificationChannelName = context.getString(R.string.incoming_call_notification_channel)
        val notificationChannelDescription = context.getString(
            R.string.incoming_call_notification_channel_description
        )

        val androidXIncomingCallNotificationChannel = NotificationChannel(
            notificationChannelId,
            notificationChannelName,
            IMPORTANCE_HIGH
        )
        androidXIncomingCallNotificationChannel.description = notificationChannelDescription
        androidXIncomingCallNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Ringtone usage with the legacy STREAM_RING makes the channel sound follow the ring
        // volume rather than the notification volume.
        val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(AudioManager.STREAM_RING)
            .build()
        androidXIncomingCallNotificationChannel.setSound(
            RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_RINGTONE
            ), audioAttributes
        )

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(
            androidXIncomingCallNotificationChannel
        )
    }

    /**
     * Returns null without a live context; otherwise the same resource id
     * registerNotificationChannel used.
     */
    fun getNotificationChannelId(): String? {
        val context = contextRef?.get() ?: return null

        return context.getString(R.string.incoming_call_notification_channel_id)
    }

    /**
     * Returns Error below API 23 and Enabled from API 26 on without asking Telecom. Only on API 23
     * to 25 does it look up the registered account and read isEnabled, returning Error when the
     * TelecomManager or the account is missing.
     */
    @TargetApi(O)
    fun getPhoneAccountState(context: Context): PhoneAccountState {
        if (SDK_INT < M) {
            return PhoneAccountState.Error
        }

        if (SDK_INT >= O) {
            return PhoneAccountState.Enabled
        }

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
                ?: return PhoneAccountState.Error

        val phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandle) ?: return PhoneAccountState.Error

        return if (phoneAccount.isEnabled) {
            PhoneAccountState.Enabled
        } else {
            PhoneAccountState.Disabled
        }
    }

    /**
     * Pushes are skipped below API 23, when the state machine refuses new calls, or when any weak
     * reference is gone. The payload is parsed once into CallData, and the push action picks the
     * branch. Actions other than 210, 220, 240 and 250 fall through with no effect, even though
     * isIncomingCallMessage accepts more codes.
     */
    fun handleCallPush(pushNotificationMessageDTO: PushMessageDTO) {
        if (SDK_INT < M) {
            return
        }

        if (!callStateMachine.canPlaceCalls()) {
            return
        }

        val context = contextRef?.get() ?: return
        val gsonInstance = gsonInstanceRef?.get() ?: return
        val serviceClient = serviceClientRef?.get() ?: return

        val callData = CallData()
        callData.message = pushNotificationMessageDTO.message
        // Every later read goes through payload?., so a missing payload gives null fields rather
        // than an exception.
        callData.buildPayloadFromRawData(
            gsonInstance,
            pushNotificationMessageDTO.payload
        )

        when (pushNotificationMessageDTO.action) {

            // incoming call
            210 -> {
                // send call ringing event
                if (SDK_INT in M until O) {
                    // On API 23 to 25 the user can disable the account; a disabled or missing
                    // account drops the push before the ringing event is sent or the call is
                    // added.
                    val state = getPhoneAccountState(context)
                    if (state == PhoneAccountState.Disabled || state == PhoneAccountState.Error) {
                        return
                    }
                }
                val callId = callData.payload?.callId
                // Without a call id nothing is reported and no call is added.
                callId?.let {
                    val event = CallEvent()
                    event.setAction(220)
                    event.setCallId(callId)
                    val payload = CallEventPayload()
                    payload.callId = callId
                    event.setPayload(payload)
                    // The ringing event is not awaited, since the listener ignores both outcomes,
                    // and the call is added to Telecom right after it is sent.
                    VideoCallServiceRequests.sendCallEvent(
                        serviceClient, gsonInstance,
                        event, object : VideoCallServiceRequests.CallEventListener {
                            override fun onCallEventSuccess() {

                            }

                            override fun onCallEventFailed(errorMessage: CallServiceMessage?) {

                            }

                        })
                    val extras = Bundle()
                    // The caller name also becomes the SIP address built in placeIncomingCall.
                    extras.putString(CALL_EXTRA_CALLER_ID, callData.payload?.caller?.name)
                    extras.putString(CALL_EXTRA_CALLER_AVATAR, callData.payload?.caller?.avatar)
                    extras.putString(CALL_EXTRA_CALL_MESSAGE, callData.message)
                    extras.putInt(CALL_EXTRA_CALL_ID, callData.payload?.callId ?: 0)

                    placeIncomingCall(context, extras)
                }
            }

            // the other side is ringing
            220 -> {
                // In-app receivers get a change_state event with the localized calling text and
                // the call id; then the connecting tone gives way to the ringing tone.
                val localIntent = Intent(CallManager.INTENT_CALL_MANAGER_EVENT)
                localIntent.putExtra(CALL_INTENT_ACTION, "change_state")
                localIntent.putExtra(
                    "com.daltavia.call.manager.call.state",
                    context.getString(R.string.call_calling)
                )
                localIntent.putExtra(
                    "com.daltavia.call.manager.call.id",
                    callData.payload?.callId
                )
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
                toneConnecting.stop()
                toneRinging.play()
            }

            // call ended
            240 -> {
                // Two broadcasts go out: a hang-up on the manager event action, and one on
                // CALL_BROADCAST that also carries the call id. Both go through
                // LocalBroadcastManager, so only receivers registered in this process get them.
                val localIntent = Intent(CallManager.INTENT_CALL_MANAGER_EVENT)
                localIntent.putExtra(
                    CALL_INTENT_ACTION,
                    CALL_INTENT_ACTION_HANG_UP
                )
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
                val externalIntent = Intent(CallManager.CALL_BROADCAST)
                externalIntent.putExtra(
                    CALL_INTENT_ACTION,
                    CALL_INTENT_ACTION_HANG_UP
                )
                externalIntent.putExtra(
                    CALL_EXTRA_CALL_ID,
                    callData.payload?.callId
                )
                LocalBroadcastManager.getInstance(context).sendBroadcast(externalIntent)
            }

            // room created
            250 -> {
                // Both tones stop first. Listeners are told the room exists, and the payload's
                // room data goes to startInCallActivity, which validates it.
                toneConnecting.stop()
                toneRinging.stop()
                val localIntent = Intent(CallManager.INTENT_CALL_MANAGER_EVENT)
                localIntent.putExtra(
                    CALL_INTENT_ACTION,
                    "room_created"
                )
                LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
                val callId = callData.payload?.callId
                val userSid = callData.payload?.participantIdentity
                val accessToken = callData.payload?.authToken
                val roomSid = callData.payload?.roomSid
                val roomName = callData.payload?.roomName
                startInCallActivity(context, callId, userSid, accessToken, roomSid, roomName)
            }
        }
    }


    /**
     * Hands the call to Telecom under the stored account, using a SIP address made from the caller
     * name and nesting the given extras. From API 26 the call is also marked as two-way video.
     * Without a TelecomManager the call is not added.
     */
    @TargetApi(M)
    private fun placeIncomingCall(context: Context, extras: Bundle?) {
        if (SDK_INT < M) {
            return
        }

        val incomingCallExtras = Bundle()

        if (SDK_INT >= O) {
            incomingCallExtras.putInt(
                TelecomManager.EXTRA_INCOMING_VIDEO_STATE,
                VideoProfile.STATE_BIDIRECTIONAL
            )
        }

        incomingCallExtras.putParcelable(
            TelecomManager.EXTRA_INCOMING_CALL_ADDRESS,
            Uri.fromParts(PhoneAccount.SCHEME_SIP, extras?.getString(CALL_EXTRA_CALLER_ID), null)
        )
        incomingCallExtras.putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, extras)

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager

        telecomManager?.addNewIncomingCall(phoneAccountHandle, incomingCallExtras)

    }

    /**
     * Asks Telecom to start a two-way video call on this app's account. The connection extras use
     * the same keys that onStartOutgoingCall reads. A missing context or TelecomManager, or a
     * refusal from canPlaceCalls, returns with no feedback to the user.
     */
    @TargetApi(M)
    fun placeOutgoingCall(callExtras: Bundle) {
        if (SDK_INT < M) {
            return
        }

        val context = contextRef?.get() ?: return

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
                ?: return
        if (!callStateMachine.canPlaceCalls()) {
            return
        }
        // Missing values fall back to a default name, empty strings and booking id 0. For example,
        // extras holding only booking id 42 place a call to a SIP URI with the default name and
        // carry bookingId 42.
        val callerName =
            callExtras.getString(CALL_EXTRA_CALLER_ID, context.getString(R.string.default_outgoing_call_name))
        val callerAvatar = callExtras.getString(CALL_EXTRA_CALLER_AVATAR, "")
        val bookingId = callExtras.getLong(CALL_EXTRA_BOOKING_ID, 0)
        val bookingRefNumber = callExtras.getString(CALL_EXTRA_BOOKING_REF_NUM, "")
        val callUri = Uri.fromParts(PhoneAccount.SCHEME_SIP, callerName, null)

        val outgoingCallExtras = Bundle()
        // The handle in the placeCall extras selects this app's account instead of the default
        // calling account.
        outgoingCallExtras.putParcelable(
            TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
            phoneAccountHandle
        )
        outgoingCallExtras.putInt(
            TelecomManager.EXTRA_START_CALL_WITH_VIDEO_STATE,
            VideoProfile.STATE_BIDIRECTIONAL
        )

        val connectionExtras = Bundle()
        connectionExtras.putString(CALL_EXTRA_CALLER_ID, callerName)
        connectionExtras.putLong(CALL_EXTRA_BOOKING_ID, bookingId)
        connectionExtras.putString(CALL_EXTRA_BOOKING_REF_NUM, bookingRefNumber)
        connectionExtras.putString(CALL_EXTRA_CALLER_AVATAR, callerAvatar)

        outgoingCallExtras.putBundle(
            TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS,
            connectionExtras
        )

        // placeCall throws SecurityException when the app is not allowed to place the call; the
        // user then sees only a generic error toast.
        try {
            telecomManager.placeCall(callUri, outgoingCallExtras)
        } catch (exception: SecurityException) {
            Toast.makeText(context, R.string.something_went_wrong_error, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Reports action 230 with the call id and ignores the outcome. Unlike the decline and error
     * handlers, it stops no tone and sends no broadcast.
     */
    fun onIncomingCallAccepted(callId: Int) {
        val gsonInstance = gsonInstanceRef?.get() ?: return
        val serviceClient = serviceClientRef?.get() ?: return

        val event = CallEvent()
        event.setAction(230)
        event.setCallId(callId)
        val payload = CallEventPayload()
        payload.callId = callId
        event.setPayload(payload)
        VideoCallServiceRequests.sendCallEvent(
            serviceClient, gsonInstance,
            event, object : VideoCallServiceRequests.CallEventListener {

                override fun onCallEventSuccess() {

                }

                override fun onCallEventFailed(errorMessage: CallServiceMessage?) {

                }

            })
    }

    /**
     * Both tones stop, and then a hang-up (action 240) is reported for the call.
     */
    fun onIncomingCallDeclined(callId: Int) {
        toneConnecting.stop()
        toneRinging.stop()
        reportHangUp(callId)
    }

    /**
     * Same steps as the decline path, but it reports action 270 through reportDisconnected instead
     * of a hang-up.
     */
    fun onIncomingCallError(callId: Int) {
        toneConnecting.stop()
        toneRinging.stop()
        reportDisconnected(callId)
    }

    /**
     * Shows OutgoingCallActivity for the caller named in the extras, starts the connecting tone
     * and asks the service to set up a call for the booking. It returns early if the context, Gson
     * or service client is gone.
     */
    fun onStartOutgoingCall(connectionExtras: Bundle?) {
        val context = contextRef?.get() ?: return
        val gsonInstance = gsonInstanceRef?.get() ?: return
        val serviceClient = serviceClientRef?.get() ?: return

        val callerName = connectionExtras?.getString(CALL_EXTRA_CALLER_ID)
        val callerAvatar = connectionExtras?.getString(CALL_EXTRA_CALLER_AVATAR)
        OutgoingCallActivity.start(context, callerName, callerAvatar)
        // Missing extras give booking id 0, which is still sent to initCall.
        val bookingId: Long = connectionExtras?.getLong(CALL_EXTRA_BOOKING_ID) ?: 0
        toneConnecting.play()
        VideoCallServiceRequests.initCall(
            baseEndpointPath, serviceClient,
            gsonInstance, bookingId, object
            : VideoCallServiceRequests.InitCallListener {

                override fun onCallInitSuccess(initCallResponse: InitCallResponse?) {
                    // The call id is kept in the connection's extras, which its hang-up reports.
                    // Further progress arrives through pushes handled in handleCallPush.
                    VideoCallUtils.logDebug("Call ID: ${initCallResponse?.callId}")
                    initCallResponse?.callId?.let { connectionExtras?.putInt(CALL_EXTRA_CALL_ID, it) }
                }

                // On failure, in-app receivers get an error event carrying the service's localized
                // message, which may be null, and the connecting tone stops.
                override fun onCallInitFailed(errorMessage: CallServiceMessage?) {
                    val errorIntent = Intent(CallManager.INTENT_CALL_MANAGER_EVENT)
                    errorIntent.putExtra(
                        CALL_INTENT_ACTION,
                        "error"
                    )
                    errorIntent.putExtra(
                        "com.daltavia.call.manager.event.error",
                        errorMessage?.localizedMessage
                    )

                    LocalBroadcastManager.getInstance(context).sendBroadcast(errorIntent)

                    toneConnecting.stop()
                }
            }
        )
    }

    /**
     * Same steps as onIncomingCallError, kept as a separate entry for the outgoing side.
     */
    fun onOutgoingCallError(callId: Int) {
        toneConnecting.stop()
        toneRinging.stop()
        reportDisconnected(callId)
    }

    /**
     * Tones stop and the hang-up is reported before the context check, so both happen even when
     * the context is gone; only the disconnect broadcast depends on the context.
     */
    fun onHangUp(callId: Int) {
        toneConnecting.stop()
        toneRinging.stop()
        reportHangUp(callId)
        
        val context = contextRef?.get() ?: return
        val localIntent = Intent(CALL_BROADCAST)
        localIntent.putExtra(CALL_INTENT_ACTION, CALL_INTENT_ACTION_DISCONNECT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
    }

    /**
     * Starts the room only when the participant identity, token and room name are all non-empty;
     * the room sid may be null. Otherwise it reports a hang-up if a call id is known and
     * broadcasts a disconnect instead.
     */
    private fun startInCallActivity(
        context: Context,
        callId: Int?,
        userSid: String?,
        accessToken: String?,
        roomSid: String?,
        roomName: String?
    ) {

        if (userSid.isNullOrEmpty() || accessToken.isNullOrEmpty() || roomName.isNullOrEmpty()) {
            callId?.let {
                reportHangUp(it)
            }
            val localIntent = Intent(CALL_BROADCAST)
            localIntent.putExtra(CALL_INTENT_ACTION, CALL_INTENT_ACTION_DISCONNECT)
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)

            return
        }

        // The connect broadcast goes out before the activity starts, so in-process receivers hear
        // of the connection first.
        val localIntent = Intent(CALL_BROADCAST)
        localIntent.putExtra(CallManager.CALL_INTENT_ACTION, CALL_INTENT_ACTION_CONNECT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)

        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the launch from counting as user interaction. A null
        // call id is passed as 0.
        val intent = RoomVideoActivity.createIntent(context, userSid, roomSid, roomName, accessToken, callId ?: 0)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
        context.startActivity(intent)
    }

    /**
     * Sends action 240, the code handleCallPush treats as call ended, and ignores the result. It
     * does nothing without live Gson and service client references.
     */
    private fun reportHangUp(callId: Int) {
        val gsonInstance = gsonInstanceRef?.get() ?: return
        val serviceClient = serviceClientRef?.get() ?: return
        val event = CallEvent()
        event.setCallId(callId)
        event.setAction(240)
        val payload = CallEventPayload()
        payload.callId = callId
        event.setPayload(payload)
        VideoCallServiceRequests.sendCallEvent(
            serviceClient, gsonInstance, event,
            object : VideoCallServiceRequests.CallEventListener {
                override fun onCallEventSuccess() {
                }

                override fun onCallEventFailed(errorMessage: CallServiceMessage?) {

                }

            })
    }

    /**
     * Same form as reportHangUp, but with action 270; both outcomes are ignored.
     */
    private fun reportDisconnected(callId: Int) {
        val gsonInstance = gsonInstanceRef?.get() ?: return
        val serviceClient = serviceClientRef?.get() ?: return

        val event = CallEvent()
        event.setAction(270)
        event.setCallId(callId)
        val payload = CallEventPayload()
        payload.callId = callId
        event.setPayload(payload)
        VideoCallServiceRequests.sendCallEvent(serviceClient, gsonInstance,
            event, object : VideoCallServiceRequests.CallEventListener {
                override fun onCallEventSuccess() {

                }

                override fun onCallEventFailed(errorMessage: CallServiceMessage?) {

                }

            })
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100, writes it to a temp file and uploads it, all on
     * a new thread, so the caller is not blocked by compression or I/O. A null bitmap does
     * nothing.
     */
    fun uploadScreenshot(bitmap: Bitmap?) {
        bitmap?.let {
            Thread {
                val context = contextRef?.get() ?: return@Thread
                val tempDir = context.cacheDir ?: return@Thread
                // The file name is "videocall_", then random digits, then "_screenshot.jpg", inside
                // cacheDir; the extension gives the upload its MIME type.
                val screenshot = File.createTempFile("videocall_", "_screenshot.jpg", tempDir)
                // The JPEG is built fully in memory and written in one call. The service client is
                // read only after the file is written, so a collected client leaves the file on
                // disk but not sent.
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                val imageBytes = outputStream.toByteArray()
                FileOutputStream(screenshot.path).use { it.write(imageBytes) }
                val serviceClient = serviceClientRef?.get() ?: return@Thread

                val screenshotFile = DocumentFile.fromFile(screenshot)

                VideoCallServiceRequests.sendFile(serviceClient, screenshotFile)
            }.start()
        }
    }

    /**
     * Result of getPhoneAccountState; Error covers an API level below 23 as well as a missing
     * TelecomManager or account.
     */
    enum class PhoneAccountState {
        Enabled,
        Disabled,
        Error
    }

    companion object {

        /**
         * Action for in-app events (state change, error, hang-up, room created); receivers tell
         * them apart by the CALL_INTENT_ACTION extra.
         */
        const val INTENT_CALL_MANAGER_EVENT = "com.daltavia.call.manager.event"

        /**
         * Action for lifecycle broadcasts (connect, disconnect, hang-up), all sent through
         * LocalBroadcastManager in this class.
         */
        const val CALL_BROADCAST = "com.daltavia.call.intent"
        const val CALL_EXTRA_CALL_ID = "com.daltavia.app.call.id"
        const val CALL_EXTRA_CALLER_ID = "com.daltavia.app.caller.id"
        const val CALL_EXTRA_CALLER_AVATAR = "com.daltavia.app.caller.avatar"

        const val CALL_EXTRA_CALL_STATE = "com.daltavia.app.call.state"
        const val CALL_INTENT_ACTION = "com.daltavia.call.intent.action"
        const val CALL_INTENT_ACTION_ACCEPT_INCOMING = "com.daltavia.call.accept.incoming"
        const val CALL_INTENT_ACTION_DECLINE_INCOMING = "com.daltavia.call.decline.incoming"
        const val CALL_INTENT_ACTION_HANG_UP = "com.daltavia.call.end"
        const val CALL_INTENT_ACTION_DISCONNECT = "com.daltavia.call.disconnect"
        const val CALL_INTENT_ACTION_CONNECT = "com.daltavia.call.connect"
        const val CALL_EXTRA_CALL_MESSAGE = "com.daltavia.app.call.message"
        const val CALL_EXTRA_BOOKING_ID = "com.daltavia.app.call.booking.id"
        const val CALL_EXTRA_BOOKING_REF_NUM = "com.daltavia.app.call.booking.ref.number"

        const val REQUEST_CODE_ENABLE_PHONE_ACCOUNT = 30002

        private const val PHONE_ACCOUNT_HANDLE_ID = "com.daltavia.app.phone.account.handle"

        /**
         * Created on the first getInstance call and then kept for the life of the process, along
         * with its tone generator.
         */
        private var cachedInstance: CallManager? = null

        @JvmStatic
        fun getInstance(): CallManager {
            if (cachedInstance == null) {
                cachedInstance = CallManager()
            }

            return cachedInstance!!
        }

        /**
         * Accepts the seven codes from 210 to 270 in steps of ten, while handleCallPush acts on
         * only four of them.
         */
        @JvmStatic
        fun isIncomingCallMessage(messageDto: PushMessageDTO): Boolean {
            val action = messageDto.action
            return action == 210 ||
                    action == 220 ||
                    action == 230 ||
                    action == 240 ||
                    action == 250 ||
                    action == 260 ||
                    action == 270
        }
    }

}
