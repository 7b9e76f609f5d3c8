/*
 * Reads the login URL from the endpoint section of a Config's Ulm settings.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object SyokUlmLoginUrlSelector: (Config) -> String {
    override fun invoke(it: Config): String {
        return it.getUlmConfig().ulmEndpoint.loginUrl
    }
}
