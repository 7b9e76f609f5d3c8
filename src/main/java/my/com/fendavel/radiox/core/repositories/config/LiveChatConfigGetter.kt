/*
 * Maps a Config to its LiveChat settings through getLiveChatConfig(), as a one-argument function
 * object for code that turns a Config into one of its sections.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.LiveChat

internal object LiveChatConfigGetter : Lambda<LiveChat>(1), Function1<Config, LiveChat> {

    override fun invoke(it: Config) = it.getLiveChatConfig()
}
