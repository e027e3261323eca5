/*
 * Connects a fragment to its own view model and to a shared view model that passes results and
 * removal events between fragments by key. onCreateExt restores the keys, then subscribes to
 * shared events addressed to uniqueKey and to each view model's navigation and delegate events.
 * onDestroyExt removes those observers for the same owner. A child fragment returns a result by
 * stamping it with the stored delegate key and request code and posting it to the shared view
 * model. The delegate fragment's observer then picks it up by matching its own key.
 * onSaveInstanceStateExt must run so that these keys survive recreation.
 */
package app.mireria.core.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.mireria.core.presentation.fragment.IBaseFragment
import app.mireria.core.presentation.viewmodel.BaseViewModel
import app.mireria.core.presentation.viewmodel.IViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultData

fun <VM: BaseViewModel> IBaseFragment<VM>.onCreateExt(savedInstanceState: Bundle?, viewLifecycleOwner: LifecycleOwner, fragment: Fragment) {
    // Restore only the keys that were saved; otherwise keep the current values
    if (savedInstanceState != null && savedInstanceState.containsKey("UniqueKey")) {
        uniqueKey = savedInstanceState.getString("UniqueKey")
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("DelegateFragmentKey")) {
        delegateFragmentKey = savedInstanceState.getString("DelegateFragmentKey")
    }
    if (savedInstanceState != null && savedInstanceState.containsKey("DelegateFragmentRequestCodeKey")) {
        // onSaveInstanceStateExt skips writing -1, so in that case the current request code is
        // kept.
        delegateRequestCode = savedInstanceState.getInt("DelegateFragmentRequestCodeKey")
    }

    // Per emission, only the first entry whose key equals uniqueKey is consumed and forwarded to
    // the view model. Entries for other fragments are left untouched.
    sharedViewModel.fragmentResults.observe(viewLifecycleOwner, Observer { sharedViewModels ->
        sharedViewModels.firstOrNull { it.fragmentKey == uniqueKey }?.let {
            sharedViewModel.consumeFragmentResult(it)
            onFragmentResultReceived(it.result)
        }
    })

    sharedViewModel.fragmentRemoved.observe(viewLifecycleOwner, Observer { events ->
        events.firstOrNull { it.fragmentKey == uniqueKey }?.let {
            sharedViewModel.consumeFragmentRemoved(it)
            onFragmentRemovedReceived(it.requestCode)
        }
    })

    // Child view models get the same observers, so their navigation and delegate results are
    // handled by this fragment. View models attached later arrive through attachViewModel.
    addViewModelObservers(viewModel, viewLifecycleOwner, fragment)
    viewModel.childViewModels.forEach { childViewModel ->
        addViewModelObservers(childViewModel, viewLifecycleOwner, fragment)
    }
}

/**
 * Pass the owner used in onCreateExt, because removeObservers only drops observers registered with
 * that owner.
 */
fun <VM: BaseViewModel> IBaseFragment<VM>.onDestroyExt(viewLifecycleOwner: LifecycleOwner) {
    sharedViewModel.fragmentResults.removeObservers(viewLifecycleOwner)
    sharedViewModel.fragmentRemoved.removeObservers(viewLifecycleOwner)

    viewModel.removeViewModelObservers(viewLifecycleOwner)
    viewModel.childViewModels.forEach {
        it.removeViewModelObservers(viewLifecycleOwner)
    }
}

private fun <VM: BaseViewModel> IBaseFragment<VM>.addViewModelObservers(viewModel: IViewModel, viewLifecycleOwner: LifecycleOwner, fragment: Fragment) {
    // Commands in a list run in order, and each is bound to the fragment before execute is called.
    viewModel.navigationCommand.observe(viewLifecycleOwner, Observer { event ->
        event.getContentIfNotHandled()?.forEach { command ->
            command.configFromFragment(fragment)
            command.execute()
        }
    })

    // This path stamps the result with this fragment's stored delegate key and request code.
    // resultForDelegate2 instead sends data whose destination is already set.
    viewModel.resultForDelegate.observe(viewLifecycleOwner, Observer {
        it.getContentIfNotHandled()?.let {
            this@addViewModelObservers.sendResultToDelegate(it)
        }
    })

    viewModel.resultForDelegate2.observe(viewLifecycleOwner, Observer { event ->
        event.getContentIfNotHandled()?.let {
            this@addViewModelObservers.sendResultToDelegate2(it)
        }
    })

    // An attached view model gets the full observer set, so its events are handled like a child's.
    // A detached one loses them for this owner.
    viewModel.attachViewModel.observe(viewLifecycleOwner, Observer {
        it.getContentIfNotHandled()?.let { vm ->
            addViewModelObservers(vm, viewLifecycleOwner, fragment)
        }
    })

    viewModel.detachViewModel.observe(viewLifecycleOwner, Observer {
        it.getContentIfNotHandled()?.let { viewModel ->
            viewModel.removeViewModelObservers(viewLifecycleOwner)
        }
    })

    viewModel.fragmentRemovedToDelegate.observe(viewLifecycleOwner, Observer {
        it.getContentIfNotHandled()?.let {
            this@addViewModelObservers.sendFragmentRemovedToDelegate()
        }
    })
}

private fun IViewModel.removeViewModelObservers(viewLifecycleOwner: LifecycleOwner) {
    navigationCommand.removeObservers(viewLifecycleOwner)
    resultForDelegate.removeObservers(viewLifecycleOwner)
    resultForDelegate2.removeObservers(viewLifecycleOwner)
    attachViewModel.removeObservers(viewLifecycleOwner)
    detachViewModel.removeObservers(viewLifecycleOwner)
    fragmentRemovedToDelegate.removeObservers(viewLifecycleOwner)

}

/**
 * The view model saves first. A null delegate key is not written, and neither is a request code of
 * -1. Example: key "A" with code -1 stores only UniqueKey and DelegateFragmentKey.
 */
fun <VM: BaseViewModel> IBaseFragment<VM>.onSaveInstanceStateExt(outState: Bundle) {
    viewModel.onSaveInstanceState()

    outState.putString("UniqueKey", uniqueKey)
    delegateFragmentKey?.let {
        outState.putString("DelegateFragmentKey", it)
    }
    if (delegateRequestCode != -1) {
        outState.putInt("DelegateFragmentRequestCodeKey", delegateRequestCode)
    }
}

/**
 * Without a delegate key the result is dropped. Example: delegate key "A" and request code 3
 * deliver ViewModelResult(requestCode = 3) to the fragment keyed "A".
 */
fun IBaseFragment<*>.sendResultToDelegate(vmResultData: ViewModelResultData) {
    delegateFragmentKey?.let {
        vmResultData.delegateKey = it
        vmResultData.requestCode = delegateRequestCode

        sendResultToDelegate2(vmResultData)
    }
}

/**
 * Without a delegate key, no removal event is sent.
 */
fun IBaseFragment<*>.sendFragmentRemovedToDelegate() {
    delegateFragmentKey?.let {
        sharedViewModel.sendFragmentRemovedToDelegate(it, delegateRequestCode)
    }
}

/**
 * Both delegateKey and requestCode must be non-null, or nothing is posted.
 */
fun IBaseFragment<*>.sendResultToDelegate2(vmResultData: ViewModelResultData?) {
    vmResultData?.delegateKey?.let { delegateFragmentKey ->
        vmResultData.requestCode?.let { requestCode ->
            val vmResult = ViewModelResult(requestCode = requestCode, data = vmResultData)

            sharedViewModel.sendResultToFragment(delegateFragmentKey, vmResult)
        }
    }

}

fun IBaseFragment<*>.onFragmentResultReceived(result: ViewModelResult?) {
    viewModel.onViewModelResult(result)
}

fun IBaseFragment<*>.onFragmentRemovedReceived(result: Int) {
    viewModel.onFragmentRemoved(result)
}

fun IBaseFragment<*>.onDismiss() {
    viewModel.onDismiss()
}
