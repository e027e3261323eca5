/*
 * Draws one stroked arc inside a square-cornered oval. The paint, size, space and arc angle come
 * from chained setters that each return the view. The owner, here the progress layout, must set
 * all of them before the first draw.
 */
package app.mireria.core.legacy.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FOSCircleView extends View {
    private Paint paint;
    private float size;
    private float space;
    private int arcAngle;
    private RectF rectF = new RectF();
    private RectF m_rectF = new RectF();

    public FOSCircleView(Context context) {
        super(context);
        init();
    }

    public FOSCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FOSCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval runs from (space, space) to (size, size), so its diameter is size minus space,
        // and a larger space also moves the oval's centre.
        m_rectF.set(space, space, size, size);
        // The arc starts at 225 degrees, measured clockwise from the 3 o'clock direction, which is
        // up and to the left. It sweeps arcAngle degrees without joining the centre, and a null
        // paint here would fail.
        canvas.drawArc(m_rectF, 225.0f, arcAngle, false, paint);
    }

    /**
     * The value is the far edge of the oval, in pixels, not its diameter.
     */
    public FOSCircleView setSize(float value) {
        size = value;
        return this;
    }

    public FOSCircleView setPaint(Paint value) {
        paint = value;
        return this;
    }

    public FOSCircleView setSpace(float value) {
        space = value;
        return this;
    }

    public FOSCircleView setArcAngle(int value) {
        arcAngle = value;
        return this;
    }
}
