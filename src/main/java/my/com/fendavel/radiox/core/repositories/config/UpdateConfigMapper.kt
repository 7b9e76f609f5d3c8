package my.com.fendavel.radiox.core.repositories.config

import kotlin.collections.r_2

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object UpdateConfigMapper : (Response<List<ConfigItem>>) -> Config {
    /**
     * The response items go through r_2.R0 before the Config is built from them.
     */
    override fun invoke(it: Response<List<ConfigItem>>): Config {
        return Config(r_2.R0(it.response))
    }
}
