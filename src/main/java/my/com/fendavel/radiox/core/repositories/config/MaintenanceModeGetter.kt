/*
 * Extracts the Maintenance section from a Config through getMaintenance(), as a one-argument
 * function object that callers apply to a Config to read its maintenance settings.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.Maintenance

internal object MaintenanceModeGetter : Lambda<Maintenance>(1), Function1<Config, Maintenance> {

    override fun invoke(it: Config) = it.getMaintenance()
}
