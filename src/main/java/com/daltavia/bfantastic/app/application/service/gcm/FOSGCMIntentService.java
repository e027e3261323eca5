package com.daltavia.bfantastic.app.application.service.gcm;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.mireria.core.model.data.push.PushMessageDTO;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.AuthActivity;
import com.daltavia.bfantastic.app.application.manager.FOSLocationManager;
import com.daltavia.bfantastic.app.application.manager.FOSPushNotificationManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationBuilder;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.daltavia.bfantastic.app.application.utils.enums.NotificationId;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.SplashActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.OnDemandActivity;
import com.daltavia.video.call.CallManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Handles Firebase pushes. A payload with no "custom" JSON field, or with no "action" inside that
 * JSON, is dropped before any notification or call handling happens.
 */
public class FOSGCMIntentService extends FirebaseMessagingService {
    // Values are read from the data map first, falling back to the JSON held in the "custom" field.
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ACTION = "action";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_UMID = "umid";
    private static final String KEY_CUSTOM_DATA = "custom";


    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);

        // The new token is passed on only while a user is logged in. Otherwise nothing happens
        // here.
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            return;
        }

        FOSCacheManager.getInstance().getWorkflowManager().sendUserApplication();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Map<String, String> data = message.getData();

        // Every push must carry "custom". If it is missing or empty, handling stops, even when
        // "message" is present in the data map.
        String customData = data.get(KEY_CUSTOM_DATA);
        if (customData == null || customData.isEmpty()) {
            return;
        }

        JsonObject jsonData = FOSUtils.getGson().fromJson(customData, JsonObject.class);

        // The data map value wins over the copy in the JSON. A JSON null, or no message in either
        // place, leaves content null.
        String content = data.get(KEY_MESSAGE);
        if (content == null) {
            JsonElement jsonMessage = jsonData.get(KEY_MESSAGE);
            if (jsonMessage != null && !jsonMessage.isJsonNull()) {
                content = jsonMessage.getAsString();
            }
        }

        if (!jsonData.has(KEY_ACTION)) {
            return;
        }

        // action must be a number in the JSON, because getAsInt cannot read anything else.
        int action = jsonData.get(KEY_ACTION).getAsInt();

        PushMessageDTO pushMessageDTO = new PushMessageDTO(action, content, customData, PushMessageDTO.Origin.FIREBASE, message);

        // Call pushes are handed off before sound and umid are read, and they never produce a
        // notification here.
        if (CallManager.isIncomingCallMessage(pushMessageDTO)) {
            CallManager.getInstance().handleCallPush(pushMessageDTO);
            return;
        }

        String sound = data.get(KEY_SOUND);
        if (sound == null) {
            JsonElement jsonSound = jsonData.get(KEY_SOUND);
            if (jsonSound != null && !jsonSound.isJsonNull()) {
                sound = jsonSound.getAsString();
            }
        }

        // umid is read only from the JSON, never from the data map.
        String umid = null;
        JsonElement jsonUmid = jsonData.get(KEY_UMID);
        if (jsonUmid != null && !jsonUmid.isJsonNull()) {
            umid = jsonUmid.getAsString();
        }

        // Any action code not listed falls to default and shows a plain notification on the
        // "default" channel.
        switch (action) {
            case 3: {
                onInboxMessagePushReceived(content, umid);
                break;
            }
            case 5: {
                onSendLocationPushReceived();
                break;
            }
            case 7: {
                onDemandJobPushReceived();
                break;
            }
            case 10: {
                onRatingPushReceived(sound, content);
                break;
            }
            case 13: {
                onBonusPushReceived(sound, content);
                break;
            }
            // Codes 14–16 post on the "job_changes" channel, while codes 17–20 post on "default".
            case 14:
            case 15:
            case 16: {
                onScheduleChangesReceived("job_changes", sound, content);
                break;
            }
            case 17:
            case 18:
            case 19:
            case 20: {
                onScheduleChangesReceived("default", sound, content);
                break;
            }
            case 100: {
                onSendDatabasePushReceived();
                break;
            }
            case 25:
            case 26: {
                onNewTaskOrNoteReceived(sound, content);
                break;
            }
            default: {
                onMessageReceived(sound, content);
                break;
            }
        }
    }

    /**
     * When logged out, the activity is started straight from the service. FLAG_ACTIVITY_NEW_TASK
     * is needed because a service context has no task of its own.
     */
    private void onDemandJobPushReceived() {
        if (FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            FOSPushNotificationManager.getInstance().requestNotifications();
        } else {
            Intent ondemandActivity = new Intent(this, OnDemandActivity.class);
            ondemandActivity.putExtra("logout", "LOGOUT");
            ondemandActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ondemandActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ondemandActivity);
        }
    }

    private void onMessageReceived(String sound, String content) {
        showNotification("default", sound, content, null);
    }

    /**
     * With no activity on screen the push becomes a notification. Otherwise the app fetches
     * notifications itself. Inbox notifications pass a null sound.
     */
    private void onInboxMessagePushReceived(String content, String umid) {
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            Intent inboxIntent = getIntentForNotificationType(NotificationId.INBOX_MESSAGE);
            // When logged out, this intent opens AuthActivity, and the UMID is still attached if
            // present.
            if (inboxIntent != null && !TextUtils.isEmpty(umid)) {
                inboxIntent.putExtra("PushResponseUMID", umid);
            }
            showNotification("default", null, content, inboxIntent);
        } else {
            FOSPushNotificationManager.getInstance().requestNotifications();
        }
    }

    private void onRatingPushReceived(String sound, String content) {
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            showNotification("ratings", sound, content, getIntentForNotificationType(NotificationId.RATING));
        } else {
            FOSPushNotificationManager.getInstance().requestNotifications();
        }
    }

    private void onBonusPushReceived(String sound, String content) {
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            showNotification("bonuses", sound, content, getIntentForNotificationType(NotificationId.BONUS));
        } else {
            FOSPushNotificationManager.getInstance().requestNotifications();
        }
    }


    private void onScheduleChangesReceived(String channelId, String sound, String content) {
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            showNotification(channelId, sound, content, null);
        } else {
            FOSPushNotificationManager.getInstance().requestNotifications();
        }
    }

    private void onSendLocationPushReceived() {
        final FOSLocationManager locationManager = FOSCacheManager.getInstance().getLocationManager();
        locationManager.requestLocationUpdates(new FOSLocationManager.FOSOnLocationReceivedListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                locationManager.saveLocation(latitude, longitude);
            }
        });
    }

    private void onSendDatabasePushReceived() {
        FOSCacheManager.getInstance().getServiceManager().sendDatabase(null);
    }

    private void onNewTaskOrNoteReceived(String sound, String message) {
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            showNotification("default", sound, message, null);
        } else {
            FOSPushNotificationManager.getInstance().requestNotifications();
        }
    }

    /**
     * A logged-out user always gets AuthActivity, whatever the type. A null type returns null, so
     * showNotification opens the launcher activity instead.
     */
    private Intent getIntentForNotificationType(NotificationId notificationId) {
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            return new Intent(this, AuthActivity.class);
        }

        if (notificationId != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("notification", notificationId.getType());
            return intent;
        }

        return null;
    }

    private void showNotification(String channelId, String sound, String content, Intent intent) {
        // A random id keeps each push as a separate notification instead of replacing the last
        // one. Two equal ids would still overwrite each other.
        int messageId = new Random().nextInt();

        String title = getApplicationContext().getString(R.string.app_name);
        Uri soundUri = FOSNotificationUtils.createSoundUri(this, sound);
        FOSNotificationBuilder builder = FOSNotificationBuilder.createWithChannelIdAndSound(channelId, soundUri);

        builder.setSound(soundUri);

        if (intent == null) {
            builder.setOpenLauncherActivity();

        } else {
            builder.setOpenIntent(intent);
        }
        builder.setSmallIconDefault()
                .setColorDefault()
                .setLightDefault()
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .show(messageId);
    }
}
