/*
 * Function object taking a Throwable, with a settable ImageLoadListener field.
 */
package my.com.fendavel.android.shared.commons.images

internal class PicassoImageLoaderLoadImage4OnSuccess2 : (Throwable) -> Unit {
    var listener: ImageLoader.ImageLoadListener? = null

    override fun invoke(it: Throwable) {
        throw NullPointerException()
    }
}
