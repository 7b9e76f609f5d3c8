package media

/**
 * The now-playing payload that a stream carries as URL-encoded JSON in its ID3 URL frame.
 */
data class StreamMetadata(
    val song: Song? = null
) {
    data class Song(
        val title: String? = null,
        val artist: String? = null,
        val image: String? = null
    )
}
