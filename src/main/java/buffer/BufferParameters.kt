package buffer

/**
 * Buffer sizes for the audio player's load control, in milliseconds. The remote config's
 * "radioBuffer" entry fills them; without it the ExoPlayer defaults apply.
 */
data class BufferParameters(
    val minBufferMs: Int = DEFAULT_MIN_BUFFER_MS,
    val maxBufferMs: Int = DEFAULT_MAX_BUFFER_MS,
    val bufferForPlaybackMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    val bufferForPlaybackAfterRebufferMs: Int = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
) {
    /** Reads the values from a config map; a missing or non-numeric entry keeps its default. */
    constructor(values: Map<String, Any>) : this(
        values.intOr("minBufferMs", DEFAULT_MIN_BUFFER_MS),
        values.intOr("maxBufferMs", DEFAULT_MAX_BUFFER_MS),
        values.intOr("bufferForPlaybackMs", DEFAULT_BUFFER_FOR_PLAYBACK_MS),
        values.intOr("bufferForPlaybackAfterRebufferMs", DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
    )

    companion object {
        const val DEFAULT_MIN_BUFFER_MS = 50_000
        const val DEFAULT_MAX_BUFFER_MS = 50_000
        const val DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2_500
        const val DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5_000

        fun createDefault() = BufferParameters()

        private fun Map<String, Any>.intOr(key: String, default: Int): Int =
            (this[key] as? Number)?.toInt() ?: (this[key] as? String)?.toIntOrNull() ?: default
    }
}
