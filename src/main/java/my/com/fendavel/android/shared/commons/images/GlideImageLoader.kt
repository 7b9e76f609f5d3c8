/*
 * Loads images into ImageViews with Glide, one request per call, each built from the Context
 * stored by init() or setContext(). Every display method reads that context with !!, so a call
 * made before either of them throws NullPointerException. Four of the requests use the same
 * drawable for both the loading and the error state. displayImageWithListener sets neither, turns
 * off animation and reports results through GlideLoadListenerAdapter to the caller's
 * GlideLoadCallback.
 */
package my.com.fendavel.android.shared.commons.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import my.com.fendavel.android.shared.R

class GlideImageLoader : SimpleImageLoader {

    /**
     * Null until init() or setContext() runs; the display methods read it only through
     * getContext().
     */
    private var context: Context? = null
    override fun getContext(): Context? = context

    @DrawableRes private val placeholderResId: Int = R.drawable.ic_placeholder_image
    /**
     * The error drawable is the same resource as the placeholder, so a failed load looks the same
     * as one still pending.
     */
    @DrawableRes private val errorResId: Int = placeholderResId

    override fun init(context: Context) {
        setContext(context)
    }

    /**
     * Caches both the original and the transformed data on disk (DiskCacheStrategy.ALL); the other
     * URL methods keep Glide's default disk strategy.
     */
    override fun displayImage(url: String, imageView: ImageView) {
        getContext()!!.let { context ->

            Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }
    }

    override fun displayResource(id: Int, imageView: ImageView) {
        getContext()!!.let { context ->

            Glide.with(context)
                .load(id)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView)
        }
    }

    /**
     * Same as displayImage plus centerCrop, but it keeps Glide's default disk caching.
     */
    override fun displayImageCentered(url: String, imageView: ImageView) {
        getContext()!!.let { context ->
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .centerCrop()
                    .into(imageView)
        }
    }

    /**
     * No placeholder or error drawable here, so the view keeps its current content until the
     * result arrives.
     */
    override fun displayImageWithListener(url: String, imageView: ImageView, listener: SimpleImageLoader.GlideLoadCallback) {
        getContext()!!.let { context ->

            Glide.with(context)
                    .load(url)

                    .dontAnimate()
                    .listener(GlideLoadListenerAdapter(listener))
                    .into(imageView)
        }
    }

    /**
     * Adapts Glide's RequestListener<Drawable> to GlideLoadCallback, calling onFailure or onLoaded
     * once per request outcome.
     */
    class GlideLoadListenerAdapter constructor(private val listener: SimpleImageLoader.GlideLoadCallback) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            try {
                listener.onFailure()
            } catch (e: NullPointerException) {

            }
            // Returning false lets Glide go on with its normal handling of the failure on the
            // target.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            try {
                // A null resource makes resource!! throw NullPointerException, which the catch
                // absorbs, so onLoaded is skipped; an NPE thrown inside the listener is absorbed
                // the same way.
                listener.onLoaded(resource!!)
            } catch (e: NullPointerException) {

            }
            // False means Glide still sets the drawable into the ImageView after the callback
            // returns.
            return false
        }
    }

    /**
     * The BitmapTransformation is added through RequestOptions before the placeholder and error
     * drawables, and it acts on the decoded bitmap before display.
     */
    override fun displayImageTransformed(url: String, imageView: ImageView, transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation) {
        getContext()!!.let {context ->

            Glide.with(context)
                    .load(url)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation))
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .into(imageView)
        }
    }

    /**
     * init() delegates here; because it is public, the context can also be replaced later without
     * calling init() again.
     */
    fun setContext(c: Context) {
        this.context = c
    }
}
