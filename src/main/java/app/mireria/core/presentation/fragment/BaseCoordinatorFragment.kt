/*
 * Base for fragments whose view model can end their own screen. Each instance inflates the shared
 * container layout and optionally tints it. From onCreate until onDestroy it watches the view
 * model's finish command and removes itself from the parent back stack when an event arrives.
 */
package app.mireria.core.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.mireria.core.R
import app.mireria.core.presentation.fragment.container.BaseContainerFragment
import app.mireria.core.presentation.viewmodel.CoordinatorViewModel

/**
 * Listens for finishCommand. If an event is delivered, it pops the current fragment
 * from its parent backstack, and also pops the parent when it is a BaseContainerFragment.
 */
abstract class BaseCoordinatorFragment<VM : CoordinatorViewModel> : BaseFragment<VM>() {

    /**
     * Null keeps the layout's own background; any other value is applied as an ARGB colour once
     * the view exists.
     */
    @ColorInt
    open val backgroundColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, not its view, so the subscription survives
        // view recreation and is dropped only in onDestroy.
        viewModel.finishCommand.observe(this, Observer {
            // An event is acted on only when contentIfNotHandled yields non-null content; null
            // content is ignored.
            if (it.contentIfNotHandled != null) {
                // Pops by name, inclusive, so this entry and every entry added above it leave the
                // stack; this needs the transaction to have been named with uniqueKey.
                parentFragmentManager.popBackStack(uniqueKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                if (parentFragment is BaseContainerFragment) {
                    // Inside a container fragment, the container's own entry in its parent manager
                    // is popped as well.
                    parentFragment?.let { fragment -> fragment.parentFragmentManager?.popBackStack() }
                }
            }
        })
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subclasses calling super get a view that holds the FrameLayout with id container.
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because onCreateView has already returned the view.
        backgroundColor?.let { requireView().findViewById<FrameLayout>(R.id.container).setBackgroundColor(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.finishCommand.removeObservers(this)
    }

    @Deprecated("Don't use this method nowhere", ReplaceWith("viewModel.start()"))
    fun start() = viewModel.start()
}
