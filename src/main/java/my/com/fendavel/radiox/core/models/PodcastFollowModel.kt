/*
 * Keeps the list of followed podcasts and works out which have new episodes. update adds or
 * removes an entry. The sync methods set an item's following flag and refresh the stored latest
 * total. Played clip ids are recorded through updateEpisodePlayed. A podcast has new episodes when
 * the latest total exceeds the total at follow time plus the number of played clips. Entries from
 * an older cache are patched before their played ids are read.
 */
package my.com.fendavel.radiox.core.models

import androidx.annotation.VisibleForTesting
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyPodcastShow
import kotlin.math.min

class PodcastFollowModel {

    // Public Members
    var podcasts: MutableList<DefaultPodcastModel> = ArrayList()


    // Private Methods
    private fun add(item: PodcastModel) {
        // Copies the item's fields into a new DefaultPodcastModel; the item itself is not put in
        // the list.
        val model = item.let {
            DefaultPodcastModel(it.id, it.coverImageUrl, it.title, it.category, it.publisherlTitle, it.totalEpisodes)
        }
        // All three counters start at the current total, so a freshly followed podcast shows
        // nothing new: with a total of 20, new episodes appear only once the total exceeds 20 plus
        // the played clips.
        model.latestEpisodesTotal = item.totalCount
        model.initialTotalAtFollow = item.totalCount
        model.latestEpisodesPlayed = item.totalCount
        podcasts.add(0, model)
    }

    // To support Migration from old podcast follow cache
    private fun assignPlayedClipIdsForOldFollowedPodcast(podcastCache: DefaultPodcastModel?) {
        // Cached entries from an older format may hold null here; an empty LinkedHashSet is put in
        // so the later size and contains calls work.
        if (podcastCache?.playedClipIds == null && podcastCache != null) {
            podcastCache.playedClipIds = LinkedHashSet()
        }
    }

    /**
     * When the cache still holds unplayed clip ids, walks the newest episodes since following:
     * clips not in the unplayed set are added to the played ids, the others are dropped from the unplayed set.
     */
    private fun handleMigrationPodcastCacheLogic(podcastCache: DefaultPodcastModel, item: LegacyPodcastShow) {
        if (podcastCache.unPlayedClipIds.size >= 1) {
            val unPlayedClipIds = podcastCache.unPlayedClipIds
            // This is the number of episodes added since following: latest 25 and initial 20 give
            // 5, so at most the first five entries of episodeList are checked, fewer if the list
            // is shorter.
            val diffb4CacheNwList = podcastCache.latestEpisodesTotal - podcastCache.initialTotalAtFollow
            // A zero or negative difference means nothing was added since following, so there is
            // nothing to migrate.
            if (diffb4CacheNwList - 1 < 0) return
            for (i in 0..min(diffb4CacheNwList, item.episodeList.size) - 1) {
                val clipId = item.episodeList[i].id
                if (!unPlayedClipIds.contains(clipId)) {
                    podcastCache.playedClipIds += clipId
                } else {
                    unPlayedClipIds.remove(clipId)
                }
            }
        }
    }

    /**
     * Removes only the first entry with that id; an id that is not followed is ignored.
     */
    private fun remove(item: PodcastModel) {
        val podcast = getDefaultPodcastFollowableModel(item.id)
        podcast?.let { podcasts.remove(it) }
    }

    /**
     * Stores the latest episode total of the followed podcast and flags [podcastCache] as having
     * new episodes when that total exceeds the initial total plus the played clips.
     * */
    fun checkForNewEpisodeByTotalCount(podcastCache: DefaultPodcastModel, podcastDataTotalCount: Int): PodcastModel {
        val podcast = getDefaultPodcastFollowableModel(podcastCache.id)
        if (podcast != null) {
            assignPlayedClipIdsForOldFollowedPodcast(podcastCache)
            // For example, initial 20 with 3 played clips gives 23, so a total of 24 flags new
            // episodes and a total of 23 does not.
            val sumOfOldCount = podcastCache.initialTotalAtFollow + podcastCache.playedClipIds.size
            val newEpisodeIsAvailable = podcastDataTotalCount > sumOfOldCount
            // The total goes to the list entry, but the flag goes to the passed model; these are
            // one object only when the caller passes the list entry. An unfollowed id returns
            // podcastCache untouched.
            podcast.latestEpisodesTotal = podcastDataTotalCount
            podcastCache.hasNewEpisodes = newEpisodeIsAvailable
        }
        return podcastCache
    }

    @VisibleForTesting
    fun getDefaultPodcastFollowableModel(podcastId: Int) = podcasts.find { it.id == podcastId }

    // Marks whether the item is followed and refreshes its stored total count
    fun syncFollowingsModel(item: PodcastModel) {
        val isFollowing = podcasts.find { it.id == item.id } != null
        item.following = isFollowing
        if (isFollowing) updateTotalCount(item.id, item.totalCount)
    }


    /**
     * The flag is set on the argument: a larger cached total sets it, an equal total clears it
     * only when some clip was played, and any other case leaves it as it was.
     */
    fun syncNewEpisodeStatusFollowedPodcast(followingPodcastAlbum: DefaultPodcastModel): DefaultPodcastModel {
        val podcastCache = getDefaultPodcastFollowableModel(followingPodcastAlbum.id)
        podcastCache?.run {
            val latestEpisodeTotalNew = this.latestEpisodesTotal
            assignPlayedClipIdsForOldFollowedPodcast(podcastCache)
            val playedEpisodeTotalOld = initialTotalAtFollow + playedClipIds.size
            if (latestEpisodeTotalNew > playedEpisodeTotalOld) {
                followingPodcastAlbum.hasNewEpisodes = true
            } else if (!podcastCache.playedClipIds.isEmpty() && latestEpisodeTotalNew == playedEpisodeTotalOld) {
                followingPodcastAlbum.hasNewEpisodes = false
            }
        }
        return followingPodcastAlbum
    }

    // Materializes a model off the old podcast model object [LegacyPodcastShow]
    fun syncsForNewEpisode(item: PodcastModel) {
        val isFollowing = podcasts.find { it.id == item.id } != null
        item.following = isFollowing

        // Only followed LegacyPodcastShow items go further; the cache entry is patched and
        // migrated before its totals and played ids are used.
        if (!isFollowing) return
        if (item !is LegacyPodcastShow) return
        val podcastCache = getDefaultPodcastFollowableModel(item.id) ?: return
        assignPlayedClipIdsForOldFollowedPodcast(podcastCache)
        handleMigrationPodcastCacheLogic(podcastCache, item)

        // Reads totalEpisodes here, whereas add and syncFollowingsModel store totalCount.
        podcastCache.latestEpisodesTotal = item.totalEpisodes
        // Skipped when the played ids already match the total, for example a total of 10 with 10
        // played.
        if (item.totalEpisodes > podcastCache.playedClipIds.size) {
            val diffb4CacheNwList = podcastCache.latestEpisodesTotal - podcastCache.initialTotalAtFollow;
            val nwListSize = item.episodeList.size;
            // Latest 25, initial 20 and a list of 10 give 5. Each of the first five episodes is
            // marked new unless its id is already in playedClipIds.
            val newLatestEpCount = min(diffb4CacheNwList, nwListSize)
            if (newLatestEpCount - 1 < 0) return
            for (i in 0..newLatestEpCount - 1) {
                val clipId = item.episodeList[i].id
                item.episodeList[i].new = !(podcastCache.playedClipIds.contains(clipId))
            }
        }
    }


    // Update new Model
    fun update(item: PodcastModel, following: Boolean) {
        // Following adds a fresh entry without checking for an existing one; unfollowing removes
        // the first match.
        if (following)
            add(item)
        else
            remove(item)
    }

    fun updateEpisodePlayed(podcastId: Int, audioClipId: Int) {
        getDefaultPodcastFollowableModel(podcastId)?.run {
            // Adding to a set ignores an id that is already there, so replaying a clip does not
            // raise the count used by the new-episode checks.
            this.playedClipIds += audioClipId
            this.latestEpisodesPlayed
        }
    }

    fun updateEpisodePlayedByClipId(audioClipMdl: AudioClipModel): DefaultPodcastModel? {
        val podcast: DefaultPodcastModel? = getDefaultPodcastFollowableModel(audioClipMdl.playlistId)
        // The podcast is found by the clip's playlistId. toInt throws NumberFormatException for a
        // non-numeric mediaId.
        podcast?.run { updateEpisodePlayed(this.id, audioClipMdl.mediaId.toInt()) }
        return podcast
    }

    // Updates a model with the latest episode total
    private fun updateTotalCount(id: Int, totalCount: Int) {
        getDefaultPodcastFollowableModel(id)?.run { this.latestEpisodesTotal = totalCount }
    }
}
