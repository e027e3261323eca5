// Stand-in for FlycoPageIndicator (its indicator view, spelled as in the library): not served by Maven Central.
// A plain view that draws one dot per page and fills the current one.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.pageindicator.indicator.base.PageIndicator;

public class FlycoPageIndicaor extends View implements PageIndicator, ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentItem;

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach View but are not read: the dot colours are fixed to dark and light
     * gray, where the library reads its own attributes for dot size, gap and colours.
     */
    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        currentItem = vp.getCurrentItem();
        vp.addOnPageChangeListener(this);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    /**
     * Scroll offsets are ignored, so the filled dot jumps on selection instead of sliding as the
     * library's indicator can.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, radius, radius, i == currentItem ? selectedPaint : unselectedPaint);
        }
    }
}
