/*
 * Creates Android notification channels that play a chosen sound, and maps sound file names to
 * bundled raw resources addressed by android.resource URIs. createNotificationChannelIfNeeded
 * returns early on old API levels or when the channel id already exists; otherwise it builds a
 * default-importance channel with notification-usage audio. With no sound URI given, it falls back
 * to createSoundUri, which picks the generic notification sound.
 */
package com.daltavia.bfantastic.app.application.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.daltavia.bfantastic.R

class FOSNotificationUtils {

    companion object {

        const val CHANNEL_ID_DEFAULT: String = "default"
        const val CHANNEL_ID_RATINGS: String = "ratings"
        const val CHANNEL_ID_BONUSES: String = "bonuses"
        const val CHANNEL_ID_JOB_CHANGES: String = "job_changes"
        private const val DEFAULT_CHANNEL_NAME: String = "BFantastic"

        private const val SOUND_BONUS: String = "bonusSound.wav"
        private const val SOUND_RATING: String = "ratingSound.wav"
        private const val SOUND_LONG_NOTIFICATION: String = "long_notification.mp3"
        private const val SOUND_ALARM: String = "alarm.mp3"

        @JvmStatic
        fun createNotificationChannelIfNeeded(
            context: Context,
            channelId: String,
            soundUri: Uri?
        ) {
            // Создаем канал для уведомлений
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // unsupported for API < 26
                return
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let { notificationManager ->
                // already created
                if (notificationManager.getNotificationChannel(channelId) != null) {
                    // A channel's sound can't be changed once it exists, so an existing id is left
                    // as it is and a different sound needs a new channel id.
                    return
                }

                val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
                // Every channel created here shows the same user-visible name, whatever its id.
                val channel = NotificationChannel(channelId, DEFAULT_CHANNEL_NAME, channelImportance)

                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                // createSoundUri(context) passes a null name, so this resolves to
                // R.raw.sound_notifications.
                val sound = soundUri ?: createSoundUri(context)

                channel.setSound(sound, audioAttributes)
                notificationManager.createNotificationChannel(channel)
            }
        }

        @JvmStatic
        fun createDefaultSoundUri(context: Context): Uri = createSoundUri(context, null)

        @JvmStatic
        fun createSoundUri(
            context: Context,
            sound: String? = null
        ): Uri =
            when (sound) {
                SOUND_ALARM -> createUri(context, R.raw.sound_alarm)
                SOUND_LONG_NOTIFICATION -> createUri(context, R.raw.sound_long_notification)
                SOUND_RATING -> createUri(context, R.raw.sound_rating)
                SOUND_BONUS -> createUri(context, R.raw.sound_bonus)

                else -> createUri(context, R.raw.sound_notifications)
            }

        private fun createUri(context: Context, soundResId: Int): Uri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + soundResId)

    }
}
