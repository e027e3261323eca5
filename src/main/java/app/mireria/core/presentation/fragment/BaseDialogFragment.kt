/*
 * Base dialog fragment that implements IBaseFragment. It supplies a cached unique key, a
 * dialog-scoped view model built from the subclass's factory and class, and an activity-scoped
 * SharedViewModel. Create, destroy and save-state are forwarded to shared extension helpers after
 * the DialogFragment superclass has run.
 */
package app.mireria.core.presentation.fragment

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import app.mireria.core.extensions.application
import app.mireria.core.extensions.hasFragmentsInBackStack
import app.mireria.core.extensions.hasFragmentsInChildBackStack
import app.mireria.core.extensions.onCreateExt
import app.mireria.core.extensions.onDestroyExt
import app.mireria.core.extensions.onSaveInstanceStateExt
import app.mireria.core.presentation.fragment.FragmentConstants.Companion.DEFAULT_DELEGATE_REQUEST_CODE
import app.mireria.core.presentation.viewmodel.BaseViewModel
import app.mireria.core.presentation.viewmodel.ViewModelFactory
import app.mireria.core.presentation.viewmodel.shared.SharedViewModel
import java.util.UUID

abstract class BaseDialogFragment<VM : BaseViewModel> : DialogFragment(),
    IBaseFragment<VM> {

    private var uniqueKeyValue: String? = null
    /**
     * The first read builds the class simple name, a dash and a random UUID, then caches it, so
     * later reads return the same key. Assigning null makes the next read generate a new one.
     */
    override var uniqueKey: String?
        get() =
            uniqueKeyValue ?: "${javaClass.simpleName}-${UUID.randomUUID()}"
                .also { uniqueKeyValue = it }
        set(value) {
            uniqueKeyValue = value
        }

    override var delegateFragmentKey: String? = null
    override var delegateRequestCode: Int = DEFAULT_DELEGATE_REQUEST_CODE

    /**
     * Created on first access, scoped to this dialog, from the factory and class that the subclass
     * provides.
     */
    override val viewModel: VM by lazy {
        ViewModelFactory.getViewModel(
            scope = this,
            viewModelFactory = provideViewModelFactory(),
            viewModelClass = provideViewModelClass()
        )
    }

    /**
     * Scoped to the hosting activity, so fragments of the same activity share one instance;
     * requireActivity throws if this is first read while detached.
     */
    override val sharedViewModel: SharedViewModel by lazy {
        ViewModelFactory.getViewModel(
            scope = this.requireActivity(),
            viewModelFactory = ViewModelFactory(this) { SharedViewModel(application(), it) },
            viewModelClass = SharedViewModel::class.java
        )
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives this dialog both as the fragment and as the IBaseFragment, after the superclass
        // has created it.
        onCreateExt(savedInstanceState, this, this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        onDestroyExt(this)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveInstanceStateExt(outState)
    }

    open fun getTitle(): String? =  null

    override fun provideUniqueKey(): String? = uniqueKey

    /**
     * Sets both fields together; until this is called, the request code stays at the default of
     * -1.
     */
    override fun setDelegateFragment(fragmentKey: String, requestCode: Int) {
        delegateFragmentKey = fragmentKey
        delegateRequestCode = requestCode
    }

    /**
     * True when either extension reports back-stack entries.
     */
    override fun navigateUpEnabled(): Boolean = hasFragmentsInBackStack() || hasFragmentsInChildBackStack()
}
