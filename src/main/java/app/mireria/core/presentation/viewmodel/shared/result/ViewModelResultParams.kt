package app.mireria.core.presentation.viewmodel.shared.result

import java.io.Serializable

/**
 * Specific params that can be used depending on the context of result sent to fragment dialog.
 */
data class ViewModelResultParams(
        val data: Any? = null,
) : Serializable
