/*
 * Names an icon and its url; both fields may be null.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class Icon(
    val name: String?,
    val url: String?
)
