/*
 * Singleton meaning no result yet, usable as any SOResult through covariance.
 */
package app.mireria.core.model.api.data.result

object NotSet : SOResult<Nothing, Nothing>()
