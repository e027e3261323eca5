/*
 * Holds one reason's id, sort, title and comment flag, all nullable.
 */
package app.mireria.core.model.data.reasons

data class ReasonDTO (
    val id: Long?,
    val sort: Long?,
    val title: String?,
    val requiresComment: Boolean?
)
