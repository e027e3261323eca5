/*
 * Checks the two web page screens, the screen manager's route to one of them through
 * HolderActivity, the fallback to bundled asset pages, that the stub server serves the same bytes
 * as those assets, and the useful apps list. Only the page-bytes test starts a server, and it
 * stops it in a finally block. No page is really fetched: the tests read the WebView shadow's last
 * loaded URL and call its WebViewClient directly.
 */
package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.holderOpenedBy;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.job.JobTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.HolderActivity;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebViewActivity;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.FOSWebViewActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps.UsefulAppsActivity;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.FOSServer;

/**
 * The web page screens as FOSScreenManager.showWebViewActivity starts them, and the useful apps list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndUsefulAppsTest {

    @Test
    public void webPageScreenShowsTheTitleAndLoadsTheUrl() {
        // The extras use literal key strings, which must match the screen's keys character for
        // character.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BFWebViewActivity.class)
                .putExtra("com.daltavia.bfantastic.webview.title", "Terms")
                .putExtra("com.daltavia.bfanstastic.webview.url", "http://127.0.0.1:8765/pages/terms");
        BFWebViewActivity activity = Robolectric.buildActivity(BFWebViewActivity.class, intent).setup().get();
        assertEquals("Terms", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // Either outcome passes: the given URL, or the bundled asset named by the URL's last
        // segment, terms.
        assertTrue(loaded, loaded.equals("http://127.0.0.1:8765/pages/terms") || loaded.equals("file:///android_asset/html/terms"));
    }

    @Test
    public void theWrapperOpenedByTheScreenManagerShowsThePageAndReportsItsClosing() {
        // The screen manager opens its holder on a shown activity, and holderOpenedBy reads that
        // activity's next started intent.
        UsefulAppsActivity caller = Robolectric.buildActivity(UsefulAppsActivity.class).setup().get();
        AtomicBoolean closed = new AtomicBoolean();
        // The callback only marks closed when the screen reports no error.
        FOSCacheManager.getInstance().getScreenManager().showWebViewActivity("Help", "http://127.0.0.1:8765/pages/help",
                (result, error) -> closed.set(error == null));
        HolderActivity holder = holderOpenedBy(caller);
        // The holder launches the web screen for a result; its intent is reused to build that
        // screen.
        ShadowActivity.IntentForResult launched = shadowOf(holder).getNextStartedActivityForResult();

        FOSWebViewActivity activity = Robolectric.buildActivity(FOSWebViewActivity.class, launched.intent).setup().get();
        assertEquals("Help", activity.getSupportActionBar().getTitle().toString());
        assertEquals("http://127.0.0.1:8765/pages/help", shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // Even a cancelled result must reach the callback with no error.
        shadowOf(holder).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        assertTrue(closed.get());
    }

    @Test
    public void theWebPageFallsBackToItsBundledCopyOfflineOrOnceOnAnError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FOSWebViewActivity.class)
                .putExtra(FOSWebViewActivity.EXTRA_TITLE, "Help").putExtra(FOSWebViewActivity.EXTRA_URL, "http://127.0.0.1:8765/pages/help");
        WebView online = Robolectric.buildActivity(FOSWebViewActivity.class, intent).setup().get().findViewById(R.id.wv_content);
        // The first error on the live page loads the asset with the page's last segment, help.
        shadowOf(online).getWebViewClient().onReceivedError(online, request(online), ERROR);
        assertEquals("file:///android_asset/html/help", shadowOf(online).getLastLoadedUrl());
        // After another page loads, a second error leaves it in place, so the fallback is taken
        // only once.
        online.loadUrl("http://127.0.0.1:8765/pages/other");
        shadowOf(online).getWebViewClient().onReceivedError(online, request(online), ERROR);
        assertEquals("http://127.0.0.1:8765/pages/other", shadowOf(online).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screen counts as offline and loads the asset straight
        // away.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebView offline = Robolectric.buildActivity(FOSWebViewActivity.class, intent).setup().get().findViewById(R.id.wv_content);
        assertEquals("file:///android_asset/html/help", shadowOf(offline).getLastLoadedUrl());
    }

    /**
     * One fixed connect error shared by the error calls above.
     */
    private static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
        public CharSequence getDescription() { return "connection refused"; }
    };

    /**
     * The request's URL is whatever the shadow loaded last at call time, marked as a main-frame
     * GET with no redirect or gesture.
     */
    private static WebResourceRequest request(WebView webView) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(webView).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void thePagesTheAppLinksAreServedAsItsBundledCopies() throws Exception {
        // Port 0 lets the server pick a free port, read back through port().
        FOSServer server = FOSServer.start(0);
        try {
            for (String url : List.of(FOSAppConfiguration.getHelpURL(), FOSAppConfiguration.getPrivacyPolicyURL(),
                    FOSAppConfiguration.getEulaURL(), FOSAppConfiguration.getHowToConnectToInternetURL())) {
                Uri page = Uri.parse(url);
                // The asset is found by the URL's last segment under html/: a URL ending in
                // /pages/help is compared with html/help.
                byte[] bundled = RuntimeEnvironment.getApplication().getAssets().open("html/" + page.getLastPathSegment()).readAllBytes();
                // The same path is fetched from the local server, so both sides refer to one page.
                byte[] served = new URL("http://127.0.0.1:" + server.port() + page.getPath()).openStream().readAllBytes();
                assertArrayEquals(url, bundled, served);
            }
        } finally {
            // Stopping in finally keeps a failed comparison from leaving the server running.
            FOSServer.stop();
        }
    }

    @Test
    public void usefulAppsListsTheCategoriesAndOpensAnAppsLink() {
        UsefulAppsActivity activity = Robolectric.buildActivity(UsefulAppsActivity.class).setup().get();
        layOut(activity);
        RecyclerView list = activity.findViewById(R.id.usefulRecyclerView);
        // Four adapter items are expected, covering the Navigation category and its app's name and
        // description.
        assertEquals(4, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Navigation") && shown.contains("Maps") && shown.contains("Directions to your next job"));

        // Tapping the row at position 1 must open the app's link with ACTION_VIEW, as read from
        // the activity's next started intent.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_usefull_app).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://maps.google.com", next.getDataString());
    }
}
