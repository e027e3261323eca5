/*
 * Holds the message dialog's pending input, meaning the typed text and the chosen option index. It
 * turns button clicks and list taps into results passed to sendResultDataToDelegate with one of
 * four result codes. The fragment calls onTextChanged and onItemSelected as the user acts, and
 * onPositiveButtonClicked later reports whichever of those values applies.
 */
package app.mireria.core.presentation.common.scenes.message

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import app.mireria.core.presentation.viewmodel.SceneViewModel
import app.mireria.core.presentation.viewmodel.shared.result.ViewModelResultParams

class MessageDialogViewModel(
    application: Application,
    fragmentKey: String?,
    savedStateHandle: SavedStateHandle,
) : SceneViewModel(application, fragmentKey, savedStateHandle) {
    companion object {
        const val RESULT_ON_POSITIVE_BUTTON_CLICKED = 0
        const val RESULT_ON_NEGATIVE_BUTTON_CLICKED = 1
        const val RESULT_ON_NEUTRAL_BUTTON_CLICKED = 2
        const val RESULT_ON_LIST_ITEM_SELECTED = 3
    }

    override fun load() {
        // do nothing
    }

    /**
     * These are plain fields, not stored in savedStateHandle.
     */
    private var editText: String? = null
    private var selectedIndex: Int? = null

    fun onPositiveButtonClicked() {
        // A selected index wins over text. In a radio dialog with index 2 chosen, the result
        // carries 2 even if text was also set. Otherwise non-empty text is sent. An empty string
        // or null sends null data.
        val data = if (selectedIndex != null) { // if a radio button was selected
            ViewModelResultParams(selectedIndex!!)
        } else if (editText.isNullOrEmpty().not()) { // if a text was typed
            ViewModelResultParams(editText)
        } else {
            null
        }
        sendResultDataToDelegate(RESULT_ON_POSITIVE_BUTTON_CLICKED, data)
    }

    /**
     * Negative and neutral clicks send no data and ignore any pending text or selection.
     */
    fun onNegativeButtonClicked() {
        sendResultDataToDelegate(RESULT_ON_NEGATIVE_BUTTON_CLICKED)
    }

    fun onNeutralButtonClicked() {
        sendResultDataToDelegate(RESULT_ON_NEUTRAL_BUTTON_CLICKED)
    }

    /**
     * Plain list taps report the index at once instead of storing it in selectedIndex.
     */
    fun onListItemSelected(itemIndex: Int) {
        val data = ViewModelResultParams(itemIndex)
        sendResultDataToDelegate(RESULT_ON_LIST_ITEM_SELECTED, data)
    }

    fun onTextChanged(text: String?) {
        editText = text
    }

    fun onItemSelected(index: Int) {
        selectedIndex = index
    }
}
