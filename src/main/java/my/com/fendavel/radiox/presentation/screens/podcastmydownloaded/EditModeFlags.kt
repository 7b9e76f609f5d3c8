package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedEpisodeAdapter

/**
 * Flags by position in the adapter's BindingUtility: live = selected, playing = checked,
 * favourite = edit mode, playable = normal mode, paused = can delete, muted = can add.
 * Selection and checking are never reported. Delete and add-to-folder are always allowed, and
 * normal mode is always the inverse of edit mode.
 */
class EditModeFlags(private val editMode: Boolean):PodcastMyDownloadedEpisodeAdapter.BindingUtility {
    override val live: Boolean = false
    override val playing: Boolean = false
    override val favourite: Boolean = editMode
    override val playable: Boolean = !editMode
    override val paused: Boolean = true
    override val muted: Boolean = true

}
