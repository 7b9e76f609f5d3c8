/*
 * Reads the Advertisement section from a Config, packaged as a one-argument function object that
 * callers can apply to a Config to get its advertisement.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object AdvertisementGetter : Lambda<Advertisement>(1), Function1<Config, Advertisement> {

    override fun invoke(it: Config) = it.getAdvertisement()
}
