package app.mireria.core.model.provider.usecase

import java.util.HashMap

/**
 * Holds use case instances per ViewModel key, each linked to the field name it fills. Clearing a
 * key drops all of them together.
 */
interface IUseCaseStorage {
    /**
     * Add an use case to a ViewModel storage.
     * @param viewModelKey The key of the ViewModel.
     * @param fieldName Name of the field of the use case in the ViewModel object.
     * @param useCase The use case object.
     */
    fun addViewModelUseCase(viewModelKey: String, fieldName: String, useCase: Any)

    /**
     * Get all use cases from a ViewModel storage.
     * @param viewModelKey The key of the ViewModel.
     * @return A HashMap with the name of the fields linked to the use case instances.
     */
    fun getViewModelUseCases(viewModelKey: String): HashMap<String, Any>?

    /**
     * Clear the use cases from a ViewModel storage.
     * @param viewModelKey The key of the ViewModel.
     */
    fun clearViewModelUseCases(viewModelKey: String)
}
