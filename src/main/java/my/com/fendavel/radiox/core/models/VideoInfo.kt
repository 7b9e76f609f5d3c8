/*
 * Pairs one feed entry with mutable playback state: position, ad tag, ad watched, orientation,
 * playing, muted, duration and finished flags.
 */
package my.com.fendavel.radiox.core.models

class VideoInfo(
    val feedModel: FeedModel,
    var position: Long = 0,
    var adTagURI: String? = null,
    var watchedAd: Boolean = false,
    var forceLandscape: Boolean = false,
    var isPlaying: Boolean = true,
    var isMuted: Boolean = false,
    var playbackDuration: Long = 0,
    var isFinish: Boolean = false
) {
    companion object {
        /**
         * Shared single instance with var fields, so any change through it reaches every holder.
         */
        val EMPTY_VIDEO_INFO = VideoInfo(FeedModel.EMPTY_MODEL)
    }
}
