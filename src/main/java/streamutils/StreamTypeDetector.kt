package streamutils

import android.net.Uri

/**
 * Tells a stream's kind from its URL's path: DASH manifests end in .mpd, HLS playlists in .m3u8.
 * Anything else is played as a progressive stream.
 */
object StreamTypeDetector {

    fun isDASHStream(url: String?): Boolean = pathOf(url).endsWith(".mpd")

    fun isHLSStream(url: String?): Boolean = pathOf(url).endsWith(".m3u8")

    private fun pathOf(url: String?): String =
        (url?.let { Uri.parse(it).path } ?: "").lowercase()
}
