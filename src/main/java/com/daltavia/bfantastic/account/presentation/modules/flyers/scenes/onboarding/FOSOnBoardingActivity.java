/*
 * Shows a swipeable series of on-boarding pages built from FOSOnBoardingItem objects passed in the
 * launching Intent, with a button that advances page by page and closes the screen on the last
 * page. onCreate reads the extras, fills FOSOnBoardingPagerAdapter, and wires the pager, page
 * indicator and buttons. onPageSelected keeps the button label in step with the page. An optional
 * call-to-action button returns its request action to the caller as a result.
 */
package com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.indicator.base.PageIndicator;
import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseActivity;

import java.util.ArrayList;

public class FOSOnBoardingActivity extends FOSBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * KEY_ITEMS holds a serializable ArrayList of FOSOnBoardingItem. The CTA button appears only
     * when both KEY_CTA_TEXT and KEY_CTA_REQUEST_ACTION are present.
     */
    public static final String KEY_ITEMS = "items";
    public static final String KEY_CTA_TEXT = "cta_text";
    public static final String KEY_CTA_REQUEST_ACTION = "cta_request_action";

    private ViewPager m_viewPager;

    private Button m_buttonNext;
    private Button m_ctaButton;

    private PageIndicator m_pageIndicator;
    private FOSOnBoardingPagerAdapter m_fosOnBoardingPagerAdapter;

    /**
     * Stays 0 unless both CTA extras were supplied, and is echoed back in the result Intent under
     * the same key.
     */
    private int m_ctaRequestAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        // Without extras, or without KEY_ITEMS, the pager starts with this empty list.
        ArrayList<FOSOnBoardingItem> items = new ArrayList<>();
        String ctaText = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_ITEMS)) {
                items = (ArrayList<FOSOnBoardingItem>) extras.getSerializable(KEY_ITEMS);
            }

            boolean hasCtaTextCtaCallback =
                    extras.containsKey(KEY_CTA_TEXT) &&
                            extras.containsKey(KEY_CTA_REQUEST_ACTION);
            if (hasCtaTextCtaCallback) {
                ctaText = extras.getString(KEY_CTA_TEXT);
                m_ctaRequestAction = extras.getInt(KEY_CTA_REQUEST_ACTION);
            }
        }

        m_fosOnBoardingPagerAdapter = new FOSOnBoardingPagerAdapter(getSupportFragmentManager());
        m_fosOnBoardingPagerAdapter.addAll(items);
        m_viewPager = findViewById(R.id.viewPager);
        m_viewPager.addOnPageChangeListener(this);
        m_viewPager.setAdapter(m_fosOnBoardingPagerAdapter);

        m_ctaButton = findViewById(R.id.buttonCTA);
        m_ctaButton.setText(ctaText);
        // A null ctaText means at least one CTA extra was missing, and it hides the button
        // entirely.
        m_ctaButton.setVisibility(ctaText == null ? View.GONE : View.VISIBLE);
        m_ctaButton.setOnClickListener(this);

        m_pageIndicator = findViewById(R.id.pageIndicator);
        m_pageIndicator.setViewPager(m_viewPager);
        m_buttonNext = findViewById(R.id.buttonStart);
        m_buttonNext.setOnClickListener(this);

        // Called by hand so the next/start label matches the first page before any swipe; with a
        // single item the label reads start from the outset.
        onPageSelected(0);
    }

    /**
     * Back presses are swallowed, so the screen closes only through the start or CTA button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonStart:
                int selectedIndex = m_viewPager.getCurrentItem();
                // Example: with 3 items the close check matches index 2; on indexes 0 and 1 the
                // pager moves forward one page instead.
                boolean shouldClose = selectedIndex == m_fosOnBoardingPagerAdapter.getCount() - 1;
                if (shouldClose) {
                    // Finishing this way sets no result, so a caller waiting for one receives
                    // RESULT_CANCELED. finish() does not end the method, so the analytics event is
                    // still sent.
                    finish();
                    FOSCacheManager.getInstance()
                            .getGoogleAnalyticsManager()
                            .sendEventToAnalytics("Flyers", "Flyers on-boarding start tapped");
                } else {
                    m_viewPager.setCurrentItem(selectedIndex + 1);
                }
                break;
            case R.id.buttonCTA:
                Intent intent = new Intent();
                intent.putExtra(KEY_CTA_REQUEST_ACTION, m_ctaRequestAction);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        boolean isLastItemSelected = position == m_fosOnBoardingPagerAdapter.getCount() - 1;
        if (isLastItemSelected) {
            m_buttonNext.setText(R.string.on_boarding_start);
        } else {
            m_buttonNext.setText(R.string.on_boarding_next);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
