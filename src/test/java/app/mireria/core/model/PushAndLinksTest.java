/*
 * Three Robolectric tests of core's intake paths. The Firebase and Huawei push services are
 * created as real services and fed tokens and messages. The link parser from CoreProvider is fed
 * URLs. Each test observes the LiveData it checks and then reads back its latest value.
 */
package app.mireria.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.mireria.core.application.push.FirebasePushService;
import app.mireria.core.application.push.HuaweiPushService;
import app.mireria.core.model.data.push.PushMessageDTO;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.repositories.links.IDynamicLinkParserService;
import app.mireria.core.model.repositories.push.IPushService;
import app.mireria.core.utils.deeplinks.DynamicLinkDTO;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push intake through the push services into CoreProvider's push service, and link parsing. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    @Test
    public void pushServicesHandTokensAndMessagesToThePushService() {
        IPushService push = CoreProvider.getInstance(null).providePushService();
        // Empty observers keep both LiveData objects active for the rest of the test.
        push.getPushTokenLiveData().observeForever(token -> { });
        push.getPushMessageLiveData().observeForever(message -> { });

        FirebasePushService firebase = Robolectric.buildService(FirebasePushService.class).create().get();
        firebase.onNewToken("fcm-token");
        // The data map carries the text, a JSON payload under custom, and the action as the string
        // 12, which is expected back as the int 12.
        firebase.onMessageReceived(new RemoteMessage.Builder("app")
                .setData(Map.of("message", "New job", "custom", "{\"id\":7}", "action", "12")).build());
        // Runs the main looper's queued tasks so that work posted to the main thread has finished
        // before the asserts.
        idle();
        assertEquals("fcm-token", push.getPushTokenLiveData().getValue());
        PushMessageDTO message = push.getPushMessageLiveData().getValue();
        assertEquals(12, message.getAction());
        assertEquals("New job", message.getMessage());
        assertEquals("{\"id\":7}", message.getPayload());
        assertEquals(PushMessageDTO.Origin.FIREBASE, message.getOrigin());

        // an action that is not a number counts as unknown
        HuaweiPushService huawei = Robolectric.buildService(HuaweiPushService.class).create().get();
        // The Huawei message is built directly from a data map with the same keys, but its action
        // is abc.
        huawei.onMessageReceived(new com.huawei.hms.push.RemoteMessage(Map.of("message", "Hi", "action", "abc")));
        idle();
        message = push.getPushMessageLiveData().getValue();
        assertEquals(PushMessageDTO.ACTION_UNKNOWN, message.getAction());
        // Origin tells which service delivered the message; the one push service receives from
        // both.
        assertEquals(PushMessageDTO.Origin.HMS, message.getOrigin());
    }

    @Test
    public void linkParserReadsParametersAndTheNestedCallbackLink() {
        IDynamicLinkParserService links = CoreProvider.getInstance(null).provideLinkParserService();
        // Names the query parameter whose value is parsed as a separate, nested link.
        links.setCallbackParameterName("callback");
        links.getLinkLiveData().observeForever(event -> { });
        // The callback's own query, status=ok, sits inside the callback value, so it belongs to
        // the nested link and not to the outer parameters map.
        links.handleLink("https://app.example.com/open?screen=job&id=7&callback=https://back.example.com/done?status=ok",
                DynamicLinkDTO.Type.EXTERNAL);

        // getContentIfNotHandled returns the link once and marks the event as handled.
        DynamicLinkDTO link = links.getLinkLiveData().getValue().getContentIfNotHandled();
        assertEquals("job", link.getParametersMap().get("screen"));
        assertEquals("7", link.getParametersMap().get("id"));
        assertNull(link.getParametersMap().get("status"));
        assertEquals("ok", link.getCallBack().getParametersMap().get("status"));
        // A second read of the same event returns null, so each link reaches only one reader.
        assertNull(links.getLinkLiveData().getValue().getContentIfNotHandled());
    }

    @Test
    public void linkWhoseCallbackIsNotAWebAddressIsParsedWithoutCallback() {
        IDynamicLinkParserService links = CoreProvider.getInstance(null).provideLinkParserService();
        links.setCallbackParameterName("callback");
        links.getLinkLiveData().observeForever(event -> { });
        // The callback value uses a custom scheme, and the test expects it to be dropped.
        links.handleLink("https://app.example.com/open?screen=job&callback=myapp://jobs", DynamicLinkDTO.Type.EXTERNAL);

        DynamicLinkDTO link = links.getLinkLiveData().getValue().getContentIfNotHandled();
        assertEquals("job", link.getParametersMap().get("screen"));
        // The outer parameters still parse; only the callback is null.
        assertNull(link.getCallBack());
    }

    private static void idle() {
        // Runs every task currently queued on the shadowed main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
