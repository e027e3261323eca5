/*
 * Holds use case objects in memory, grouped by ViewModel key and then by field name, so each group
 * is stored, fetched and dropped as a whole.
 */
package app.mireria.core.model.provider.usecase

import java.util.HashMap

class UseCaseStorage : IUseCaseStorage {
    private val useCaseMap = HashMap<String, HashMap<String, Any>>()

    override fun addViewModelUseCase(viewModelKey: String, fieldName: String, useCase: Any) {
        val storage = useCaseMap[viewModelKey]

        if (storage != null) {
            storage[fieldName] = useCase
        } else {
            // The first use case for a key creates its inner map; a repeated field name overwrites
            // the earlier entry.
            useCaseMap[viewModelKey] = hashMapOf(fieldName to useCase)
        }
    }

    override fun getViewModelUseCases(viewModelKey: String): HashMap<String, Any>? {
        return useCaseMap[viewModelKey]
    }

    override fun clearViewModelUseCases(viewModelKey: String) {
        useCaseMap[viewModelKey]?.clear()
        useCaseMap.remove(viewModelKey)

        System.gc()
    }
}
