package app.mireria.core.presentation.viewmodel.shared.result

import java.io.Serializable

/**
 * Result sent to a fragment, tagged with the request code it answers.
 */
data class ViewModelResult(
        val requestCode: Int,
        val data: ViewModelResultData
) : Serializable
