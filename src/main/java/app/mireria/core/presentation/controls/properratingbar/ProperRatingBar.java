/*
 * A horizontal LinearLayout whose children are the ticks: afterInit rebuilds them from numStars
 * and useSymbolicTick, redrawTicks colours them from rating, and each tick's click handler calls
 * setRating and then the listener. setNumStars rebuilds at once, while the drawable and tick-kind
 * setters only store their value until the next afterInit.
 */
package app.mireria.core.presentation.controls.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Row of numStars ticks, the first `rating` of them drawn selected. A tick is a star symbol in
 * the normal/selected colour, or an image of the normal/selected drawable when useSymbolicTick is
 * off. A tap on tick n (while the bar is clickable) sets the rating to n and reports it.
 */
public class ProperRatingBar extends LinearLayout {

    private static final String SYMBOLIC_TICK = "\u2605";
    private static final int SYMBOLIC_TICK_NORMAL_COLOR = Color.LTGRAY;
    private static final int SYMBOLIC_TICK_SELECTED_COLOR = Color.rgb(0xFF, 0xB3, 0x00);
    private static final float SYMBOLIC_TICK_SIZE_SP = 32f;

    private int numStars = 5;
    /**
     * Starts at 0, so every tick is unselected until a rating is set.
     */
    private int rating = 0;
    private boolean useSymbolicTick = true;
    private Drawable tickNormalDrawable;
    private Drawable tickSelectedDrawable;
    private RatingListener listener;

    public ProperRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Taps are on by default; after setClickable(false) the tick handlers return without
        // changing the rating.
        setClickable(true);
        afterInit();
    }

    /**
     * Rebuilds the ticks from the current settings; call it after changing the drawables or the
     * tick kind.
     */
    public void afterInit() {
        // Clears the old ticks so a rebuild doesn't add to them.
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            // The tick at index 0 sets rating 1, so the nth tick of the row sets rating n.
            final int tickRating = i + 1;
            View tick;
            if (useSymbolicTick) {
                TextView text = new TextView(getContext());
                text.setText(SYMBOLIC_TICK);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, SYMBOLIC_TICK_SIZE_SP);
                tick = text;
            } else {
                tick = new ImageView(getContext());
            }
            tick.setOnClickListener(v -> {
                // Checked at tap time, so changing clickability needs no rebuild.
                if (!isClickable()) {
                    return;
                }
                setRating(tickRating);
                if (listener != null) {
                    listener.onRatePicked(this);
                }
            });
            addView(tick);
        }
        // The new ticks take the colours or drawables of the current rating.
        redrawTicks();
    }

    private void redrawTicks() {
        for (int i = 0; i < getChildCount(); i++) {
            // With rating 3, the ticks at indices 0, 1 and 2 are selected.
            boolean selected = i < rating;
            View tick = getChildAt(i);
            if (tick instanceof TextView) {
                ((TextView) tick).setTextColor(selected ? SYMBOLIC_TICK_SELECTED_COLOR : SYMBOLIC_TICK_NORMAL_COLOR);
            } else if (tick instanceof ImageView) {
                ((ImageView) tick).setImageDrawable(selected ? tickSelectedDrawable : tickNormalDrawable);
            }
        }
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        // The rating is not clamped again here: with rating 5, after setNumStars(3) getRating
        // stays 5 while all three ticks show as selected.
        afterInit();
    }

    public int getRating() {
        return rating;
    }

    /**
     * Kept within 0..numStars.
     */
    public void setRating(int rating) {
        // With 5 stars, 7 becomes 5 and -2 becomes 0.
        this.rating = Math.max(0, Math.min(rating, numStars));
        redrawTicks();
    }

    public Drawable getTickNormalDrawable() {
        return tickNormalDrawable;
    }

    public void setTickNormalDrawable(Drawable tickNormalDrawable) {
        // Takes effect at the next redraw, for example from setRating or afterInit.
        this.tickNormalDrawable = tickNormalDrawable;
    }

    public Drawable getTickSelectedDrawable() {
        return tickSelectedDrawable;
    }

    public void setTickSelectedDrawable(Drawable tickSelectedDrawable) {
        this.tickSelectedDrawable = tickSelectedDrawable;
    }

    public boolean getUseSymbolicTick() {
        return useSymbolicTick;
    }

    public void setUseSymbolicTick(boolean useSymbolicTick) {
        this.useSymbolicTick = useSymbolicTick;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
