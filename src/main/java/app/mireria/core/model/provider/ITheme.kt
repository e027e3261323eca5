/*
 * Declares the styling hooks an app supplies to color and style shared widgets, such as toolbars,
 * navigation, search, cards, tabs, text, inputs, buttons and images. It also declares color
 * lookups and the content background color. CoreProvider keeps one optional implementation in its
 * theme property. The three methods that take a styleId return a Boolean to their caller.
 */
package app.mireria.core.model.provider

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import app.mireria.core.presentation.fragment.toolbar.FantasticSearchView
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

interface ITheme {
    fun styleToolbarViewData(toolbarViewData: ToolbarViewData)
    fun styleLegacyToolbar(toolbar: Toolbar)
    fun styleBottomNavigation(bottomNavigationView: BottomNavigationView)
    fun styleSearchView(searchView: FantasticSearchView)
    fun tintButtonDrawable(button: Button, color: Int)
    fun styleCardView(cardView: CardView)
    fun styleProgressBar(progressBar: ProgressBar)
    fun styleTabLayout(tabLayout: TabLayout)
    fun tintImageView(imageView: ImageView, colorId: Int)
    fun getColor(colorId: Int): Int
    fun styleTextView(textView: TextView, styleId: Int): Boolean
    fun styleTextInputLayout(textInputLayout: TextInputLayout, styleId: Int): Boolean
    fun styleButton(button: Button, styleId: Int): Boolean
    fun provideContentBackgroundColor(): Int
}
