package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import io.reactivex.Observable as o_2
import io.reactivex.ObservableSource as r_2

internal class PodcastCacheUpdater(private val listPodcastCache: List<PodcastCache>, private val repository: DefaultConfigRepository): (String) -> r_2<out String> {
    override fun invoke(it: String): r_2<out String> {
        // Both branches give the input string unchanged. A non-empty list first calls
        // getPodcastImageUrl for each entry.
        return if (listPodcastCache.isEmpty()) {
            o_2.just(it)
        } else {
            listPodcastCache.forEach { podcastCache ->
                (repository.getPodcastImageUrl(podcastCache))
            }
            o_2.just(it)
        }
    }

}
