package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Maps a downloaded folder into [PodcastViewModel.Item.Folder] by its name
 */
internal object DownloadedFolderToItem : (DownloadedFolder) -> Item {
    /**
     * Only the folder name is carried into the item, and its other fields are dropped.
     */
    override fun invoke(folder: DownloadedFolder): Item = Item.Folder(folder.name)
}
