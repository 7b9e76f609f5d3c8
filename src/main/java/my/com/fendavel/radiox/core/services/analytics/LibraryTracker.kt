/*
 * Declares events for the user's library: following, unfollowing and sharing podcasts, opening and
 * closing library and download folders, downloads, deletions, list additions, category choices,
 * and folder and episode counts. Beyond these calls, it only inherits BaseTracker's lifecycle.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel

interface LibraryTracker : BaseTracker {
    
    fun trackPodcastFollow(podcastModel: PodcastModel)
    fun trackPodcastUnfollow(podcastModel: PodcastModel)
    fun trackLibraryOpen()
    fun trackLibraryFolderOpen(myLibraryFolder: MyLibraryFolder)
    fun trackLibraryFolderClose(myLibraryFolder: MyLibraryFolder)
    fun trackEpisodeDelete(episodeId: String)
    fun trackDownloadFolderOpen(downloadedFolder: DownloadedFolder)
    fun trackDownloadFolderClose(downloadedFolder: DownloadedFolder)
    fun trackAddToList(audioClip: AudioClipModel, listName: String)
    fun trackPodcastShare(podcastModel: PodcastModel)
    fun trackDownloadsOpen()
    /**
     * KinesisAnalyticsService overrides this to send a PODCAST_CHANNEL VIEW event keyed by the
     * podcast id.
     */
    fun trackPodcastView(podcastDetails: PodcastModel)
    fun trackDownloadStart(audioClip: AudioClipModel)
    fun trackCategorySelected(categoryName: String, categoryId: Int)
    fun trackAudioDownload(audioClip:AudioClipModel)
    /**
     * The clip is nullable; KinesisAnalyticsService ignores null and otherwise sends a PODCAST
     * PLAY event.
     */
    fun trackEpisodePlay(audioClip: AudioClipModel?)
    fun trackEpisodeInPodcast(audioClip: AudioClipModel, podcastModel: PodcastModel)
    fun trackFolderCounts(folderCount: Int, podcastCount: Int)
    fun trackEpisodeCounts(folderCount: Int, episodeCount: Int)
}
