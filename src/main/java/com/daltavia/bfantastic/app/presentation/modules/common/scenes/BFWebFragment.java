/*
 * Shows a titled web page inside a fragment, and falls back to a bundled HTML asset when the
 * device is offline or the main page fails to load. newInstance stores the title and URL in the
 * argument bundle, and onCreate reads them back. onCreateView installs the WebView client and then
 * starts the load. The client shows the progress view when a page starts, hides it when the page
 * finishes, and sends main-frame errors to the asset fallback. The isLocalURLRequested flag is
 * shared by the offline path and the error callback, so the fallback runs at most once per
 * fragment instance.
 */
package com.daltavia.bfantastic.app.presentation.modules.common.scenes;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

import java.util.Locale;

public class BFWebFragment extends BFBaseFragment {

    /**
     * Returned both as the analytics view name and as the fragment tag.
     */
    public static final String FRAGMENT_TAG = "BFWebFragment";

    @BindView(R.id.wv_content)
    public WebView mWebView;
    @BindView(R.id.pb_loading)
    public View mProgressBar;

    private String mTitle;
    private String mUrl;

    /**
     * Set the first time loadLocalURL runs and never reset, so an error after the fallback does
     * not try the fallback again.
     */
    private boolean isLocalURLRequested;

    /**
     * The values go through the argument bundle rather than plain fields so they survive the
     * framework recreating the fragment; onCreate reads back the same "title" and "url" keys.
     */
    public static BFWebFragment newInstance(String title, String url) {
        BFWebFragment fragment = new BFWebFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments, both mTitle and mUrl stay null.
        if (args != null) {
            mTitle = args.getString("title");
            mUrl = args.getString("url");
        }
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreateView() {
        // The client must be installed before loadUrl runs, or the first page's start, finish and
        // error callbacks would not reach this fragment.
        setWebViewSettings();
        loadUrl();
    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void runOnUiThread() {

    }

    private void setWebViewSettings() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-page error, not a failed sub-resource, switches to the bundled copy.
                // The flag in loadLocalURL limits this to one attempt, so a failing asset cannot
                // start a reload loop.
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
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same WebView and returns true, so links never
                // leave the fragment for another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void loadUrl() {
        // Shown at once so the spinner covers the gap before onPageStarted; on the offline path,
        // the asset page's onPageFinished hides it later.
        mProgressBar.setVisibility(View.VISIBLE);
        // When there is no connection, the bundled copy loads directly without a network attempt.
        if (InternetConnectivity.hasInternet()) {
            mWebView.loadUrl(mUrl);
        } else {
            loadLocalURL();
        }
    }

    private void loadLocalURL() {
        if (isLocalURLRequested) return;
        isLocalURLRequested = true;
        String path = Uri.parse(mUrl).getLastPathSegment();
        String format = String.format(Locale.US, "file:///android_asset/html/%s", path);
        mWebView.loadUrl(format);
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // A back button is added only when the back stack holds more than one entry.
        if (fm.getBackStackEntryCount() > 1) {
            toolbar.setBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        toolbar.setTextViewTitleInNav(mTitle);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
