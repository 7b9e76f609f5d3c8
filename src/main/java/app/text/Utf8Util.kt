/*
 * Guesses whether a buffer holds text by decoding up to 16 code points from a copy of its first 64
 * bytes, without consuming the buffer.
 */
package app.text

import okio.Buffer
import java.io.EOFException

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64).toInt()
        copyTo(prefix, 0, byteCount.toLong())
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Whitespace controls such as a newline pass, and an empty buffer returns true.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
