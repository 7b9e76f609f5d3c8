/*
 * Pulls the list of video category models out of a Config, returning the result of
 * getVideoCategories as is.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.VideoCategoryModel

internal object VideoCategoryModelsSelector: (Config) -> List<VideoCategoryModel> {
    override fun invoke(it: Config): List<VideoCategoryModel> {
        return it.getVideoCategories()
    }

}
