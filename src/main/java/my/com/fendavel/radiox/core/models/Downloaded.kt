/*
 * Sorts downloaded episodes by media id into the saved folders whose id lists name them, skipping
 * folder ids with no download, and keeps the rest as unorganised episodes; init fills both lists
 * once.
 */
package my.com.fendavel.radiox.core.models

data class Downloaded(private val downloadedPodcasts: List<AudioClipModel>, private val savedFolders: List<FolderStorage>) {
    val folders: MutableList<DownloadedFolder> = mutableListOf()
    var unorganisedEpisodes: MutableList<AudioClipModel> = mutableListOf()

    companion object {
        val EMPTY_MODEL = Downloaded(emptyList(), emptyList())
    }

    init {
        // media id -> (episode, already placed in a saved folder)
        val unorganisedPairs = downloadedPodcasts.map { Pair(it.mediaId, Pair(it, false))}.toMap().toMutableMap()
        savedFolders.forEach { folder ->
            val folderName = folder.name
            val matchedMediaIds = folder.ids.filter { unorganisedPairs.containsKey(it) }
            matchedMediaIds.forEach {
                val clipModel = unorganisedPairs[it]?.first
                unorganisedPairs[it] = Pair(clipModel!!, true)
            }
            folders.add(DownloadedFolder(folderName, matchedMediaIds.map { unorganisedPairs[it]!!.first }))
        }

        unorganisedPairs.forEach { if (!it.value.second) unorganisedEpisodes.add(it.value.first) }
    }

    /**
     * An episode placed in two folders counts twice; downloads A, B, C with one folder listing ids
     * A, D give 1 in the folder plus 2 unorganised, total 3.
     */
    fun getTotalEpisodeCount(): Int {
        var count = 0
        folders.forEach { count += it.episodes.size }
        count += unorganisedEpisodes.size
        return count
    }
}
