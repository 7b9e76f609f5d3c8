/*
 * Wraps any error it receives in a SyokMiddlewareApiException and logs it through the repository's
 * logger service, returning nothing.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException

internal class ApiErrorLogger(private val repository: DefaultConfigRepository): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        repository.getLoggerService().logException(SyokMiddlewareApiException(e))
    }
}
