package my.com.fendavel.android.shared.commons.images

import android.content.Context

private val sharedGlideLoader: SimpleImageLoader = GlideImageLoader()

/**
 * Holds one GlideImageLoader and is itself that loader: callers reach it as the provider, as
 * `instance`, `imageLoader`, `getInstance()`, `get()` or `getImageLoader()`.
 * injectImageLoader() calls init() on it.
 */
object GlideImageLoaderProvider : SimpleImageLoader by sharedGlideLoader {
    private var glideLoader: SimpleImageLoader? = sharedGlideLoader

    val instance: GlideImageLoaderProvider get() = this

    @get:JvmName("imageLoader")
    val imageLoader: SimpleImageLoader get() = getImageLoader()

    fun getImageLoader(): SimpleImageLoader {
        if (glideLoader == null) {
            glideLoader = GlideImageLoader()
        }
        return glideLoader!!
    }

    fun getInstance(): SimpleImageLoader = getImageLoader()

    fun get(): GlideImageLoaderProvider = this

    /** The loader's context, read as a property. */
    @get:JvmName("context")
    val context: Context? get() = getImageLoader().getContext()

    fun injectImageLoader(context: Context) = getImageLoader().init(context)
}
