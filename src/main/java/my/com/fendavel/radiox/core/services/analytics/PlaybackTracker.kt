/*
 * Declares the playback events a tracker can receive, on top of BaseTracker. They cover live radio
 * (start, stop, songs, shares, favourites), feed items, generic playable media, and podcast
 * progress from start to completion. Radio can be reported either by the Station model or by a
 * plain station id string. Callers choose which event fits each point in playback, and each
 * implementation decides what, if anything, to send for it.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.RadioStationModel

interface PlaybackTracker : BaseTracker {
    fun onRadioStopped(station: Station, numOfSecondsPlayed: Int)

    fun onRadioPlaybackStopped(station: Station, numOfSecondsPlayed: Int)

    fun onTimeElapsed(elapsedSinceLastFeedMs: Int)
    fun onSongPlayed(song: Playout.Song, stationName: String)

    fun onRadioPlayed(station: Station)

    fun onMediaPlayed(trackMetadata: PlayableMedia)

    fun onFeedPlayed(feed: FeedModel, radioStation: RadioStationModel?)

    fun onFeedShared(feed: FeedModel, radioStation: RadioStationModel?)

    fun onStationFavourited(stationId: String)

    fun onRadioFavourited(radioStation: RadioStationModel)

    fun onStationStarted(stationId: String)

    fun onStationStopped(stationId: String)

    fun onRadioStarted(station: Station)

    fun onRadioShared(radioStation: RadioStationModel, socialMediaName: String)

    fun onPodcastStarted(audioClip: AudioClipModel, type: String)

    /**
     * This is the only podcast event here that accepts a null clip, so implementations must handle
     * null.
     */
    fun onPodcastProgress(
        audioClip: AudioClipModel?,
        tick: Int,
        duration: Int,
        type: String,
    )

    fun onPodcastPaused(
        audioClip: AudioClipModel,
        tick: Int,
        duration: Int,
        type: String,
    )

    /**
     * Note the argument order: percentage, then type, then duration. This differs from
     * onPodcastPaused, where tick and duration come first.
     */
    fun onPodcastCompleted(
        audioClip: AudioClipModel,
        percentage: Int,
        type: String,
        duration: Int,
    )

    fun onPodcastPercentage(
        audioClip: AudioClipModel,
        percentage: Int,
        type: String,
        duration: Int,
    )

    /**
     * The current media item may be null, for example when nothing is loaded.
     */
    fun onPlaybackStatus(
        position: Long,
        buffer: Long,
        connectivityStatus: Boolean,
        currentMediaItem: PlayableMedia?,
    )
}
