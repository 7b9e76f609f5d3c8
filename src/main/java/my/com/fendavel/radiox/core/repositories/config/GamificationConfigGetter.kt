/*
 * Maps a Config to its whole GamificationConfig, while GameIdGetter and ImagesGetter each read a
 * single field reached through the same getGamificationConfig() call.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig

internal object GamificationConfigGetter : Lambda<GamificationConfig>(1), Function1<Config, GamificationConfig> {

    override fun invoke(it: Config) = it.getGamificationConfig()
}
