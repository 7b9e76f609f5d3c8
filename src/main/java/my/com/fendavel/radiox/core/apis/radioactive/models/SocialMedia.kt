/*
 * A social media link given as a name and URL, both nullable.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class SocialMedia(
    val name: String?,
    val url: String?
)
