package com.daltavia.bfantastic.app.presentation;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.layOut;
import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebViewActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.usefullapps.UsefulAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen as FOSScreenManager.showWebViewActivity starts it, and the useful apps list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndUsefulAppsTest {

    @Test
    public void webPageScreenShowsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BFWebViewActivity.class)
                .putExtra("com.daltavia.bfantastic.webview.title", "Terms")
                .putExtra("com.daltavia.bfanstastic.webview.url", "http://127.0.0.1:8765/pages/terms");
        BFWebViewActivity activity = Robolectric.buildActivity(BFWebViewActivity.class, intent).setup().get();
        assertEquals("Terms", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.equals("http://127.0.0.1:8765/pages/terms") || loaded.equals("file:///android_asset/html/terms"));
    }

    @Test
    public void usefulAppsListsTheCategoriesAndOpensAnAppsLink() {
        UsefulAppsActivity activity = Robolectric.buildActivity(UsefulAppsActivity.class).setup().get();
        layOut(activity);
        RecyclerView list = activity.findViewById(R.id.usefulRecyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Navigation") && shown.contains("Maps") && shown.contains("Directions to your next job"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_usefull_app).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://maps.google.com", next.getDataString());
    }
}
