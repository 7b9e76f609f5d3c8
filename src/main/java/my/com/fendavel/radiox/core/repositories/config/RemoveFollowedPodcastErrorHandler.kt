/*
 * Logs any throwable it receives by wrapping it in SyokMiddlewareApiException and handing it to
 * the repository's loggerService.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException

internal class RemoveFollowedPodcastErrorHandler(
    private val repository: DefaultConfigRepository
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        repository.loggerService.logException(SyokMiddlewareApiException(e))
    }
}
