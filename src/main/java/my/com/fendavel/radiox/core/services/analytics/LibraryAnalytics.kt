package my.com.fendavel.radiox.core.services.analytics

/**
 * Podcast home and library events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface LibraryAnalytics {
    fun podcastLibraryClicked(folderCount: Int, podcastCount: Int) {}
    fun loadPodcastScreen() {}
    fun loadPodcastListScreen() {}
    fun podcastContinueListenClicked(episodeId: String) {}
}
