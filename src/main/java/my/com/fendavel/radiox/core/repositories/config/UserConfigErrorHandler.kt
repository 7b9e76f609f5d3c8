/*
 * Maps one specific error to an empty UserConfig and logs, then rethrows, every other error.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig

internal class UserConfigErrorHandler(private val repository: DefaultConfigRepository): (Throwable) -> UserConfig {
    override fun invoke(it: Throwable): UserConfig {
        // The match is on the exact message text; any other message, null included, is logged.
        if (it.message == "userId not found") {
            return UserConfig.EMPTY_CONFIG
        } else {
            repository.getLoggerService().logException(it)
        }
        throw it
    }

}
