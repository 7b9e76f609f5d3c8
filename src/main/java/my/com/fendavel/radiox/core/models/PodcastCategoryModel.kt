/*
 * Podcast category data; url and deepLink may be null.
 */
package my.com.fendavel.radiox.core.models

interface PodcastCategoryModel {
    val id: Int
    val name: String
    val icon: String
    val totalShows: Int
    val url: String?
    val deepLink: String?
}
