package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedEpisodeAdapter

/**
 * Selection and checking are never reported. Delete and add-to-folder are always allowed, and
 * normal mode is always the inverse of edit mode.
 */
class EditModeFlags(private val editMode: Boolean):PodcastMyDownloadedEpisodeAdapter.BindingUtility {
    override fun isSelected(): Boolean = false
    override fun isChecked(): Boolean = false
    override fun isEditMode(): Boolean = editMode
    override fun isNormalMode(): Boolean = !editMode
    override fun canDeleteEpisode(): Boolean = true
    override fun canAddEpisode(): Boolean = true

}
