/*
 * Logs each throwable it is given by wrapping it in SyokMiddlewareApiException and passing it to
 * the repository's loggerService.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException

internal class UpdatePodcastFollowModelErrorHandler(
    private val repository: DefaultConfigRepository
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        repository.loggerService.logException(SyokMiddlewareApiException(e))
    }
}
