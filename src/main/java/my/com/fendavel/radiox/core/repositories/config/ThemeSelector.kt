/*
 * Returns the theme model read from a Config, passing it on with no changes or defaults applied.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.ThemeModel

internal object ThemeSelector: (Config) -> ThemeModel {
       override fun invoke(it: Config): ThemeModel {
           return it.getTheme()
       }
}
