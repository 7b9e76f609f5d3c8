/*
 * Function object over a Picasso RequestCreator. Its invoke runs the blocking get() to obtain a
 * Bitmap. The id, listener and url fields are public and settable.
 */
package my.com.fendavel.android.shared.commons.images

import android.graphics.Bitmap
import com.squareup.picasso.RequestCreator
import java.io.IOException

internal class PicassoImageLoaderLoadImage4OnSuccess1 : (RequestCreator) -> Unit {
    var id: String? = null
    var listener: ImageLoader.ImageLoadListener? = null
    var url: String? = null
    override fun invoke(it: RequestCreator) {
        try {
            val image: Bitmap = it.get()
        } catch (e: IOException) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
