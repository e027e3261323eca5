/*
 * Result case holding a success value, with Nothing as its failure type.
 */
package app.mireria.core.model.api.data.result

class Success<SuccessData>(val value: SuccessData) : SOResult<SuccessData, Nothing>()
