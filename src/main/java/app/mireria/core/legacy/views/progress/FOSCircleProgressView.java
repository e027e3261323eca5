/*
 * Shows a loading indicator made of three concentric arcs that spin at different speeds. init
 * reads spacing, stroke width, arc angle, colours and size from XML attributes, or falls back to
 * defaults scaled by screen density, and builds one stroke Paint per ring. onFinishInflate then
 * creates three FOSCircleView children, each inset further by one space plus one stroke width, and
 * starts an endless linear rotation on each. The rings exist only once onFinishInflate has run,
 * which Android calls after inflating the view from XML.
 */
package app.mireria.core.legacy.views.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import app.mireria.core.R;

public class FOSCircleProgressView extends RelativeLayout {
    /**
     * Milliseconds per full turn: the inner ring turns fastest and the outer ring slowest.
     */
    private final static int DEFAULT_DURATION_SMALL = 444;
    private final static int DEFAULT_DURATION_NORMAL = 615;
    private final static int DEFAULT_DURATION_LARGE = 1000;

    /**
     * Sizes in dp, multiplied by display density in init: at density 2, the space is 5px, the
     * stroke is 6px and the view is 128px.
     */
    private final static float DEFAULT_SPACE = 2.5f;
    private final static int DEFAULT_ARC_ANGLE = 90;
    private final static float DEFAULT_STROKE_WIDTH = 3f;
    private final static int DEFAULT_VIEW_SIZE = 64;

    private Paint mPaintInner;
    private Paint mPaintMiddle;
    private Paint mPaintOuter;
    private float mSpace;
    private int mArcAngle;
    private float mStrokeWidth;
    private float mViewSize;

    public FOSCircleProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public FOSCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FOSCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = null;
        // A TypedArray exists only when attributes were given, and it is recycled once read.
        if (attrs != null)
            a = context.obtainStyledAttributes(attrs, R.styleable.FOSCircleProgressView);

        // Resource colours serve as defaults, and XML colour attributes can override them.
        int innerCircleColor = ResourcesCompat.getColor(context.getResources(), R.color.colorProgressInner, null);
        int middleCircleColor = ResourcesCompat.getColor(context.getResources(), R.color.colorProgressMiddle, null);
        int outerCircleColor = ResourcesCompat.getColor(context.getResources(), R.color.colorProgressOuter, null);

        if (a == null) {
            mSpace = DEFAULT_SPACE * getContext().getResources().getDisplayMetrics().density;
            mArcAngle = DEFAULT_ARC_ANGLE;
            mStrokeWidth = DEFAULT_STROKE_WIDTH * getContext().getResources().getDisplayMetrics().density;
            mViewSize = DEFAULT_VIEW_SIZE * getResources().getDisplayMetrics().density;
        }
        else {
            mSpace = a.getDimension(R.styleable.FOSCircleProgressView_progressSpace, DEFAULT_SPACE * getContext().getResources().getDisplayMetrics().density);
            mArcAngle = a.getInt(R.styleable.FOSCircleProgressView_arcAngle, DEFAULT_ARC_ANGLE);
            mStrokeWidth = a.getDimension(R.styleable.FOSCircleProgressView_progressStrokeWidth, DEFAULT_STROKE_WIDTH * getContext().getResources().getDisplayMetrics().density);

            innerCircleColor = a.getColor(R.styleable.FOSCircleProgressView_colorInner, innerCircleColor);
            middleCircleColor = a.getColor(R.styleable.FOSCircleProgressView_colorMiddle, middleCircleColor);
            outerCircleColor = a.getColor(R.styleable.FOSCircleProgressView_colorOuter, outerCircleColor);

            float viewWidth = a.getDimension(R.styleable.FOSCircleProgressView_viewWidth, DEFAULT_VIEW_SIZE * getContext().getResources().getDisplayMetrics().density);
            float viewHeight = a.getDimension(R.styleable.FOSCircleProgressView_viewHeight, DEFAULT_VIEW_SIZE * getContext().getResources().getDisplayMetrics().density);

            // The view size is the mean of the width and height attributes: 100 and 60 give 80.
            mViewSize = (viewWidth + viewHeight) / 2;

            a.recycle();
        }

        // The paints are built last because getPaintWithColor reads mStrokeWidth, which must
        // already hold its final value.
        mPaintInner = getPaintWithColor(innerCircleColor);
        mPaintMiddle = getPaintWithColor(middleCircleColor);
        mPaintOuter = getPaintWithColor(outerCircleColor);
    }

    /**
     * Stroke style makes drawArc outline the arc rather than fill a wedge.
     */
    private Paint getPaintWithColor(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With a 128px view, a 5px space and a 6px stroke, the rings span 11–117, 22–106 and
        // 33–95. Their diameters are 106, 84 and 62, and all share the centre 64.
        FOSCircleView viewInner = new FOSCircleView(getContext());
        viewInner.setSize(getSizeSmall())
                .setPaint(mPaintInner)
                .setSpace(3 * mSpace + 3 * mStrokeWidth)
                .setArcAngle(mArcAngle);

        FOSCircleView viewMiddle = new FOSCircleView(getContext());
        viewMiddle.setSize(getSizeNormal())
                .setPaint(mPaintMiddle)
                .setSpace(2 * mSpace + 2 * mStrokeWidth)
                .setArcAngle(mArcAngle);

        FOSCircleView viewOuter = new FOSCircleView(getContext());
        viewOuter.setSize(getSizeLarge())
                .setPaint(mPaintOuter)
                .setSpace(mSpace + mStrokeWidth)
                .setArcAngle(mArcAngle);

        // -1 is MATCH_PARENT, so each child fills this layout, and later children draw over
        // earlier ones.
        addView(viewInner, -1, -1);
        addView(viewMiddle, -1, -1);
        addView(viewOuter, -1, -1);

        viewInner.startAnimation(getRotateAnimation(DEFAULT_DURATION_SMALL));
        viewMiddle.startAnimation(getRotateAnimation(DEFAULT_DURATION_NORMAL));
        viewOuter.startAnimation(getRotateAnimation(DEFAULT_DURATION_LARGE));
    }

    /**
     * It turns 0 to 360 degrees about the child's own centre and restarts at 0 on each repeat, so
     * the spin is continuous.
     */
    private RotateAnimation getRotateAnimation(int duration) {
        RotateAnimation a = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(duration);
        a.setRepeatCount(Animation.INFINITE);
        a.setRepeatMode(Animation.RESTART);
        return a;
    }

    /**
     * Each size is the next larger one minus one space and one stroke, which matches the growing
     * insets set in onFinishInflate.
     */
    private float getSizeSmall() {
        return getSizeNormal() - mSpace - mStrokeWidth;
    }

    private float getSizeNormal() {
        return getSizeLarge() - mSpace - mStrokeWidth;
    }

    private float getSizeLarge() {
        return getViewWidth() - mSpace - mStrokeWidth;
    }

    private float getViewWidth() {
        return mViewSize;
    }
}
