package app.mireria.core.model.provider.usecase

/**
 * Builds use case instances from their class; callers cast the returned Any.
 */
interface IUseCaseFactory {
    /**
     * Create an instance of the use case from its class.
     * @param clazz The class of the use case.
     * @return Instance of the use case, or null when this factory does not handle the class.
     */
    fun create(clazz: Class<*>) : Any?
}
