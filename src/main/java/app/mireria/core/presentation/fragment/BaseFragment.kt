/*
 * Provides a base fragment that links a view model to the screen chrome: a loading dialog, a
 * toolbar and app bar, keyboard helpers and screen-view tracking. When the view is created,
 * onViewCreated subscribes to the view model's live data, which drives showLoading/hideLoading,
 * setupToolbar and the tracking call. Toolbar, app bar, coordinator and container references fall
 * back to the nearest BaseFragment parent, so nested children reuse the host's chrome. On every
 * back stack change, only the deepest visible top fragment re-applies its toolbar and logs its
 * screen again.
 */
package app.mireria.core.presentation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.Transition

import app.mireria.core.R
import app.mireria.core.extensions.application
import app.mireria.core.extensions.hasFragmentsInBackStack
import app.mireria.core.extensions.hasFragmentsInChildBackStack
import app.mireria.core.extensions.onCreateExt
import app.mireria.core.extensions.onDestroyExt
import app.mireria.core.extensions.onSaveInstanceStateExt
import app.mireria.core.extensions.topFragment
import app.mireria.core.legacy.views.progress.FOSProgressDialog
import app.mireria.core.model.data.tracking.TrackingData
import app.mireria.core.model.provider.CoreProvider
import app.mireria.core.presentation.fragment.toolbar.FantasticSearchView
import app.mireria.core.presentation.fragment.toolbar.MyToolbar
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData
import app.mireria.core.presentation.fragment.toolbar.interfaces.OnSearchViewExpandCollapseListener
import app.mireria.core.presentation.viewmodel.BaseViewModel
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel

import com.google.android.material.appbar.AppBarLayout

import java.util.UUID

/**
* Fragment base: toolbar, diálogo de carga, teclado y seguimiento de pantallas.
*/
abstract class BaseFragment <VM: BaseViewModel> : Fragment(),
    IBaseFragment<VM>,
    FragmentManager.OnBackStackChangedListener,
    Transition.TransitionListener {

    /**
     * Lets outside code react when this fragment attaches; onAttach calls it on every attach, not
     * just the first.
     */
    interface FragmentAttachedListener {
        fun onFragmentAttached(fragment: Fragment)
    }

    /**
     * Built on first read and then fixed for the life of the instance: the class simple name, a
     * hyphen and a random UUID. onBackStackChanged compares it to tell which fragment is on top.
     */
    override var uniqueKey: String? = null
        get() {
            if (field == null) {
                field = this.javaClass.simpleName + "-" + UUID.randomUUID().toString()
            }
            return field
        }

    /**
     * Key and request code stored together by setDelegateFragment; -1 means no request code has
     * been set.
     */
    override var delegateFragmentKey: String? = null
    override var delegateRequestCode: Int = -1

    var fragmentAttachedListener: FragmentAttachedListener? = null

    /**
     * Subclasses override these; null means no title, and no scrollable view, which keeps the
     * toolbar elevation at 0.
     */
    open val title: String?
        get() = null
    
    open val scrollableView: ViewGroup?
        get() = null

    /**
     * Read from arguments or saved state in onCreate and written back in onSaveInstanceState.
     */
    var isModal: Boolean = false

    companion object{
        const val EXTRA_IS_MODAL_SCREEN = "IsModalScreen"

        /*
        * Shows the keyboard
        * @param context
        * @param target
        *
        */
        @JvmStatic
        fun showKeyboard(context: Context?, target: View?) {
            // A null context or target returns silently.
            if (context == null || target == null) {
                return
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }

        /*
        * Hides the keyboard
        * @param context
        * @param target
        *
        */
        @JvmStatic
        fun hideKeyboard(context: Context?, target: View?) {
            // Uses the target's window token, so the target must be attached to a window to have
            // any effect.
            if (context == null || target == null) {
                return
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(target.windowToken, 0)
        }
    }

    /**
     * @return ViewModel del fragment, creado con provideViewModelFactory()
     */
    override val viewModel: VM by lazy{
        // Created on first access with this fragment as owner, so nothing should read it before
        // the fragment is attached.
        ViewModelFactory.getViewModel(this, provideViewModelFactory(), provideViewModelClass())
    }


    override val sharedViewModel: SharedViewModel by lazy {
        // Obtained with the host activity as owner instead of this fragment; requireActivity
        // throws if this is first read while detached.
        ViewModelFactory.getViewModel(
            requireActivity(),
            ViewModelFactory(this){ SharedViewModel(application(), it) },
            SharedViewModel::class.java)
    }

    /**
     * A field set here wins; otherwise the getter asks the parent BaseFragment, whose own getter
     * climbs further up, ending in null at a non-BaseFragment parent. The next three properties
     * resolve the same way.
     */
    var myCoordinatorLayout: CoordinatorLayout? = null
        get() = field ?: if(parentFragment is BaseFragment<*>) (parentFragment as BaseFragment<*>).myCoordinatorLayout else null

    var myToolbar: MyToolbar? = null
        get() = field ?: if(parentFragment is BaseFragment<*>) (parentFragment as BaseFragment<*>).myToolbar else null

    var myAppBarLayout: AppBarLayout? = null
        get() = field ?: if(parentFragment is BaseFragment<*>) (parentFragment as BaseFragment<*>).myAppBarLayout else null


    /**
     * Derived from myToolbar, so a child without its own toolbar gets the parent's search view.
     */
    val mySearchView: SearchView?
        get() = myToolbar?.searchView

    var myContainerView: FrameLayout? = null
        get() = field ?: if(parentFragment is BaseFragment<*>) (parentFragment as BaseFragment<*>).myContainerView else null

    private var progressDialog : FOSProgressDialog? = null

    /**
     * Makes the instance survive activity recreation, so the lazy view models and uniqueKey
     * persist across it.
     */
    init {
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist their value wins, and a missing key reads as false; the saved state
        // is checked only when arguments is null.
        isModal = arguments?.getBoolean(EXTRA_IS_MODAL_SCREEN) ?: (savedInstanceState?.getBoolean(EXTRA_IS_MODAL_SCREEN) ?: false)
        // The listener is removed before it is added, so a repeated onCreate does not register it
        // twice. Only a Fade exit transition gets the listener.
        val transition = exitTransition
        if (transition is Fade) {
            transition.removeListener(this)
        }
        (exitTransition as? Fade)?.addListener(this)
        onCreateExt(savedInstanceState, this, this)
        setHasOptionsMenu(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Removing first keeps one registration even if the fragment is attached several times.
        fragmentManager?.removeOnBackStackChangedListener(this)
        fragmentManager?.addOnBackStackChangedListener(this)
        if (fragmentAttachedListener != null) {
            fragmentAttachedListener?.onFragmentAttached(this)
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // A theme color of 0 is treated as no color, so the layout's own background is kept.
        CoreProvider.getInstance().theme?.let { theme ->
            val contentBackgroundColor = theme.provideContentBackgroundColor()
            if (contentBackgroundColor != 0) {
                root.setBackgroundColor(contentBackgroundColor)
            }
        }
        // Every observer is bound to the view lifecycle, so it is dropped in onDestroyView and
        // registered again for the next view.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        })
        // Only non-null content returned by contentIfNotHandled reaches onMessageReceived.
        viewModel.message.observe(viewLifecycleOwner, Observer{ event ->
            (event.contentIfNotHandled)?.let { viewModel.onMessageReceived(it) }
        })
        viewModel.toolbarViewData.observe(viewLifecycleOwner, Observer { toolbarViewData ->
            setupToolbar(toolbarViewData)
        })
        // Null tracking values are ignored.
        viewModel.trackingEvent.observe(viewLifecycleOwner, Observer { analyticsData ->
            if (analyticsData != null) logAnalyticsScreenViewEvent(analyticsData)
        })
    }

    /**
    * Saves the Instance State
    */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveInstanceStateExt(outState)
        // Persists the modal flag for the savedInstanceState fallback in onCreate.
        outState.putBoolean(EXTRA_IS_MODAL_SCREEN, isModal)
    }

    override fun onDestroyView() {
        // The dialog holds the current activity context. The isLoading observer shows it again
        // for the next view.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyExt(this)
    }

    override fun onBackStackChanged() {
        // Walks from the activity's top fragment down through each top child fragment to the
        // deepest one.
        var fragment = if (activity != null) activity?.topFragment() else null
        while (fragment?.topChildFragment() != null) {
            fragment = fragment.topChildFragment()
        }

        // Only the fragment whose key matches that deepest fragment, and that is visible,
        // re-applies its current toolbar data and logs a screen view; all others do nothing.
        if (fragment?.uniqueKey == uniqueKey && isVisible && fragment != null) {
            setupToolbar(viewModel.toolbarViewData.value)
            logAnalyticsScreenViewEvent()
        }
    }

    /**
    * Provides a unique key
    * @return uniqueKey
    */
    override fun provideUniqueKey(): String? {
        return uniqueKey
    }

    /**
    * Sets a new key for the delegate fragment
    * @param fragmentKey String
    * @param requestCode Int
    */
    override fun setDelegateFragment(fragmentKey: String, requestCode: Int) {
        this.delegateFragmentKey = fragmentKey
        this.delegateRequestCode = requestCode
    }

    /**
    * @return whether navigating up is enabled
    */
    override fun navigateUpEnabled(): Boolean {
        // Up navigation needs entries in either this fragment's back stack or its child back
        // stack, and the view model must also allow it.
        return (hasFragmentsInBackStack() || hasFragmentsInChildBackStack()) && viewModel.navigateUpEnabled()
    }

    /**
    * @return the fragment top in childFragmentManager
    */
    open fun topChildFragment(): BaseFragment<*>? {
        // Returns null before the fragment is added, because childFragmentManager is not usable
        // then.
        if (!isAdded) {
            return null
        }

        // Descends recursively and returns the deepest BaseFragment on top of the child stacks, or
        // null when there are no child fragments.
        var fragment: BaseFragment<*>? = childFragmentManager.topFragment()
        while (fragment?.topChildFragment() != null) {
            fragment = fragment?.topChildFragment()
        }
        return fragment
    }

    /**
    * Shows a loading progress dialog
    */
    open fun showLoading(loadingMsg:String? = null) {
        // The dialog is reused while it exists; it is created with the current context only after
        // hideLoading or onDestroyView has cleared it.
        if (progressDialog == null){
            progressDialog = FOSProgressDialog.newInstance(requireContext())
        }

        // Style, cancelability and message are applied on every call, so a second call while the
        // dialog is showing still updates the message.
        progressDialog?.setDialogStyle(FOSProgressDialog.FOSProgressCircleViewStyle.LOADING)
            ?.setDialogCancelable(false)
            ?.setDialogMessage(loadingMsg)

        if (progressDialog!=null && !progressDialog!!.isShowing) progressDialog?.showDialog()

    }

    open fun hideLoading(){
        // Dropping the reference means the next showLoading builds a fresh dialog.
        progressDialog?.dismiss()
        progressDialog = null
    }


    /**
    * Sets up the Toolbar
    * @param toolbarViewData
    */
    @SuppressLint("RestrictedApi")
    private fun setupToolbar(toolbarViewData: ToolbarViewData?) {
        // With no toolbar data the app bar is hidden and the container loses its scrolling
        // behavior, so the content does not stay offset below a hidden bar.
        if (toolbarViewData == null) {
            myAppBarLayout?.visibility = View.GONE
            // Disable AppBar Layout behavior
            val params = myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.layoutParams as? CoordinatorLayout.LayoutParams
            params?.behavior = null
            // Layout params are reassigned and a layout is requested so that the behavior change
            // takes effect.
            myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.layoutParams = params
            myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.requestLayout()
            return
        } else {
            myAppBarLayout?.visibility = View.VISIBLE
            // Enable AppBar Layout behavior
            val params = myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.layoutParams as? CoordinatorLayout.LayoutParams
            // Restores the behavior that positions the container below the visible app bar.
            params?.behavior = AppBarLayout.ScrollingViewBehavior()
            myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.layoutParams = params
            myCoordinatorLayout?.findViewById<FrameLayout>(R.id.container)?.requestLayout()
        }
        // Disabling elevation sets both the elevation (0) and the outline provider (null), so no
        // shadow is drawn.
        val elevationValue = if (toolbarViewData.shouldDisableElevation) 0f else resources.getDimension(R.dimen.toolbar_elevation)
        val outlineProvider = if (toolbarViewData.shouldDisableElevation) null else ViewOutlineProvider.PADDED_BOUNDS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myAppBarLayout?.elevation = elevationValue
            myAppBarLayout?.outlineProvider = outlineProvider
        }
        // The theme may restyle the data before its colors and title are read below.
        CoreProvider.getInstance().theme?.styleToolbarViewData(toolbarViewData)
        myAppBarLayout?.setBackgroundColor(toolbarViewData.backgroundColor)
        myToolbar?.title = toolbarViewData.title
        myToolbar?.colorToolbarText = toolbarViewData.titleTextColor
        myToolbar?.setTitleTextColor(toolbarViewData.titleTextColor)

        // A drawable in the left item takes priority over its resource id. The resource icon is
        // tinted with the title color only when a theme exists.
        if (toolbarViewData.leftItem.imageDrawable != null && myToolbar != null) {
            myToolbar?.setNavigationIcon(toolbarViewData.leftItem.imageDrawable as Drawable)
        } else {
            myToolbar?.setNavigationIcon(toolbarViewData.leftItem.imageResId)
            CoreProvider.getInstance().theme?.let {
                if (myToolbar?.getNavigationIcon() != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(myToolbar?.getNavigationIcon()!!),
                        toolbarViewData.titleTextColor)
                }
            }
        }

        myToolbar?.setBackgroundColor(toolbarViewData.backgroundColor)
        // Navigation clicks close the keyboard and then hand dismissal to the view model.
        myToolbar?.setNavigationOnClickListener {
            hideKeyboard()
            viewModel.onDismiss()
        }
        // The right items come from the view model's current toolbar data. Each menu click reports
        // its item id and is marked handled by returning true.
        myToolbar?.setMenuItems(viewModel.toolbarViewData.value?.rightItems,
            Toolbar.OnMenuItemClickListener { menuItem -> onToolbarMenuItemClicked(menuItem.itemId)
                true },
            object: OnSearchViewExpandCollapseListener {
                override fun onSearchViewCollapsed() {
                    onToolbarSearchViewCollapsed()
                }

                override fun onSearchViewExpanded() {
                    onToolbarSearchViewExpanded()
                }
            },
            object : FantasticSearchView.FantasticSearchViewListener{
                override fun onSearchViewActionBack() {
                    hideKeyboard()
                    viewModel.onDismiss()
                }
            })

        // The collapse icon is tinted with the title color so it matches the navigation icon.
        if (toolbarViewData.collapseIcon != null) {
            myToolbar?.setCollapseIcon(toolbarViewData.collapseIcon!!)
            if (myToolbar?.collapseIcon != null) {
                DrawableCompat.setTint(DrawableCompat.wrap(myToolbar?.collapseIcon!!), toolbarViewData.titleTextColor)
            }

        } else {
            myToolbar?.collapseIcon = null
        }

        // On API 23 and above the elevation is recomputed right away, which replaces the value set
        // above, and then updated on every scroll of the scrollable view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onScrollChanged()
            if (scrollableView != null) {
                scrollableView?.setOnScrollChangeListener { _, _, _, _, _ ->
                    onScrollChanged()
                }
            }
        }

        // Hook for subclasses that runs after all toolbar settings are applied.
        onToolbarConfigured()
    }

    /**
    * Change the Scroll
    */
    private fun onScrollChanged() {
        // canScrollVertically(-1) is true once the content has moved away from its top, so the bar
        // shows elevation only while content sits beneath it. At the top, or with no scrollable
        // view, it is 0.
        val elevation = if (scrollableView?.canScrollVertically(-1) == true) resources.getDimension(R.dimen.toolbar_elevation) else 0f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myToolbar?.elevation = elevation
            myAppBarLayout?.elevation = elevation
        }
    }

    /**
    * Log and analytics for the screen view
    */
    private fun logAnalyticsScreenViewEvent() {
        // Does nothing when the view model has no screen-view data.
        viewModel.trackingScreenViewData?.let { logAnalyticsScreenViewEvent(it) }
    }

    /**
     * Log and analytics for the screen view
     *
     * @param analyticsData  TrackingScreenViewData
     */
    private fun logAnalyticsScreenViewEvent(analyticsData: TrackingData) {
        if (activity != null) {
            // Empty parts are skipped. Example: screenName "Home", position "main", microStep "2"
            // gives the name "Home - Main - 2". Screen class "Cards", class position "list" and
            // micro step description "detail" give "/Cards/list/detail/".
            val position = analyticsData.position?.takeIf { !it.isNullOrEmpty() }?.run { " - ${this.capitalize()}" }
            val classPosition = analyticsData.classPosition?.takeIf { !it.isNullOrEmpty() }
            val microStep = analyticsData.microStep()?.takeIf { !it.isNullOrEmpty() }?.run { " - $this" }
            val screenName = analyticsData.screenName ?:""
            val screenNameTracking = "$screenName${position ?:""}${microStep ?:""}"
            var screenClass = analyticsData.screenClass?.takeIf { !it.isNullOrEmpty() }?.run { "/${this}"} ?:""
            screenClass += classPosition?.takeIf { !it.isNullOrEmpty() }?.run { "/${this}"} ?:""
            val screenClassType =analyticsData.microStepDescription()?.takeIf { !it.isNullOrEmpty() }?.run { "/${this}"} ?:""

            screenClass += screenClassType
            // The trailing slash is added only if at least one class part exists; otherwise the
            // class is sent as an empty string.
            if(screenClass.isNotEmpty()) screenClass+="/"

            CoreProvider.getInstance().provideTrackingRepository()?.screenViewed(screenNameTracking, screenClass)
        }
    }

    /**
    * @see showKeyboard
    */
    fun showKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // When no view has focus, the fragment's root view is used as the target.
        imm?.showSoftInput(activity?.currentFocus ?: view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
    * @see hideKeyboard
    */
    fun hideKeyboard() {
        // Does nothing when no view in the activity has focus.
        val v = activity?.currentFocus
        if (v != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    fun hideKeyboardForced() {
        // Changes the soft input mode of the whole activity window, so it applies to every
        // fragment in that activity.
        activity?.getWindow()?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    open fun onToolbarConfigured() {
        // Stub method implementation
    }

    /**
     * Receives the id of the clicked right toolbar item; the click is already reported as handled.
     */
    open fun onToolbarMenuItemClicked(menuItemId: Int) {
        // Stub method implementation
    }

    open fun onToolbarSearchViewCollapsed() {
        // Stub method implementation
    }

    open fun onToolbarSearchViewExpanded() {
        // Stub method implementation
    }

    // TransitionListener
    override fun onTransitionStart(transition: Transition) {
        // Stub method implementation
    }

    /**
     * These callbacks are only registered when the exit transition is a Fade; here they do
     * nothing.
     */
    override fun onTransitionEnd(transition: Transition) {
        // Stub method implementation
    }

    override fun onTransitionCancel(transition: Transition) {
        // Stub method implementation
    }

    override fun onTransitionPause(transition: Transition) {
        // Stub method implementation
    }

    override fun onTransitionResume(transition: Transition) {
        // Stub method implementation
    }
}
