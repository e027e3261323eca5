/*
 * Base view model that publishes one-shot events as LiveData: navigation commands, results for a
 * delegate, removal notices and child view models to attach or detach. It is its own
 * LifecycleOwner, started in init and destroyed in onPopBackStack. It fills a subclass's @UseCase
 * fields by reflection through a shared storage keyed by fragmentKey. On first creation it creates
 * and stores the use cases. When onSaveInstanceState has set the restored flag, a later instance
 * built from that handle reinjects the stored instances instead. Commands are merged into one list
 * event while a pending one is still returned by contentIfNotHandled.
 */
package app.mireria.core.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.mireria.core.model.data.tracking.TrackingData
import app.mireria.core.model.provider.CoreProvider
import app.mireria.core.model.provider.usecase.IUseCaseStorage
import app.mireria.core.model.provider.usecase.UseCase
import app.mireria.core.presentation.common.command.CommonCommandFactory
import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData
import app.mireria.core.presentation.navigation.Event
import app.mireria.core.presentation.navigation.command.PopNavigationCommand
import app.mireria.core.presentation.navigation.command.base.Command
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResult
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultData
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

import java.lang.reflect.Field

abstract class BaseViewModel(
    application: Application,
    protected val fragmentKey: String?,
    protected val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), IViewModel, LifecycleOwner {

    companion object {
        /**
         * Saved-state key; when it holds true, init treats construction as a restore and reloads
         * use cases instead of creating them.
         */
        private const val EXTRA_RESTORED = "restored-from-saved-instance-state"
    }

    override val resultForDelegate2: LiveData<Event<ViewModelResultData>>
        get() = _resultForDelegate2

    private val _resultForDelegate2 = MutableLiveData<Event<ViewModelResultData>>()

    /**
     * Protected so subclasses can read it; baseExecuteNavigationCommand merges each new command
     * into its pending value.
     */
    protected val _navigationCommand = MutableLiveData<Event<List<Command>>>()
    private val _fragmentRemovedToDelegate = MutableLiveData<Event<Unit>>()
    private val _attachViewModel = MutableLiveData<Event<IViewModel>>()
    private val _detachViewModel = MutableLiveData<Event<IViewModel>>()
    /**
     * Must stay declared above the init block, because initializers run in declaration order and a
     * later null initializer would wipe the registry that init creates.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    /**
     * Change it through add/removeChildViewModel, which pair each change with an event; editing
     * the list directly sends no event.
     */
    val childViewModels = ArrayList<IViewModel>()
    /**
     * Tells the delegate this scene is removed, then pops it; the notice goes first because the pop
     * destroys the fragment that relays it.
     */
    open fun onDismiss() {
        sendFragmentRemovedToDelegate()
        baseExecuteNavigationCommand(PopNavigationCommand())
    }

    /**
     * The ON_DESTROY event removes LiveData observers that used this view model as owner. Clearing
     * the storage then drops the use cases kept under fragmentKey, so a later restore under that
     * key finds none.
     */
    open fun onPopBackStack() {
        destroyLifecycle()
        clearUseCaseStorage()
    }

    /**
     * Writes the flag that isRestored reads in init of the next instance built from this handle.
     */
    open fun onSaveInstanceState() {
        savedStateHandle.set(EXTRA_RESTORED, true)
    }

    override val resultForDelegate: LiveData<Event<ViewModelResultData>>
        get() = _resultForDelegate
    private val _resultForDelegate = MutableLiveData<Event<ViewModelResultData>>()

    override val fragmentRemovedToDelegate: LiveData<Event<Unit>>
        get() = _fragmentRemovedToDelegate

    override val attachViewModel: LiveData<Event<IViewModel>>
        get() = _attachViewModel

    override val detachViewModel: LiveData<Event<IViewModel>>
        get() = _detachViewModel

    override val navigationCommand: LiveData<Event<List<Command>>>
        get() = _navigationCommand

    open fun onViewModelResult(result: ViewModelResult?) {}

    open fun onFragmentRemoved(requestCode: Int) {}

    /**
     * Adding the same model twice stores it twice and sends two attach events.
     */
    fun addChildViewModel(viewModel: IViewModel) {
        childViewModels.add(viewModel)
        _attachViewModel.value = Event(viewModel)
    }

    /**
     * remove drops only the first match, and the detach event fires even when the model was not in
     * the list.
     */
    fun removeChildViewModel(viewModel: IViewModel) {
        childViewModels.remove(viewModel)
        _detachViewModel.value = Event(viewModel)
    }

    /**
     * Not wrapped in Event, so LiveData hands the latest value again to every new observer.
     */
    val trackingEvent: LiveData<TrackingData>
        get() = _trackingEvent
    private val _trackingEvent = MutableLiveData<TrackingData>()

    val message: LiveData<Event<Message>>
        get() = _message
    val _message = MutableLiveData<Event<Message>>()

    val isLoading: LiveData<Boolean>
        get() = _isLoading
    val _isLoading = MutableLiveData<Boolean>()

    val toolbarViewData: LiveData<ToolbarViewData>
        get() = _toolbarViewData
    protected val _toolbarViewData = MutableLiveData<ToolbarViewData>()

    private val useCaseStorage: IUseCaseStorage

    open val trackingScreenViewData: TrackingData?
        get() = null

    open fun navigateUpEnabled(): Boolean {
        return true
    }

    init {
        useCaseStorage = CoreProvider.getInstance().provideUseCaseStorage()
        createLifecycleIfNeeded()
        startLifecycle()
        // First creation builds and stores use cases; a restore reuses the stored instances so
        // they outlive the recreation.
        if (!isRestored()) {
            initUseCaseStorage()
        } else {
            loadUseCasesFromStorage()
        }

    }

    /**
     * The message is queued as a navigation command rather than posted to _message.
     */
    fun onMessageReceived(message: Message) {
        baseExecuteNavigationCommand(
            CommonCommandFactory.createMessageCommand(
                message = message
            )
        )
    }

    protected fun sendResultDataToDelegate(
        statusCode: Int,
        params: ViewModelResultParams? = null
    ) {
        val resultData = ViewModelResultData(
            statusCode = statusCode,
            params = params
        )
        _resultForDelegate.value = Event(resultData)
    }

    /**
     * Second result stream: unlike sendResultDataToDelegate it also sets delegateKey and
     * requestCode, so a receiver can tell which delegate and request the result answers.
     */
    protected fun sendResultDataToDelegate2(
        delegateKey: String? = null,
        requestCode: Int? = null,
        statusCode: Int,
        params: ViewModelResultParams? = null
    ) {
        val resultData = ViewModelResultData(
            delegateKey = delegateKey,
            requestCode = requestCode,
            statusCode = statusCode,
            params = params
        )
        _resultForDelegate2.value = Event(resultData)
    }

    protected fun sendFragmentRemovedToDelegate() {
        _fragmentRemovedToDelegate.value = Event(Unit)
    }

    protected open fun initUseCases() {}

    protected fun isRestored(): Boolean {
        // A missing flag counts as false, so a fresh handle means first creation.
        return savedStateHandle.get<Boolean>(EXTRA_RESTORED) ?: false
    }

    /**
     * If contentIfNotHandled returns a pending list such as [Pop], adding Message posts [Pop,
     * Message]. If it returns null, the new event holds just [Message].
     */
    internal fun baseExecuteNavigationCommand(command: Command) {
        val commands = _navigationCommand.value?.contentIfNotHandled?.toMutableList()
            ?: arrayListOf()
        commands.add(command)
        _navigationCommand.value = Event(commands)
    }

    fun logExplicitTrackingEvent(eventData: TrackingData) {
        _trackingEvent.value = eventData
    }

    private fun createLifecycleIfNeeded() {
        if (lifecycleRegistry != null) {
            return
        }
        lifecycleRegistry = LifecycleRegistry(this)
    }

    protected fun startLifecycle() {
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    protected fun stopLifecycle() {
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    protected fun destroyLifecycle() {
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * createLifecycleIfNeeded makes the !! hold even if this is called before init has run.
     */
    override fun getLifecycle(): Lifecycle {
        createLifecycleIfNeeded()
        return lifecycleRegistry!!
    }

    // Creates the subclass's @UseCase fields and registers them under the fragment key
    private fun initUseCaseStorage() {
        // With a null fragmentKey nothing is injected or stored. declaredFields lists only the
        // runtime class's own fields, so @UseCase fields declared in an intermediate superclass
        // are skipped.
        fragmentKey?.let { key ->
            val fields = this.javaClass.declaredFields
            val useCaseFields = mutableListOf<Field>()
            fields.forEach { field ->
                if (field.isAnnotationPresent(UseCase::class.java)) {
                    useCaseFields.add(field)
                }
            }
            useCaseFields.forEach { field ->
                field.isAccessible = true
                val useCaseInstance =
                    CoreProvider.getInstance().createUseCase(field.type)
                // A null from createUseCase leaves the field at its default, and nothing is stored
                // for it.
                if (useCaseInstance != null) {
                    field.set(this, useCaseInstance)
                    // Stored under the field name, which loadUseCasesFromStorage matches back to
                    // the fields.
                    useCaseStorage.addViewModelUseCase(key, field.name, useCaseInstance)
                }
            }
        }
    }

    // Restores the subclass's @UseCase fields from the instances stored under the fragment key
    private fun loadUseCasesFromStorage() {
        fragmentKey?.let { key ->
            val fields = this.javaClass.declaredFields
            val useCaseFields = mutableListOf<Field>()
            fields.forEach { field ->
                if (field.isAnnotationPresent(UseCase::class.java)) {
                    useCaseFields.add(field)
                }
            }
            // Missing or empty storage for this key leaves every field at its default; a field
            // with no stored entry under its name stays at its default too.
            val useCases = useCaseStorage.getViewModelUseCases(key) ?: return
            if (useCases.isEmpty()) {
                return
            }
            useCaseFields.forEach { field ->
                field.isAccessible = true
                for (fieldName in useCases.keys) {
                    if (fieldName == field.name) {
                        field.set(this, useCases[fieldName])
                    }
                }
            }
        }
    }

    /**
     * A null fragmentKey means there is nothing to clear.
     */
    private fun clearUseCaseStorage() {
        fragmentKey?.let { key ->
            useCaseStorage.clearViewModelUseCases(key)
        }
    }
}
