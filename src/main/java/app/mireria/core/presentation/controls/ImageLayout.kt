/*
 * A FrameLayout that loads an image through Picasso into an ImageView and shows a centred progress
 * bar on top while the load runs. The layout acts as Picasso's Callback: a load shows the bar,
 * onSuccess hides it, and onError hides it and shows the error image. A null or empty source skips
 * Picasso and shows the placeholder or error image directly. Tinting, transformation, placeholder
 * and scale type are read from the public properties at the moment a load starts.
 */
package app.mireria.core.presentation.controls

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.ProgressBar

import app.mireria.core.R
import app.mireria.core.model.provider.CoreProvider

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import java.io.File

class ImageLayout : FrameLayout, Callback {

    /**
     * These views are built in field initializers, so they already exist when the constructor body
     * adds them.
     */
    private val picassoInstance = Picasso.get()
    private val imageView = ImageView(context)
    private val progressBar = ProgressBar(context)

    var imageTransformation: Transformation? = null
    var placeholderImageResId: Int? = null
    var scaleType = ScaleType.CENTER_CROP
    var errorImageResId = R.drawable.ic_broken_image
    /**
     * The value -1 means no tint, and applyColorFilterIfAvailable checks for exactly that value.
     */
    var imageTintColor: Int = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttribute: Int) : super(
        context,
        attributeSet,
        defStyleAttribute
    ) {

        //Initializing attributes.
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.ImageLayout, 0, 0
        )

        if (typedArray.hasValue(R.styleable.ImageLayout_scaleType)) {
            // The attribute's integer is used directly as an index into ScaleType.values(), so the
            // XML enum values must follow ScaleType's ordinal order; an out-of-range value throws.
            scaleType = ScaleType.values()[typedArray.getInt(
                R.styleable.ImageLayout_scaleType,
                scaleType.ordinal
            )]
        }


        typedArray.recycle()


        //Adding an image view into the layout.
        addView(imageView)
        // The image view is added first so the progress bar, added next, is drawn above it.
        imageView.scaleType = scaleType

        //Adding a progress bar into the layout.
        addView(progressBar)
        // addView gives the bar default FrameLayout params; they are resized to wrap content and
        // centred, and the theme styling runs only if that cast succeeds.
        val progressBarLayoutParams = progressBar.layoutParams as? FrameLayout.LayoutParams
        progressBarLayoutParams?.run {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            progressBar.layoutParams = this
            CoreProvider.getInstance().theme?.styleProgressBar(progressBar)
        }
    }

    fun loadImage(source: Any?) {
        // Passing NO_RESIZE for both sizes means Picasso receives no resize call.
        loadAndResizeImage(source, NO_RESIZE, NO_RESIZE)
    }

    fun loadAndResizeImage(
        source: Any?,
        width: Int,
        height: Int,
        centerInside: Boolean = false
    ) {

        // The scale type is changed permanently, so a later call with centerInside false does not
        // restore the original one.
        if (centerInside) {
            imageView.scaleType = ScaleType.CENTER_INSIDE
        }

        //Check imageUrl validity.
        if (source == null || (source is String && source.isEmpty())) {
            //Show placeholder or error image and hide progress bar.
            val imageDrawableResId = placeholderImageResId ?: errorImageResId
            // In this case no request is made, so no callback will fire; the bar is hidden here
            // instead.
            progressBar.visibility = View.GONE
            imageView.setImageResource(imageDrawableResId)

            applyColorFilterIfAvailable()

        } else {
            // Only Uri, String, File and Int sources are accepted, and any other type throws
            // before any view changes.
            when (source) {
                is Uri -> picassoInstance.load(source)
                is String -> picassoInstance.load(source)
                is File -> picassoInstance.load(source)
                is Int -> picassoInstance.load(source)
                else -> throw Exception("Unknown image source!")
            }.run {

                imageTransformation?.let { transform(it) }

                // A resize happens only when both sizes are given; for example, (200, -1) loads
                // the image at full size.
                if (width != NO_RESIZE && height != NO_RESIZE) {
                    resize(width, height)
                }

                if (centerInside) {
                    this.centerInside()
                }

                placeholderImageResId?.let {
                    placeholder(it)
                }

                // The bar is shown before the request starts, and it stays visible until onSuccess
                // or onError hides it.
                progressBar.visibility = View.VISIBLE

                into(imageView, this@ImageLayout)

                // The filter is set on the ImageView rather than on a drawable, so it also covers
                // the image that arrives later.
                applyColorFilterIfAvailable()
            }
        }
    }

    private fun applyColorFilterIfAvailable() {
        if (imageTintColor != -1) {
            imageView.colorFilter =
                PorterDuffColorFilter(imageTintColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onSuccess() {
        //Hide progress bar.
        progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        //Hide progress bar and Show error image.
        progressBar.visibility = View.GONE
        imageView.setImageResource(errorImageResId)
    }

    companion object {
        /**
         * This is the sentinel that loadAndResizeImage compares against when deciding whether to
         * resize.
         */
        private const val NO_RESIZE = -1
    }
}
