package app.mireria.core.presentation.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.mireria.core.R;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.provider.ITheme;

/**
 * Easy to use extension of simple text view, with dynamic styling from theme
 *
 */
@SuppressWarnings("unused")
public class FantasticTextView extends AppCompatTextView {
   
   /**
    * Requested letter spacing.
    */
   
   private static final float LETTER_SPACING = -0.0135f;
   
   /**
    * Style id
    */
   private int m_styleId;
   
   public FantasticTextView(Context context) {
      this(context, null);
   }
   
   public FantasticTextView(Context context, AttributeSet attrs) {
      this(context, attrs, android.R.attr.textViewStyle);
   }
   
   public FantasticTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      
      // setLetterSpacing exists only from Lollipop on, and older devices keep the default spacing.
      // The value is in ems, so 20 px text is tightened by about 0.27 px per character.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         setLetterSpacing(LETTER_SPACING);
      }
      
      // Spacing and font padding are set before the theme styles the view, so styleTextView can
      // still override them.
      setIncludeFontPadding(false);
      
      // The style id is stored even when no theme is available. In that case the view keeps only
      // the spacing and padding set above.
      TypedArray textViewAttrs = context.obtainStyledAttributes(attrs, R.styleable.FantasticTextView, 0, 0);
      
      // See if tag has any attributes attached ...
      if (textViewAttrs.hasValue(R.styleable.FantasticTextView_textViewStyleId)) {
         // So, we have style id defined in XML, obtain it.
         m_styleId = textViewAttrs.getResourceId(R.styleable.FantasticTextView_textViewStyleId, 0);
   
         // Theme helper ...
         ITheme theme = CoreProvider.getInstance(null).getTheme();
         // Always make a check if theme is assigned
         if (theme != null) {
            // We have theme available, use it to style text view
            theme.styleTextView(this, m_styleId);
         }
      }
      
      // Recycle attributes
      textViewAttrs.recycle();
   }
   
   /**
    * Style id
    * @return int representing style
    */
   public int getStyleId() {
      return m_styleId;
   }
}
