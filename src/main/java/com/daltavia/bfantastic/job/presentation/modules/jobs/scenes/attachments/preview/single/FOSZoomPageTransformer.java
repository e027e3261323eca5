/*
 * ViewPager passes each page's offset from the centre, 0 when centred and ±1 one page away. The
 * page shrinks toward MIN_SCALE and fades toward MIN_ALPHA as the offset grows.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade a little as they move away from the centre.
 */
public class FOSZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // A page farther than one page away is made fully transparent.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = page.getHeight() * (1 - scale) / 2;
        float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? horizontalMargin - verticalMargin / 2 : -horizontalMargin + verticalMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // For example, position 0.1 gives scale 0.9 and alpha about 0.67. From 0.15 outward the
        // page stays at 0.85 and 0.5.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
