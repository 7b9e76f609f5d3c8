/*
 * Describes a linked resource by key and url, with optional width and height.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class ExternalLink(
    val width: Int?,
    val key: String?,
    val url: String?,
    val height: Int?
)
