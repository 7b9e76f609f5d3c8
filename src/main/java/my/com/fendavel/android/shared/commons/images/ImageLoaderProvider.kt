package my.com.fendavel.android.shared.commons.images

/**
 * Creates one PicassoImageLoader on first call and returns that instance afterwards. It does not
 * call init().
 */
object ImageLoaderProvider {
    private var imageLoader: ImageLoader? = null

    fun getImageLoader(): ImageLoader {
        if (imageLoader == null) {
            imageLoader = PicassoImageLoader()
        }
        return imageLoader!!
    }
}
