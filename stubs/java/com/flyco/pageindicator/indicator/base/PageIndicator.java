// Stand-in for FlycoPageIndicator: not served by Maven Central; only the members this app calls.
package com.flyco.pageindicator.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager vp);
}
