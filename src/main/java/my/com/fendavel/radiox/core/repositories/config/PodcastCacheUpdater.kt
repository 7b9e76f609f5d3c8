/*
 * Passes a string through unchanged as a one-item Observable, after calling the repository's
 * getPodcastImageUrl once for each PodcastCache given at construction.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import io.reactivex.Observable
import io.reactivex.ObservableSource
internal class PodcastCacheUpdater(private val listPodcastCache: List<PodcastCache>, private val repository: DefaultConfigRepository): (String) -> ObservableSource<out String> {
    override fun invoke(it: String): ObservableSource<out String> {
        // An empty list makes no repository calls, and both branches emit the same input value.
        return if (listPodcastCache.isEmpty()) {
            Observable.just(it)
        } else {
            // The calls run synchronously, in list order, before the Observable is created.
            listPodcastCache.forEach { podcastCache ->
                (repository.getPodcastImageUrl(podcastCache))
            }
            Observable.just(it)
        }
    }

}
