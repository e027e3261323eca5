/*
 * Shows a Message as an AlertDialog in one of three forms chosen by messageType: plain text, a
 * text field, or an options list. Up to three buttons can be added. onCreate reads the message and
 * whether state was restored, before onCreateDialog builds the dialog from them. Typed text and
 * radio choices are stored in MessageDialogViewModel as they change. Button clicks and list taps
 * arrive at onClick, which forwards them to the view model so it can report a result.
 */
package app.mireria.core.presentation.common.scenes.message

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import app.mireria.core.extensions.application
import app.mireria.core.presentation.common.scenes.message.data.Message
import app.mireria.core.presentation.common.scenes.message.data.Message.ItemListType
import app.mireria.core.presentation.common.scenes.message.data.Message.MessageType
import app.mireria.core.presentation.fragment.BaseDialogFragment
import app.mireria.core.presentation.viewmodel.ViewModelFactory

class MessageDialogFragment : BaseDialogFragment<MessageDialogViewModel>(), DialogInterface.OnClickListener {
    companion object {
        const val ARGS_MESSAGE = "message"
        const val DEFAULT_SELECTED_ITEM = 0
    }

    /**
     * Null when the arguments lack ARGS_MESSAGE. onCreateDialog then returns an empty dialog, and
     * onClick ignores item taps.
     */
    private var message: Message? = null

    /**
     * True when the fragment is recreated from saved state. setupOptionsList uses this flag so it
     * does not reset the view model's earlier selection to 0.
     */
    private var isRestored = false

    override fun provideViewModelClass() = MessageDialogViewModel::class.java

    override fun provideViewModelFactory(): ViewModelFactory<MessageDialogViewModel> = ViewModelFactory(this) { MessageDialogViewModel(application(), uniqueKey, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getParcelable(ARGS_MESSAGE)
        isRestored = savedInstanceState != null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return message?.let { message ->
            val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
                setTitle(message.title)
                setPositiveButton(message.positiveButton, this@MessageDialogFragment)
                setNegativeButton(message.negativeButton, this@MessageDialogFragment)
                setNeutralButton(message.neutralButton, this@MessageDialogFragment)
            }
            when (message.messageType) {
                MessageType.ALERT_DIALOG -> {
                    dialogBuilder.setMessage(message.message)
                }

                // Every edit is pushed to the view model. A later positive click reports the
                // latest non-empty text.
                MessageType.TEXT_INPUT_DIALOG -> {
                    val editText = EditText(requireContext())
                    // maxHeight is in pixels, while maxLines limits the field to 5 visible lines.
                    editText.maxHeight = 200
                    editText.maxLines = 5
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            text: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                            viewModel.onTextChanged(text?.toString())
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }
                    })
                    dialogBuilder.setView(editText)
                }

                MessageType.LIST_OPTIONS_DIALOG -> {
                    setupOptionsList(dialogBuilder, message)
                }

                else -> {}
            }
            dialogBuilder.create().apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // Swallow the back key so the dialog can't be dismissed with it
                setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

            }
        } ?: AlertDialog.Builder(requireContext()).create()
    }

    /**
     * which is either a negative AlertDialog button constant or an item index of 0 or more from a
     * list tap. For example, tapping the third row of a LIST dialog sends onListItemSelected(2).
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                viewModel.onPositiveButtonClicked()
                message?.let {
                    if (it.itemListType == ItemListType.SINGLE_CHOICE) {
                        dialog?.dismiss()
                    }
                }
            }

            AlertDialog.BUTTON_NEGATIVE -> {
                viewModel.onNegativeButtonClicked()
                message?.let {
                    if (it.itemListType == ItemListType.SINGLE_CHOICE) {
                        dialog?.dismiss()
                    }
                }
            }

            AlertDialog.BUTTON_NEUTRAL -> {
                viewModel.onNeutralButtonClicked()
                message?.let {
                    if (it.itemListType == ItemListType.SINGLE_CHOICE) {
                        dialog?.dismiss()
                    }
                }
            }

            else -> {
                // A LIST tap reports a result right away. Any other list type only records the
                // index, which onPositiveButtonClicked reports later.
                message?.itemListType?.let {
                    if (it == ItemListType.LIST) {
                        viewModel.onListItemSelected(which)
                    } else {
                        viewModel.onItemSelected(which)
                    }
                }
            }
        }
    }

    private fun setupOptionsList(dialogBuilder: AlertDialog.Builder, message: Message) {
        // LIST_OPTIONS_DIALOG requires itemsList. A null list throws NullPointerException here.
        val itemsDataSource = message.itemsList!!.toTypedArray()
        // Any itemListType other than LIST, including null, shows a radio list.
        if (message.itemListType == ItemListType.LIST) {
            dialogBuilder.setItems(itemsDataSource, this)
        } else {
            // On first creation the view model and the radio list both preselect index 0. A positive
            // click with no tap still reports item 0. A restored dialog keeps the earlier choice.
            if (!isRestored) {
                viewModel.onItemSelected(DEFAULT_SELECTED_ITEM)
            }
            dialogBuilder.setSingleChoiceItems(
                itemsDataSource, DEFAULT_SELECTED_ITEM, this
            )
        }
    }
}
