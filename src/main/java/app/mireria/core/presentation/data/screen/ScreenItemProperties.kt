/*
 * Gson model of an item's display and text-field settings, plus helpers that turn its raw JSON
 * strings into Android constants. Gravity, input type and IME action come from string codes
 * matched exactly and case-sensitively against the private constants in the companion object, and
 * a fallback covers missing or unknown values. The title is mutable, and getTitlePlaceholders
 * pulls out the {{name}} markers it contains.
 */
package app.mireria.core.presentation.data.screen

import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenItemProperties {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("image")
    @Expose
    val image: ScreenItemImage? = null

    @SerializedName("images")
    @Expose
    val images: ScreenItemImagesData? = null

    /**
     * Private, so it is read only through getGravity, which converts it to a Gravity constant.
     */
    @SerializedName("alignment")
    @Expose
    private val alignment: String? = null

    @SerializedName("layout")
    @Expose
    val layout: ScreenItemLayout? = null

    @SerializedName("style")
    @Expose
    val style: String? = null

    @SerializedName("content_type")
    @Expose
    val contentType: String? = null

    @SerializedName("return_type")
    @Expose
    val textFieldItemReturnType: String? = null

    @SerializedName("keyboard_type")
    @Expose
    val textFieldItemKeyboardType: String? = null

    @SerializedName("placeholder")
    @Expose
    val placeholder: String? = null

    fun getGravity(): Int {
        if (alignment == null) {
            return Gravity.NO_GRAVITY
        }

        // The match is exact and case-sensitive: "left" gives START, while "Left" or any other
        // unlisted value gives NO_GRAVITY.
        return when(alignment) {
            ALIGNMENT_LEFT -> Gravity.START
            ALIGNMENT_CENTER -> Gravity.CENTER
            ALIGNMENT_RIGHT -> Gravity.END
            else -> Gravity.NO_GRAVITY
        }
    }

    fun shouldFormatTextAsHtml():Boolean {
        // True only for the exact string "html"; a null content type yields false.
        return contentType?.equals(CONTENT_TYPE_HTML) ?: false
    }

    fun getImeAction(): Int {
        // A missing return type stays UNSPECIFIED, but "default" and any unrecognised string both
        // fall back to DONE.
        return when(this.textFieldItemReturnType) {
            null -> EditorInfo.IME_ACTION_UNSPECIFIED
            RETURN_TYPE_NEXT -> EditorInfo.IME_ACTION_NEXT
            RETURN_TYPE_DONE -> EditorInfo.IME_ACTION_DONE
            RETURN_TYPE_SEARCH -> EditorInfo.IME_ACTION_SEARCH
            RETURN_TYPE_SEND -> EditorInfo.IME_ACTION_SEND
            RETURN_TYPE_DEFAULT -> EditorInfo.IME_ACTION_DONE
            else -> EditorInfo.IME_ACTION_DONE
        }
    }

    fun getInputType(): Int {
        // A null keyboard type is treated as "default", which, like any unknown value, ends in
        // plain TYPE_CLASS_TEXT.
        return when(this.textFieldItemKeyboardType ?: KEYBOARD_TYPE_DEFAULT) {
            KEYBOARD_TYPE_NUMBER_PAD, KEYBOARD_TYPE_DECIMAL_PAD -> InputType.TYPE_CLASS_NUMBER
            KEYBOARD_TYPE_PHONE_PAD, KEYBOARD_TYPE_NAME_PHONE_PAD -> InputType.TYPE_CLASS_PHONE
            // The text class is OR-ed with a variation flag, so the field still takes text but
            // gets an email-tuned keyboard; the URL branch does the same with
            // TYPE_TEXT_VARIATION_URI.
            KEYBOARD_TYPE_EMAIL_ADDRESS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            KEYBOARD_TYPE_URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Returns null when the title is null and an empty list when the title has no markers.
     */
    fun getTitlePlaceholders(): ArrayList<String>? {
        title?.let {
            // The non-greedy match keeps adjacent markers apart: "Hi {{name}}, {{count}} new"
            // gives ["name", "count"]. Every brace inside a match is stripped, not only the outer
            // pairs.
            return Regex(TITLE_TEMPLATE_REGEX).findAll(it).mapTo(ArrayList()) {result ->
                result.value.replace("{", "").replace("}", "")
            }
        }

        return null
    }
    companion object {
        private const val TITLE_TEMPLATE_REGEX = """\{\{(.*?)\}\}"""

        private const val ALIGNMENT_LEFT = "left"
        private const val ALIGNMENT_CENTER = "center"
        private const val ALIGNMENT_RIGHT = "right"

        private const val CONTENT_TYPE_HTML = "html"

        private const val KEYBOARD_TYPE_DEFAULT = "default"
        private const val KEYBOARD_TYPE_NUMBER_PAD = "numberPad"
        private const val KEYBOARD_TYPE_DECIMAL_PAD = "decimalPad"
        private const val KEYBOARD_TYPE_PHONE_PAD = "phonePad"
        private const val KEYBOARD_TYPE_NAME_PHONE_PAD = "namePhonePad"
        private const val KEYBOARD_TYPE_EMAIL_ADDRESS = "emailAddress"
        private const val KEYBOARD_TYPE_URL = "url"

        private const val RETURN_TYPE_DEFAULT = "default"
        private const val RETURN_TYPE_NEXT = "next"
        private const val RETURN_TYPE_DONE = "done"
        private const val RETURN_TYPE_SEARCH = "search"
        private const val RETURN_TYPE_SEND = "send"

    }
}
