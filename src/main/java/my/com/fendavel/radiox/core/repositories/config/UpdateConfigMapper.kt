package my.com.fendavel.radiox.core.repositories.config


import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object UpdateConfigMapper : (Response<List<ConfigItem>>) -> Config {
    /**
     * The response items are copied into a mutable list before the Config is built from them.
     */
    override fun invoke(it: Response<List<ConfigItem>>): Config {
        return Config(it.response.toMutableList())
    }
}
