/*
 * Receives Huawei Push Kit callbacks and forwards them to the push receiver from the core
 * provider, in the same way as the Firebase service. A new token is passed straight on. Each
 * message's data map is read under the keys custom, message and action, the action is parsed to an
 * integer, and everything is wrapped in a PushMessageDTO marked with the HMS origin. The receiver
 * is looked up once, in the constructor.
 */
package app.mireria.core.application.push;

import app.mireria.core.model.data.push.PushMessageDTO;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.repositories.push.IPushReceiver;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

public class HuaweiPushService extends HmsMessageService
{
    private final static String KEY_PAYLOAD = "custom";
    private final static String KEY_MESSAGE = "message";
    private final static String KEY_ACTION = "action";

    /**
     * Fetched at construction and shared by both callbacks.
     */
    private final IPushReceiver mPushReceiver;


    public HuaweiPushService()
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

        // The map comes from getDataOfMap, which is where this SDK's RemoteMessage exposes its
        // data.
        Map<String, String> data = remoteMessage.getDataOfMap();

        String payload = data.get(KEY_PAYLOAD);
        String message = data.get(KEY_MESSAGE);
        String action_raw = data.get(KEY_ACTION);
        // A missing, empty or non-numeric action gives -1; for example "7" gives 7, and "x" gives
        // -1.
        int action = -1;
        if (action_raw != null && !action_raw.isEmpty()) {
            try {
                action = Integer.parseInt(action_raw);
            } catch (Exception e) {
                action = -1;
            }
        }

        // The original HMS message is kept in the DTO next to the extracted fields.
        PushMessageDTO message_dto = new PushMessageDTO(
                action,
                message,
                payload,
                PushMessageDTO.Origin.HMS,
                remoteMessage
        );

        mPushReceiver.onPushMessageReceived(message_dto);
    }
}
