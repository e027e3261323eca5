/*
 * Checks that core's custom controls pick up their styles and colours from the application's theme
 * resources, and that the chip group shows its title and chips. Each test builds a bare activity
 * and creates the views directly in code. The first test compares text and tint colours against
 * colour resources. The second test gives the chip group a fixed size, runs queued main-looper
 * work, and measures and lays it out so that the RecyclerView creates its rows. It then inspects
 * those rows and clicks one.
 */
package app.mireria.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.R;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.presentation.controls.FantasticButton;
import app.mireria.core.presentation.controls.FantasticProgressBar;
import app.mireria.core.presentation.controls.FantasticTextView;
import app.mireria.core.presentation.controls.chips.ChipGroupView;
import app.mireria.core.presentation.controls.chips.item.ChipItem;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Core's themed controls styled by the theme the application installs, and the chip views. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void controlsTakeTheirStylesAndColoursFromTheAppTheme() {
        // A bare AppCompatActivity run through its whole setup supplies the themed context that
        // every control below is built with.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The provider is fetched with a null argument, and the assertion checks that a theme
        // already exists before any control is built.
        assertNotNull(CoreProvider.getInstance(null).getTheme());
        // The button and the text view are both expected to end up with this one colour resource.
        int styledColor = ContextCompat.getColor(activity, R.color.core_progress_dialog_text);

        // The button takes a style resource id directly, so its text colour has to come from that
        // style.
        FantasticButton button = new FantasticButton(activity, R.style.Core_FantasticTextViewStyle);
        assertEquals(styledColor, button.getCurrentTextColor());

        // The style is given as a resource reference string on a custom attribute. The text view
        // must resolve it to the style id and also apply the style's colour.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textViewStyleId, "@style/Core.FantasticTextViewStyle").build();
        FantasticTextView text = new FantasticTextView(activity, attrs);
        assertEquals(R.style.Core_FantasticTextViewStyle, text.getStyleId());
        assertEquals(styledColor, text.getCurrentTextColor());

        // The progress bar gets no style, so its indeterminate tint has to come from the accent
        // colour in the application module's resources, not from core's.
        FantasticProgressBar progress = new FantasticProgressBar(activity);
        assertEquals(ContextCompat.getColor(activity, com.daltavia.bfantastic.R.color.colorAccent),
                progress.getIndeterminateTintList().getDefaultColor());
    }

    @Test
    public void chipGroupShowsItsTitleAndChipsAndReportsTheTappedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The title is supplied as an XML-style attribute, and the title text view inside the
        // group shows it.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Skills").build();
        ChipGroupView group = new ChipGroupView(activity, attrs);
        // A fixed 480 by 800 size gives the RecyclerView enough room to lay out both chips as
        // children.
        activity.setContentView(group, new ViewGroup.LayoutParams(480, 800));
        List<Integer> tapped = new ArrayList<>();
        // Each tapped chip's position is appended to this list.
        group.setOnChipClickListener(tapped::add);
        List<ChipItem> items = new ArrayList<>();
        // The chip text joins the second and third arguments with a space, so "Cleaning" and "3"
        // become "Cleaning 3". The second item has a null third argument.
        items.add(new ChipItem(null, "Cleaning", "3", null, 0xFF000000, 0xFF00AA00, 0xFFEEEEEE, false));
        items.add(new ChipItem(null, "Ironing", null, null, 0xFF000000, 0xFF00AA00, 0xFFEEEEEE, false));
        group.setChipItems(items);
        // Runs the work queued on the main looper by setContentView and setChipItems, before the
        // explicit measure and layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Without this measure and layout pass the RecyclerView has no child views, so
        // getChildCount would not reach 2.
        group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 480, 800);

        assertEquals("Skills", ((FantasticTextView) group.findViewById(R.id.titleTextView)).getText().toString());
        RecyclerView chips = group.findViewById(R.id.recycler_view_custom);
        assertEquals(2, chips.getChildCount());
        assertEquals("Cleaning 3", ((Chip) chips.getChildAt(0)).getText().toString());
        // Clicking the second chip reports its zero-based adapter position, 1.
        chips.getChildAt(1).performClick();
        assertEquals(List.of(1), tapped);
    }
}
