/*
 * Pulls the ForceUpdate section out of a Config through getForceUpdate(), so a caller holding a
 * Config can get the force-update content in one call.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.ForceUpdate

internal object ForceUpdateContentGetter : Lambda<ForceUpdate>(1), Function1<Config, ForceUpdate> {

    override fun invoke(it: Config) = it.getForceUpdate()
}
