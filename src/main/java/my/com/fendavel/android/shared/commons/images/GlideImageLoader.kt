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
import d0.j_2
import my.com.fendavel.android.shared.R

/**
 * Every display method dereferences the context with !!, so calling any of them before init()
 * throws NullPointerException.
 */
class GlideImageLoader : SimpleImageLoader {

    private var context: Context? = null
    override fun getContext(): Context? = context

    @DrawableRes private val placeholderResId: Int = R.drawable.ic_placeholder_image
    /**
     * Failed loads show the same drawable as the placeholder.
     */
    @DrawableRes private val errorResId: Int = placeholderResId

    override fun init(context: Context) {
        setContext(context)
    }

    override fun displayImage(url: String, imageView: ImageView) {
        getContext()!!.let { context ->

            Glide.t(context)
                .l(url)
                .b0(placeholderResId)
                .j(errorResId)
                .g(DiskCacheStrategy.ALL)
                .B0(imageView)
        }
    }

    override fun displayResource(id: Int, imageView: ImageView) {
        getContext()!!.let { context ->

            Glide.t(context)
                .j(id)
                .b0(placeholderResId)
                .j(errorResId)
                .B0(imageView)
        }
    }

    override fun displayImageCentered(url: String, imageView: ImageView) {
        getContext()!!.let { context ->
            Glide.t(context)
                    .l(url)
                    .b0(placeholderResId)
                    .j(errorResId)
                    .c()
                    .B0(imageView)
        }
    }

    /**
     * Unlike the other loads, this sets no placeholder or error drawable.
     */
    override fun displayImageWithListener(url: String, imageView: ImageView, listener: SimpleImageLoader.GlideLoadCallback) {
        getContext()!!.let { context ->

            Glide.t(context)
                    .l(url)

                    .h()
                    .q0(GlideLoadListenerAdapter(listener))
                    .B0(imageView)
        }
    }

    /**
     * Adapts Glide's RequestListener to GlideLoadCallback.
     */
    class GlideLoadListenerAdapter constructor(private val listener: SimpleImageLoader.GlideLoadCallback) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: j_2<Drawable>?, isFirstResource: Boolean): Boolean {
            // A NullPointerException thrown by the listener is swallowed, so it never reaches
            // Glide.
            try {
                listener.onFailure()
            } catch (e: NullPointerException) {

            }
            // Returning false lets Glide go on handling the failure on the target as usual.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: j_2<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            try {
                // A null resource makes !! throw. The catch swallows that, so the listener then
                // hears nothing.
                listener.onLoaded(resource!!)
            } catch (e: NullPointerException) {

            }
            // Returning false lets Glide still put the drawable into the target.
            return false
        }
    }

    override fun displayImageTransformed(url: String, imageView: ImageView, transformation: g3.a) {
        getContext()!!.let {context ->

            Glide.t(context)
                    .l(url)
                    .a(com.bumptech.glide.request.f_2.q0(transformation))
                    .b0(placeholderResId)
                    .j(errorResId)
                    .B0(imageView)
        }
    }

    /**
     * Public, so a context can also be supplied without going through init().
     */
    fun setContext(c: Context) {
        this.context = c
    }
}
