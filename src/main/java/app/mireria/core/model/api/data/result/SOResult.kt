/*
 * Sealed, covariant root that Success, Failure, Loading and NotSet extend.
 */
package app.mireria.core.model.api.data.result

sealed class SOResult<out SuccessData, out FailureData> {

}
