/*
 * Immutable podcast category record that fills the PodcastCategoryModel contract, plus a shared
 * placeholder instance.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.PodcastCategoryModel

data class PodcastCategory(
    override val id: Int,
    override val name: String,
    override val icon: String,
    override val totalShows: Int,
    override val url: String? = null,
    override val deepLink: String? = null
) : PodcastCategoryModel {

    companion object {
        /**
         * The url and deepLink here are empty strings, not the null defaults, so a category built
         * without them never equals this.
         */
        val EMPTY_MODEL = PodcastCategory(-1, "", "", -1, "", "")
    }
}
