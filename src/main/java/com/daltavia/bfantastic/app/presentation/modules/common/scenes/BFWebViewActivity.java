/*
 * Shows a web page as a full activity. It reads a title and URL from intent extras, puts the title
 * in the action bar with an up arrow, and loads the URL in a WebView with JavaScript enabled.
 * onCreate runs its steps in a fixed order because the views and extras must exist before the
 * action bar and WebView are set up and the load starts. Unlike the fragment, it always tries the
 * network first, and only a main-frame error switches to the bundled HTML asset, once. After each
 * page finishes, the client runs a script that writes the page's HTML to the JavaScript console.
 */
package com.daltavia.bfantastic.app.presentation.modules.common.scenes;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

import java.util.Locale;

public class BFWebViewActivity extends FOSBaseActivity {

    /**
     * Callers must put the title and URL under these exact keys, since initExtras reads them back
     * with the same constants.
     */
    public static final String START_INTENT_EXTRA_TITLE = "com.daltavia.bfantastic.webview.title";
    public static final String START_INTENT_EXTRA_URL = "com.daltavia.bfanstastic.webview.url";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    private String mTitle;
    private String mUrl;

    /**
     * Guards loadLocalURL so the asset fallback is attempted at most once per activity.
     */
    private boolean isLocalURLRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        initUI();
        initExtras();
        setupActionBar();
        setupWebView();
        loadUrl();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in setupActionBar behaves the same as the system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.pb_loading);
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        mTitle = extras.getString(START_INTENT_EXTRA_TITLE);
        mUrl = extras.getString(START_INTENT_EXTRA_URL);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(mTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupWebView() {
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadUrl() {
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
    }

    private void loadLocalURL() {
        if (isLocalURLRequested) return;
        isLocalURLRequested = true;
        String path = Uri.parse(mUrl).getLastPathSegment();
        // A URL with no path has no last segment, so nothing more is loaded; the flag is already
        // set, so later errors do not retry either.
        if (path == null) return;
        String format = String.format(Locale.US, "file:///android_asset/html/%s", path);
        mWebView.loadUrl(format);
    }

    /**
     * Field initialisers run before onCreate, so the client already exists when setupWebView
     * attaches it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                loadLocalURL();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            view.loadUrl("javascript:console.log(document.getElementsByTagName('html')[0].innerHTML);");
        }
    };
}
