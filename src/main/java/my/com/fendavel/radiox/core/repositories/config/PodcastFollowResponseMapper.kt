/*
 * Unwraps a middleware Response by returning its response field, the list of PodcastCache entries,
 * so the caller gets the bare list rather than the wrapper.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object PodcastFollowResponseMapper : Lambda<List<PodcastCache>>(1), Function1<Response<List<PodcastCache>>, List<PodcastCache>> {

    override fun invoke(it: Response<List<PodcastCache>>) = it.response
}
