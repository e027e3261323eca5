/*
 * Immutable pairing of a reason's numeric id with its title text.
 */
package app.mireria.core.presentation.data.screen.reason

data class ReasonViewData(
    val id: Long,
    val title: String
)
