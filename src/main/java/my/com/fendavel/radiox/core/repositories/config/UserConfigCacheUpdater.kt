/*
 * Unwraps a middleware response, stores its UserConfig in the repository cache, then returns that
 * same UserConfig.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig

internal class UserConfigCacheUpdater(private val repository: DefaultConfigRepository): (Response<UserConfig>) -> UserConfig {
    override fun invoke(it: Response<UserConfig>): UserConfig {
        // Caching happens as a side effect before the value is passed on.
        repository.updateUserConfigCache(it.response)
        return it.response
    }

}
