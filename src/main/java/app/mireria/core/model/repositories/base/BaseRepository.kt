package app.mireria.core.model.repositories.base

import kotlinx.coroutines.CoroutineScope

/**
 * The scope stays null until setScope is called, so subclasses must handle a null scope.
 */
open class BaseRepository {
    /**
     * Repository's coroutine scope.
     */
    protected var coroutineScope: CoroutineScope? = null

    /**
     * Property that defines whether the repository should use the cache or ignore it.
     */
    var ignoreCache: Boolean = false

    /**
     * Set the CoroutineScope of the repository.
     * @param coroutineScope Coroutine scope used by the repository.
     */
    open fun setScope(coroutineScope: CoroutineScope) {
        // A later call replaces the previous scope.
        this.coroutineScope = coroutineScope
    }
}
