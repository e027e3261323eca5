/*
 * Hosts a React Native component inside a fragment. Arguments carry the bundle path, component
 * name and launch options into the view model. ReactInstanceObserver turns the view model's view
 * data into a ReactInstanceManager and starts it in this fragment's ReactRootView. The fragment
 * owns both React objects as public mutable fields that the observer replaces, and forwards pause,
 * resume and destroy to the manager. Every callback from the React side, whether a search event or
 * a generic result, goes to the view model's onReactActionReceived. The observer is registered in
 * onActivityCreated, after onViewCreated, so a root view already exists when view data is
 * delivered.
 */
package com.daltavia.crossplatform.presentation.scenes.crossplatform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.mireria.core.extensions.addArgument
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.daltavia.crossplatform.application.modules.generic.GenericListener
import com.daltavia.crossplatform.application.modules.search.SearchServiceListener
import com.daltavia.crossplatform.databinding.FragmentCrossPlatformBinding

class CrossPlatformFragment :
    BaseFragment<CrossPlatformViewModel>(),
    DefaultHardwareBackBtnHandler,
    SearchServiceListener,
    GenericListener
{

    companion object {

        private const val EXTRA_BUNDLE_PATH: String = "bundle-path"
        private const val EXTRA_COMPONENT_NAME: String = "component-name"
        private const val EXTRA_LAUNCH_OPTIONS: String = "launch-options"

        /**
         * All three values are stored under the keys above. provideViewModelFactory reads them
         * back under the same keys and throws if any is absent.
         */
        fun newInstance(bundlePath: String, componentName: String, launchOptions: Bundle): CrossPlatformFragment {
            val fragment = CrossPlatformFragment()

            fragment.addArgument(EXTRA_BUNDLE_PATH, bundlePath)
            fragment.addArgument(EXTRA_COMPONENT_NAME, componentName)
            fragment.addArgument(EXTRA_LAUNCH_OPTIONS, launchOptions)

            return fragment
        }

    }

    private var binding: FragmentCrossPlatformBinding? = null
    // Public so ReactInstanceObserver can replace them. The manager stays null until the first
    // view data arrives, and the root view stays null until the first view is created.
    var mReactInstanceManager: ReactInstanceManager? = null
    var mReactRootView: ReactRootView? = null

    override fun provideViewModelClass(): Class<CrossPlatformViewModel> {
        return CrossPlatformViewModel::class.java
    }

    override fun provideViewModelFactory(): ViewModelFactory<CrossPlatformViewModel> {
        // Each argument is required, so a missing one throws IllegalArgumentException while the
        // factory is built, before any view model is created.
        val bundlePath = arguments?.getString(EXTRA_BUNDLE_PATH) ?: throw IllegalArgumentException("Missing bundle path!")
        val componentName = arguments?.getString(EXTRA_COMPONENT_NAME) ?: throw IllegalArgumentException("Missing component name!")
        val launchOptions = arguments?.getParcelable<Bundle>(EXTRA_LAUNCH_OPTIONS) ?: throw IllegalArgumentException("Missing launch options!")

        return ViewModelFactory(this) { savedStateHandle ->
            CrossPlatformViewModel(
                application(),
                uniqueKey,
                savedStateHandle,
                bundlePath,
                componentName,
                launchOptions
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCrossPlatformBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view is created with each view. The observer later starts the React application
        // in it once view data arrives. The previous view's root view is unmounted first.
        mReactRootView?.unmountReactApplication()
        mReactRootView = ReactRootView(requireContext())
        binding?.frameLayout?.addView(mReactRootView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so it is dropped with each view and added
        // again for the next one. LiveData then redelivers the current view data, which starts
        // React again in the new root view.
        viewModel.viewData.observe(viewLifecycleOwner, ReactInstanceObserver(this))
    }

    override fun onPause() {
        super.onPause()

        // Keeps the React instance's host state in step with the fragment, so JS sees pauses and
        // resumes.
        mReactInstanceManager?.onHostPause(requireActivity())
    }

    override fun onResume() {
        super.onResume()

        // Passing this as the back-button handler lets React fall back to
        // invokeDefaultOnBackPressed when JS does not handle the press.
        mReactInstanceManager?.onHostResume(requireActivity(), this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The manager is torn down only here, not when the view is destroyed. Between views the
        // observer destroys the previous manager before building a new one.
        mReactInstanceManager?.onHostDestroy(requireActivity())
        mReactRootView?.unmountReactApplication()
    }

    override fun invokeDefaultOnBackPressed() {
        // Reached only when React declines the back press, and hands it to the activity's default
        // handling.
        requireActivity().onBackPressed()
    }

    override fun serviceSelected(deepLink: String?) {
        // The deep link, which may be null, is passed under the key deep_link.
        viewModel.onReactActionReceived("service-selected", hashMapOf("deep_link" to deepLink))
    }

    override fun searchBarFocused() {
        viewModel.onReactActionReceived("search-bar-focused")
    }

    override fun searchBarBlurred() {
        viewModel.onReactActionReceived("search-bar-blurred")
    }

    override fun onResult(method: String, params: HashMap<String, Any?>?) {
        // Generic results pass method and params through unchanged.
        viewModel.onReactActionReceived(method, params)
    }

}
