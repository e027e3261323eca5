/*
 * Shows a short forecast: a header with city, last-update time and temperature, and up to five Row
 * children, each an icon button with a description and a time, that sweep into place along an
 * elliptical arc. setWeatherEntries rebuilds the rows starting from the entry in effect now.
 * startAnimation posts a delayed job that lays out and animates the rows. If that job finds the
 * view not yet attached, it sets a flag that onAttachedToWindow uses to run it again. Tapping a
 * row shows its temperature in the header and moves the highlight through the shared selectedRow
 * field.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTraffic;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather;
import com.daltavia.bfantastic.app.application.manager.BFFontManager;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSDateTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSSyncEntryUtils;
import com.daltavia.bfantastic.app.presentation.views.view.defaultview.FTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherView extends RelativeLayout {

    /**
     * BITMAP_SIZE is the side, in pixels, of each rendered icon; the durations and offsets are in
     * milliseconds; ROWS caps how many rows are built.
     */
    private static final int BITMAP_SIZE = 300, ANIM_DURATION = 700, ANIM_INITIAL_DELAY = 500, ROWS = 5,
            ROWS_OFFSET_TIME = 100;
    /**
     * Angles are in degrees. A row with index n travels from 70 to -40 + 20n and starts 100n ms
     * late, so the row with index 2 ends at 0 degrees after waiting 200 ms.
     */
    private static final float FONT_SCALE = 0.7f, ANIM_FROM_ANGLE = 70, ANIM_TO_ANGLE = -40, ROWS_OFFSET_ANGLE = 20,
            ANIM_INTERPOLATOR_ACC = 1.5f;
    /**
     * The x axis is kept and the y axis scaled by 0.8, which flattens the circle into an ellipse.
     */
    private static final PointF ELLIPSE_RATIO = new PointF(1, 0.8f);

    private View view, rootLayout, noDataView;
    private FTextView cityView, updatedView, temperatureView;
    private List<WeatherView.Row> rows;
    /**
     * These flags let an animation that was asked for before attachment run once the view is
     * attached.
     */
    private boolean attachedToWindow, animationRequested;
    private Handler handler;
    /**
     * All rows share this outer field, so selecting one row clears the highlight on the row
     * selected before it.
     */
    private WeatherView.Row selectedRow;

    public WeatherView(Context context) {
        super(context);
        setup(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        handler = new Handler();
        rows = new ArrayList<WeatherView.Row>();

        // Because this is passed as the root, inflate returns this view, so view.getWidth() later
        // is the WeatherView's own width.
        view = inflate(context, R.layout.weather_view, this);

        noDataView = view.findViewById(R.id.weatherNoData);
        rootLayout = view.findViewById(R.id.weatherRootLayout);
        cityView = (FTextView) view.findViewById(R.id.weatherCity);
        updatedView = (FTextView) view.findViewById(R.id.weatherUpdated);
        temperatureView = (FTextView) view.findViewById(R.id.weatherTemperature);

        animationRequested = false;
        attachedToWindow = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // A deferred request runs at once on attachment, with no extra delay.
        if (animationRequested) {
            startAnimation(0);
            animationRequested = false;
        }
    }

    public void setWeatherEntries(List<FOSWeather> entries) {
        // The old rows are removed before the rebuild, so repeated calls do not stack rows.
        for (WeatherView.Row r : rows)
            removeView(r);

        rows.clear();

        if (entries == null || entries.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
            return;
        }

        DateAndTimeUtils nowDateTime = DateAndTimeUtils.getInstance();
        int i = 0;
        // The scan stops at the first entry later than now; with entries sorted by time, i is the
        // first future entry.
        while (i < entries.size() && nowDateTime.compareTo(entries.get(i).getDateAndTime()) >= 0)
            i++;

        // When no entry lies in the future, the no-data panel is shown instead.
        if (i == entries.size()) {
            noDataView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // The rows start one entry before the first future one, unless the first entry is already
        // in the future. Example: with entries at 09:00, 12:00 and 15:00 and the time now 13:00, i
        // is 2 and first is 1, so the rows begin at 12:00.
        int first = i > 0 ? i - 1 : i;
        // No more than ROWS rows are built, and fewer when the list runs out.
        for (int j = first, k = 0; j < entries.size() && k < ROWS; ++j, ++k) {
            WeatherView.Row r = new Row(getContext());
            // Rows are placed far above the view until the animation positions them.
            ViewHelper.setY(r, -1000);
            r.setWeatherEntry(entries.get(j));
            addView(r);
            rows.add(r);
        }
        setWeatherData(entries.get(first));
        // The city label is a fixed string and is not taken from the entries.
        cityView.setText("London");

        // The time shown comes from the sync entry stored under FOSTraffic.TAG.
        long ts = FOSSyncEntryUtils.getSyncEntryTimestamp(FOSTraffic.TAG);

        String updatedTime = FOSDateTimeUtils.getStringDDMMMHHmm(new Date(ts));

        updatedView.setText(String.format("%s\n%s", getContext().getString(R.string.last_update), updatedTime));

        noDataView.setVisibility(View.INVISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void startAnimation(int initialDelay) {

        // Rows are hidden at once, even though the layout and animation wait for initialDelay.
        for (WeatherView.Row r : rows)
            ViewHelper.setY(r, -1000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (attachedToWindow) {
                    // Each time the animation starts, the first row is highlighted without
                    // animation.
                    if (rows.size() > 0)
                        rows.get(0).selectRow(false);

                    // The radius is the view width, and the centre sits half a width to the left
                    // of the view at mid height. Example: with a width of 1000, a row at 70
                    // degrees has x ≈ 342 - 500 = -158, just off the left edge, and at -40 degrees
                    // x ≈ 766 - 500 = 266.
                    setRowsCircle(view.getWidth(), ELLIPSE_RATIO, new PointF(-(view.getWidth() / 2), view.getHeight() / 2));
                    setRowsPath();

                    animateRows();
                } else {
                    animationRequested = true;
                }
            }
        }, initialDelay);
    }

    private void setWeatherData(FOSWeather entry) {
        temperatureView.setText(Math.round(entry.getTemperatureCelsius()) + "\u00b0C");
    }

    private void setRowsCircle(float circleRadius, PointF circleDistortion, PointF circleCenter) {
        for (WeatherView.Row r : rows)
            r.setCircle(circleRadius, circleDistortion, circleCenter);
    }

    /**
     * Every row starts at the same angle and ends 20 degrees further than the one before, and
     * larger angles lie lower on screen, so later rows settle lower on the arc.
     */
    private void setRowsPath() {
        float angle = 0;
        long delay = 0;
        for (WeatherView.Row r : rows) {
            r.setPath(ANIM_FROM_ANGLE, ANIM_TO_ANGLE + angle, delay);
            angle += ROWS_OFFSET_ANGLE;
            delay += ROWS_OFFSET_TIME;
        }
    }

    private void animateRows() {
        for (WeatherView.Row r : rows)
            r.animateRow();
    }

    /**
     * Non-static, because it reads and writes the outer selectedRow and calls the outer
     * setWeatherData.
     */
    public class Row extends FrameLayout {
        private WeatherButton imageView;
        private FTextView descriptionView, timeView;
        private float circleRadius;
        private float fromAngle, toAngle;
        private PointF circleCenter, circleDistortion;
        private long animDelay;

        public Row(Context context) {
            super(context);
            setup(context);
        }

        public Row(Context context, AttributeSet attrs) {
            super(context, attrs);
            setup(context);
        }

        public Row(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setup(context);
        }

        private final void setup(Context context) {
            View v = inflate(context, R.layout.weather_row, this);
            imageView = (WeatherButton) v.findViewById(R.id.weatherRowImage);
            descriptionView = (FTextView) v.findViewById(R.id.weatherRowDescription);
            timeView = (FTextView) v.findViewById(R.id.weatherRowTime);
            circleRadius = 0;
            circleCenter = new PointF();
        }

        /**
         * setCircle has to come before animateRow, because setAngle reads circleDistortion, which
         * stays null until this is called.
         */
        public void setCircle(float circleRadius, PointF circleDistortion, PointF circleCenter) {
            this.circleRadius = circleRadius;
            this.circleCenter = circleCenter;
            this.circleDistortion = circleDistortion;
        }

        public void setPath(float fromAngle, float toAngle, long delay) {
            this.fromAngle = fromAngle;
            this.toAngle = toAngle;
            animDelay = delay;
        }

        public void animateRow() {

            // The "angle" property makes ObjectAnimator call setAngle on every frame, and the
            // decelerate factor of 1.5 slows the motion near its end.
            Animator animator = ObjectAnimator.ofFloat(this, "angle", fromAngle, toAngle).setDuration(ANIM_DURATION);
            ((ObjectAnimator) animator).setInterpolator(new DecelerateInterpolator(ANIM_INTERPOLATOR_ACC));
            animator.setStartDelay(animDelay);
            animator.start();
        }

        /**
         * Maps degrees to a point on the ellipse: x = cos × radius × distortion.x + centre.x, and
         * y = sin × radius × distortion.y + centre.y. Half the icon height is then taken off y so
         * that the icon's middle, not the row's top edge, lies on the curve.
         */
        public void setAngle(float angle) {
            double radial = Math.toRadians(angle);
            ViewHelper.setX(this, (float) Math.cos(radial) * circleRadius * circleDistortion.x + circleCenter.x);
            ViewHelper.setY(this, (float) Math.sin(radial) * circleRadius * circleDistortion.y + circleCenter.y - imageView.getHeight() / 2f);
        }

        public void selectRow(boolean animate) {
            // The previous row is switched off before this one is marked, so only one highlight
            // remains.
            if (selectedRow != null)
                selectedRow.imageView.setSelected(false, animate);
            selectedRow = this;
            imageView.setSelected(true, animate);
        }

        public void setWeatherEntry(final FOSWeather entry) {
            // The first two digits of the icon code choose a glyph, which is then rendered into a
            // bitmap for the button.
            imageView.setIcon(getBitmapForLetter(getContext(), getLetterForIcon(getContext(), entry.getIcon())));
            descriptionView.setText(getDescriptionForIcon(getContext(), entry.getIcon()));
            DateAndTimeUtils dntu = entry.getDateAndTime();
            timeView.setText(dntu.getFieldAsString(DateAndTimeUtils.Field.HOURS, true) + ":" + dntu.getFieldAsString(DateAndTimeUtils.Field.MINUTES, true));
            // The listener captures this entry, so a tap shows its temperature in the header and
            // animates the highlight onto this row.
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setWeatherData(entry);
                    selectRow(true);
                }
            });
        }

    }

    /**
     * Parses the first two characters of icon as a number: 1 to 4, 9 to 11, 13 and 50 each map to
     * a description, and any other number falls back to clear sky. A code shorter than two
     * characters, or one not starting with digits, throws. Literals such as 04 are octal but equal
     * their decimal values.
     */
    public static String getDescriptionForIcon(Context context, String icon) {

        switch (Integer.parseInt(icon.substring(0, 2))) {
            case 01:
                return context.getResources().getString(R.string.weather_clear_sky);
            case 02:
                return context.getResources().getString(R.string.weather_few_clouds);
            case 03:
                return context.getResources().getString(R.string.weather_scattered_clouds);
            case 04:
                return context.getResources().getString(R.string.weather_broken_clouds);
            case 9:
                return context.getResources().getString(R.string.weather_shower_rain);
            case 10:
                return context.getResources().getString(R.string.weather_rain);
            case 11:
                return context.getResources().getString(R.string.weather_thunderstorm);
            case 13:
                return context.getResources().getString(R.string.weather_snow);
            case 50:
                return context.getResources().getString(R.string.weather_mist);
        }
        return context.getResources().getString(R.string.weather_clear_sky);
    }

    /**
     * Uses the same code table as getDescriptionForIcon, but returns the first character of the
     * matching icon-font string.
     */
    public static char getLetterForIcon(Context context, String icon) {
        switch (Integer.parseInt(icon.substring(0, 2))) {
            case 01:
                return context.getResources().getString(R.string.icon_weather_clear_sky).charAt(0);
            case 02:
                return context.getResources().getString(R.string.icon_weather_few_clouds).charAt(0);
            case 03:
                return context.getResources().getString(R.string.icon_weather_scattered_clouds).charAt(0);
            case 04:
                return context.getResources().getString(R.string.icon_weather_broken_clouds).charAt(0);
            case 9:
                return context.getResources().getString(R.string.icon_weather_shower_rain).charAt(0);
            case 10:
                return context.getResources().getString(R.string.icon_weather_rain).charAt(0);
            case 11:
                return context.getResources().getString(R.string.icon_weather_thunderstorm).charAt(0);
            case 13:
                return context.getResources().getString(R.string.icon_weather_snow).charAt(0);
            case 50:
                return context.getResources().getString(R.string.icon_weather_mist).charAt(0);
        }
        return context.getResources().getString(R.string.icon_weather_clear_sky).charAt(0);
    }

    /**
     * Draws the glyph in white at 0.7 of the 300 px side, 210 px, centred horizontally by
     * Align.CENTER.
     */
    public static Bitmap getBitmapForLetter(Context context, char letter) {
        Bitmap bitmap = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(BFFontManager.getFontByName(context,"icons"));
        paint.setTextSize(BITMAP_SIZE * FONT_SCALE);
        paint.setTextAlign(Align.CENTER);
        paint.setColor(Color.WHITE);

        Rect boundingBox = new Rect();
        paint.getTextBounds(String.valueOf(letter), 0, 1, boundingBox);

        // The baseline 300 - bottom - (300 - height) / 2 centres the glyph's bounds vertically.
        // Example: bounds of height 150 with bottom 10 give baseline 215, so the glyph spans 75 to
        // 225.
        canvas.drawText(String.valueOf(letter), BITMAP_SIZE / 2, BITMAP_SIZE - boundingBox.bottom - (BITMAP_SIZE - boundingBox.height()) / 2,
                paint);

        return bitmap;
    }

    /**
     * Uses the same scan as setWeatherEntries and returns the index of the entry before the first
     * future one, or 0. It returns 0 for an empty list and size - 1 when every entry is in the
     * past.
     */
    public static int getFirstEntry(List<FOSWeather> weatherEntries) {
        DateAndTimeUtils nowDateTime = DateAndTimeUtils.getInstance();
        int i = 0;
        while (i < weatherEntries.size() && nowDateTime.compareTo(weatherEntries.get(i).getDateAndTime()) >= 0)
            i++;
        return (i > 0 ? i - 1 : i);
    }
}
