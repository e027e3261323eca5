/*
 * Checks that BaseRecyclerAdapter turns item objects into rows: a text row, a styled button row
 * and a star rating row. A test-local listener records each row's clicks. Items are added to the
 * adapter, the list is told the data changed, and layout() runs queued work and lays the list out
 * at a fixed size. Only after that do rows exist to inspect and click. Each row is a ViewGroup
 * whose first child is the item's own view.
 */
package app.mireria.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.R;
import app.mireria.core.presentation.adapter.BaseRecyclerAdapter;
import app.mireria.core.presentation.adapter.items.ButtonItem;
import app.mireria.core.presentation.adapter.items.ItemMargin;
import app.mireria.core.presentation.adapter.items.RatingBar;
import app.mireria.core.presentation.adapter.items.TextItem;
import app.mireria.core.presentation.controls.FantasticButton;
import app.mireria.core.presentation.controls.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rows of BaseRecyclerAdapter built from items, as the language picker builds its list. */
@RunWith(RobolectricTestRunner.class)
public class ListItemsTest {

    @Test
    public void rowsAreBuiltFromItemsAndReportTheirClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The RecyclerView gets a linear layout manager and a fixed size so that all three rows
        // are laid out at once.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Passes the row layout parameters to the adapter: -1 and -2 are MATCH_PARENT width and
        // WRAP_CONTENT height.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(activity, new FrameLayout.LayoutParams(-1, -2));
        List<Integer> clicks = new ArrayList<>();
        // The adapter's item click listener receives the clicked row's position.
        adapter.setItemClickListener(clicks::add);
        list.setAdapter(adapter);

        // margins: a dimension resource id is read as that dimension, any other number as pixels
        TextItem title = new TextItem(new ItemMargin(0, R.dimen.toolbar_elevation, 0, 7), null);
        title.setText("Choose");
        // Builds the button row from a style resource, with 16-pixel left and right margins.
        ButtonItem english = new ButtonItem(activity, R.style.Core_FantasticTextViewStyle, new ItemMargin(16, 0, 16, 0), null);
        english.setText("English");
        RatingBar rating = new RatingBar();
        // Sets a starting value of 2 stars, which the rating check below reads back.
        rating.setRating(2);
        List<Integer> rated = new ArrayList<>();
        // Star taps go to this listener rather than to the adapter's item click listener.
        rating.setRatingListener(rated::add);
        adapter.addItem(title);
        adapter.addItem(english);
        adapter.addItem(rating);
        // Called after all three items are added, so the list binds them on the next layout.
        adapter.notifyDataSetChanged();
        layout(list);

        assertEquals(3, list.getChildCount());
        // Row 0 wraps the title's TextView as its first child.
        TextView titleView = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("Choose", titleView.getText().toString());
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        // The top margin was given as a dimension resource id, so it must equal that resource's
        // pixel size.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.toolbar_elevation), titleParams.topMargin);
        // 7 is not a dimension resource id, so it is kept as 7 pixels.
        assertEquals(7, titleParams.bottomMargin);

        FantasticButton button = (FantasticButton) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals("English", button.getText().toString());
        button.performClick();
        // The button sits in row 1, so its click reports position 1.
        assertEquals(List.of(1), clicks);

        ProperRatingBar stars = (ProperRatingBar) ((ViewGroup) list.getChildAt(2)).getChildAt(0);
        assertEquals(5, stars.getChildCount());
        assertEquals(2, stars.getRating());
        // Tapping child index 3, the fourth star, reports a rating of 4 (index plus one).
        stars.getChildAt(3).performClick();
        assertEquals(List.of(4), rated);
        // The star tap did not reach the item click listener, which still holds only the button's
        // click.
        assertEquals(List.of(1), clicks);
    }

    /**
     * Runs queued main-looper work, then measures and lays the view out at 480 by 800 so the
     * RecyclerView creates its row views.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
