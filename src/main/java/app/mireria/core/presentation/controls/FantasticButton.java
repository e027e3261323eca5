package app.mireria.core.presentation.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.mireria.core.R;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.provider.ITheme;

/**
 * This is solution helper class, extension of button with fantastic drawing capabilities.
 * This is secondary wrapper around AppCompatButton - the REAL BUTTON on which the user clicks.
 *
 */
public class FantasticButton extends AppCompatButton {
   
   /**
    * Style identifier, defined in XML
    */
   private int m_styleId;
   /**
    * Drawable image, used in case when we prefer empty text field
    * to push image in that place
    */
   private Drawable m_drawableLeft;
   
   /**
    * Flag, dictating how button should draw itself
    */
   private boolean m_imageOnly;
      
   public FantasticButton(Context context) {
      this(context, null);
   }
   
   public FantasticButton(Context context, AttributeSet attrs) {
      this(context, attrs, android.R.attr.buttonStyle);
   }
   
   public FantasticButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   
      // The TypedArray must be recycled on every path, which the constructor does after the style
      // check.
      TypedArray buttonAttrs = context.obtainStyledAttributes(attrs, R.styleable.FantasticButton, 0, 0);
      
      // See if tag has any attributes attached ...
      if (buttonAttrs.hasValue(R.styleable.FantasticButton_styleId)) {
         // So, we have style id defined in XML, obtain it.
         // Keep it alive for later processing
         m_styleId = buttonAttrs.getResourceId(R.styleable.FantasticButton_styleId, 0);
         
         // Acquire styling information from current theme
         ITheme theme = CoreProvider.getInstance(null).getTheme();
         // Without a theme the style id is still stored, but the button keeps its default look.
         if (theme != null) {
            theme.styleButton(this, m_styleId);
         }
         
      }
      
      // Recycle attributes
      buttonAttrs.recycle();
   }
   
   /**
    * Constructor used from Java code. Instead of styling information provided
    * through custom attribute it will accept style id and simulate styling
    * by communicating directly with current theme.
    * @param context application context
    * @param styleId style id
    */
   public FantasticButton(Context context, int styleId) {
      // Passing 0 as defStyleAttr applies no default button style. m_styleId is not set here, so
      // getStyleId returns 0 for buttons built this way.
      super(context, null, 0);
      
      // Acquire styling information from current theme
      ITheme theme = CoreProvider.getInstance(null).getTheme();
      if (theme != null) {
         theme.styleButton(this, styleId);
      }
   }
   
   /**
    * Id for style.
    * @return style id
    */
   public int getStyleId() {
      return m_styleId;
   }
   
   /**
    * Mark that button should render only image (if it is applicable)
    * @param imageOnly true for image only, false otherwise
    */
   public void setImageOnly(boolean imageOnly) {
      // This only affects later calls to setCompoundDrawablesWithIntrinsicBounds. A left drawable
      // already handed to the superclass stays a normal compound drawable, and nothing is re-laid
      // out or redrawn here.
      m_imageOnly = imageOnly;
   }
   
   /**
    * Interception of compound drawable resources.
    * Typically, button will receive it in normal ways, but if
    * we are asked to draw only image, button won't receive left
    * drawable but will keep it to use later (see onDraw override)
    * @param left Drawable for the left of the text.
    * @param top Drawable for the top of the text.
    * @param right Drawable for the right of the text.
    * @param bottom Drawable for the bottom of the text.
    */
   @Override
   public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
      // If asked to draw image only, just keep drawable for later rendering ...
      if (m_imageOnly && left != null) {
         // Intercept drawable for ourself instead of passing it to the button
         left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
         // Bounds start at the origin because onDraw moves the canvas instead of the drawable. In
         // this branch the top, right and bottom drawables are dropped, not passed on.
         m_drawableLeft = left;
         
         return;
      }
      
      // Let superclass do it normally.
      super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
   }
   
   /**
    * Overloaded filled render call. It should use super to obtain proper
    * look of a button and then, if required, it shall decorate basic image
    * @param canvas canvas that can be decorated
    */
   @Override
   protected void onDraw(Canvas canvas) {
      // See if we really need to fiddle here ...
      if (m_imageOnly && m_drawableLeft != null) {
         // Fine, so user prefers image on button istead of the regular text ....
         
         // Somehow backgrounds and other stuff need to be drawn ... so, super this is
         super.onDraw(canvas);
         
         // Now we shall place image in the middle ... need to save to avoid screen corruptions
         canvas.save();
         
         // The drawable is centred on the view. For example, a width of 200 and a 48 px wide icon
         // give an x offset of 100 - 24 = 76.
         int hw = getWidth() / 2;
         int hh = getHeight() / 2;
         // Position in canvas is somewhere in the middle, but considered pivot point of the drawable
         canvas.translate(hw - m_drawableLeft.getIntrinsicWidth() / 2,
                          hh - m_drawableLeft.getIntrinsicHeight() / 2);
         
         // Render it
         m_drawableLeft.draw(canvas);
         
         // This undoes the translate made after save, so later drawing on the shared canvas is not
         // shifted.
         canvas.restore();
         
         // Actually, we are done here, no need to call super again ...
         return;
      }
      
      // Nothing to hack, just call super and draw what you are told to draw ....
      super.onDraw(canvas);
   }
   
   /**
    * Overloaded measurement. The regular button will have no idea how to resolve
    * images, so height is extended to fit the image together with paddings.
    *
    * @param widthMeasureSpec preferred width (from XML layouts)
    * @param heightMeasureSpec preferred height (from XML layouts)
    */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // This measurement will set all dimensions for regular button, nothing to
      // do there ....
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      
      // Now, let's see what super is proposing us ...
      int measureHeight = getMeasuredHeight();
      
      // The height needed is the vertical padding plus the icon height. For example, 8 + 8 + 48 =
      // 64, so a measured height of 56 grows to 64, while a measured height of 72 is kept.
      int currentHeight = getPaddingTop() + getPaddingBottom();
      
      // So, if we have image, let's see what it wants ...
      if (m_drawableLeft != null) {
         // Since we shall place image somewhere in the middle, nice to see how big image is
         currentHeight += m_drawableLeft.getIntrinsicHeight();
      }
      
      // Height is MAX of icon and button measurement. In some corner cases, image can be smaller than button
      int newHeight = Math.max(measureHeight, currentHeight);
      
      // Now, let's see ...
      setMeasuredDimension(getMeasuredWidth(), newHeight);
   }
}
