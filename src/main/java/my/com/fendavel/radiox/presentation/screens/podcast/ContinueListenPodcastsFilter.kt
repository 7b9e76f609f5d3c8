package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip

/**
 * Keeps the audio clips whose played duration is shorter than their duration
 */
internal object ContinueListenPodcastsFilter : (List<AudioClip>) -> List<AudioClip> {
    /**
     * A null played duration or null duration counts as 0. So 120 of 300 is kept, while 300 of 300
     * and any null duration are dropped.
     */
    override fun invoke(clips: List<AudioClip>): List<AudioClip> =
        clips.filter { (it.playedDuration ?: 0L) < (it.duration ?: 0).toLong() }
}
