/*
 * Returns the list of GamificationSettingImage entries stored as settingImage under the spin
 * contest of a Config, reached through getGamificationConfig() and then spinContest.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.GamificationSettingImage

private object ImagesGetter : Lambda<List<GamificationSettingImage>>(1), Function1<Config, List<GamificationSettingImage>> {

    override fun invoke(it: Config) = it.getGamificationConfig().spinContest.settingImage
}
