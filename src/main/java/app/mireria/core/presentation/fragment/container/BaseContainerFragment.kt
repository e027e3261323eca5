/*
 * Hosts one content fragment inside a toolbar layout, placing it in the container frame through
 * the child fragment manager under a generated tag. onCreateView must run first, because it fills
 * the inherited coordinator, toolbar, app bar and container view fields. The tag is saved with the
 * state and read back when no content object is held.
 */
package app.mireria.core.presentation.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import app.mireria.core.R
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.fragment.toolbar.MyToolbar
import app.mireria.core.presentation.viewmodel.ViewModelFactory

import com.google.android.material.appbar.AppBarLayout

import java.util.UUID

class BaseContainerFragment : BaseFragment<BaseContainerViewModel> {
    var contentFragmentKey: String? = null
    var content: Fragment? = null

    /**
     * Leaves content and key null, so after recreation through this constructor onActivityCreated
     * can restore only the key.
     */
    constructor()

    constructor(content: Fragment) {
        this.content= content
        // Used as both the tag and the back-stack name. A class named ListFragment gives
        // ListFragment- followed by a random UUID, so two containers of one class get different
        // tags.
        this.contentFragmentKey = content::class.java.simpleName + "-" + UUID.randomUUID().toString()
    }

    interface ContainerFragmentAttachedListener {
        fun onContainerAttached(fragment: Fragment)
    }

    var containerAttachedListener: ContainerFragmentAttachedListener? = null

    override fun provideViewModelClass(): Class<BaseContainerViewModel> = BaseContainerViewModel::class.java
    /**
     * The lambda's argument goes to the view model as its SavedStateHandle, next to the
     * application and the inherited uniqueKey.
     */
    override fun provideViewModelFactory(): ViewModelFactory<BaseContainerViewModel> = ViewModelFactory(this) {
        BaseContainerViewModel(this@BaseContainerFragment.application(), uniqueKey, it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var v = inflater.inflate(R.layout.fragment_container_toolbar, container, false)

        myCoordinatorLayout = v.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        myToolbar = v.findViewById<MyToolbar>(R.id.toolbar)
        myAppBarLayout = v.findViewById<AppBarLayout>(R.id.appBarLayout)
        myContainerView = v.findViewById<FrameLayout>(R.id.container)

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores only the key. Content stays null here, so the block below is skipped on this
        // path.
        if(content == null && savedInstanceState != null && savedInstanceState.containsKey(SAVED_STATE_KEY_FRAGMENT_KEY)) {
            contentFragmentKey = savedInstanceState.getString(SAVED_STATE_KEY_FRAGMENT_KEY)
        }

        content?.let { fragment ->
            var fragmentArgs = fragment.arguments
            if(fragmentArgs == null) fragmentArgs = Bundle()
            // Adds the modal flag to any existing arguments rather than replacing them.
            fragmentArgs.putBoolean("IsModalScreen", isModal)
            fragment.arguments = fragmentArgs

            // Skips the transaction when this tag already exists in the child manager, so a
            // repeated callback adds no second copy.
            if(childFragmentManager.findFragmentByTag(contentFragmentKey) == null) {
                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, fragment, contentFragmentKey)
                        .addToBackStack(contentFragmentKey)
                        .commit()
            }

            // Called even when the transaction was skipped. Because commit is asynchronous, the
            // content may not be attached yet.
            containerAttachedListener?.onContainerAttached(fragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SAVED_STATE_KEY_FRAGMENT_KEY, contentFragmentKey)
    }

    /**
     * Forwards to content only when it is a BaseFragment.
     */
    override fun setDelegateFragment(fragmentKey: String, requestCode: Int) {
        super.setDelegateFragment(fragmentKey, requestCode)
        (content as? BaseFragment<*>)?.setDelegateFragment(fragmentKey, requestCode)
    }

    companion object {
        private const val SAVED_STATE_KEY_FRAGMENT_KEY = "content-fragment-key"
    }
}
