/*
 * Handles a failure by wrapping the Throwable in a SyokMiddlewareApiException and passing it to
 * the repository's loggerService. It returns Unit, so the error is logged but not rethrown.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException

private class PodcastFollowErrorHandler(
    private val repository: DefaultConfigRepository
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        repository.loggerService.logException(SyokMiddlewareApiException(e))
    }
}
