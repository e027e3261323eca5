/*
 * Result case carrying a failure reason, with Nothing as its success type.
 */
package app.mireria.core.model.api.data.result

class Failure<FailureData>(val reason: FailureData) : SOResult<Nothing, FailureData>()
