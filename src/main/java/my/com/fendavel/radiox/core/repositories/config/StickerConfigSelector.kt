/*
 * Reads the sticker configuration from a Config and returns it unchanged, as a (Config) ->
 * StickerConfigModel function.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.StickerConfigModel

internal object StickerConfigSelector: (Config) -> StickerConfigModel {
    override fun invoke(it: Config): StickerConfigModel {
        return it.getStickerConfig()
    }

}
