package decoration

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs an image (age-sensitive thumbnails): the bitmap is scaled down
 * by [sampling] and then averaged over a box of [radius] pixels.
 */
class Spacing(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        boxBlur(pixels, width, height, true)
        boxBlur(pixels, width, height, false)
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** One pass of a running-sum box blur along rows (horizontal) or columns. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val r = radius.coerceAtMost(length - 1).coerceAtLeast(0)
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val c = line[i.coerceIn(0, length - 1)]
                a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            val n = 2 * r + 1
            for (i in 0 until length) {
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                val out = line[(i - r).coerceIn(0, length - 1)]
                val inn = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (inn ushr 24) - (out ushr 24)
                red += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inn and 0xff) - (out and 0xff)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("decoration.Spacing($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is Spacing && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = 31 * radius + sampling
}
