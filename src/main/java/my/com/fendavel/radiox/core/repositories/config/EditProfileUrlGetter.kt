/*
 * Follows getUlmConfig(), then profileEndpoint, to return the profileUrl string held in a Config.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object EditProfileUrlGetter : Lambda<String>(1), Function1<Config, String> {

    override fun invoke(it: Config) = it.getUlmConfig().profileEndpoint.profileUrl
}
