/*
 * Wraps every throwable it receives in SyokMiddlewareApiException and logs it through the
 * repository's loggerService.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException

internal class SetLastPlayedRadioStationErrorHandler(
    private val repository: DefaultConfigRepository
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        repository.loggerService.logException(SyokMiddlewareApiException(e))
    }
}
