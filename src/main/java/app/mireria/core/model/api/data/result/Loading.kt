/*
 * Loading result with an optional message whose type SOResult does not carry.
 */
package app.mireria.core.model.api.data.result

class Loading<T>(val message: T? = null) : SOResult<Nothing, Nothing>()
