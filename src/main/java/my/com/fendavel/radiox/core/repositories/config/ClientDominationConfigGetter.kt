/*
 * Maps a Config to its ClientDominationConfigModel through getClientDominationConfig(), as a
 * function object for code that takes a mapper from Config to a value.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.ClientDominationConfigModel

internal object ClientDominationConfigGetter : Lambda<ClientDominationConfigModel>(1), Function1<Config, ClientDominationConfigModel> {

    override fun invoke(it: Config) = it.getClientDominationConfig()
}
