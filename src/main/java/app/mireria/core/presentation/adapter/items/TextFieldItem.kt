package app.mireria.core.presentation.adapter.items

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.mireria.core.model.provider.CoreProvider
import app.mireria.core.presentation.data.screen.ScreenItem
import app.mireria.core.presentation.data.screen.ScreenItemLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE

/**
 * A input text field that may contain content of type String.
 */
open class TextFieldItem
/**
 * Creates a new [TextFieldItem] object
 *
 * @param margin the margins to be used for this item
 * @param padding the padding to be used for this item
 */
    (margin: ItemMargin? = null, padding: ItemPadding? = null) : BaseItem(margin, padding), BaseItem.IViewHolderConfigurator<TextInputLayout> {

    /**
     * Returns the input type of the item
     *
     * @return an integer that defines the input type
     */
    /**
     * Sets the item's input type. Default is [InputType.TYPE_CLASS_TEXT]
     *
     * @param inputType an integer representing the input type
     */
    var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Returns the text of the EditTextItem
     *
     * @return nullable text as [String]
     */
    /**
     * Sets the text to be added to the EditText field that this item future refers to
     *
     * @param text the text of the field
     */
    var text: String? = null

    /**
     * Get the hint text
     *
     * @return hint text
     */
    /**
     * Sets an hint text to the EditText field
     *
     * @param hint hint text
     */
    var hint: String? = null

    /**
     * Returns whether this field is a password field
     */
    /**
     * Set this field as being a password field
     *
     * @param isPassword true if is a password field, false otherwise
     */
    var isPasswordField: Boolean = false

    /**
     * Returns if this field is single line
     *
     * @return if this field is single line
     */
    /**
     * Set if this edit text is limited to a single line
     *
     * @param singleLine true if the field is limited to a single line, false otherwise
     */
    var singleLine: Boolean = true

    /**
     * Get an error message for this field
     *
     * @return error message
     */
    /**
     * Set an error message to the EditText field
     *
     * @param errorMessage error Message text
     */
    var errorMessage: String? = null

    /**
     * Returns the [InputFilter] being used by the item
     *
     * @return return the [InputFilter] being used by the item
     */
    /**
     * Sets the [InputFilter] to be used by the item
     *
     * @param inputFilter the [InputFilter] to be used by the item
     */
    var inputFilter: InputFilter? = null

    /**
     * Returns the IME Options being used by the view
     *
     * @return the IME Options being used by the view
     */
    /**
     * Set the IME options for this field
     */
    var imeOptions: Int? = 0

    /**
     * Used to set a [OnTextChangedListener] in order to catch when the text has changed
     */
    var textChangedListener: OnTextChangedListener? = null
    // Called with the item itself rather than the view, and its return value is handed back to the
    // editor as the "handled" result.
    var editorActionListener: OnEditorActionListener? = null

    /**
     * Returns the click listener being used on this item
     *
     * @return the click listener being used on this item
     */
    /**
     * Sets a click listener for when the view is clicked.
     *
     * @param clickListener a click listener to catch when the view is clicked.
     */
    var clickListener: View.OnClickListener? = null


    /**
     * When you implement this method remember to always call `super.setupWithJson(context, jsonItem)`
     *
     * @param context     allows you can access the application's resources
     * @param jsonUiItem  the json object describing the UI
     * @param defaultLayout the item with default values for the items
     */
    override fun setupWithJson(context: Context, jsonUiItem: ScreenItem?, defaultLayout: ScreenItemLayout?) {
        super.setupWithJson(context, jsonUiItem, defaultLayout)
        // A null screen item leaves every field as it was. Missing properties set text and hint to
        // null, and imeOptions to null so binding keeps the view's current IME options. A missing
        // input type falls back to plain text.
        jsonUiItem?.let {
            text = jsonUiItem.properties?.title
            hint = jsonUiItem.properties?.placeholder
            imeOptions = jsonUiItem.properties?.getImeAction()
            inputType = jsonUiItem.properties?.getInputType() ?: InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Creates a new instance of the View Holder for the item (converts it to view)
     *
     * @param context    allows you can access the application's resources
     * @param viewGroup the parent view used for when initializing styles
     * @return a view that represents the holder for this item
     */
    override fun createViewHolder(context: Context, viewGroup: ViewGroup?): View {
        val assetItem = TextInputLayout(context)
        val editText = TextInputEditText(context)
        // These listeners are created once per view and look up the item through the view tag when
        // an event fires, so a reused view always reports to the item it was last bound to.
        editText.addTextChangedListener(EditItemTextWatcher(editText))
        editText.setOnEditorActionListener(EditActionListener(editText))
        assetItem.addView(editText)
        return assetItem
    }

    /**
     * Used by the adapter to bind each element being added to it with a respective view
     * and define the behavior of each item when initialized
     *
     * @param view the view to display
     */
    override fun bindViewHolder(view: TextInputLayout) {
        val editText = view.editText as? TextInputEditText
        editText?.let { itemView ->
            itemView.tag = this
            // A null value leaves whatever IME options the view already had.
            imeOptions?.let { itemView.imeOptions = it }
            view.hint = hint
            view.error = errorMessage
            // Clears any filter left from a previous item before the text is set.
            itemView.filters = arrayOf<InputFilter>()
            itemView.setText(text)
            // A password field ignores inputType, inputFilter and singleLine and is always masked,
            // single line text.
            if (isPasswordField) {
                view.endIconMode = END_ICON_PASSWORD_TOGGLE
                itemView.maxLines = 1
                itemView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Applied after inputType, since setting the input type can replace the
                // transformation method.
                itemView.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                view.endIconMode = END_ICON_NONE
                itemView.inputType = inputType
                // A filter replaces the whole filter array, dropping any filters the view already
                // had.
                inputFilter?.let { itemView.filters = arrayOf(it) }
                itemView.isSingleLine = singleLine
            }
            // Moves the cursor to the end of the bound text; skipped when the view has no text.
            itemView.text?.let { itemView.setSelection(it.length) }
            // With a click listener the field cannot take focus, so a tap only fires the click and
            // acts like a button. Both branches set every value because views are reused between
            // items.
            if(clickListener != null) {
                itemView.setOnClickListener(EditTextClickListener(itemView))
                itemView.isFocusable = false
                itemView.isFocusableInTouchMode = false
            } else {
                itemView.setOnClickListener(null)
                itemView.isFocusable = true
                itemView.isFocusableInTouchMode = true
            }
            // Theme styling runs last so it can override what was set above; nothing happens when
            // no theme is set.
            CoreProvider.getInstance().theme?.styleTextInputLayout(view, -1)
        }
    }

    // True because clicks are handled on the inner edit text, not on the layout.
    override fun providesOwnClickListener(): Boolean = true


    private class EditTextClickListener(val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            val item : TextFieldItem = view.tag as TextFieldItem
            item.clickListener?.onClick(view)
        }
    }

    private class EditActionListener(val view: View) : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            val item : TextFieldItem = view.tag as TextFieldItem
            // Returns false when no listener is set, so the editor's default action still runs.
            item.editorActionListener?.let { return it.onEditorAction(item, actionId, event) }
            return false
        }
    }

    private class EditItemTextWatcher(val view: View) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Skips changes that neither add nor remove characters.
            if (count > 0 || before > 0) {
                (view.tag as TextFieldItem).apply {
                    s.toString().also { text ->
                        textChangedListener?.onTextChanged(text)
                        // Keeps the item in sync with the view, so rebinding a reused view
                        // restores what the user typed.
                        this.text = text
                    }
                }

            }
        }
    }


    /**
     * Used to define a Listener for catching when text changes in an EditTextItem
     */
    interface OnTextChangedListener {
        /**
         * Will be called when text changes in the EditText belonging to this item
         *
         * @param text the EditText's changed text
         */
        fun onTextChanged(text: String)
    }


    /**
     * Used to define a Listener for catching editor actions on the field of this item
     */
    interface OnEditorActionListener {
        fun onEditorAction(editTextItem: TextFieldItem, actionId: Int, event: KeyEvent?): Boolean
    }

}
