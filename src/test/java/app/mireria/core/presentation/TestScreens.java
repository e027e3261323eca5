/*
 * Provides a minimal coordinator and a minimal scene on core's base classes, which NavigationTest,
 * ScreenTest and TrackingAndImagesTest drive. Each fragment supplies its view model class and a
 * factory. The factory builds the view model with the application, the fragment's unique key and
 * the SavedStateHandle that ViewModelFactory hands it. The flow view model records the last result
 * and the last removed request code. The scene view model exposes small hooks that send a result
 * and publish toolbar data, so tests can trigger both directly.
 */
package app.mireria.core.presentation;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.SavedStateHandle;

import app.mireria.core.presentation.fragment.BaseCoordinatorFragment;
import app.mireria.core.presentation.fragment.BaseFragment;
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData;
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel;
import app.mireria.core.presentation.viewmodel.SceneViewModel;
import app.mireria.core.presentation.viewmodel.ViewModelFactory;
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult;

/** A flow and a screen built on core's base classes, as the app's coordinators and scenes are. */
public final class TestScreens {

    /**
     * A holder of nested classes only, so it has no instances.
     */
    private TestScreens() {
    }

    /**
     * Keeps the last result and the last removed request code in public fields, so tests can read
     * them after idling.
     */
    public static class FlowViewModel extends CoordinatorViewModel {
        public ViewModelResult lastResult;
        /**
         * -1 stays in place until a removal is reported.
         */
        public int removedRequestCode = -1;

        public FlowViewModel(Application application, String fragmentKey, SavedStateHandle handle) {
            super(application, fragmentKey, handle);
        }

        /**
         * The flow starts nothing of its own, and scenes are added only by the tests' commands.
         */
        @Override
        public void start() {
        }

        @Override
        public void onViewModelResult(ViewModelResult result) {
            lastResult = result;
        }

        @Override
        public void onFragmentRemoved(int requestCode) {
            removedRequestCode = requestCode;
        }
    }

    public static class FlowFragment extends BaseCoordinatorFragment<FlowViewModel> {
        @Override
        public Class<FlowViewModel> provideViewModelClass() {
            return FlowViewModel.class;
        }

        @Override
        public ViewModelFactory<FlowViewModel> provideViewModelFactory() {
            // The lambda receives the SavedStateHandle from ViewModelFactory and passes the
            // fragment's unique key as the view model key.
            return new ViewModelFactory<>(this, handle -> new FlowViewModel(requireActivity().getApplication(), getUniqueKey(), handle));
        }
    }

    public static class SceneViewModelImpl extends SceneViewModel {
        public SceneViewModelImpl(Application application, String fragmentKey, SavedStateHandle handle) {
            super(application, fragmentKey, handle);
        }

        @Override
        public void load() {
        }

        /**
         * Sends the status with null params, so the flow's result carries the status code alone.
         */
        public void finishWithStatus(int statusCode) {
            sendResultDataToDelegate(statusCode, null);
        }

        /**
         * Publishes toolbar data with the given title and one option item that uses the back icon.
         * Every other field is left null, false or 0.
         */
        public void showToolbar(String title) {
            get_toolbarViewData().setValue(new ToolbarViewData(new ToolbarViewData.OptionItem(0, 0, 0, app.mireria.core.R.drawable.ic_action_back, null, null, null, false, false), title, null, null, null, false, 0, 0));
        }
    }

    public static class SceneFragment extends BaseFragment<SceneViewModelImpl> {
        @Override
        public Class<SceneViewModelImpl> provideViewModelClass() {
            return SceneViewModelImpl.class;
        }

        @Override
        public ViewModelFactory<SceneViewModelImpl> provideViewModelFactory() {
            return new ViewModelFactory<>(this, handle -> new SceneViewModelImpl(requireActivity().getApplication(), getUniqueKey(), handle));
        }

        /**
         * Returns an empty FrameLayout, so the scene needs no layout resource while still having a
         * root view whose background can be checked.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
