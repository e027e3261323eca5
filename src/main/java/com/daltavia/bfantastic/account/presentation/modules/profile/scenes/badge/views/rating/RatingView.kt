/*
 * Draws a row of star images for a fractional rating: stars are filled up to the whole part, one
 * star is partly filled for the fraction, and the rest are empty. Star size, margin and count come
 * from styled attributes read once at construction, falling back to dimension resources and 5
 * stars. setRating rebuilds the row on each call. A partial star is the filled bitmap cropped to
 * the fraction's width and drawn over a copy of the empty one.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.badge.views.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import com.daltavia.bfantastic.R

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class RatingView : LinearLayoutCompat {

    private val emptyBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.ic_badge_rating_empty)
    }

    private val filledBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.ic_badge_rating_full)
    }

    private var starSize: Int = 0

    private var starMargin: Int = 0

    private var maxStars: Int = 5

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?)
            : this(context, attributes, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    private fun init(attributes: AttributeSet?) {
        orientation = HORIZONTAL
        context.theme.obtainStyledAttributes(
            attributes, R.styleable.RatingView, 0, 0
        ).apply {
            try {
                val sizeDefaultValue = resources
                    .getDimension(R.dimen.virtual_badge_front_view_rating_star_size)
                val marginDefaultValue = resources
                    .getDimension(R.dimen.virtual_badge_front_view_rating_star_margin)
                starSize = getDimension(R.styleable.RatingView_starSize, sizeDefaultValue).roundToInt()
                starMargin = getDimension(R.styleable.RatingView_starMargin, marginDefaultValue).roundToInt()
                maxStars = getInteger(R.styleable.RatingView_maxStars, maxStars)
            } finally {
                // recycle sits in finally so the typed array is returned even if a read throws.
                recycle()
            }
        }
    }

    fun setRating(rating: Double) {
        // Clearing first keeps repeated calls from appending a second row.
        removeAllViews()
        for (index in 1..maxStars) {
            val imageView = AppCompatImageView(context)
            val params = LayoutParams(starSize, starSize)
            params.setMargins(starMargin, 0, starMargin, 0)
            imageView.layoutParams = params
            // For rating 3.4 and 5 stars, indices 1 to 3 are filled (floor 3), index 4 gets a 40
            // percent fill from (3.4 - 3) * 100, and index 5 is empty since 5 > ceil 4. A whole
            // rating such as 3.0 has floor equal to ceil, so no partial star appears.
            when {
                index <= floor(rating) -> imageView.setImageBitmap(filledBitmap)
                index > ceil(rating) -> imageView.setImageBitmap(emptyBitmap)
                else -> imageView.setImageBitmap(
                    create(emptyBitmap, filledBitmap, (rating - (index - 1)) * 100.0))
            }
            addView(imageView)
        }
    }

    /**
     * Create bitmap by overlapping destination on source.
     * @param source Source bitmap to overlap.
     * @param destination Destination bitmap to draw on source bitmap.
     * @param percent Percent of destination bitmap to draw.
     */
    private fun create(source: Bitmap, destination: Bitmap, percent: Double): Bitmap {
        val cropped = Bitmap.createBitmap(
            destination, 0, 0, (destination.width / (100.0 / percent)).roundToInt().coerceAtLeast(1), destination.height
        )
        return overlay(source, cropped)
    }

    private fun overlay(bottom: Bitmap, top: Bitmap): Bitmap {
        // The copy is made mutable ARGB_8888 because Canvas can only draw into a mutable bitmap,
        // and copying leaves the shared empty bitmap untouched.
        val bitmap = bottom.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(top, Matrix(), null)
        return bitmap
    }

}
