/*
 * Checks two pieces of core's plumbing: how BaseFragment's tracking events become screen names and
 * classes in the tracking repository, and what the "base64:" image loader returns for data it
 * cannot decode. A Recorder added as a data source writes each screen view as "name|class". A
 * scene is then attached, and its view model logs explicit events. The image test loads through
 * Picasso on a worker thread and checks the fallback bitmap's width.
 */
package app.mireria.core.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.mireria.core.model.data.tracking.TrackingData;
import app.mireria.core.model.data.tracking.TrackingItem;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.repositories.tracking.CoreTrackingRepository;
import app.mireria.core.model.repositories.tracking.ICoreTrackingInterface;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screen tracking from BaseFragment into the tracking repository, and the base64 image handler. */
@RunWith(RobolectricTestRunner.class)
public class TrackingAndImagesTest {

    @Test
    public void screenViewsAreNamedFromTheTrackingDataParts() {
        // The Recorder is added to the repository before any event is logged, so it sees both
        // screen views in order.
        List<String> views = new ArrayList<>();
        ((CoreTrackingRepository) CoreProvider.getInstance(null).provideTrackingRepository())
                .addDataSource(new Recorder(views));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestScreens.SceneFragment scene = new TestScreens.SceneFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scene).commit();
        shadowOf(Looper.getMainLooper()).idle();

        // "Home", "Main", "top", "A" and microStep "2" become the name "Home - Top - 2", with the
        // third part capitalised, and the class "/Main/A/".
        scene.getViewModel().logExplicitTrackingEvent(new TrackingData("Home", "Main", "top", "A") {
            @Override
            public String microStep() {
                return "2";
            }
        });
        // With null or empty parts dropped, "Inbox", null, "", null leaves the name "Inbox" and an
        // empty class.
        scene.getViewModel().logExplicitTrackingEvent(new TrackingData("Inbox", null, "", null));
        assertEquals(List.of("Home - Top - 2|/Main/A/", "Inbox|"), views);
    }

    @Test
    public void undecodableBase64ImageFallsBackToTheNoPhotoBitmap() throws Exception {
        // Picasso's synchronous get() may not be called on the main thread, so the load runs on a
        // single-thread executor and the test waits for its future.
        Bitmap bitmap = Executors.newSingleThreadExecutor()
                .submit(() -> Picasso.get().load("base64:not-an-image").get()).get();
        // The fallback bitmap is 64 pixels wide.
        assertEquals(64, bitmap.getWidth());
    }

    /**
     * Records only screenViewed, as "name|class". Every other tracking call is ignored.
     */
    private static final class Recorder implements ICoreTrackingInterface {
        private final List<String> views;

        Recorder(List<String> views) {
            this.views = views;
        }

        @Override
        public void screenViewed(String screenName, String screenClass) {
            views.add(screenName + "|" + screenClass);
        }

        @Override
        public void appFirstOpened() {
        }

        @Override
        public void appVersionFirstOpened(String version, Integer buildNumber) {
        }

        @Override
        public void appOpened(String utmSource, String utmMedium, String utmCampaign) {
        }

        @Override
        public void appClosed() {
        }

        @Override
        public void setUser(long id, boolean isAnonymous) {
        }

        @Override
        public void setUserProperty(String key, String value) {
        }

        @Override
        public void pushEvent(String eventName, TrackingItem... trackingItems) {
        }
    }
}
