package my.com.fendavel.android.shared.commons.images

import android.content.Context

private val sharedPicassoLoader: ImageLoader = PicassoImageLoader()

/**
 * Holds one PicassoImageLoader and is itself that loader: callers reach it as the provider, as
 * `instance`, `imageLoader`, `getInstance()`, `get()`, `getLoader()` or `getImageLoader()`.
 * injectImageLoader() calls init() on it.
 */
object ImageLoaderProvider : ImageLoader by sharedPicassoLoader {
    private var picassoLoader: ImageLoader? = sharedPicassoLoader

    val instance: ImageLoaderProvider get() = this

    @get:JvmName("imageLoader")
    val imageLoader: ImageLoader get() = getImageLoader()

    fun getImageLoader(): ImageLoader {
        if (picassoLoader == null) {
            picassoLoader = PicassoImageLoader()
        }
        return picassoLoader!!
    }

    fun getInstance(): ImageLoader = getImageLoader()

    fun get(): ImageLoader = getImageLoader()

    fun getLoader(): ImageLoader = getImageLoader()

    fun injectImageLoader(context: Context) = getImageLoader().init(context)
}
