/*
 * Draws a filled right triangle in the view's top-right corner, with an optional rotated and
 * scaled bitmap centred inside it. onSizeChanged sets the corner geometry and the image size.
 * Images come in through the setImage overloads or as a Picasso Target. Both routes end in
 * updateInternalBitmap, which builds the bitmap that onDraw paints. Because updateInternalBitmap
 * runs from setImage and from onSizeChanged, an image set before the first layout is built once a
 * size is known.
 */
package app.mireria.core.presentation.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import kotlin.math.min

@Suppress("unused", "MemberVisibilityCanBePrivate")
class TriangleView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet),
    Target {
    private val backgroundPaint = Paint()

    private val path = Path()
    /**
     * The triangle's corners are (startX, 0), (endX, 0) and (endX, endY); centerX and centerY mark
     * where the bitmap is centred.
     */
    private var startX: Float = 0f
    private var endX: Float = 0f
    private var endY: Float = 0f
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var triangleArea: Int = 0
    /**
     * Setting this directly only takes effect at the next updateInternalBitmap call, which comes
     * from setImage or a size change.
     */
    var imageRotationDegrees = DEFAULT_IMAGE_ROTATION_DEG

    private var imagePaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        isDither = true
    }
    /**
     * imageBitmapDrawable keeps the unscaled source, and imageBitmap is the scaled and rotated
     * result that onDraw paints.
     */
    private var imageBitmapDrawable: BitmapDrawable? = null
    private var imageBitmap: Bitmap? = null

    @SuppressWarnings("WeakerAccess")
    var tintColor: Int = 0

    fun setImage(@DrawableRes drawableId: Int, rotationDegrees: Int = DEFAULT_IMAGE_ROTATION_DEG, tintColor: Int = 0) {
        ResourcesCompat.getDrawable(context.resources, drawableId, null)?.let {
            setImage(it, rotationDegrees, tintColor)
        }
    }

    fun setImage(drawable: Drawable, rotationDegrees: Int = DEFAULT_IMAGE_ROTATION_DEG, tintColor: Int = 0) {
        drawableToBitmap(drawable)?.let {
            setImage(it, rotationDegrees, tintColor)
        }
    }

    fun setImage(bitmap: Bitmap, rotationDegrees: Int = DEFAULT_IMAGE_ROTATION_DEG, colorString: String) {
        setImage(bitmap, rotationDegrees, Color.parseColor(colorString))
    }

    fun setImage(bitmap: Bitmap, rotationDegrees: Int = DEFAULT_IMAGE_ROTATION_DEG, tintColor: Int = 0) {
        // SRC_IN keeps the bitmap's alpha and fills it with the tint colour; a zero tint leaves
        // whatever filter the paint already has.
        if (tintColor != 0) {
            imagePaint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
        imageRotationDegrees = rotationDegrees
        imageBitmapDrawable = BitmapDrawable(resources, bitmap)
        updateInternalBitmap()
        requestLayout()
        invalidate()
    }

    fun setBackgroundColor(colorString: String) {
        setBackgroundColor(Color.parseColor(colorString))
    }

    /**
     * The colour goes only to the triangle's paint and is not passed to super.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both legs equal the shorter side divided by 2.5; for example, w = 500 and h = 300 give
        // area = 120, startX = 380 and endY = 120.
        val area = min(w, h) / TRIANGLE_WIDTH_DIVIDER

        startX = w.toFloat() - area
        endX = w.toFloat()

        endY = area

        val firstPoint = PointF(startX, 0f)
        val secondPoint = PointF(w.toFloat(), 0f)
        val thirdPoint = PointF(w.toFloat(), endY)

        // This is the centroid of the three corners plus 3 px to the right: (380 + 500 + 500) / 3
        // + 3 = 463, and centerY = 120 / 3 = 40 in the example.
        centerX = (firstPoint.x + secondPoint.x + thirdPoint.x) / 3 + 3
        centerY = (firstPoint.y + secondPoint.y + thirdPoint.y) / 3

        // The image side is half a leg minus 12, which is 60 - 12 = 48 in the example; a shorter
        // side of 60 gives 12 - 12 = 0, so no image is built.
        triangleArea = (area / 2).toInt() - 12
        updateInternalBitmap()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            path.reset()
            path.moveTo(startX, 0f)
            path.lineTo(endX, 0f)
            path.lineTo(endX, endY)
            path.close()
            it.drawPath(path, backgroundPaint)
            imageBitmap?.let { imageBitmap ->
                val adjustOnPx = 3
                // Centring uses the bitmap's own size, which rotation makes larger than
                // triangleArea, and the 3 px nudge shifts the image right and up; an unrotated 48
                // px bitmap would sit at left 463 + 3 - 24 = 442, top 40 - 3 - 24 = 13.
                it.drawBitmap(
                    imageBitmap,
                    centerX + adjustOnPx - imageBitmap.width / 2,
                    centerY - adjustOnPx - imageBitmap.height / 2,
                    imagePaint
                )
            }
        }
    }

    private fun updateInternalBitmap() {
        // Nothing is built before layout or while the view is too small, but the drawable is kept
        // so a later size change builds it.
        if (triangleArea <= 0) {
            return
        }
        imageBitmapDrawable?.run {
            // Scaling and rotation work on a mutable copy, so the drawable's own bitmap stays
            // untouched; the previous result is recycled before it is replaced.
            val originBitmap = this.bitmap.copy(this.bitmap.config, true)
            originBitmap?.let {
                val scaledBitmap = Bitmap.createScaledBitmap(it, triangleArea, triangleArea, true)
                val matrix = Matrix()
                matrix.preRotate(imageRotationDegrees.toFloat())
                imageBitmap?.recycle()
                imageBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, triangleArea, triangleArea, matrix, true)
            }
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable's bitmap is returned as is; any other drawable is drawn at its
        // intrinsic size into a new ARGB_8888 bitmap.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        return Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).also {
            val canvas = Canvas(it)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }

    /**
     * While loading and on failure the view keeps its current image.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    /**
     * Loaded images reuse the current rotation and the tintColor property.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        bitmap?.let {
            setImage(it, imageRotationDegrees, tintColor)
        }
    }

    /**
     * Two views are equal when their paints, path, geometry, rotation and image objects match;
     * triangleArea and tintColor are not compared, and hashCode combines the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TriangleView

        if (backgroundPaint != other.backgroundPaint) return false
        if (path != other.path) return false
        if (startX != other.startX) return false
        if (endX != other.endX) return false
        if (endY != other.endY) return false
        if (centerX != other.centerX) return false
        if (centerY != other.centerY) return false
        if (imageRotationDegrees != other.imageRotationDegrees) return false
        if (imagePaint != other.imagePaint) return false
        if (imageBitmapDrawable != other.imageBitmapDrawable) return false
        if (imageBitmap != other.imageBitmap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backgroundPaint.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + startX.hashCode()
        result = 31 * result + endX.hashCode()
        result = 31 * result + endY.hashCode()
        result = 31 * result + centerX.hashCode()
        result = 31 * result + centerY.hashCode()
        result = 31 * result + imageRotationDegrees
        result = 31 * result + imagePaint.hashCode()
        result = 31 * result + (imageBitmapDrawable?.hashCode() ?: 0)
        result = 31 * result + (imageBitmap?.hashCode() ?: 0)
        return result
    }


    companion object {
        private const val TRIANGLE_WIDTH_DIVIDER = 2.5f

        const val DEFAULT_IMAGE_ROTATION_DEG = 45
    }
}
