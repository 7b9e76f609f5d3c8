/*
 * Looks up, in a Config's custom message map, the message for the single error code captured when
 * this getter is constructed.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal class CustomMessageByErrorCodeGetter(private val errorCode: String) : Lambda<String?>(1), Function1<Config, String?> {

    /**
     * Yields null when getCustomMessageConfig() returns null or when the map has no entry for
     * errorCode.
     */
    override fun invoke(it: Config) = it.getCustomMessageConfig()?.get(errorCode) as String?
}
