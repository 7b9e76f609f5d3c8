package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.AudioClipModel

/**
 * Podcast episode player events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface EpisodeAnalytics {
    fun forwardPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {}
    fun rewindPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {}
    fun trackPlayerPodcast(audioClip: AudioClipModel?) {}
    fun pressPodcastEpisode(audioClip: AudioClipModel, listName: String) {}
    fun pressPodcastEpisodeInPlayerPlaylist(audioClip: AudioClipModel) {}
}
