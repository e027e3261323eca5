/*
 * Checks that a scene hosted in BaseContainerFragment shows the container's toolbar and applies
 * the application's theme colours. It also checks that the scene shows and hides the loading
 * dialog. The container is added to the activity and attaches the scene as its child fragment. The
 * scene's view model then publishes toolbar data and loading state. After each change the main
 * looper is idled, and the views the container and the scene expose are compared with the colour
 * resources.
 */
package app.mireria.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.mireria.core.legacy.views.progress.FOSProgressDialog;
import app.mireria.core.presentation.fragment.container.BaseContainerFragment;
import app.mireria.core.presentation.fragment.toolbar.MyToolbar;

import com.daltavia.bfantastic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A screen on BaseFragment hosted by BaseContainerFragment: the toolbar layout, the toolbar drawn
 * from the view model's ToolbarViewData in the app's theme colours, and the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    @Test
    public void containerShowsTheScreenWithItsThemedToolbarAndLoadingDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestScreens.SceneFragment scene = new TestScreens.SceneFragment();
        // The container receives the scene in its constructor and adds it as a child fragment, as
        // the assertSame on the parent shows.
        BaseContainerFragment container = new BaseContainerFragment(scene);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commit();
        idle();
        assertTrue(scene.isAdded());
        assertSame(container, scene.getParentFragment());

        // Publishes ToolbarViewData titled "Profile". The container's toolbar and app bar react to
        // it.
        scene.getViewModel().showToolbar("Profile");
        idle();
        MyToolbar toolbar = container.getMyToolbar();
        // The scene reports the container's toolbar instance, not a toolbar of its own.
        assertSame(toolbar, scene.getMyToolbar());
        assertEquals("Profile", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, container.getMyAppBarLayout().getVisibility());
        // The colour resources come from the application module's R, so these checks tie the
        // toolbar to the app's theme.
        int toolbarColor = ContextCompat.getColor(activity, R.color.colorToolbarBackground);
        assertEquals(toolbarColor, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorToolbarText), toolbar.getColorToolbarText());
        // The scene's root view, an empty FrameLayout, gets its background colour from the app's
        // colour resources.
        assertEquals(ContextCompat.getColor(activity, R.color.colorBackground1),
                ((ColorDrawable) scene.requireView().getBackground()).getColor());

        // Setting the loading flag to true shows a progress dialog of type FOSProgressDialog.
        scene.getViewModel().get_isLoading().setValue(true);
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof FOSProgressDialog);
        assertTrue(loading.isShowing());
        // Setting the flag back to false hides that same dialog instance.
        scene.getViewModel().get_isLoading().setValue(false);
        idle();
        assertFalse(loading.isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
