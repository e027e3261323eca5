/*
 * Lets an item expose a readable and writable text appearance style.
 */
package app.mireria.core.presentation.adapter.items

import androidx.annotation.StyleRes

interface IStyledTextItem {

    @get:StyleRes
    var textAppearanceStyleRes: Int
}
