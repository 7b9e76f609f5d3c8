/*
 * Sorts the followed podcasts into the saved folders, and puts the podcasts that no folder claims
 * into an unorganised list. All sorting happens once, in init, from the two constructor lists.
 * Folders keep their saved order, and callers get copies of the internal lists. Being a data
 * class, it compares equal on the constructor lists only.
 */
package my.com.fendavel.radiox.core.models

data class MyLibrary(
    private val followedPodcasts: List<PodcastModel>,
    private val savedFolders: List<FolderStorage>
) {

    private val mutableFolders = mutableListOf<MyLibraryFolder>()
    val folders: List<MyLibraryFolder> get() = mutableFolders.toList()
    private val mutableUnOrganisedPodcasts = mutableListOf<PodcastModel>()
    val unOrganisedPodcasts: List<PodcastModel> get() = mutableUnOrganisedPodcasts.toList()

    init {
        // Maps each podcast id to the podcast and a placed flag. When two podcasts share an id,
        // the later one wins.
        val followedPodcastMap = followedPodcasts.associate { it.id to Pair(it, false) }.toMutableMap()
        savedFolders.forEach { folder ->
            val validIds = mutableListOf<String>()
            folder.ids.forEach { id ->
                val podcastId = id.toInt()
                // Saved ids not among the followed podcasts are dropped. A podcast can be placed
                // in several folders, and it then appears in each.
                if (followedPodcastMap.containsKey(podcastId)) {
                    val podcastPair = followedPodcastMap.getValue(podcastId)
                    followedPodcastMap[podcastId] = Pair(podcastPair.first, true)
                    validIds.add(id)
                }
            }
            val podcasts = validIds.map { id -> followedPodcastMap.getValue(id.toInt()).first }
            mutableFolders.add(MyLibraryFolder(folder.name, podcasts))
        }
        // Any podcast still unflagged belongs to no folder.
        followedPodcastMap.forEach {
            if (!it.value.second) {
                mutableUnOrganisedPodcasts.add(it.value.first)
            }
        }
    }

    /**
     * Sums podcast entries, not distinct podcasts. Folders holding 2 and 1 plus 3 unorganised give
     * 6, and a podcast placed in two folders counts twice.
     */
    fun getTotalEpisodeCount(): Int {
        var count = 0
        mutableFolders.forEach { folder -> count += folder.podcasts.size }
        return count + mutableUnOrganisedPodcasts.size
    }

    companion object {

        val EMPTY_MODEL = MyLibrary(followedPodcasts = emptyList(), savedFolders = emptyList())
    }
}
