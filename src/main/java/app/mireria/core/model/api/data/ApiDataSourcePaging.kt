/*
 * Mutable offset, limit and total describing one page of results.
 */
package app.mireria.core.model.api.data

data class ApiDataSourcePaging(
    var offset: Int,
    var limit: Int,
    var total: Int
)
