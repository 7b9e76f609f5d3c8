/*
 * Declares the Picasso-based image-loading contract. init(context) prepares the loader. Each
 * display method then puts a URL or a drawable resource into an ImageView, with some mix of scale
 * type, placeholder, error drawable or Picasso Callback. loadBitmap instead hands a Bitmap to a
 * LoadCallback.
 */
package my.com.fendavel.android.shared.commons.images

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback

@Suppress("TooManyFunctions")
interface ImageLoader {

    fun init(context: Context)

    fun displayImage(url: String, imageView: ImageView)

    fun displayImageOrColorPlaceholder(url: String, imageView: ImageView, scaleType: ImageView.ScaleType)

    fun displayImageScaled(url: String, imageView: ImageView, scaleType: ImageView.ScaleType)

    fun setPlaceholderColors(placeholderColors: List<String>)

    fun displayImageWithCallback(url: String, imageView: ImageView, placeholderResource: Int, callback: Callback)

    fun displayImageWithPlaceholder(
        url: String,
        imageView: ImageView,
        @DrawableRes placeHolderResource: Int,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    )

    fun displayResource(res: Int, imageView: ImageView)

    fun displayImageWithError(url: String, imageView: ImageView, @DrawableRes resError: Int)

    /**
     * In PicassoImageLoader, a width or height of -1 skips resizing; results arrive only through
     * the LoadCallback, never in a view.
     */
    fun loadBitmap(url: String, width: Int, height: Int, listener: LoadCallback)

    fun displayImageWithListener(
        url: String,
        imageView: ImageView,
        scaleType: ImageView.ScaleType,
        callback: Callback
    )

    /**
     * Exactly one of these methods is called per completed bitmap load.
     */
    interface LoadCallback {
        fun onFailure()
        fun onLoaded(loadedImage: Bitmap)
    }

    /**
     * Marker interface with no members.
     */
    interface ImageLoadListener
}
