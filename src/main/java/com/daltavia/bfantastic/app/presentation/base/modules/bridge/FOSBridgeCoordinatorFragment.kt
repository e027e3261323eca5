package com.daltavia.bfantastic.app.presentation.base.modules.bridge

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.mireria.core.extensions.application
import app.mireria.core.presentation.fragment.BaseCoordinatorFragment
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.navigation.command.base.Command
import app.mireria.core.presentation.viewmodel.ViewModelFactory

/**
 * The command arrives through the constructor rather than the arguments Bundle, and is handed on
 * to the view model factory below. A fragment the system restores from saved state has none: its
 * view model is then restored and does not run it.
 */
class FOSBridgeCoordinatorFragment constructor(
    private val command: Command? = null
) : BaseCoordinatorFragment<FOSBridgeCoordinatorViewModel>() {

    override val backgroundColor: Int? = 0

    override fun provideViewModelClass(): Class<FOSBridgeCoordinatorViewModel> = FOSBridgeCoordinatorViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<FOSBridgeCoordinatorViewModel> {
        return ViewModelFactory(this) { savedState: SavedStateHandle ->
            FOSBridgeCoordinatorViewModel(
                application = this@FOSBridgeCoordinatorFragment.application(),
                savedStateHandle = savedState,
                fragmentKey = uniqueKey,
                command = command
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Acts only when getContentIfNotHandled() returns content, so an already-handled
        // completion event does not pop the back stack again.
        viewModel.coordinatorCompleted.observe(viewLifecycleOwner) { event: Event<Boolean> ->
            event.getContentIfNotHandled()?.let {
                // The fragment pops itself first, then tells the host. A host activity that does
                // not implement FOSBridgeCoordinatorListener is simply not notified.
                parentFragmentManager.popBackStack()
                (activity as? FOSBridgeCoordinatorListener)?.onBridgeCoordinatorCompleted()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(command: Command): FOSBridgeCoordinatorFragment {
            return FOSBridgeCoordinatorFragment(command)
        }
    }
}
