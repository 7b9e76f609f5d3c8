/*
 * Reads the android user-agent string nested under settingFeature.login in a Config's feature
 * section.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object WebViewUserAgentSelector: (Config) -> String {
    override fun invoke(it: Config): String {
        return it.getFeature().settingFeature.login.userAgent.android
    }

}
