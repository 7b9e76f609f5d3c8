/*
 * Reads the lyrics-enabled flag from a Config and passes it on, possibly null.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config

internal object LyricsEnabledSelector: (Config) -> Boolean? {
    override fun invoke(it: Config): Boolean? {
        return it.getLyricsEnabled()
    }

}
