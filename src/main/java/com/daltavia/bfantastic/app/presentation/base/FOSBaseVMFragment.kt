/*
 * Base for fragments that own a view model of type VM and pass it through the shared lifecycle
 * helpers onCreateExt, onSaveInstanceStateExt and onDestroyExt. Both view models are created
 * lazily on first access, so the fragment must be attached by then. The shared one is obtained for
 * the activity rather than the fragment.
 */
package com.daltavia.bfantastic.app.presentation.base

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import app.mireria.core.extensions.application
import app.mireria.core.extensions.hasFragmentsInBackStack
import app.mireria.core.extensions.hasFragmentsInChildBackStack
import app.mireria.core.extensions.onCreateExt
import app.mireria.core.extensions.onDestroyExt
import app.mireria.core.extensions.onSaveInstanceStateExt
import app.mireria.core.extensions.topFragment
import app.mireria.core.presentation.fragment.BaseFragment
import app.mireria.core.presentation.fragment.IBaseFragment
import app.mireria.core.presentation.viewmodel.BaseViewModel
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel

import java.util.UUID

abstract class FOSBaseVMFragment<VM : BaseViewModel> : FOSBaseFragment(), IBaseFragment<VM> {

    override var uniqueKey: String? = null
        get() {
            // Generated once on first read, e.g. "MyFragment-<random UUID>". It then stays fixed
            // unless it is set again.
            if (field == null) field = this::class.java.simpleName + "-" + UUID.randomUUID()
            return field
        }

    init {
        // The instance is kept across configuration changes, so uniqueKey and the lazily built
        // view models are kept with it.
        retainInstance = true
    }

    override var delegateFragmentKey: String? = null
    /**
     * Stays -1, and the key stays null, until setDelegateFragment is called.
     */
    override var delegateRequestCode: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateExt(savedInstanceState, this, this)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so the observer goes away with the view.
        // contentIfNotHandled lets each message reach onMessageReceived at most once.
        viewModel.message.observe(viewLifecycleOwner, Observer { it?.contentIfNotHandled?.also { viewModel.onMessageReceived(it) } })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveInstanceStateExt(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyExt(this)
    }

    override fun provideUniqueKey(): String? = uniqueKey


    override fun setDelegateFragment(fragmentKey: String, requestCode: Int) {
        delegateFragmentKey = fragmentKey
        delegateRequestCode = requestCode
    }

    /**
     * Up navigation needs something in this fragment's own or child back stack, and the view model
     * can still veto it.
     */
    override fun navigateUpEnabled() = (hasFragmentsInBackStack() || hasFragmentsInChildBackStack()) && viewModel.navigateUpEnabled()

    // Walks down the child back stacks to the innermost visible fragment
    open fun topChildFragment(): BaseFragment<*>? {
        // Returns null when the fragment is not added or has no top child. Otherwise it keeps
        // descending until a fragment reports no top child of its own.
        if (!isAdded) return null
        var fragment = childFragmentManager.topFragment()
        while (fragment?.topChildFragment() != null) {
            fragment = fragment.topChildFragment()
        }
        return fragment
    }

    override val sharedViewModel: SharedViewModel by lazy {
        val factory = ViewModelFactory(this) { SharedViewModel(application(), it) }
        ViewModelFactory.getViewModel(requireActivity(), factory, SharedViewModel::class.java)
    }

    override val viewModel: VM by lazy { ViewModelFactory.getViewModel(this, provideViewModelFactory(), provideViewModelClass()) }
}
