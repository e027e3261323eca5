/*
 * Implements core's ITheme so its shared controls take the app's colours and fonts. Every colour
 * goes through getColor, which resolves the resource id against the context kept by the
 * constructor. Every font change goes through applyFont, which picks the cached regular or bold
 * font to match the view's current typeface. Of the style methods that take a style id, only
 * styleButton can return false, and only when it gets no style.
 */
package com.daltavia.bfantastic.app.application.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

import app.mireria.core.model.provider.ITheme;
import app.mireria.core.presentation.fragment.toolbar.FantasticSearchView;
import app.mireria.core.presentation.fragment.toolbar.data.ToolbarViewData;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.utils.FOSFontUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's look for core's themed controls: the app's colours and fonts. FOSApplication hands it
 * to CoreProvider right after the core setup.
 */
public class FOSTheme implements ITheme {

    private final Context context;

    public FOSTheme(Context context) {
        // The application context is kept so the theme holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * A colour of 0 means the screen set none, so the toolbar colours fill it.
     */
    @Override
    public void styleToolbarViewData(ToolbarViewData toolbarViewData) {
        if (toolbarViewData.getBackgroundColor() == 0) {
            toolbarViewData.setBackgroundColor(getColor(R.color.colorToolbarBackground));
        }
        if (toolbarViewData.getTitleTextColor() == 0) {
            toolbarViewData.setTitleTextColor(getColor(R.color.colorToolbarText));
        }
    }

    @Override
    public void styleLegacyToolbar(Toolbar toolbar) {
        // Legacy toolbars get both colours every time, unlike styleToolbarViewData, which only
        // fills unset ones.
        toolbar.setBackgroundColor(getColor(R.color.colorToolbarBackground));
        toolbar.setTitleTextColor(getColor(R.color.colorToolbarText));
    }

    @Override
    public void styleBottomNavigation(BottomNavigationView bottomNavigationView) {
        // The checked state comes first because a ColorStateList takes the first matching state
        // set, and the empty set matches everything. So the checked item gets colorAccent and the
        // others colorSecondary.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{getColor(R.color.colorAccent), getColor(R.color.colorSecondary)});
        bottomNavigationView.setItemIconTintList(colors);
        bottomNavigationView.setItemTextColor(colors);
    }

    @Override
    public void styleSearchView(FantasticSearchView searchView) {
        // The search field is looked up by the appcompat id. A view without that child is left
        // unstyled.
        TextView searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchText != null) {
            int textColor = getColor(R.color.colorToolbarText);
            searchText.setTextColor(textColor);
            // The hint uses the text colour at alpha 0x80, about half opacity.
            searchText.setHintTextColor(ColorUtils.setAlphaComponent(textColor, 0x80));
            applyFont(searchText);
        }
    }

    @Override
    public void tintButtonDrawable(Button button, int color) {
        // Compound drawables come as start, top, end and bottom; empty slots are null and skipped.
        for (Drawable drawable : button.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate before tinting keeps the tint from spreading to other views that share
                // the drawable's state.
                DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
            }
        }
    }

    @Override
    public void styleCardView(CardView cardView) {
        cardView.setCardBackgroundColor(getColor(R.color.colorWhite));
    }

    @Override
    public void styleProgressBar(ProgressBar progressBar) {
        // Only the indeterminate tint is set, so a determinate bar keeps its own colours.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));
    }

    @Override
    public void styleTabLayout(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorColor(getColor(R.color.colorAccent));
        // Unselected tabs use colorSecondary and the selected tab colorAccent, matching the
        // indicator.
        tabLayout.setTabTextColors(getColor(R.color.colorSecondary), getColor(R.color.colorAccent));
    }

    @Override
    public void tintImageView(ImageView imageView, int colorId) {
        // colorId is a colour resource id resolved through getColor, unlike tintButtonDrawable,
        // whose color is used as it is.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(getColor(colorId)));
    }

    @Override
    public int getColor(int colorId) {
        // ContextCompat.getColor throws Resources.NotFoundException for an unknown id.
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * The style's text appearance, then the app font in the weight it asks for.
     */
    @Override
    public boolean styleTextView(TextView textView, int styleId) {
        // A style id of 0 skips the text appearance, but the font is still applied.
        if (styleId != 0) {
            TextViewCompat.setTextAppearance(textView, styleId);
        }
        // The font comes after the appearance because the appearance may change the typeface, and
        // applyFont reads its bold flag.
        applyFont(textView);
        return true;
    }

    @Override
    public boolean styleTextInputLayout(TextInputLayout textInputLayout, int styleId) {
        int accent = getColor(R.color.colorAccent);
        textInputLayout.setBoxStrokeColor(accent);
        textInputLayout.setHintTextColor(ColorStateList.valueOf(accent));
        // The font goes on the inner edit text. A layout without one only gets the colours.
        if (textInputLayout.getEditText() != null) {
            applyFont(textInputLayout.getEditText());
        }
        return true;
    }

    /**
     * Applies the style a button names: its text appearance and its background, then the app
     * font. Without a style the button is left as it is.
     */
    @Override
    public boolean styleButton(Button button, int styleId) {
        if (styleId == 0) {
            return false;
        }
        TextViewCompat.setTextAppearance(button, styleId);
        // A text appearance doesn't carry a background, so only android:background is read from
        // the style here.
        TypedArray style = context.obtainStyledAttributes(styleId, new int[]{android.R.attr.background});
        try {
            Drawable background = style.getDrawable(0);
            if (background != null) {
                // A style without a background leaves the button's current one.
                ViewCompat.setBackground(button, background);
            }
        } finally {
            // Recycled in finally so the array is released even if reading the drawable throws.
            style.recycle();
        }
        applyFont(button);
        return true;
    }

    @Override
    public int provideContentBackgroundColor() {
        return getColor(R.color.colorBackground1);
    }

    /**
     * A missing font file keeps the current typeface.
     */
    private void applyFont(TextView textView) {
        // Bold is taken from the current typeface, so a bold text appearance set just before gives
        // the bold app font. A null typeface counts as regular.
        boolean bold = textView.getTypeface() != null && textView.getTypeface().isBold();
        Typeface typeface = FOSFontUtils.getCachedFont(context, bold ? FOSFontUtils.FONT_BOLD : FOSFontUtils.FONT_REGULAR);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
