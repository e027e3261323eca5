package app.mireria.core.presentation.adapter.items

import androidx.annotation.StyleRes

interface IStyledTextItem {

    @StyleRes
    var textAppearanceStyleRes: Int
}
