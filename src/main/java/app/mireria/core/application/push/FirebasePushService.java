/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the push receiver supplied by the
 * core provider. A new registration token is passed on unchanged. Each incoming message has its
 * data map read under three keys, the action text is turned into an integer, and the result is
 * wrapped in a PushMessageDTO marked with the FIREBASE origin. The receiver is fetched once in the
 * constructor and used by both callbacks.
 */
package app.mireria.core.application.push;

import app.mireria.core.model.data.push.PushMessageDTO;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.repositories.push.IPushReceiver;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebasePushService extends FirebaseMessagingService
{
    private final static String KEY_PAYLOAD = "custom";
    private final static String KEY_MESSAGE = "message";
    private final static String KEY_ACTION = "action";

    /**
     * Set once at construction; both callbacks forward to it.
     */
    private final IPushReceiver mPushReceiver;


    public FirebasePushService()
    {
        super();

        mPushReceiver = CoreProvider.getInstance(null).providePushReceiver();
    }


    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);

        mPushReceiver.onPushTokenReceived(token);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        // Any of these is null when its key is absent, and it reaches the DTO unchanged.
        String payload = data.get(KEY_PAYLOAD);
        String message = data.get(KEY_MESSAGE);
        String action_raw = data.get(KEY_ACTION);

        // The action stays -1 when the key is missing, empty or not an integer: "3" gives 3, while
        // "abc" gives -1 through the catch.
        int action = -1;
        if (action_raw != null && !action_raw.isEmpty()) {
            try {
                action = Integer.parseInt(action_raw);
            } catch (Exception e) {
                action = -1;
            }
        }

        // The raw RemoteMessage travels with the DTO, so the receiver can reach fields beyond the
        // three read here.
        PushMessageDTO message_dto = new PushMessageDTO(
                action,
                message,
                payload,
                PushMessageDTO.Origin.FIREBASE,
                remoteMessage
        );

        mPushReceiver.onPushMessageReceived(message_dto);
    }
}
