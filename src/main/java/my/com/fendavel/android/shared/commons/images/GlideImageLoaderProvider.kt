package my.com.fendavel.android.shared.commons.images

/**
 * Creates one GlideImageLoader on first call and returns that instance afterwards. It does not
 * call init().
 */
object GlideImageLoaderProvider {
    private var glideLoader: SimpleImageLoader? = null

    fun getImageLoader(): SimpleImageLoader {
        if (glideLoader == null) {
            glideLoader = GlideImageLoader()
        }
        return glideLoader!!
    }
}
