/*
 * Robolectric tests that the core module's layout and attribute resources resolve at run time. One
 * test shows the progress dialog and reads its inflated views by R id. The other builds the circle
 * spinner from an attribute set and reads its private ring paint.
 */
package app.mireria.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mireria.core.legacy.views.progress.FOSCircleProgressView;
import app.mireria.core.legacy.views.progress.FOSProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Core's loading dialog built from its layout resource: res -> aapt -> app.mireria.core.R -> views.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesChainTest {

    @Test
    public void progressDialogInflatesItsLayoutAndShowsTitleAndProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Progress 150 is above the full range, and the assertions below expect it shown as 100%.
        FOSProgressDialog dialog = FOSProgressDialog.newInstance(activity)
                .setDialogStyle(FOSProgressDialog.FOSProgressCircleViewStyle.PROGRESS)
                .setDialogTitle("Uploading")
                .setDialogMessage(null)
                .setDialogProgress(150)
                .showDialog();

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView progress = dialog.findViewById(R.id.tv_progress);
        TextView message = dialog.findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Uploading", title.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("100%", progress.getText().toString());
        // A null message must leave the message view hidden.
        assertEquals(View.GONE, message.getVisibility());

        // the spinner comes from the layout and adds its three rings once inflated
        ViewGroup content = dialog.findViewById(R.id.content);
        // If no child is the spinner, this stays null, and the count check then fails with a
        // NullPointerException rather than an assertion error.
        FOSCircleProgressView spinner = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FOSCircleProgressView) {
                spinner = (FOSCircleProgressView) content.getChildAt(i);
            }
        }
        assertEquals(3, spinner.getChildCount());
    }

    @Test
    public void spinnerWithOnlyItsSpacingSetKeepsTheDefaultStrokeWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only progressSpace is given; no stroke-width attribute is set.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progressSpace, "10dp").build();

        FOSCircleProgressView spinner = new FOSCircleProgressView(activity, attrs);

        Paint ring = ReflectionHelpers.getField(spinner, "mPaintInner");
        // The expected width is 3dp in pixels: 3 px at density 1.0, 6 px at 2.0. The 0.01
        // tolerance absorbs float rounding.
        assertEquals(3 * activity.getResources().getDisplayMetrics().density, ring.getStrokeWidth(), 0.01f);
    }
}
