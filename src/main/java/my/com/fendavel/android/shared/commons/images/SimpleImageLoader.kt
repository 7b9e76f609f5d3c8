package my.com.fendavel.android.shared.commons.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/** a simplified version of [ImageLoader] */
interface SimpleImageLoader {

    /** provides an opportunity to set up internal environment */
    fun init(context: Context)

    /** loads an image into the target's ImageView
     *
     * @param url a network-retrievable image uri
     * @param imageView the target ImageView
     */
    fun displayImage(url: String, imageView: ImageView)

    /**
     * Like displayImage, but transformation is applied to the loaded image.
     */
    fun displayImageTransformed(url: String, imageView: ImageView, transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation)

    /** loads a resource into the target's ImageView
     *
     * @param id a placed drawable
     * @param imageView the target ImageView
     */
    fun displayResource(id: Int, imageView: ImageView)

    /** variant of [SimpleImageLoader.displayImage] */
    fun displayImageCentered(url: String, imageView: ImageView)

    /** specialized for [Drawable]s */
    interface GlideLoadCallback {
        fun onLoaded(resource: Drawable)
        fun onFailure()
    }

    /**
     * listener is told of success or failure of the load into imageView.
     */
    fun displayImageWithListener(
            url: String,
            imageView: ImageView,
            listener: GlideLoadCallback
    )

    /**
     * Null until init() or an equivalent setter has supplied a context.
     */
    fun getContext(): Context?
}
