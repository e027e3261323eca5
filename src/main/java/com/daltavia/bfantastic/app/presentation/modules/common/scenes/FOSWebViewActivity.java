/*
 * Hosts BFWebFragment in a container built in code. It passes on the title and URL from the intent
 * extras and shows the title in the action bar with an up arrow. The fragment is added only on
 * first creation. After a configuration change the fragment manager restores the existing
 * fragment, so the savedInstanceState check keeps a second copy from being stacked on top.
 */
package com.daltavia.bfantastic.app.presentation.modules.common.scenes;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

public class FOSWebViewActivity extends FOSBaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private String mTitle;
    private String mUrl;

    /**
     * Fixed view id for the code-built container, used both when adding the fragment and when the
     * fragment manager restores it into the same container.
     */
    private static final int RES_ID_CONTENT_FRAME_LAYOUT = 1001;
    private FrameLayout mContentFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
        initExtras();
        setupActionBar();
        if (savedInstanceState == null) {
            loadWebFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        mContentFrameLayout = new FrameLayout(this);
        // Without an id, the fragment transaction would have no container to attach the fragment
        // to.
        mContentFrameLayout.setId(RES_ID_CONTENT_FRAME_LAYOUT);
        setContentView(mContentFrameLayout);
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        mTitle = extras.getString(EXTRA_TITLE);
        mUrl = extras.getString(EXTRA_URL);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(mTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void loadWebFragment() {
        BFWebFragment webFragment = BFWebFragment.newInstance(mTitle, mUrl);
        getSupportFragmentManager().beginTransaction().add(mContentFrameLayout.getId(), webFragment).commit();
    }
}
