/*
 * Returns the spin contest's gameId from a Config by walking getGamificationConfig(), then
 * spinContest.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object GameIdGetter : Lambda<String>(1), Function1<Config, String> {

    override fun invoke(it: Config) = it.getGamificationConfig().spinContest.gameId
}
